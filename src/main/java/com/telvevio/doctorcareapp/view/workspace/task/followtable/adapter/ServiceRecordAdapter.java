/*
 * Lists service records, one row each, with doctor, service time, project name and an
 * execution-count line. Rows are held in mViewInfos, appended by refreshData and emptied by
 * clearData. getView reuses row views through ViewHolder, whose setContent formats each
 * OutServiceProjectItem.
 */
package com.telvevio.doctorcareapp.view.workspace.task.followtable.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telvevio.dhcontrol.model.OutServiceProjectItem;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.utils.StaticMethod;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ServiceRecordAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    /**
     * adapter需要显示数据
     **/
    private ArrayList<OutServiceProjectItem> mViewInfos = new ArrayList<OutServiceProjectItem>();

    public ServiceRecordAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mViewInfos.size();
    }

    @Override
    public OutServiceProjectItem getItem(int position) {
        return mViewInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        //保证了item中的控件仅在第一次加载时，为他们查找一次，从而提高了绘制速度
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.service_record_list_item, null);
            holder = new ViewHolder();

            holder.doctor = (TextView) convertView.findViewById(R.id.service_record_list_item_doctor_tv);//服务医生
            holder.time = (TextView) convertView.findViewById(R.id.service_record_list_item_time);//服务时间
            holder.project = (TextView) convertView.findViewById(R.id.service_record_list_item_project);//服务项目
            holder.count = (TextView) convertView.findViewById(R.id.service_record_list_item_count);//执行次数

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (position < mViewInfos.size()) {

            OutServiceProjectItem infos = mViewInfos.get(position);

            if (infos != null) {

                holder.setContent(infos);
            }

        }

        return convertView;
    }

    static class ViewHolder {

        TextView doctor;
        TextView time;
        TextView project;
        TextView count;

        /**
         * 为view设置内容
         */
        public void setContent(OutServiceProjectItem item) {

            // A negative num is shown as an added execution with a fixed count of one: num -1 with
            // sumNum 10 gives "加 1 次执行  套餐 10 次", while num 3 gives "第 3 次执行  套餐 10 次". A null num
            // takes the second branch.
            if (item.getNum() != null && item.getNum() < 0) {
                count.setText("加 " + 1 + " 次执行" + "  套餐 " + item.getSumNum() + " 次");
            } else {
                count.setText("第 " + item.getNum() + " 次执行" + "  套餐 " + item.getSumNum() + " 次");
            }

            doctor.setText(item.getDoctorName());

            Date date = StaticMethod.getDateByStr(item.getServiceTime());
            // An unparsable service time shows empty text rather than the raw string.
            time.setText(date == null ? "" : StaticMethod.outDetailDateFormatNew.format(date));
            // String.valueOf shows a missing "project" map value as the text "null".
            project.setText(String.valueOf(item.getMapValue().get("project")));
        }

    }

    /**
     * 数据刷新
     */
    public void refreshData(List<OutServiceProjectItem> list) {
        // Appends without notifying. clearData first replaces the rows, and notifyDataSetChanged
        // redraws them.
        mViewInfos.addAll(list);
    }

    public void clearData() {
        mViewInfos.clear();
    }

}
