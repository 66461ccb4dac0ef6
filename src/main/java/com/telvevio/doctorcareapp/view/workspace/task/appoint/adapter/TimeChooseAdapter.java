/*
 * Shows a list of schedule entries, one row per date and time of day, and lets the user expand a
 * bookable row into its time slots. getView binds each row through a ViewHolder and tags the row's
 * table container with its position. Clicking a row's title fetches its time periods through
 * GuaHaoProxy and fills two tables with alternating slots, or opens AppointInfoActivity at once
 * when there are none. Tapping a slot also opens AppointInfoActivity with the schedule, hospital
 * and slot details. Each row's expanded state lives in expandPosition, an array rebuilt by
 * refreshData, which async callbacks compare by reference with the array they started with.
 */
package com.telvevio.doctorcareapp.view.workspace.task.appoint.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.telvevio.atlas.log.Dog;
import com.telvevio.dhcontrol.httpservice.callback.ResultBeanCallback;
import com.telvevio.dhcontrol.model.OutGuaHaoHospital;
import com.telvevio.dhcontrol.model.OutGuaHaoSchedule;
import com.telvevio.dhcontrol.model.OutGuaHaoTimePeriod;
import com.telvevio.dhcontrol.proxy.GuaHaoProxy;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.utils.StaticMethod;
import com.telvevio.doctorcareapp.view.workspace.task.appoint.AppointInfoActivity;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * 出诊时间的Adapter
 */
public class TimeChooseAdapter extends BaseAdapter {
    final Context context;
    final LayoutInflater inflater;
    final Dog dog = Dog.getDog("doctorapp", TimeChooseAdapter.class);
    /**
     * Starts empty so getCount is 0 and getView never reads the still-null expandPosition before
     * the first refreshData.
     */
    List<OutGuaHaoSchedule> mData = new ArrayList<>();
    /**
     * One expanded flag per row, kept the same length as mData; refreshData swaps in a new array,
     * which pending callbacks use to detect a refresh.
     */
    boolean[] expandPosition;
    /**
     * Only passed along to AppointInfoActivity; stays null if setOutGuaHaoHospital is never
     * called.
     */
    OutGuaHaoHospital mOutGuaHaoHospital;

    public TimeChooseAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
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
     * Replaces the list and resets every row to collapsed; it does not itself call
     * notifyDataSetChanged.
     */
    public void refreshData(List<OutGuaHaoSchedule> data) {
        mData = data;
        getExpandPosition();
    }

    public void setOutGuaHaoHospital(OutGuaHaoHospital outGuaHaoHospital){
        mOutGuaHaoHospital = outGuaHaoHospital;
    }

    /**
     * Builds a fresh array rather than clearing the old one, so that callbacks holding the old
     * reference see a mismatch and drop their result.
     */
    private boolean[] getExpandPosition(){
        expandPosition = new boolean[mData.size()];
        for(int i=0; i<mData.size(); i++){
            expandPosition[i] = false;
        }
        return expandPosition;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null){
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.doctor_time_list_item, parent, false);
            holder.titleRl = (RelativeLayout) convertView.findViewById(R.id.doctor_time_rl_id);
            holder.title = (TextView) convertView.findViewById(R.id.doctor_time_tv_id);
            holder.btn = (TextView) convertView.findViewById(R.id.doctor_action_tv_id);
            holder.naviIv = (ImageView) convertView.findViewById(R.id.navi_iv);
            holder.table1 = (TableLayout) convertView.findViewById(R.id.doctor_time_tb1_id);
            holder.table2 = (TableLayout) convertView.findViewById(R.id.doctor_time_tb2_id);
            holder.tableLl = (LinearLayout) convertView.findViewById(R.id.doctor_time_ll_id);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        // Records which row this (possibly recycled) view now shows, so a late time-period
        // response can check it still belongs here.
        holder.tableLl.setTag(R.id.doctor_time_rl_id, position);
        //点击出诊时间，加载出诊时间表
        holder.titleRl.setOnClickListener(new OnItemChildClickListener(position, holder.tableLl, holder.table1, holder.table2));

        //设置名称，设置是否可点击
        OutGuaHaoSchedule info = mData.get(position);
        if (info != null){
            // setContent also applies the stored expanded flag and may clear it.
            holder.setContent(info, inflater, position, expandPosition[position]);
        }

        return convertView;
    }

    /**
     * Handles a title click for one row: it fetches and shows the time slots when collapsed, or
     * hides them when expanded.
     */
    class OnItemChildClickListener implements View.OnClickListener{
        int position;
        LinearLayout tableLl;
        TableLayout table1;
        TableLayout table2;

        public OnItemChildClickListener(int position, LinearLayout tableLl, TableLayout table1, TableLayout table2) {
            this.table1 = table1;
            this.table2 = table2;
            this.tableLl = tableLl;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            //保护点击
            if (!StaticMethod.enableClick()) {
                return;
            }

            if(v.getId() == R.id.doctor_time_rl_id){
                if(!expandPosition[position]){
                    // Keep the current array so the response can tell whether refreshData ran
                    // while the request was in flight.
                    final boolean[] requestFlags = expandPosition;
                    GuaHaoProxy.getInstance(context).getTimePeriod((mData.get(position)).getSchId(), new ResultBeanCallback<OutGuaHaoTimePeriod>() {
                        @Override
                        public void onFail(int code, String response, String... field) {

                        }

                        @Override
                        public void onGetDataSuccess(final OutGuaHaoTimePeriod outGuaHaoTimePeriod) {
                            dog.i("onGetTimePeriodSuccess" + outGuaHaoTimePeriod);
                            // Drop the response if the data was refreshed or the view was
                            // recycled: e.g. row 3 is clicked, the user scrolls, and the view is
                            // rebound to row 10, so the tag reads 10 and the slots for row 3 are
                            // not drawn into row 10.
                            if(requestFlags != expandPosition || !Integer.valueOf(position).equals(tableLl.getTag(R.id.doctor_time_rl_id))){
                                return;
                            }
                            // With no periods there is nothing to expand, so the appointment
                            // screen opens directly with empty point, seq and time extras.
                            if(outGuaHaoTimePeriod == null || outGuaHaoTimePeriod.getList() == null || outGuaHaoTimePeriod.getList().size() <= 0){
                                //no time period
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("out_time_period_info_key", outGuaHaoTimePeriod);
                                bundle.putSerializable("out_doctor_info_key", mData.get(position));
                                bundle.putSerializable("out_hospital_info_key", mOutGuaHaoHospital);
                                Intent intent = new Intent(context, AppointInfoActivity.class);
                                intent.putExtras(bundle);
                                intent.putExtra("pointId", "");
                                intent.putExtra("seq", "");
                                // The untagged tag is the title text set in setContent, so "day"
                                // carries the formatted date, weekday and time-of-day label.
                                intent.putExtra("day", tableLl.getTag().toString());
                                intent.putExtra("time", "");
                                context.startActivity(intent);
                            }else {
                                dog.i("onGetTimePeriodSuccess" + outGuaHaoTimePeriod.getList());
                                // Clears slots left from an earlier expand of this view before
                                // adding new ones.
                                table1.removeAllViews();
                                table2.removeAllViews();
                                //填充数据
                                for(int i=0; i<outGuaHaoTimePeriod.getList().size(); i++){
                                    // Even indices go to the first table and odd ones to the
                                    // second, giving two columns: with 5 periods, 0, 2 and 4 go
                                    // left and 1 and 3 go right.
                                    if(i%2 == 0){
                                        View view = inflater.inflate(R.layout.doctor_time_table_item, null);
                                        table1.addView(view);
                                        final TextView time = (TextView) view.findViewById(R.id.doctor_time_tb_left_tv_id);
                                        time.setText(outGuaHaoTimePeriod.getList().get(i).getSchTime());
                                        // The seq is stored on the time view and read back when
                                        // the slot button is tapped.
                                        time.setTag(StaticMethod.nullToSpace(outGuaHaoTimePeriod.getList().get(i).getSeq()));
                                        TextView btn = (TextView) view.findViewById(R.id.doctor_time_tb_btn_id);
                                        // The point id is stored on the button itself and read
                                        // from the clicked view as the pointId extra.
                                        btn.setTag(outGuaHaoTimePeriod.getList().get(i).getPointId());
                                        btn.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Bundle bundle = new Bundle();
                                                bundle.putSerializable("out_time_period_info_key", outGuaHaoTimePeriod);
                                                // mData and mOutGuaHaoHospital are read when the
                                                // button is tapped, not when the slot is drawn, so
                                                // they reflect any later changes.
                                                bundle.putSerializable("out_doctor_info_key", mData.get(position));
                                                bundle.putSerializable("out_hospital_info_key", mOutGuaHaoHospital);
                                                Intent intent = new Intent(context, AppointInfoActivity.class);
                                                intent.putExtras(bundle);
                                                intent.putExtra("pointId", StaticMethod.nullToSpace((String) v.getTag()));
                                                intent.putExtra("seq", time.getTag().toString());
                                                intent.putExtra("day", tableLl.getTag().toString());
                                                intent.putExtra("time", time.getText().toString());
                                                context.startActivity(intent);
                                            }
                                        });
                                    }else{
                                        // Mirrors the even branch exactly, except that the slot is
                                        // added to the second table.
                                        View view = inflater.inflate(R.layout.doctor_time_table_item, null);
                                        table2.addView(view);
                                        final TextView time = (TextView) view.findViewById(R.id.doctor_time_tb_left_tv_id);
                                        time.setText(outGuaHaoTimePeriod.getList().get(i).getSchTime());
                                        time.setTag(StaticMethod.nullToSpace(outGuaHaoTimePeriod.getList().get(i).getSeq()));
                                        TextView btn = (TextView) view.findViewById(R.id.doctor_time_tb_btn_id);
                                        btn.setTag(outGuaHaoTimePeriod.getList().get(i).getPointId());
                                        btn.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Bundle bundle = new Bundle();
                                                bundle.putSerializable("out_time_period_info_key", outGuaHaoTimePeriod);
                                                bundle.putSerializable("out_doctor_info_key", mData.get(position));
                                                bundle.putSerializable("out_hospital_info_key", mOutGuaHaoHospital);
                                                Intent intent = new Intent(context, AppointInfoActivity.class);
                                                intent.putExtras(bundle);
                                                intent.putExtra("pointId", StaticMethod.nullToSpace((String) v.getTag()));
                                                intent.putExtra("seq", time.getTag().toString());
                                                intent.putExtra("day", tableLl.getTag().toString());
                                                intent.putExtra("time", time.getText().toString());
                                                context.startActivity(intent);
                                            }
                                        });
                                    }
                                }
                                // Marks the row expanded only once the tables are filled, and
                                // records which position they were filled for so setContent can
                                // tell whether a recycled view's tables match.
                                expandPosition[position] = true;
                                tableLl.setTag(R.id.doctor_time_tb1_id, position);
                                tableLl.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                }else{
                    // Collapsing sends no request; the old slot views stay in the tables until the
                    // next expand clears them.
                    tableLl.setVisibility(View.GONE);
                    expandPosition[position] = false;
                }
            }
        }
    }

    /**
     * Caches a row's views; the table container also carries the row's day text and two position
     * tags used by the click handling.
     */
    class ViewHolder{
        private TextView title = null;
        private TextView btn = null;
        private ImageView naviIv = null;
        private RelativeLayout titleRl = null;
        private LinearLayout tableLl = null;
        private TableLayout table1 = null;
        private TableLayout table2 = null;

        /**
         * Sets the title, enables or disables the row by availability, and restores the expand
         * state for this binding.
         */
        public void setContent(OutGuaHaoSchedule doctor, LayoutInflater inflater, int position, boolean isExpand){
            //时间，标题栏显示时间
            if("1".equals(doctor.getTimeFlag()+"")){
                title.setText(StaticMethod.outNormalDateFormat.format(StaticMethod.getDateByStr(doctor.getSchDate()))+getWeek(doctor.getSchDate())+"  上午");
            } else if("2".equals(doctor.getTimeFlag()+"")){
                title.setText(StaticMethod.outNormalDateFormat.format(StaticMethod.getDateByStr(doctor.getSchDate()))+getWeek(doctor.getSchDate())+"  下午");
            } else if("3".equals(doctor.getTimeFlag()+"")){
                title.setText(StaticMethod.outNormalDateFormat.format(StaticMethod.getDateByStr(doctor.getSchDate()))+getWeek(doctor.getSchDate())+"  晚上");
            } else {
                title.setText(StaticMethod.outNormalDateFormat.format(StaticMethod.getDateByStr(doctor.getSchDate())) + getWeek(doctor.getSchDate()));
            }

            // Stored as the container's plain tag; it is later read as the "day" extra for
            // AppointInfoActivity.
            tableLl.setTag(title.getText());

            //预约，后台有时间值，点击，否则为约满
            if("1".equals(doctor.getHasRes() + "")){
                naviIv.setVisibility(View.VISIBLE);
                titleRl.setEnabled(true);
                btn.setVisibility(View.GONE);
            }else{
                naviIv.setVisibility(View.GONE);
                titleRl.setEnabled(false);
                btn.setVisibility(View.VISIBLE);
                btn.setEnabled(false);
                btn.setText("约满");
            }

            // Visibility is reset from the flag and the row the tables were filled for each time,
            // because a recycled view may still show another row's state.
            if(isExpand && Integer.valueOf(position).equals(tableLl.getTag(R.id.doctor_time_tb1_id))){
                tableLl.setVisibility(View.VISIBLE);
            }else{
                tableLl.setVisibility(View.GONE);
                // Clearing the flag means the next click on this row fetches slots again instead
                // of collapsing tables that are not on screen.
                expandPosition[position] = false;
            }
        }
    }

    /**
     * Parses the schedule date with inNormalDateFormat and asks StaticMethod for its weekday text;
     * on a parse error it prints the trace and returns an empty string, so the title just lacks
     * the weekday.
     */
    private String getWeek(String time) {
        String week="";
        try {
            week = StaticMethod.getWeekString(StaticMethod.inNormalDateFormat.parse(time), false);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return week;
    }

}
