/*
 * Displays rows that are BaseAdapterView objects, each of which produces and fills its own view.
 * getView does not reuse convertView. For each position it takes the item's view from
 * getView(inflater), then runs setupView, initListener and setContent with the item's own content,
 * in that order. Rows are appended by refreshData and emptied by clearData.
 */
package com.telvevio.doctorcareapp.view.workspace.task.followtable.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.telvevio.doctorcareapp.view.workspace.task.followtable.adapter.child.BaseAdapterView;

import java.util.ArrayList;
import java.util.List;

public class FollowTableTnbAdapter extends BaseAdapter {

    private LayoutInflater inflater = null;

    /**
     * adapter需要显示数据
     **/
    private ArrayList<BaseAdapterView> mViewInfos = new ArrayList<BaseAdapterView>();

    private Context context;
    public FollowTableTnbAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return mViewInfos.size();
    }

    @Override
    public BaseAdapterView getItem(int position) {
        return mViewInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseAdapterView baseAdapterView = mViewInfos.get(position);
        View view = baseAdapterView.getView(inflater);
        baseAdapterView.setupView(view);
        baseAdapterView.initListener();
        baseAdapterView.setContent(baseAdapterView.getContent());

        return view;
    }

    /**
     * 数据刷新
     */
    public void refreshData(List<BaseAdapterView> list) {
        // Appends without clearing or notifying. clearData must be called first to replace rows,
        // and notifyDataSetChanged to redraw.
        mViewInfos.addAll(list);
    }

    public void clearData() {
        mViewInfos.clear();
    }
}
