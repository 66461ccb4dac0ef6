/*
 * Serves a list whose rows are BaseAdapterView items that each build and fill their own view:
 * getView asks the item to inflate its layout, bind child views, attach listeners and apply its
 * stored content, in that order.
 */
package com.telvevio.doctorcareapp.view.workspace.task.sign.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.telvevio.doctorcareapp.view.workspace.task.sign.adapter.child.BaseAdapterView;

import java.util.ArrayList;
import java.util.List;

public class TaskRecordNewAdapter extends BaseAdapter
{
    private List<BaseAdapterView> mViewInfos = new ArrayList<>();
    private LayoutInflater inflater = null;
    private Context context;

    public TaskRecordNewAdapter(Context context) {
        super();
        this.context = context;
        inflater = LayoutInflater.from(context);
    }
    public int getCount() {
        return mViewInfos.size();
    }
    public BaseAdapterView getItem(int position) {
        return mViewInfos.get(position);
    }
    public long getItemId(int position) {
        return position;
    }
    /**
     * convertView is ignored and each call builds a fresh view, so items with different layouts
     * can share the list.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseAdapterView view = mViewInfos.get(position);
        View baseView = view.getView(inflater);
        view.setupView(baseView);
        view.initListener();
        view.setContent(view.getContent());
        return baseView;
    }

    /**
     * Appends without notifying, so callers call notifyDataSetChanged afterwards.
     */
    public void refreshData(List<BaseAdapterView> info) {
        mViewInfos.addAll(info);
    }

    public void clearData() {
            mViewInfos.clear();
    }


}
