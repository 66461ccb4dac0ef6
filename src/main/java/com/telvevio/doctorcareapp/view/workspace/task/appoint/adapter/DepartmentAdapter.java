/*
 * Backs a department list: each row shows a department's name, and that department's hasRes value
 * decides whether a second text is shown and which color the name takes. refreshData swaps in the
 * caller's list, and getCount, getItem and getView all read that same list. getView inflates
 * department_list_item only when no recycled row is given, and keeps its TextViews in a ViewHolder
 * stored as the view's tag, so later binds skip the findViewById lookups.
 */
package com.telvevio.doctorcareapp.view.workspace.task.appoint.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telvevio.dhcontrol.model.OutGuaHaoHospitalDepartment;
import com.telvevio.doctorcareapp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: DepartmentAdapter
 * @Description: 科室
 */
public class DepartmentAdapter extends BaseAdapter {
    private LayoutInflater inflater = null;
    private List<OutGuaHaoHospitalDepartment> mData = null;
    private Context context;
    private String lastZhimuStr = "";

    public DepartmentAdapter(Context context) {
        mData = new ArrayList<>();
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public OutGuaHaoHospitalDepartment getItem(int position) {
        return mData.get(position);
    }

    /**
     * Replaces the reference instead of copying, so the adapter reads the caller's list object
     * itself and later changes to it appear on the next redraw.
     */
    public void refreshData(List<OutGuaHaoHospitalDepartment> departments) {
        mData = departments;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A null convertView means there is no recycled row to reuse; otherwise the holder saved
        // in its tag already points at that row's TextViews.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.department_list_item, parent, false);
            holder.zhimu = (TextView) convertView.findViewById(R.id.department_zhimu_tv_id);
            holder.title = (TextView) convertView.findViewById(R.id.department_title_tv_id);
            holder.content = (TextView) convertView.findViewById(R.id.department_has_tv_id);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        OutGuaHaoHospitalDepartment dep = mData.get(position);
        // A null entry is skipped, so only non-null departments are bound.
        if (dep != null) {
            holder.setContent(dep);
        }

        return convertView;
    }

    class ViewHolder {
        private TextView zhimu = null;
        private TextView title = null;
        private TextView content = null;

        public void setContent(OutGuaHaoHospitalDepartment dep) {
            title.setText(dep.getDeptName());
            // hasRes is turned into text before the comparison, so a numeric 0 and a string "0"
            // both match, while a null becomes "null" and takes the first branch; only "0" shows
            // the content text and greys the title.
            if (!"0".equals(dep.getHasRes() + "")) {
                content.setVisibility(View.GONE);
                title.setTextColor(ContextCompat.getColor(context,R.color.black_dark_txt));
            }else {
                content.setVisibility(View.VISIBLE);
                title.setTextColor(ContextCompat.getColor(context,R.color.gxy_grey));
            }
        }
    }
}
