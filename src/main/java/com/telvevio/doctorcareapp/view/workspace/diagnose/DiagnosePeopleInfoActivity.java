/*
 * Shows the patient menu of a consultation, which has four entries. initData titles the toolbar
 * with the record's peopleId. onViewClicked forwards this screen's intent extras to the base info,
 * inspection or medical record screen, adding an OutPeopleInfo when none is present. The ecg entry
 * starts nothing. Page start and page end are reported to the analytics agent from onResumeView
 * and onPause.
 */
package com.telvevio.doctorcareapp.view.workspace.diagnose;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvevio.dhcontrol.model.OutDiagnosisData;
import com.telvevio.dhcontrol.model.OutPeopleInfo;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.annotation.ActivityInject;
import com.telvevio.doctorcareapp.base.BaseActivity;
import com.telvevio.doctorcareapp.view.workspace.task.medical.MedicalRecordActivity;
import com.telvevio.doctorcareapp.view.workspace.task.personhealth.InspectionRecordActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * 会诊就诊人信息
 */
@ActivityInject(contentViewId = R.layout.activity_diagnose_people, toolbarTitle = R.string.visiting_patients, toolbarIndicator = R.mipmap.title_bar_back_icon)
public class DiagnosePeopleInfoActivity extends BaseActivity {
    private final String mPageName = "/Diagnose/PeopleInfo";

    @Override
    protected void initView() {
        // Binding here attaches the four click listeners that call onViewClicked.
        ButterKnife.bind(this);
        //使调式模式设为true
        MobclickAgent.setDebugMode(true);
        //是否只收集Activity页面跳转路径数据后再使用统计分析sdk的发送策略，默认false
        MobclickAgent.openActivityDurationTrack(false);
        //设置应用启动时场景类型值，这里设置为E_UM_NORMAL类型就行
        MobclickAgent.setScenarioType(mContext, MobclickAgent.EScenarioType.E_UM_NORMAL);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle bundle = savedInstanceState;
        // The record is read from the bundle passed to initData, keyed by OutDiagnosisData's
        // simple class name; without it, the default toolbar title stays.
        OutDiagnosisData diagnoseData = (OutDiagnosisData) bundle.getSerializable(OutDiagnosisData.class.getSimpleName());
        if (diagnoseData != null) {
            Object obj = diagnoseData.getMapValue().get("peopleId");
            if (obj != null) {
                TextView title = (TextView) findViewById(R.id.toolbar_title);
                title.setText(String.valueOf(obj));
            }
        }
    }

    @Override
    protected void onResumeView() {
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(mContext);
    }

    @OnClick({R.id.base_info, R.id.inspection, R.id.medical_record, R.id.ecg})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        Bundle arguments = getIntent().getExtras();
        if (arguments == null) {
            arguments = new Bundle();
        }
        // The target screens get an OutPeopleInfo under out_people_info_key. If the caller sent
        // only a peopleId string such as 42, one is built with that id.
        if (!arguments.containsKey("out_people_info_key")) {
            OutPeopleInfo outPeopleInfo = new OutPeopleInfo();
            outPeopleInfo.setId(arguments.getString("peopleId"));
            arguments.putSerializable("out_people_info_key", outPeopleInfo);
        }
        switch (view.getId()) {
            case R.id.base_info:
                intent.setClass(this, PeopleBaseInfoActivity.class);
                break;
            case R.id.inspection:
                intent.setClass(this, InspectionRecordActivity.class);
                break;
            case R.id.medical_record:
                intent.setClass(this, MedicalRecordActivity.class);
                break;
            case R.id.ecg:
                // ecg sets no class, so the component stays null and the check below skips
                // startActivity.
                break;
        }
        intent.putExtras(arguments);
        if (intent.getComponent() != null){
            startActivity(intent);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
    }
}
