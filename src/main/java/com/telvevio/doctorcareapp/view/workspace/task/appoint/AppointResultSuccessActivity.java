/*
 * Shows the result of a successful appointment and offers a toolbar action that opens the
 * appointment record list. initData fills the card number and the notice text from an
 * OutGuaHaoCommitAppointment found in the Bundle under a fixed key. It takes the ticket number
 * from the launching Intent's "seq" extra instead. initListener registers the activity as its own
 * toolbar listener, which routes the toolbar action to onToolbarDo.
 */
package com.telvevio.doctorcareapp.view.workspace.task.appoint;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvevio.dhcontrol.model.OutGuaHaoCommitAppointment;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.annotation.ActivityInject;
import com.telvevio.doctorcareapp.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * 门诊挂号预约成功界面
 */
@ActivityInject(contentViewId = R.layout.activity_appoint_result_success,
        toolbarIndicator = R.mipmap.title_bar_back_icon, toolbarTitle = R.string.medical_result,
        toolbarDoTitle = R.string.medical_recode)
public class AppointResultSuccessActivity extends BaseActivity implements BaseActivity.ToolbarListener
{
    /**页面名称*/
    private final String mPageName = "/Appoint/Result/Success";

    @BindView(R.id.medical_result_success_code_tv)
    TextView medicalResultSuccessCodeTv;//就诊卡号码
    @BindView(R.id.medical_result_success_no_tv)
    TextView medicalResultSuccessNoTv;//取票号码
    @BindView(R.id.medical_result_success_message_tv)
    TextView medicalResultSuccessMessageTv;//预约成功通知
    @BindView(R.id.medical_result_success_tip_tv)
    TextView medicalResultSuccessTipTv;//预约成功提示

    @Override
    protected void initView()
    {
        ButterKnife.bind(this);
        //统计数据配置
        MobclickAgent.setDebugMode(true);
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.setScenarioType(mContext, MobclickAgent.EScenarioType.E_UM_NORMAL);
    }

    @Override
    protected void initListener()
    {
        // Without this registration the toolbar action declared by toolbarDoTitle would not reach
        // onToolbarDo.
        addToolbarListener(this);//设置toolbar的监听事件
    }

    @Override
    protected void initData(Bundle savedInstanceState)
    {
        if(null != savedInstanceState)
        {
            // Without a Bundle or this key nothing is filled in and the views keep their layout
            // defaults; the tip text view is not written here in any case.
            String key = "out_commit_appointment_info_key";
            if(savedInstanceState.containsKey(key)
                    && null != savedInstanceState.getSerializable(key))
            {
                OutGuaHaoCommitAppointment outGuaHaoCommitAppointment = (OutGuaHaoCommitAppointment) savedInstanceState.getSerializable(key);
                // The ticket number is read from the Intent rather than from the committed
                // appointment, so it is only shown when the Bundle also carries the appointment.
                if(null != outGuaHaoCommitAppointment)
                {
                    //就诊卡号码
                    medicalResultSuccessCodeTv.setText(outGuaHaoCommitAppointment.getTakeCode());
                    //取票号码
                    medicalResultSuccessNoTv.setText(getIntent().getStringExtra("seq"));
                    //预约成功通知
                    medicalResultSuccessMessageTv.setText(outGuaHaoCommitAppointment.getTipContent());
                }
            }
        }
    }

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
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(mContext);
    }

    @Override
    public void onToolbarDo()
    {
        // finish removes this result screen, so Back from the record list does not return to it.
        startActivity(new Intent(this, AppointRecordActivity.class));
        finish();
    }
}
