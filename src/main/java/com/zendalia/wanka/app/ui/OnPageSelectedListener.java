/*
 * Callback that receives the index of a tab pager page once it is selected.
 */
package com.zendalia.wanka.app.ui;

public interface OnPageSelectedListener {
	public void onPageSelected(int index);
}
