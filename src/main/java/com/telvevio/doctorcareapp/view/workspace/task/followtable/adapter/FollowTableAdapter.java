/*
 * Shows follow-up records as rows with time, form type, doctor, an optional coloured
 * classification label and a visit-way icon, and lets each row be deleted through the server. Rows
 * live in mViewInfos, which refreshData fills and setClickPos patches in place. getView binds each
 * row through ViewHolder.setContent and gives its delete control an OnItemChildClickListener that
 * holds the row position. Confirming the dialog calls deleFollow, which asks FollowProxy to delete
 * the record; on success it removes the same object from mViewInfos and redraws.
 */
package com.telvevio.doctorcareapp.view.workspace.task.followtable.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvevio.dhcontrol.httpservice.callback.CSCallback;
import com.telvevio.dhcontrol.model.OutFollowFormInfo;
import com.telvevio.dhcontrol.proxy.FollowProxy;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.common.ExitDialog;
import com.telvevio.doctorcareapp.utils.StaticMethod;
import com.telvevio.doctorcareapp.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 随访表 适配器
 */
public class FollowTableAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    /**
     * adapter需要显示数据
     **/
    private ArrayList<OutFollowFormInfo> mViewInfos = new ArrayList<OutFollowFormInfo>();

    private Context context;

    public FollowTableAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }


    /**
     * Copies only the follow time, follow-up way and map values from infos into the existing entry
     * at clickPos; other fields stay as they were. Out-of-range positions are ignored, and nothing
     * is redrawn until notifyDataSetChanged is called.
     */
    public void setClickPos(int clickPos, OutFollowFormInfo infos){
        if (clickPos >= 0 && clickPos < mViewInfos.size()) {
            mViewInfos.get(clickPos).setFollowTime(infos.getFollowTime());
            mViewInfos.get(clickPos).setFollowUpWay(infos.getFollowUpWay());
            mViewInfos.get(clickPos).setMapValue(infos.getMapValue());
        }
    }


    @Override
    public int getCount() {
        return mViewInfos.size();
    }

    @Override
    public OutFollowFormInfo getItem(int position) {
        return mViewInfos.get(position);
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        //保证了item中的控件仅在第一次加载时，为他们查找一次，从而提高了绘制速度
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.follow_tabel_list_item, null);
            holder = new ViewHolder();

            holder.time = (TextView) convertView.findViewById(R.id.follow_table_list_item_time);//随访时间
            holder.type = (TextView) convertView.findViewById(R.id.follow_table_list_item_type);//随访类型
            holder.doctor = (TextView) convertView.findViewById(R.id.follow_table_list_item_doctor);//随访医生姓名
            holder.classificationRl = (RelativeLayout) convertView.findViewById(R.id.follow_table_list_item_class_rl);//随访分类父控件
            holder.classification = (TextView) convertView.findViewById(R.id.follow_table_list_item_class);//随访分类
            holder.icon = (ImageView) convertView.findViewById(R.id.follow_table_list_item_top_iv);//随访方式图标
            holder.delTv = (TextView) convertView.findViewById(R.id.follow_table_list_item_del); //删除
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (position < mViewInfos.size()) {

            OutFollowFormInfo infos = mViewInfos.get(position);

            if (infos != null) {

                holder.setContent(infos, context);
            }
            // A new listener is set on every bind because a recycled row must carry the position
            // it currently shows.
            holder.delTv.setOnClickListener(new OnItemChildClickListener(position));
        }

        return convertView;
    }

    /**
     * Keeps the row position from bind time. onClick reacts only to the delete control and asks
     * for confirmation before deleting.
     */
    private class OnItemChildClickListener implements View.OnClickListener {

        private int position;

        public OnItemChildClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(final View v) {
            if (v.getId() == R.id.follow_table_list_item_del){
                new ExitDialog.Builder(context).setMessage(R.string.dialog_follow_list_delete)
                        .setNegativeButton(R.string.workspace_item_person_setting_version_confirm, (dialogInterface, i) -> {
                            dialogInterface.dismiss();
                            // Looks up the entry at the position captured when the row was last
                            // bound.
                            OutFollowFormInfo infos = mViewInfos.get(position);
                            if (infos != null) {
                                deleFollow(infos.getId(), infos.getFollowFormType(), position);
                                // The delete control is hidden at once, before the server answers.
                                v.setVisibility(View.GONE);
                            }

                        }).setPositiveButton(R.string.workspace_item_person_setting_version_cancel, (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                }).create().show();

            }
        }
    }

    /**
     * 随访表信息
     */
    static class ViewHolder {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd hh:mm");
        TextView time;
        TextView type;
        TextView doctor;
        RelativeLayout classificationRl;
        TextView classification;

        ImageView icon;
        TextView delTv;
        /**
         * Holds the label's text colours as first read from the layout, so each bind restores them
         * before any keyword colour is applied.
         */
        ColorStateList classificationColors;


        /**
         * 为view设置内容
         */
        public void setContent(OutFollowFormInfo infos, Context context) {

            // String.valueOf turns a missing map value into the text "null", which the check below
            // treats like an empty classification.
            String followUpType = String.valueOf(infos.getMapValue().get("followUpType"));
            classification.setText(followUpType);

            if (!TextUtils.isEmpty(followUpType) && !"null".equals(followUpType)) {
                classificationRl.setVisibility(View.VISIBLE);
                if (classificationColors == null) {
                    classificationColors = classification.getTextColors();
                }
                // The keyword checks run in order and each match overrides the previous colour. A
                // label containing both "不良反应" and "并发症" therefore ends up red.
                classification.setTextColor(classificationColors);
                if (followUpType.contains("控制满意")) {
                    classification.setTextColor(ContextCompat.getColor(context,
                            R.color.new_list_item_follow_table_green));
                }
                if (followUpType.contains("控制不满意")) {
                    classification.setTextColor(ContextCompat.getColor(context,
                            R.color.new_list_item_follow_table_orange));
                }
                if (followUpType.contains("不良反应")) {
                    classification.setTextColor(ContextCompat.getColor(context,
                            R.color.new_list_item_follow_table_blue));
                }

                if (followUpType.contains("并发症")) {
                    classification.setTextColor(ContextCompat.getColor(context,
                            R.color.new_list_item_follow_table_red));
                }
            } else {
                classificationRl.setVisibility(View.GONE);
            }

            // Cleared first so that a recycled row shows nothing when the form type contains none
            // of "_01" to "_04". The first matching code in this order wins.
            type.setText("");
            if (!TextUtils.isEmpty(infos.getFollowFormType())) {
                if (infos.getFollowFormType().contains("_01")) {
                    type.setText(R.string.follow_result_type_11);
                } else if (infos.getFollowFormType().contains("_02")) {
                    type.setText(R.string.follow_result_type_22);
                } else if (infos.getFollowFormType().contains("_03")) {
                    type.setText(R.string.follow_result_type_333);
                } else if (infos.getFollowFormType().contains("_04")) {
                    type.setText(R.string.chinese_medicine);
                }
            }
            // Only the four exact codes follow_01 to follow_04 get an icon. Anything else,
            // including an empty value, clears the image so a recycled row does not keep an old
            // icon.
            String followUpWay = infos.getFollowUpWay();
            if (!TextUtils.isEmpty(followUpWay)) {
                if ("follow_01".equals(followUpWay)) {//门诊
                    icon.setImageResource(R.mipmap.task_health_service_type_door);
                } else if ("follow_02".equals(followUpWay)) {//电话
                    icon.setImageResource(R.mipmap.task_health_service_type_tel);
                } else if ("follow_03".equals(followUpWay)) {//家庭
                    icon.setImageResource(R.mipmap.task_health_service_type_home);
                } else if ("follow_04".equals(followUpWay)) {//团体
                    icon.setImageResource(R.mipmap.task_health_service_type_group);
                } else {
                    icon.setImageBitmap(null);
                }
            } else {
                icon.setImageBitmap(null);
            }
            // Strings of at least ten characters are parsed with StaticMethod.getDateByStr and
            // reformatted with inNormalDateFormat. Shorter or unparsable values are shown as
            // given.
            if (!TextUtils.isEmpty(infos.getFollowTime()) && infos.getFollowTime().length() >= 10) {
                Date date = StaticMethod.getDateByStr(infos.getFollowTime());

                if (date != null) {
                    time.setText(StaticMethod.inNormalDateFormat.format(date));
                } else {
                    time.setText(infos.getFollowTime());
                }
            } else {
                time.setText(infos.getFollowTime());
            }
            doctor.setText(infos.getDoctorName());
        }
    }

    /**
     * Removes by index and is called only from the delete success callback, with an index freshly
     * found by indexOf.
     */
    private void deleteData(int position) {
        mViewInfos.remove(position);
    }

    /**
     * 数据刷新
     */
    public void refreshData(List<OutFollowFormInfo> list) {
        // Appends to the existing rows without notifying the list. Calling clearData first
        // replaces them.
        mViewInfos.addAll(list);
    }

    public void clearData() {
        mViewInfos.clear();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * On success the entry that was at delPos is removed and the list redrawn. On failure only a toast is
     * shown and the list is left unchanged.
     */
    private void deleFollow(String id, String followFormType, int delPos) {
        // The entry object is captured before the asynchronous call so that the success callback
        // finds it by indexOf even if positions have shifted meanwhile. If it is no longer
        // present, nothing is removed but the list is still redrawn.
        final OutFollowFormInfo target = mViewInfos.get(delPos);

        FollowProxy.getInstance(context).deleteFollow(id, followFormType, new CSCallback.ResultStringCallback() {
            @Override
            public void onResultStringSuccess(@NonNull String result) {

                int index = mViewInfos.indexOf(target);
                if (index >= 0) {
                    deleteData(index);
                }
                notifyDataSetChanged();
                ToastUtil.showShortToast(context, R.string.toast_follow_list_delete_success);
            }

            @Override
            public void onFail(int i, String s, String... strings) {
                ToastUtil.showShortToast(context, R.string.toast_follow_list_delete_fail);
            }
        });
    }
}
