/*
 * Binds subject items to list rows that show a name, a description and a cover image loaded
 * through the shared ImageLoader. Rows are reused through a holder kept as the view's tag. Each
 * call sets every field, so a reused row shows nothing of its previous item.
 */
package com.zendalia.wanka.app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendalia.wanka.app.R;
import com.zendalia.wanka.app.base.images.ImageLoader;
import com.zendalia.wanka.app.content.model.HjSubjectList.HjSubjectItem;

import java.util.ArrayList;
import java.util.List;

public class SubjectListAdapter extends BaseAdapter {

	private ImageLoader mImageLoader;
	private Context mContext;
	/**
	 * Replaced in the constructor by the caller's list reference, so the empty initial list is
	 * discarded and later changes to the caller's list show here.
	 */
	private List<HjSubjectItem> mSubjectList = new ArrayList<HjSubjectItem>();

	public SubjectListAdapter(Context context, ImageLoader imageLoader,
			List<HjSubjectItem> list) {
		this.mContext = context;
		this.mImageLoader = imageLoader;
		this.mSubjectList = list;
	}

	@Override
	public int getCount() {
		return mSubjectList.size();
	}

	@Override
	public Object getItem(int position) {
		return mSubjectList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SubjectListViewHolder holder;
		// The item is read before any view work, so the position must lie within the list.
		HjSubjectItem subjectItem = mSubjectList.get(position);

		if (convertView == null) {
			holder = new SubjectListViewHolder(this);
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.subject_list_item, null);
			holder.titleView = (TextView) convertView.findViewById(R.id.subject_title);
			holder.iconView = (ImageView) convertView.findViewById(R.id.subject_img);
			holder.subtitleView = (TextView) convertView.findViewById(R.id.subject_desc);
			convertView.setTag(holder);
		} else {
			// The holder created above is the only tag this adapter sets, so a reused row's tag
			// casts directly.
			holder = (SubjectListViewHolder) convertView.getTag();
		}
		
		// Set on every bind, so a reused row never keeps the old description.
		holder.subtitleView.setText(subjectItem.getDesc());
		
			String iconUrl = subjectItem.getCover();
			String title = subjectItem.getName();
			holder.titleView.setText(title);
			// A null cover shows the loader's placeholder in place of a recycled row's image.
			if (iconUrl != null) {
				mImageLoader.get(iconUrl, holder.iconView);
			} else {
				mImageLoader.get(null, holder.iconView);
			}
		return convertView;
	}
}
