/*
 * Binds game map rows into recycled single_gamelist_item views, reusing an ItemViewHolder stored
 * as the view tag. Each bind reads the icon URL, name, star level and description from the row,
 * highlights <em> in the name and draws stars through GameStarLevel. The action button depends on
 * adapter-wide flags: with setLocal(true) it starts the game by package name, otherwise it shows a
 * download icon when ErrorCodes.downloadEnabled is set. startGame resolves the package's launch
 * intent through PackageManager.
 */
package com.zendalia.wanka.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zendalia.wanka.app.R;
import com.zendalia.wanka.app.constants.ErrorCodes;
import com.zendalia.wanka.app.base.images.ImageLoader;
import com.zendalia.wanka.app.exclusive.HjExclusiveActivity;
import com.zendalia.wanka.app.game.GameListFragment;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Binds game rows keyed by GameListFragment.mapKeys. Each row offers launch, download or nothing
 * depending on isLocal and ErrorCodes.downloadEnabled.
 */
public class GameAdapter extends BaseAdapter {

    private ArrayList<HashMap<String, Object>> datas;
    private ImageLoader mImageLoader;
    Activity mContext;
    private boolean isHotrank;
    /**
     * isLocal applies to every row. Views bound before setLocal keep their old listener until they
     * are bound again.
     */
    private boolean isLocal;

    public GameAdapter(Activity context, ArrayList<HashMap<String, Object>> datas,
            ImageLoader imageLoader, boolean isHotrank) {
        this.mContext = context;
        this.datas = datas;
        this.mImageLoader = imageLoader;
        this.isHotrank = isHotrank;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ItemViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ItemViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.single_gamelist_item, null);

            viewHolder.nameText = (TextView) convertView.findViewById(R.id.special_game_name);
            viewHolder.descText = (TextView) convertView.findViewById(R.id.special_game_desc);
            viewHolder.iconImage = (ImageView) convertView.findViewById(R.id.special_game_icon);
            viewHolder.starLayout = (LinearLayout) convertView.findViewById(R.id.special_game_star);
            viewHolder.downOrStartLayout = (LinearLayout) convertView.findViewById(R.id.special_downorstart_layout);
            viewHolder.downOrStartIcon = (ImageView) convertView.findViewById(R.id.special_downorstart_icon);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ItemViewHolder) convertView.getTag();
        }
        HashMap<String, Object> data = datas.get(position);
        String packageName = null;
        // Reads indices 0, 3, 5 and 7 of GameListFragment.mapKeys. The package name comes from
        // HjExclusiveActivity.itemKeys[8].
        String iconImgUrlString = (String) data.get(GameListFragment.mapKeys[0]);
        String gameName = (String) data.get(GameListFragment.mapKeys[3]);
        String star = (String) data.get(GameListFragment.mapKeys[5]);
        String gameDescString = (String) data.get(GameListFragment.mapKeys[7]);
        // The local branch only replaces the click listener. The button icon keeps whatever image
        // and visibility the layout or an earlier bind gave it.
        if (isLocal) {
            packageName = (String) data.get(HjExclusiveActivity.itemKeys[8]);
            // A new listener object is made on each bind and carries this row's package name, so a
            // recycled view never launches the previous row's game.
            viewHolder.downOrStartLayout.setOnClickListener(new GameStartClickListener(this, packageName));
        } else if (ErrorCodes.downloadEnabled) {
            viewHolder.downOrStartIcon.setImageResource(R.drawable.game_list_down_icon);
            viewHolder.downOrStartLayout.setOnClickListener(new DownloadTipClickListener(this));
        } else {
            viewHolder.downOrStartIcon.setVisibility(View.GONE);
        }
        // Uses the same non-greedy <em> replacement as the article list, so each pair becomes its
        // own red span. A null name throws here.
        gameName = gameName.replaceAll("<em>(.+?)</em>", "<font color=\"#ff0000\">$1</font>");
        viewHolder.nameText.setText(Html.fromHtml(gameName));
        viewHolder.descText.setText(gameDescString);
        // An empty or null URL falls back to the default icon instead of leaving a recycled row's
        // old image.
        if (!TextUtils.isEmpty(iconImgUrlString)) {
            mImageLoader.get(iconImgUrlString, viewHolder.iconImage);
        } else {
            viewHolder.iconImage.setImageResource(R.drawable.default_game_icon);
        }
        // star must be a decimal integer string; null or text such as "4.5" makes Integer.parseInt
        // throw NumberFormatException.
        GameStarLevel gameStarLevel = new GameStarLevel(viewHolder.starLayout);
        gameStarLevel.setStarLevel(Integer.parseInt(star));
        return convertView;
    }

    public void setLocal(boolean isLocal) {
        this.isLocal = isLocal;
    }

    /**
     * Launches the given package through the launch intent PackageManager reports for it; with
     * none, asks the user to download the game first.
     */
    protected void startGame(String packageName) {
        PackageManager packageManager = mContext.getPackageManager();
        Intent intent = packageManager.getLaunchIntentForPackage(packageName);
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launcher activity, so the toast covers both cases.
        if (intent == null) {
            Toast.makeText(mContext, "不是本地游戏请下载后再启动", Toast.LENGTH_SHORT).show();
            return;
        }
        mContext.startActivity(intent);
    }

}
