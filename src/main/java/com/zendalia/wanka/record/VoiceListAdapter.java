/*
 * Backs the voice list. Each row is a map holding recordTime, fileName and url, bound into a
 * voice_item layout whose views are cached in a ViewHolder. getView sets the duration text,
 * attaches fresh click listeners that capture the row's url, file name and holder, and widens the
 * voice bubble in proportion to the recording length. Playback goes through the shared
 * VoicePlayer, and PlayClickListener stores the current AnimationDrawable in the animation field.
 */
package com.zendalia.wanka.record;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendalia.wanka.app.R;
import com.zendalia.wanka.app.base.images.ImageLoader;

import java.util.List;
import java.util.Map;

public class VoiceListAdapter extends BaseAdapter
{
    /**
     * The list is kept by reference, so the owner's changes show up after notifyDataSetChanged.
     */
    private List<? extends Map<String, ?>> items;
    Activity activity;
    private ImageLoader imageLoader;
    private Boolean isBusy = false;
    private DisplayMetrics displayMetrics;
    /**
     * 55% of the screen width in pixels, measured once in the constructor; a recordTime of 60 gets
     * this full width.
     */
    private float maxWidth = 0;
    VoicePlayer voicePlayer;
    AnimationDrawable animation;

    public VoiceListAdapter(Activity activity, List<? extends Map<String, ?>> items, ImageLoader imageLoader,
            VoicePlayer voicePlayer)
    {
        this.items = items;
        this.activity = activity;
        this.imageLoader = imageLoader;
        this.voicePlayer = voicePlayer;
        displayMetrics = new DisplayMetrics();
        this.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        maxWidth = displayMetrics.widthPixels * 0.55f;
    }

    @Override
    public int getCount()
    {
        // Reads items directly, so the list must not be null.
        return items.size();
    }

    @Override
    public Object getItem(int position)
    {
        return items.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // Positions double as ids, so an id follows the position and not the item.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        Map<String, ?> item = items.get(position);
        final ViewHolder holder;
        {
            // A recycled row reuses the holder from its view tag; only a newly inflated row looks
            // up its child views.
            if (convertView == null)
            {
                holder = new ViewHolder();
                // Inflating with a null parent means the root's layout params from the XML are not
                // applied.
                convertView = LayoutInflater.from(activity).inflate(R.layout.voice_item, null);
                holder.headIcon = (ImageView) convertView.findViewById(R.id.head_icon);
                holder.playVoice = (TextView) convertView.findViewById(R.id.play_voice);
                holder.praiseLayout = (LinearLayout) convertView.findViewById(R.id.praise_layout);
                holder.tipButton = (TextView) convertView.findViewById(R.id.tip_button);
                holder.updateTime = (TextView) convertView.findViewById(R.id.update_time);
                holder.voiceBitLayout = (LinearLayout) convertView.findViewById(R.id.voice_bit_layout_tweet);
                holder.voiceIcon = (ImageView) convertView.findViewById(R.id.voice_icon);
                convertView.setTag(holder);
            }
            else
            {
                holder = (ViewHolder) convertView.getTag();
            }
        }
        // Unboxing throws a NullPointerException if the map has no recordTime, and the cast fails
        // if the value is not an Integer.
        int recordTime = (Integer) item.get("recordTime");
        String fileName = (String) item.get("fileName");
        String url = (String) item.get("url");
        holder.updateTime.setText(R.string.update_time_text);
        holder.playVoice.setText(recordTime + "＂");
        // New listeners are set on every bind, so a recycled row always acts on its current item's
        // url and file name.
        holder.tipButton.setOnClickListener(new TipClickListener(this));
        holder.headIcon.setOnClickListener(new EmptyClickListener(this));
        holder.praiseLayout.setOnClickListener(new PraiseClickListener(this));
        holder.voiceBitLayout.setOnClickListener(new PlayClickListener(this, holder, url, fileName));
        // Example: on a 1080-pixel-wide screen maxWidth is 594. A recordTime of 10 gives 594 * 10
        // / 60 = 99 pixels. A recordTime of 5 gives 49.5, which is below the floor, so 60 pixels
        // is used.
        if (maxWidth * recordTime / 60 < 60)
        {
            holder.voiceBitLayout.setMinimumWidth(60);
        }
        else
        {
            holder.voiceBitLayout.setMinimumWidth((int) Math.floor((maxWidth * recordTime / 60)));
        }
        return convertView;
    }
}
