/*
 * Connects AppointRecordDetailActivity's annotated fields and its cancelAppoint click handler to
 * the views of its layout, and undoes that link. The constructor looks up each view by id under a
 * source view, checks its type and stores it in the activity's package-private field. It also
 * attaches a debouncing click listener to the cancel text. unbind clears every field and removes
 * that listener, and may run only once per binding.
 */
package com.telvevio.doctorcareapp.view.workspace.task.appoint;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvevio.doctorcareapp.R;

public class AppointRecordDetailActivity_ViewBinding implements Unbinder
{
    /**
     * Activity whose fields are filled; unbind sets it to null, which is how a second unbind call
     * is detected.
     */
    private AppointRecordDetailActivity target;

    /**
     * Kept only so unbind can remove the click listener, which holds the activity through target
     * as long as it stays attached.
     */
    private View actionTvView;

    @UiThread
    public AppointRecordDetailActivity_ViewBinding(AppointRecordDetailActivity target)
    {
        // Uses the window's decor view as the search root, so any id in the activity's whole view
        // tree can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AppointRecordDetailActivity_ViewBinding(final AppointRecordDetailActivity target, View source)
    {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException when an id is missing or the view is
        // not of the given class, and the quoted text names the field in the message. A layout
        // change that drops or retypes one of these ids therefore fails here at bind time rather
        // than later.
        target.medicalRecordItemDoctorIv = Utils.findRequiredViewAsType(source, R.id.medical_record_item_doctor_iv, "field 'medicalRecordItemDoctorIv'", ImageView.class);
        target.appointRecordDetailDoctorNameTv = Utils.findRequiredViewAsType(source, R.id.appoint_record_detail_doctor_name_tv, "field 'appointRecordDetailDoctorNameTv'", TextView.class);
        target.appointRecordDetailDoctorLevelTv = Utils.findRequiredViewAsType(source, R.id.appoint_record_detail_doctor_level_tv, "field 'appointRecordDetailDoctorLevelTv'", TextView.class);
        target.appointRecordDetailDoctorHospitalTv = Utils.findRequiredViewAsType(source, R.id.appoint_record_detail_doctor_hospital_tv, "field 'appointRecordDetailDoctorHospitalTv'", TextView.class);
        target.appointRecordDetailDoctorDepartmentTv = Utils.findRequiredViewAsType(source, R.id.appoint_record_detail_doctor_department_tv, "field 'appointRecordDetailDoctorDepartmentTv'", TextView.class);
        target.appointRecordDetailStatusIv = Utils.findRequiredViewAsType(source, R.id.appoint_record_detail_status_iv, "field 'appointRecordDetailStatusIv'", ImageView.class);
        target.appointRecordDetailTimeTvId = Utils.findRequiredViewAsType(source, R.id.appoint_record_detail_time_tv_id, "field 'appointRecordDetailTimeTvId'", TextView.class);
        target.appointRecordDetailTypeTvId = Utils.findRequiredViewAsType(source, R.id.appoint_record_detail_type_tv_id, "field 'appointRecordDetailTypeTvId'", TextView.class);
        target.appointRecordDetailCodeTvId = Utils.findRequiredViewAsType(source, R.id.appoint_record_detail_code_tv_id, "field 'appointRecordDetailCodeTvId'", TextView.class);
        target.appointRecordDetailNoTvId = Utils.findRequiredViewAsType(source, R.id.appoint_record_detail_no_tv_id, "field 'appointRecordDetailNoTvId'", TextView.class);
        target.appointRecordDetailGetTimeTvId = Utils.findRequiredViewAsType(source, R.id.appoint_record_detail_get_time_tv_id, "field 'appointRecordDetailGetTimeTvId'", TextView.class);
        target.appointRecordDetailActionRlId = Utils.findRequiredViewAsType(source, R.id.appoint_record_detail_action_rl_id, "field 'appointRecordDetailActionRlId'", RelativeLayout.class);
        // The cancel text is looked up once with findRequiredView and reused for both the field
        // cast and the click listener, because the one id serves a field and a method; the message
        // names both.
        view = Utils.findRequiredView(source, R.id.appoint_record_detail_action_tv_id, "field 'appointRecordDetailActionTvId' and method 'cancelAppoint'");
        target.appointRecordDetailActionTvId = Utils.castView(view, R.id.appoint_record_detail_action_tv_id, "field 'appointRecordDetailActionTvId'", TextView.class);
        actionTvView = view;
        // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
        // thread, so a quick double tap calls cancelAppoint once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.cancelAppoint();
            }
        });
        target.appointRecordDetailMoneyTvId = Utils.findRequiredViewAsType(source, R.id.appoint_record_detail_money_tv_id, "field 'appointRecordDetailMoneyTvId'", TextView.class);
        target.appointRecordDetailPatNameTvId = Utils.findRequiredViewAsType(source, R.id.appoint_record_detail_pat_name_tv_id, "field 'appointRecordDetailPatNameTvId'", TextView.class);
        target.appointRecordDetailPatPhoneTvId = Utils.findRequiredViewAsType(source, R.id.appoint_record_detail_pat_phone_tv_id, "field 'appointRecordDetailPatPhoneTvId'", TextView.class);
        target.appointRecordDetailPatCardTvId = Utils.findRequiredViewAsType(source, R.id.appoint_record_detail_pat_card_tv_id, "field 'appointRecordDetailPatCardTvId'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        // Reading target into a local and nulling the field first makes a repeated unbind throw
        // instead of clearing again.
        AppointRecordDetailActivity target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling each view field drops the activity's references to its views.
        target.medicalRecordItemDoctorIv = null;
        target.appointRecordDetailDoctorNameTv = null;
        target.appointRecordDetailDoctorLevelTv = null;
        target.appointRecordDetailDoctorHospitalTv = null;
        target.appointRecordDetailDoctorDepartmentTv = null;
        target.appointRecordDetailStatusIv = null;
        target.appointRecordDetailTimeTvId = null;
        target.appointRecordDetailTypeTvId = null;
        target.appointRecordDetailCodeTvId = null;
        target.appointRecordDetailNoTvId = null;
        target.appointRecordDetailGetTimeTvId = null;
        target.appointRecordDetailActionRlId = null;
        target.appointRecordDetailActionTvId = null;
        target.appointRecordDetailMoneyTvId = null;
        target.appointRecordDetailPatNameTvId = null;
        target.appointRecordDetailPatPhoneTvId = null;
        target.appointRecordDetailPatCardTvId = null;

        // Removing the listener and the stored view cuts the view's link back to target.
        actionTvView.setOnClickListener(null);
        actionTvView = null;
    }
}
