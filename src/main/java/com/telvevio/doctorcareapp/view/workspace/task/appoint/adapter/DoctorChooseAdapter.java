/*
 * Lists doctor schedules for one hospital and opens TimeChooseActivity when a row's action button
 * is tapped. The hospital set through setOutGuaHaoHospital is shared by every row and is sent
 * along with the tapped schedule, so it should be set before the user can tap. Each getView binds
 * the doctor name, title, fee and availability through the ViewHolder, then attaches a new
 * OnItemChildClickListener that holds the current position; the listener reads mData at that
 * position when the tap happens.
 */
package com.telvevio.doctorcareapp.view.workspace.task.appoint.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telvevio.dhcontrol.model.OutGuaHaoHospital;
import com.telvevio.dhcontrol.model.OutGuaHaoSchedule;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.utils.StaticMethod;
import com.telvevio.doctorcareapp.view.workspace.task.appoint.TimeChooseActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: DoctorChooseAdapter
 * @Description: 选择医生（医生是排班）
 */

public class DoctorChooseAdapter extends BaseAdapter {
    private LayoutInflater inflater = null;
    private List<OutGuaHaoSchedule> mData = null;
    private OutGuaHaoHospital mOutGuaHaoHospital = null;
    private Context mContext = null;

    public DoctorChooseAdapter(Context context) {
        mData = new ArrayList<>();
        this.inflater = LayoutInflater.from(context);
        this.mContext = context;
    }

    /**
     * Stored only for the click handler; until this is called, the bundle carries a null hospital.
     */
    public void setOutGuaHaoHospital(OutGuaHaoHospital outGuaHaoHospital) {
        this.mOutGuaHaoHospital = outGuaHaoHospital;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public OutGuaHaoSchedule getItem(int position) {
        return mData.get(position);
    }

    /**
     * Replaces the list reference that getCount, getItem, getView and the click handler all read.
     */
    public void refreshData(List<OutGuaHaoSchedule> datas) {
        mData = datas;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.doctor_list_item, parent, false);
            holder.level = (TextView) convertView.findViewById(R.id.doctor_level_tv_id);
            holder.docName = (TextView) convertView.findViewById(R.id.doctor_title_tv_id);
            holder.money = (TextView) convertView.findViewById(R.id.doctor_money_tv_id);
            holder.content = (TextView) convertView.findViewById(R.id.doctor_content_tv_id);
            holder.action = (TextView) convertView.findViewById(R.id.doctor_action_tv_id);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Set again on every bind, because a recycled row would otherwise keep a listener holding
        // the position of the row it showed before.
        holder.action.setOnClickListener(new OnItemChildClickListener(position));

        OutGuaHaoSchedule outGuaHaoSchedule = mData.get(position);
        if (outGuaHaoSchedule != null) {
            holder.setContent(outGuaHaoSchedule);
        }

        return convertView;
    }

    class ViewHolder {
        private TextView level = null;
        private TextView docName = null;
        private TextView money = null;
        private TextView content = null;
        private TextView action = null;

        public void setContent(OutGuaHaoSchedule doc) {
            docName.setText(doc.getDocName());
            level.setText(doc.getJobTitle());
            // The fee is divided by 100 with integer division, e.g. 1550 shows as "15" and 99 as
            // "0"; a null fee shows an empty string.
            money.setText(doc.getRegFee() == null?"":(doc.getRegFee().intValue() / 100 + ""));
            // Only a hasRes whose text is "1" shows 预约 and enables the button; any other value,
            // including null, shows 约满 and disables it, so taps on it are not delivered to the
            // listener.
            if (!"1".equals(doc.getHasRes() + "")) {
                action.setText("约满");
                action.setEnabled(false);
            } else {
                action.setText("预约");
                action.setEnabled(true);
            }
        }
    }

    /**
     * 单个Item点击监听
     */
    private class OnItemChildClickListener implements View.OnClickListener {
        /**
         * Fixed when the row is bound, so the tap opens the schedule the row showed at that bind.
         */
        private int position;

        public OnItemChildClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {

            // When StaticMethod.enableClick() returns false the tap is dropped before any bundle
            // or intent is built.
            if (!StaticMethod.enableClick()){
                return;
            }

            int id = v.getId();
            if (id == R.id.doctor_action_tv_id) {
                Bundle bundle = new Bundle();
                // The schedule is cast to Serializable to go into the bundle, so the list element
                // must implement it or the cast throws ClassCastException.
                bundle.putSerializable("out_doctor_info_key", (Serializable) mData.get(position));
                bundle.putSerializable("out_hospital_info_key", mOutGuaHaoHospital);
                Intent intent = new Intent(mContext, TimeChooseActivity.class);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        }
    }
}
