/*
 * Backs the consultation history list. The activity appends pages of OutDiagnosisData into
 * mViewInfos through clearData and refreshData and then notifies, and getView binds each record to
 * a recycled row through ViewHolder. A row shows the patient, inviting hospital and department,
 * doctor and apply time from the record's map values, plus a state button whose look depends on
 * the state code. Tapping the button opens the video call screen with the record and the doctor.
 */
package com.telvevio.doctorcareapp.view.workspace.diagnose;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvevio.dhcontrol.model.OutDiagnosisData;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.view.easechat.VideoCallActivity;

import java.util.ArrayList;
import java.util.List;

public class DiagnoseHistoryAdapter extends BaseAdapter {
    /**
     * Rows in display order. The adapter only appends or clears and never notifies on its own, so
     * callers must call notifyDataSetChanged after each change.
     */
    private final ArrayList<OutDiagnosisData> mViewInfos = new ArrayList<>();
    private LayoutInflater inflater = null;

    public DiagnoseHistoryAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void clearData() {
        mViewInfos.clear();
    }

    public void refreshData(List<OutDiagnosisData> viewInfos) {
        // Appends rather than replaces; callers loading page 1 clear first.
        mViewInfos.addAll(viewInfos);
    }
    @Override
    public int getCount() {
        return mViewInfos.size();
    }

    @Override
    public OutDiagnosisData getItem(int position) {
        return mViewInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when the list has no view to recycle. The holder rides in the
        // view's tag, so reused rows skip the id lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.diagnose_history_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        OutDiagnosisData itemV = getItem(position);
        if (itemV != null) {
            holder.setContent(inflater.getContext(), itemV);
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.apply_people_name)
        TextView applyPeopleName;
        @BindView(R.id.apply_community)
        TextView applyCommunity;
        @BindView(R.id.diagnose_doctor_name)
        TextView diagnoseDoctorName;
        @BindView(R.id.apply_time)
        TextView applyTime;
        @BindView(R.id.btn_apply_state)
        Button btnApplyState;

        ViewHolder(View view) {
            // ButterKnife.bind locates the matching ViewHolder binding class and fills the
            // annotated fields from this row view.
            ButterKnife.bind(this, view);
        }

        public void setContent(Context context, OutDiagnosisData item) {
            Object obj = item.getMapValue().get("peopleId");
            // Map values may be of any type, so each is turned into text with String.valueOf, and
            // a missing key yields null text.
            applyPeopleName.setText(obj == null ? null : String.valueOf(obj));
            Object hospital = item.getMapValue().get("diagnosisHospitalId"); // 邀请医院
            Object department = item.getMapValue().get("diagnosisDepartmentId"); // 邀请科室
            // The conditional covers the whole concatenation. Without a hospital the text is empty
            // even if a department exists; with hospital A and no department, it is A followed by
            // two spaces.
            applyCommunity.setText(hospital == null ? "" : String.valueOf(hospital) +
                    "  " + (department == null ? "" : String.valueOf(department)));
            Object diagnoseDoctor = item.getMapValue().get("diagnosisDoctor");
            final String diagnoseDoctorStr = diagnoseDoctor == null ? null : String.valueOf(diagnoseDoctor);
            diagnoseDoctorName.setText(diagnoseDoctorStr);
            applyTime.setText(item.getApplyTime());
            // The button shows only when getState() is non-empty. Its text starts as the map's
            // state value; state_01 and state_02 overwrite it with fixed labels, while state_03
            // and state_04 keep it and change only the colour.
            if (!TextUtils.isEmpty(item.getState())) {
                btnApplyState.setVisibility(View.VISIBLE);
                Object state = item.getMapValue().get("state");
                btnApplyState.setText(state == null ? null : String.valueOf(state));
                switch (item.getState()) {
                    case "state_01":
                        btnApplyState.setText("待处理");
                        btnApplyState.setTextColor(ContextCompat.getColorStateList(context,R.color.dark_green_text));
                        btnApplyState.setBackgroundResource(android.R.color.transparent);
                        // Only state_02 leaves the button enabled, so only that state lets a tap
                        // reach the listener set below.
                        btnApplyState.setEnabled(false);
                        break;
                    case "state_02":
                        btnApplyState.setText("进入会诊");
                        btnApplyState.setTextColor(ContextCompat.getColorStateList(context,R.color.blue_btn_txt));
                        btnApplyState.setBackgroundResource(R.drawable.bg_blue_with_corners);
                        btnApplyState.setEnabled(true);
                        break;
                    case "state_03":
                        btnApplyState.setTextColor(ContextCompat.getColorStateList(context,R.color.grey_dark_txt));
                        btnApplyState.setBackgroundResource(android.R.color.transparent);
                        btnApplyState.setEnabled(false);
                        break;
                    case "state_04":
                        btnApplyState.setTextColor(ContextCompat.getColorStateList(context,R.color.blue_text));
                        btnApplyState.setBackgroundResource(android.R.color.transparent);
                        btnApplyState.setEnabled(false);
                        break;
                }
            } else {
                btnApplyState.setVisibility(View.GONE);
            }
            // The listener is set on every bind, replacing the one from a recycled row, and
            // captures this item and its doctor string.
            btnApplyState.setOnClickListener(v -> {
                context.startActivity(new Intent(context, VideoCallActivity.class)
                        .putExtra("username", item.getDiagnosisDoctor())
                        .putExtra(OutDiagnosisData.class.getSimpleName(),item)
                        .putExtra("isComingCall", false)
                        .putExtra("diagnosisDoctor", diagnoseDoctorStr));
            });
        }
    }
}
