/*
 * Shows one card per map entry: each key picks a header icon and title, and each value list
 * becomes stacked detail rows. Cards follow the HashMap's key iteration order, so position i is
 * the i-th key in that order. That order holds only while the map is unchanged. refreshData merges
 * entries in, clearInfos empties the map, and the card count is the map size.
 */
package com.telvevio.doctorcareapp.view.workspace.task.personhealth.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvevio.doctorcareapp.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ComplicationAdapter extends RecyclerView.Adapter {
	private Map<String, List<String>> viewInfos = new HashMap<String, List<String>>();
	private Context context;
	
	public ComplicationAdapter(Context context) {
		this.context = context;
	}

	@NonNull
	@Override
	public ComplicationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.content_complication_item, parent, false);
		return new ComplicationViewHolder(view);
	}
	
	private static class ComplicationViewHolder extends RecyclerView.ViewHolder {
		
		private TextView mTextView;
		private ImageView mImageView;
		private LinearLayout mLinearLayout;
		
		private ComplicationViewHolder(View itemView) {
			super(itemView);
			
			mTextView = (TextView) itemView.findViewById(R.id.content_complication_item_title);
			mImageView = (ImageView) itemView.findViewById(R.id.content_complication_title_icon_1);
			mLinearLayout = (LinearLayout) itemView.findViewById(R.id.content_complication_item_list);
		}
		
	}
	
	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder vh, int i) {
		ComplicationViewHolder complicationViewHolder = (ComplicationViewHolder) vh;

		String[] str = new String[viewInfos.keySet().size()];
		// The keys are copied to an array on every bind to find the i-th key; with three keys,
		// position 2 takes the last key in the map's iteration order.
		String key = viewInfos.keySet().toArray(str)[i];
		// Only these two keys set the icon and title; any other key gets neither call.
		if("高血压随访表".equals(key)) {
			complicationViewHolder.mImageView.setImageResource(R.mipmap.new_gxy_list_item_icon);
			complicationViewHolder.mTextView.setText("高血压对您产生的影响");
		} else if("糖尿病随访表".equals(key)) {
			complicationViewHolder.mImageView.setImageResource(R.mipmap.new_tnb_list_item_icon);
			complicationViewHolder.mTextView.setText("糖尿病对您产生的影响");
		}

		List<String> list = viewInfos.get(key);
		// Holders are reused, so detail rows from an earlier card are removed before this key's
		// rows are added.
		complicationViewHolder.mLinearLayout.removeAllViews();
		for (int m = 0 ; m < list.size() ; m++) {
			View childView = LayoutInflater.from(context).inflate(R.layout.content_complication_item_detail,null);
			((TextView)childView.findViewById(R.id.content_complication_item_detail)).setText(list.get(m));
			complicationViewHolder.mLinearLayout.addView(childView);
		}
	}

	@Override
	public int getItemCount() {
		return viewInfos.size();
	}
	
	public void refreshData(Map<String, List<String>> infos) {
		// putAll replaces the list for a key already present and adds new keys; the RecyclerView
		// redraws only after the adapter is notified.
		this.viewInfos.putAll(infos);
	}

	public void clearInfos() {
		this.viewInfos.clear();
	}
}
