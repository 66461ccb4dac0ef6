/*
 * Shows one medical record. initData takes the person and the record from the bundle, then fills
 * the title, the formatted creation time and a RecyclerView adapter. The toolbar action opens the
 * edit screen with both objects. When that screen returns RESULT_OK, this screen also returns
 * RESULT_OK and finishes, and the list screen then reloads.
 */
package com.telvevio.doctorcareapp.view.workspace.task.medical;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvevio.dhcontrol.model.OutMedicalRecord;
import com.telvevio.dhcontrol.model.OutPeopleInfo;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.annotation.ActivityInject;
import com.telvevio.doctorcareapp.base.BaseActivity;
import com.telvevio.doctorcareapp.utils.StaticMethod;
import com.telvevio.doctorcareapp.view.workspace.task.medical.adapter.MedicalRecordAdapter;
import com.telvevio.doctorcareapp.view.workspace.task.medical.adapter.MedicalRecordDetailAdapter;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;

@ActivityInject(contentViewId = R.layout.activity_medical_record_detail, toolbarTitle = R.string.medical_record_detail_title, toolbarDoTitle = R.string.pguardian_edit, toolbarIndicator = R.mipmap.title_bar_back_icon)
public class MedicalRecordDetailActivity extends BaseActivity {
    private final String mPageName = "/Home/Health/Medical/Record/Detail";/* 页面统计--页面名称 */
    /**
     * Checked only against results of the edit screen started from the toolbar, so sharing the
     * value 102 with the list screen's detail key does not mix results.
     */
    private final int EDIT_MEDICAL_RECORD_REQUEST_KEY = 102;

    //健康档案绑定人的个人信息
    private OutPeopleInfo mOutPeopleInfo = null;
    //病例
    private OutMedicalRecord mOutMedicalRecord;

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.list_view_content)
    RecyclerView listViewContent;

    /**
     * Must exist before initData runs, because initData calls setImageSize and setData on it.
     */
    private MedicalRecordDetailAdapter medicalRecordDetailAdapter;

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        MobclickAgent.setDebugMode(true);
        MobclickAgent.openActivityDurationTrack(false);
        // 页面统计--统计场景类型
        MobclickAgent.setScenarioType(mContext, MobclickAgent.EScenarioType.E_UM_NORMAL);
        listViewContent.setLayoutManager(new LinearLayoutManager(mContext));
        medicalRecordDetailAdapter = new MedicalRecordDetailAdapter();
        listViewContent.setAdapter(medicalRecordDetailAdapter);
    }

    @Override
    protected void initListener() {
        addToolbarListener(() -> {
            Intent intent = new Intent(MedicalRecordDetailActivity.this, EditMedicalRecordActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("out_people_info_key",mOutPeopleInfo);
            bundle.putSerializable("medical_record", mOutMedicalRecord);
            intent.putExtras(bundle);
            startActivityForResult(intent, EDIT_MEDICAL_RECORD_REQUEST_KEY);
        });
    }

    @Override
    protected void initData(Bundle bundle) {
        // The record is read only when "out_people_info_key" is present; without that key, the
        // title, time and list stay unfilled.
        if (bundle != null) {
            if (bundle.containsKey("out_people_info_key")) {
                Serializable serializable = bundle
                        .getSerializable("out_people_info_key");
                if (serializable != null) {
                    mOutPeopleInfo = (OutPeopleInfo) serializable;
                }
                // The image size is read from the static MedicalRecordAdapter.contentSize, so it
                // takes whatever value that field holds when this screen opens.
                medicalRecordDetailAdapter.setImageSize(MedicalRecordAdapter.contentSize);
                mOutMedicalRecord = (OutMedicalRecord) bundle.getSerializable("medical_record");
                setUpView(mOutMedicalRecord);
            }
        }
    }

    private void setUpView(OutMedicalRecord outMedicalRecord) {
        // A null record leaves the views as the layout defines them.
        if(outMedicalRecord != null) {
            title.setText(outMedicalRecord.getTitle());
            time.setText(StaticMethod.outDetailDateFormat.format(outMedicalRecord.getCreateTime()));
            medicalRecordDetailAdapter.setData(outMedicalRecord);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // 页面统计--结束页面统计
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
    }

    @Override
    public void onResumeView() {
        // 页面统计--开始页面统计
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(mContext);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // After a successful edit, the shown record may be out of date, so this screen reports
        // RESULT_OK and closes instead of reloading, and the list screen does the refresh.
        if(requestCode == EDIT_MEDICAL_RECORD_REQUEST_KEY) {
            if(resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
