/*
 * Serves fragments from the caller's list to a ViewPager through FragmentPagerAdapter, taking each
 * page title from a separate array at the same position.
 */
package com.zendalia.wanka.app.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class TopPagerAdapter extends FragmentPagerAdapter {

    private static final String tag = "PagerAdapter";

    private ArrayList<Fragment> mFragmentsList;

    private String[] titles;

    public TopPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragmentsList, String[] titles) {
        super(fm);
        mFragmentsList = fragmentsList;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return mFragmentsList.size();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentsList.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The count comes from the fragment list alone, so titles needs at least as many entries;
        // otherwise this throws ArrayIndexOutOfBoundsException.
        return titles[position];
    }
}
