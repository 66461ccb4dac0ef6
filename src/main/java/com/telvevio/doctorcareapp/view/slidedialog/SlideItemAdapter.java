/*
 * Adapts a SlideItemInfo list to rows of slide_dialog_item, keeping the caller's list reference so
 * that selection changes appear after notifyDataSetChanged. Rows are recycled: a new row stores a
 * ViewHolder as its tag, and a reused row gets it back. The position doubles as the item id.
 */
package com.telvevio.doctorcareapp.view.slidedialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvevio.doctorcareapp.R;

import java.util.List;

public class SlideItemAdapter extends BaseAdapter {
	private List<SlideItemInfo> mSlideItemInfos;
	private LayoutInflater inflater = null;

	public SlideItemAdapter(Context context, List<SlideItemInfo> slideItemInfos) {
		this.mSlideItemInfos = slideItemInfos;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return mSlideItemInfos.size();
	}

	@Override
	public SlideItemInfo getItem(int position) {
		return mSlideItemInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.slide_dialog_item, parent, false);
			holder = new ViewHolder();
			holder.nameView = (TextView) convertView.findViewById(R.id.slide_dialog_item_name_id);
			holder.imageView = (ImageView) convertView.findViewById(R.id.slide_dialog_item_choose_id);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		SlideItemInfo slideItemInfo = mSlideItemInfos.get(position);
		// A null entry leaves a recycled row showing its previous content.
		if (slideItemInfo != null) {
			holder.setContent(slideItemInfo);
		}

		return convertView;
	}
}
