/*
 * Shows appointment records and lets the user cancel one from its row. Each row binds doctor,
 * hospital, department, date and time, patient name and a status icon, and the booking status also
 * decides whether the bottom row holding the action button is visible. Tapping the button opens a
 * dialog whose confirm choice calls GuaHaoProxy.cancelAppointment; on success the matching records
 * in mData get status 3 and the list is redrawn, so those rows show the status-3 icon and lose the
 * button. Pages are added with refreshData and removed with clearData.
 */
package com.telvevio.doctorcareapp.view.workspace.task.appoint.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvevio.dhcontrol.httpservice.callback.CSCallback;
import com.telvevio.dhcontrol.model.OutGuaHaoAppointment;
import com.telvevio.dhcontrol.proxy.GuaHaoProxy;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.common.ExitDialog;
import com.telvevio.doctorcareapp.utils.StaticMethod;
import com.telvevio.doctorcareapp.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: MedicalRecodeAdapter
 * @Description: 挂号记录
 */
public class MedicalRecodeAdapter extends BaseAdapter {
    private LayoutInflater inflater = null;
    List<OutGuaHaoAppointment> mData;
    Context context;

    public MedicalRecodeAdapter(Context context) {
        this.context = context;
        mData = new ArrayList<>();
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    /**
     * Empties the list in place; the list object is kept, and the cancel callback later reads this
     * same object.
     */
    public void clearData(){
        mData.clear();
    }

    @Override
    public OutGuaHaoAppointment getItem(int position) {
        return mData.get(position);
    }

    /**
     * Appends, so a fresh load needs clearData first or earlier records stay above the new ones.
     */
    public void refreshData(List<OutGuaHaoAppointment> appointments) {
        mData.addAll(appointments);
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
            convertView = inflater.inflate(R.layout.medical_record_list_item, parent, false);
            holder.doctorName = (TextView) convertView.findViewById(R.id.medical_record_item_doctor_name_tv);
            holder.hospital = (TextView) convertView.findViewById(R.id.medical_record_item_doctor_hospital_tv);
            holder.department = (TextView) convertView.findViewById(R.id.medical_record_item_doctor_department_tv);
            holder.schTime = (TextView) convertView.findViewById(R.id.medical_record_item_time_tv_id);
            holder.patName = (TextView) convertView.findViewById(R.id.medical_record_item_pat_name_tv_id);
            holder.code = (TextView) convertView.findViewById(R.id.medical_record_item_code_tv_id);
            holder.statusIv = (ImageView) convertView.findViewById(R.id.medical_record_item_status_iv);
            holder.btn = (TextView) convertView.findViewById(R.id.doctor_action_tv_id);
            holder.btttomRl = (RelativeLayout) convertView.findViewById(R.id.medical_record_item_btttom_rl_id);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        OutGuaHaoAppointment out = mData.get(position);
        if (out != null) {
            holder.setContent(out, position);
        }
        return convertView;
    }

    class ViewHolder {
        private TextView doctorName = null;
        private TextView hospital = null;
        private TextView department = null;
        private TextView schTime = null;
        private TextView patName = null;
        private TextView code = null;
        private ImageView statusIv = null;
        private TextView btn = null;
        private RelativeLayout btttomRl = null;

        public void setContent(OutGuaHaoAppointment out, int position) {
            doctorName.setText(out.getDocName());
            hospital.setText(out.getHosName());
            department.setText(out.getDeptName());
            // schDate is parsed by StaticMethod.getDateByStr and reformatted with
            // outNormalDateFormat, then schTime is appended with no separator.
            schTime.setText(StaticMethod.outNormalDateFormat.format(StaticMethod.getDateByStr(out.getSchDate())) + out.getSchTime());
            patName.setText(out.getPatName());
            // only status 1 shows the cancel row
            if ("1".equals(out.getBookStatus() + "")) {
                btttomRl.setVisibility(View.VISIBLE);
                statusIv.setBackgroundResource(R.mipmap.medical_status_success);
            } else if ("0".equals(out.getBookStatus() + "")) {
                btttomRl.setVisibility(View.GONE);
                statusIv.setBackgroundResource(R.mipmap.medical_status_2);
            } else if ("2".equals(out.getBookStatus() + "")) {
                btttomRl.setVisibility(View.GONE);
                statusIv.setBackgroundResource(R.mipmap.medical_status_4);
            } else if ("3".equals(out.getBookStatus() + "")) {//取消挂号
                btttomRl.setVisibility(View.GONE);
                statusIv.setBackgroundResource(R.mipmap.medical_status_5);
            } else if ("4".equals(out.getBookStatus() + "")) {
                btttomRl.setVisibility(View.GONE);
                statusIv.setBackgroundResource(R.mipmap.medical_status_1);
            }
            // Replaced on every bind so a recycled row cancels the record it now shows; bookId is
            // turned into text so it matches the string comparison in the success callback.
            btn.setOnClickListener(v -> {
                if (!StaticMethod.enableClick()){
                    return;
                }
                cancelAppointment(out.getBookId()+"",position);
            });
        }
    }


    /**
     * Nothing reaches the server until the user picks the dialog's confirm choice; closing or
     * cancelling the dialog leaves the record as it is.
     */
    private void cancelAppointment(String id, int position) {

        new ExitDialog.Builder(context)
                .setMessage(R.string.dialog_cancel_appointment)
                .setNegativeButton(R.string.workspace_item_person_setting_version_confirm,
                        (dialog, which) -> {
                            dialog.dismiss();
                            // The result arrives in a callback after the request completes, so the
                            // list is updated only there, not when the dialog closes.
                            GuaHaoProxy.getInstance(context).cancelAppointment(id, new CSCallback.ResultStringCallback() {
                                @Override
                                public void onResultStringSuccess(@NonNull String response) {
                                    ToastUtil.showShortToast(context, R.string.dialog_cancel_appointment_success);
                                    // Records are matched by bookId text rather than by position,
                                    // so the update follows the record even if the list changed
                                    // while the request ran, and every record with that id is
                                    // marked.
                                    for (OutGuaHaoAppointment item : mData) {
                                        if (item != null && id.equals(item.getBookId() + "")) {
                                            // Status 3 is the value that setContent draws with
                                            // medical_status_5 and a hidden bottom row.
                                            item.setBookStatus(3);
                                        }
                                    }
                                    // Redraws the visible rows so each marked record takes the
                                    // status-3 branch in setContent.
                                    MedicalRecodeAdapter.this.notifyDataSetChanged();
                                }

                                @Override
                                public void onFail(int errorCode, String errorMessage, String... errorMessageZH) {
                                    // Error codes 1 and 3 share the toast_connect_fail message,
                                    // shown with the application context; every other code shows
                                    // dialog_cancel_appointment_error.
                                    switch (errorCode) {
                                        case 1:
                                        case 3:
                                            ToastUtil.showShortToast(context.getApplicationContext(), R.string.toast_connect_fail);
                                            break;

                                        default:
                                            ToastUtil.showShortToast(context, R.string.dialog_cancel_appointment_error);
                                            break;
                                    }
                                }
                            });
                        })
                .setPositiveButton(R.string.workspace_item_person_setting_version_cancel,
                        (dialog, which) -> {
                            // The positive slot, labelled with the cancel string, only closes the
                            // dialog and sends nothing.
                            dialog.dismiss();
                        }).create().show();
    }
}
