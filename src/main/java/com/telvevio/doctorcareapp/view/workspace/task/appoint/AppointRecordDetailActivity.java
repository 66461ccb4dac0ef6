/*
 * Shows the details of one outpatient appointment record and lets the user cancel it. initData
 * reads an OutGuaHaoAppointment from the Bundle it receives under a fixed key. It fills the
 * doctor, time, ticket number and patient views, and picks a status icon and the cancel row's
 * visibility from the booking status. Tapping the cancel text passes a click gate and a
 * confirmation dialog before GuaHaoProxy sends the cancellation by book id, and on success the
 * screen switches to the cancelled look in place. initView must run before any of this, because
 * the ButterKnife binding it makes assigns every view field that initData and the callbacks write
 * to.
 */
package com.telvevio.doctorcareapp.view.workspace.task.appoint;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvevio.dhcontrol.httpservice.callback.CSCallback;
import com.telvevio.dhcontrol.model.OutGuaHaoAppointment;
import com.telvevio.dhcontrol.proxy.GuaHaoProxy;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.annotation.ActivityInject;
import com.telvevio.doctorcareapp.base.BaseActivity;
import com.telvevio.doctorcareapp.common.ExitDialog;
import com.telvevio.doctorcareapp.utils.StaticMethod;
import com.telvevio.doctorcareapp.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * 门诊挂号预约记录详情界面
 */
@ActivityInject(contentViewId = R.layout.activity_appoint_record_detail,
        toolbarIndicator = R.mipmap.title_bar_back_icon, toolbarTitle = R.string.medical_recode_detail)
public class AppointRecordDetailActivity extends BaseActivity
{
    /**页面名称*/
    private final String mPageName = "/Person/Appoint/Record/Detail";

    @BindView(R.id.medical_record_item_doctor_iv)
    ImageView medicalRecordItemDoctorIv;//医生头像
    @BindView(R.id.appoint_record_detail_doctor_name_tv)
    TextView appointRecordDetailDoctorNameTv;//医生姓名
    @BindView(R.id.appoint_record_detail_doctor_level_tv)
    TextView appointRecordDetailDoctorLevelTv;//医生职称
    @BindView(R.id.appoint_record_detail_doctor_hospital_tv)
    TextView appointRecordDetailDoctorHospitalTv;//医生医院
    @BindView(R.id.appoint_record_detail_doctor_department_tv)
    TextView appointRecordDetailDoctorDepartmentTv;//医生科室
    @BindView(R.id.appoint_record_detail_status_iv)
    ImageView appointRecordDetailStatusIv;//预约状态
    @BindView(R.id.appoint_record_detail_time_tv_id)
    TextView appointRecordDetailTimeTvId;//预约时间
    @BindView(R.id.appoint_record_detail_type_tv_id)
    TextView appointRecordDetailTypeTvId;//预约类型
    @BindView(R.id.appoint_record_detail_code_tv_id)
    TextView appointRecordDetailCodeTvId;//就诊卡
    @BindView(R.id.appoint_record_detail_no_tv_id)
    TextView appointRecordDetailNoTvId;//取票号码
    @BindView(R.id.appoint_record_detail_get_time_tv_id)
    TextView appointRecordDetailGetTimeTvId;//取号时间
    @BindView(R.id.appoint_record_detail_action_rl_id)
    RelativeLayout appointRecordDetailActionRlId;//取消预约
    @BindView(R.id.appoint_record_detail_action_tv_id)
    TextView appointRecordDetailActionTvId;//取消预约按钮
    @BindView(R.id.appoint_record_detail_money_tv_id)
    TextView appointRecordDetailMoneyTvId;//医保个人自付金额
    @BindView(R.id.appoint_record_detail_pat_name_tv_id)
    TextView appointRecordDetailPatNameTvId;//就诊人姓名
    @BindView(R.id.appoint_record_detail_pat_phone_tv_id)
    TextView appointRecordDetailPatPhoneTvId;//就诊人电话
    @BindView(R.id.appoint_record_detail_pat_card_tv_id)
    TextView appointRecordDetailPatCardTvId;//就诊人医保卡号

    /**
     * Record shown on this screen; it is set only in initData when the Bundle carries one, and its
     * book id is what cancelAppointment sends.
     */
    private OutGuaHaoAppointment mOutGuaHaoAppointment;

    @Override
    protected void initView()
    {
        // Binding must come first, since initData, the click handler and the cancel callback all
        // write to the fields it assigns.
        ButterKnife.bind(this);
        //统计数据配置
        MobclickAgent.setDebugMode(true);
        // Automatic activity timing is switched off so the manual onPageStart and onPageEnd calls
        // in onResumeView and onPause are this screen's page records.
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.setScenarioType(mContext, MobclickAgent.EScenarioType.E_UM_NORMAL);
    }

    @Override
    protected void initListener()
    {

    }

    @Override
    protected void initData(Bundle savedInstanceState)
    {
        // With no Bundle nothing is filled in, and every view keeps the text, icon and visibility
        // its layout gives it.
        if(null != savedInstanceState)
        {
            String key = "out_appoint_record_info_key";
            // Both checks are needed: the key must be present and its value non-null before the
            // cast below.
            if(savedInstanceState.containsKey(key)
                    && null != savedInstanceState.getSerializable(key))
            {
                // The cast assumes the stored Serializable is an OutGuaHaoAppointment; a value of
                // another type would throw ClassCastException here.
                mOutGuaHaoAppointment = (OutGuaHaoAppointment) savedInstanceState.getSerializable(key);
                // For the time view, the schedule date is parsed by StaticMethod.getDateByStr,
                // reformatted with outNormalDateFormat, and then schTime is appended with no
                // separator between the two.
                if(null != mOutGuaHaoAppointment)
                {
                    //医生姓名
                    appointRecordDetailDoctorNameTv.setText(mOutGuaHaoAppointment.getDocName());
                    //医生医院
                    appointRecordDetailDoctorHospitalTv.setText(mOutGuaHaoAppointment.getHosName());
                    //医生科室
                    appointRecordDetailDoctorDepartmentTv.setText(mOutGuaHaoAppointment.getDeptName());
                    //预约时间
                    appointRecordDetailTimeTvId.setText(
                            StaticMethod.outNormalDateFormat.format(
                                    StaticMethod.getDateByStr(mOutGuaHaoAppointment.getSchDate()))
                                    + mOutGuaHaoAppointment.getSchTime());
                    //取票号码
                    appointRecordDetailNoTvId.setText(mOutGuaHaoAppointment.getPointSeq());
                    //就诊人姓名
                    appointRecordDetailPatNameTvId.setText(mOutGuaHaoAppointment.getPatName());

                    // The status is turned into text with "" + before comparing, so the checks
                    // work whatever type getBookStatus returns, and a null status becomes "null"
                    // and matches no branch. Only status 1 shows the cancel row. Statuses 0, 2, 3
                    // and 4 hide it and set their own icons, and any other value leaves both the
                    // row and the icon as the layout set them.
                    if("1".equals("" + mOutGuaHaoAppointment.getBookStatus()))
                    {
                        //已预约，可取消
                        appointRecordDetailActionRlId.setVisibility(View.VISIBLE);
                        appointRecordDetailStatusIv.setBackgroundResource(R.mipmap.medical_status_success);
                    }
                    else if("0".equals("" + mOutGuaHaoAppointment.getBookStatus()))
                    {
                        appointRecordDetailActionRlId.setVisibility(View.GONE);
                        appointRecordDetailStatusIv.setBackgroundResource(R.mipmap.medical_status_2);
                    }
                    else if("2".equals("" + mOutGuaHaoAppointment.getBookStatus()))
                    {
                        appointRecordDetailActionRlId.setVisibility(View.GONE);
                        appointRecordDetailStatusIv.setBackgroundResource(R.mipmap.medical_status_4);
                    }
                    else if("3".equals("" + mOutGuaHaoAppointment.getBookStatus()))
                    {
                        //已取消
                        appointRecordDetailActionRlId.setVisibility(View.GONE);
                        // This is the same icon the cancel success callback sets, so a record
                        // cancelled on this screen looks like one loaded with status 3.
                        appointRecordDetailStatusIv.setBackgroundResource(R.mipmap.medical_status_5);
                    }
                    else if("4".equals("" + mOutGuaHaoAppointment.getBookStatus()))
                    {
                        appointRecordDetailActionRlId.setVisibility(View.GONE);
                        appointRecordDetailStatusIv.setBackgroundResource(R.mipmap.medical_status_1);
                    }
                }
            }
        }
    }

    // ================================= 点击事件 =========================================== //

    /**取消预约*/
    @OnClick(R.id.appoint_record_detail_action_tv_id)
    void cancelAppoint()
    {
        // A click rejected by StaticMethod.enableClick returns without opening the dialog; this
        // gate works on top of the debouncing listener the binding attaches.
        if (!StaticMethod.enableClick())
        {
            return;
        }

        cancelAppointment();
    }

    // ================================= 类方法 =========================================== //

    private void cancelAppointment()
    {
        // Kept because inside the anonymous callback this refers to the callback, so mContext has
        // to be reached through the activity.
        final AppointRecordDetailActivity activity = this;
        ExitDialog.Builder builder = new ExitDialog.Builder(mContext);
        builder.setMessage(R.string.dialog_cancel_appointment);
        // The button set with setNegativeButton carries the confirm label and is the one that
        // sends the cancellation; the positive button, labelled cancel, only closes the dialog.
        builder.setNegativeButton(R.string.workspace_item_person_setting_version_confirm, (dialog, which) ->
        {
            // The dialog is closed before the request starts. The book id is turned into a string
            // with "" +, so a null id would reach the proxy as the text "null".
            dialog.dismiss();
            //取消预约
            GuaHaoProxy.getInstance(mContext).cancelAppointment(""
                    + mOutGuaHaoAppointment.getBookId(), new CSCallback.ResultStringCallback()
            {
                @Override
                public void onResultStringSuccess(@NonNull String result)
                {
                    // On success the cancel row is hidden, so the cancellation cannot be sent a
                    // second time from this screen, and the status icon becomes the one used for
                    // status 3.
                    ToastUtil.showShortToast(activity.mContext, R.string.dialog_cancel_appointment_success);
                    appointRecordDetailActionRlId.setVisibility(View.GONE);
                    appointRecordDetailStatusIv.setBackgroundResource(R.mipmap.medical_status_5);
                }

                @Override
                public void onFail(int errorCode, String error, String... errorMessage)
                {
                    // 错误码 1 和 3 视为网络连接失败
                    if(1 == errorCode
                            || 3 == errorCode)
                    {
                        // This network-failure toast uses the application context, while the other
                        // failure toast uses the activity's context.
                        ToastUtil.showShortToast(activity.mContext.getApplicationContext(), R.string.toast_connect_fail);
                    }
                    else
                    {
                        ToastUtil.showShortToast(activity.mContext, R.string.dialog_cancel_appointment_error);
                    }
                }
            });
        })
        .setPositiveButton(R.string.workspace_item_person_setting_version_cancel, (dialog, which) -> dialog.dismiss()).create().show();
    }

    /**
     * Ends the page span begun in onResumeView; both use mPageName so Umeng can pair the start and
     * end of this page.
     */
    @Override
    public void onPause()
    {
        super.onPause();
        //页面时长统计
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
    }

    @Override
    public void onResumeView()
    {
        // Opens the page span that onPause closes, then reports the resume to Umeng.
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(mContext);
    }
}
