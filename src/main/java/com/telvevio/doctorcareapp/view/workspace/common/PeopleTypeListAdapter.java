/*
 * Shows SlideItemInfo entries as check boxes in the same way as MenuMultiSelectBtnAdapter, but
 * with a different row layout. It also exposes the live item list so the caller can read which
 * entries are selected. reFreshData refills that list in place without notifying, so calling
 * notifyDataSetChanged is left to the caller.
 */
package com.telvevio.doctorcareapp.view.workspace.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.view.slidedialog.SlideItemInfo;

import java.util.List;

/**
 *  标签选择滑出菜单的list适配器
 */

public class PeopleTypeListAdapter extends BaseAdapter {
    private LayoutInflater inflater = null;
    private List<SlideItemInfo> mSlideItemInfos;

    public PeopleTypeListAdapter(Context context, List<SlideItemInfo> slideItemInfos) {
        this.mSlideItemInfos = slideItemInfos;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mSlideItemInfos.size();
    }

    @Override
    public SlideItemInfo getItem(int position) {
        return mSlideItemInfos.get(position);
    }

    public void reFreshData(List<SlideItemInfo> data) {
        mSlideItemInfos.clear();
        mSlideItemInfos.addAll(data);
    }

    public List<SlideItemInfo> getPeopleTypes(){
        // Returns the adapter's own list, so selections made by ticking boxes show up in it
        // directly.
        return mSlideItemInfos;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.task_select_check_button, parent,false);
            viewHolder = new ViewHolder();
            viewHolder.nameView = (CheckBox) convertView;
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        SlideItemInfo slideItemInfo = mSlideItemInfos.get(position);
        if (slideItemInfo != null) {
            viewHolder.setContent(slideItemInfo);
        }
        return convertView;
    }

    private class ViewHolder {
        CheckBox nameView;

        public void setContent(final SlideItemInfo slideItemInfo) {
            nameView.setText(slideItemInfo.getTitle());
            nameView.setOnCheckedChangeListener(null);
            // The checked state is applied while no listener is attached, so binding a recycled
            // row cannot change the item it showed before.
            nameView.setChecked(slideItemInfo.isSelected);
            // The new listener captures this row's item, which keeps each click tied to the entry
            // now displayed.
            nameView.setOnCheckedChangeListener((buttonView, isChecked) -> slideItemInfo.setIsSelected(isChecked));
        }

    }
}
