/*
 * Lists a person's medical records page by page and opens the add and detail screens. initData
 * reads the person from the bundle and requests page 1. Pull-to-refresh resets curPageIndex to 1
 * and load-more increments it, and both then call refreshData. The refreshData callback replaces
 * the list on page 1 and appends on later pages. A RESULT_OK from the add or detail screen scrolls
 * to the top and calls the list's refresh().
 */
package com.telvevio.doctorcareapp.view.workspace.task.medical;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvevio.atlas.log.Dog;
import com.telvevio.dhcontrol.httpservice.callback.ResultPageListCallback;
import com.telvevio.dhcontrol.model.OutMedicalRecord;
import com.telvevio.dhcontrol.model.OutPeopleInfo;
import com.telvevio.dhcontrol.proxy.MedicalRecordProxy;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.annotation.ActivityInject;
import com.telvevio.doctorcareapp.base.BaseActivity;
import com.telvevio.doctorcareapp.common.CustomZrcFooter;
import com.telvevio.doctorcareapp.common.CustomZrcHeader;
import com.telvevio.doctorcareapp.utils.StaticMethod;
import com.telvevio.doctorcareapp.utils.ToastUtil;
import com.telvevio.doctorcareapp.view.workspace.task.medical.adapter.MedicalRecordAdapter;
import com.telvevio.uilibrary.zrc.widget.ZrcListView;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.List;

@ActivityInject(contentViewId = R.layout.activity_medical_record, toolbarTitle = R.string.medical_record_label, toolbarIndicator = R.mipmap.title_bar_back_icon)
public class MedicalRecordActivity extends BaseActivity {
    private final String mPageName = "/Home/Health/Medical/Record";/* 页面统计--页面名称 */
    /**
     * Set in initListener and used to post footer and header state changes after the adapter has
     * been notified of new data.
     */
    Handler handler;
    final Dog dog = Dog.getDog("doctorapp", MedicalRecordActivity.class);
    @BindView(R.id.medical_record_list)
    ZrcListView medicalRecordList;
    @BindView(R.id.medical_record_tip)
    TextView medicalRecordTip;
    MedicalRecordAdapter medicalRecordAdapter;
    /**
     * 1-based number of the last page requested; the refresh and load-more listeners share it, and
     * the callbacks read it to choose between replacing and appending.
     */
    int curPageIndex = 1;
    /**
     * The two request codes let onActivityResult react only to results from the add and detail
     * screens.
     */
    private final int ADD_MEDICAL_RECORD_REQUEST_KEY = 101;
    private final int MEDICAL_RECORD_DETAIL_KEY = 102;

    //健康档案绑定人的个人信息
    private OutPeopleInfo mOutPeopleInfo = null;

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        MobclickAgent.setDebugMode(true);
        MobclickAgent.openActivityDurationTrack(false);
        // 页面统计--统计场景类型
        MobclickAgent.setScenarioType(mContext, MobclickAgent.EScenarioType.E_UM_NORMAL);

        // The custom header and footer give the list its pull-to-refresh and load-more indicators.
        CustomZrcHeader header = new CustomZrcHeader(mContext);
        medicalRecordList.setHeadable(header);
        CustomZrcFooter footer = new CustomZrcFooter(mContext);
        medicalRecordList.setFootable(footer);
    }

    @Override
    protected void initListener() {
        handler = new Handler();
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        medicalRecordAdapter = new MedicalRecordAdapter(mContext, width);
        medicalRecordList.setAdapter(medicalRecordAdapter);
        medicalRecordList.setOnItemClickListener((parent, view, position, id) -> {
            // Taps that StaticMethod.enableClick() rejects open nothing.
            if (!StaticMethod.enableClick()) {
                return;
            }
            toDetail(position);
        });
        medicalRecordList.setOnRefreshStartListener(() -> {
            curPageIndex = 1;
            refreshData(curPageIndex);
        });
        medicalRecordList.setOnLoadMoreStartListener(() -> {
            // Incremented before the request, because the callback compares the page it asked for
            // against curPageIndex.
            ++curPageIndex;
            refreshData(curPageIndex);
        });

        medicalRecordList.startLoadMore();
    }

    @Override
    protected void initData(Bundle bundle) {
        // If the bundle lacks "out_people_info_key" or holds null under it, mOutPeopleInfo stays
        // null.
        if (bundle != null) {
            if (bundle.containsKey("out_people_info_key")) {
                Serializable serializable = bundle
                        .getSerializable("out_people_info_key");
                if (serializable != null) {
                    mOutPeopleInfo = (OutPeopleInfo) serializable;
                }
            }
        }

        refreshData(curPageIndex);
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
        // The empty-list tip is hidden whenever the adapter already holds items.
        if(medicalRecordAdapter != null && medicalRecordAdapter.getCount() != 0) {
            medicalRecordTip.setVisibility(View.GONE);
        }
    }

    /**
     * Sends both the person and the tapped record, so the detail screen can show the record and
     * pass both on to editing.
     */
    private void toDetail(int position) {
        Intent intent = new Intent(MedicalRecordActivity.this, MedicalRecordDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("out_people_info_key",mOutPeopleInfo);
        bundle.putSerializable("medical_record", medicalRecordAdapter.getItem(position));
        intent.putExtras(bundle);
        startActivityForResult(intent, MEDICAL_RECORD_DETAIL_KEY);
    }

    private void addMedicalRecord() {
        Intent intent = new Intent(MedicalRecordActivity.this, EditMedicalRecordActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("out_people_info_key",mOutPeopleInfo);
        intent.putExtras(bundle);
        startActivityForResult(intent, ADD_MEDICAL_RECORD_REQUEST_KEY);
    }

    @OnClick(R.id.medical_record_add)
    public void onClick() {
        addMedicalRecord();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The detail screen returns RESULT_OK after its own edit succeeds, so additions and edits
        // both land here; moving to position 0 before refresh() shows the reloaded list from the
        // top.
        if(requestCode == ADD_MEDICAL_RECORD_REQUEST_KEY || requestCode == MEDICAL_RECORD_DETAIL_KEY) {
            if(resultCode == Activity.RESULT_OK) {
            	medicalRecordList.setSelection(0);
            	medicalRecordList.refresh();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 分页获取数据
     */
    private void refreshData(final int requestPageIndex) {
        // The tip is hidden before every request and shown again only by the errorCode 200 branch
        // on page 1.
        medicalRecordTip.setVisibility(View.GONE);
        // Asks for pages of 7 records for the person's id.
        MedicalRecordProxy.getInstance(mContext).getMedicalRecordByPeopleId(mOutPeopleInfo.getId(), requestPageIndex,7, new ResultPageListCallback<OutMedicalRecord>() {

            @Override
            public void onResultPageListSuccess(int currentPage, int totalPages, int pageSize, int totalCount, List<OutMedicalRecord> records) {
                // medicalRecordList is nulled when the bindings are cleared, so a reply arriving
                // after that is ignored.
                if (medicalRecordList == null) {
                    return;
                }
                // A reply for a page other than the current one is stale and is dropped.
                if (requestPageIndex != curPageIndex) {
                    return;
                }
                // Page 1 replaces the adapter contents, as after pull-to-refresh; any later page
                // is appended to what is already shown.
                if(curPageIndex == 1) {
                    medicalRecordAdapter.clearData();
                    medicalRecordAdapter.refreshData(records);
                    medicalRecordAdapter.notifyDataSetChanged();
                } else {
                    medicalRecordAdapter.refreshData(records);
                    medicalRecordAdapter.notifyDataSetChanged();
                }
                handler.post(() -> {
                    // Load-more stays on only if the reply filled a whole page and the server's
                    // currentPage differs from curPageIndex. With pageSize 7, a reply of 5 records
                    // stops it, and so does a full reply whose currentPage equals curPageIndex.
                    if (records.size() >= pageSize && !(curPageIndex == currentPage)) {
                        medicalRecordList.startLoadMore();
                        medicalRecordList.setLoadMoreSuccess();
                    } else {
                        medicalRecordList.stopLoadMore();
                    }
                    // The header is finished in both branches, so the refresh indicator ends after
                    // every successful reply.
                    medicalRecordList.setRefreshSuccess();
                });
            }

            @Override
            public void onFail(int errorCode, String msg, String... requestType) {
                if (medicalRecordList == null) {
                    return;
                }

                dog.i("onMedicalRecordListFail:" + errorCode + curPageIndex);
                // Both indicators are finished first, so a failure does not leave the list in a
                // refreshing or loading state.
                medicalRecordList.setRefreshSuccess();
                medicalRecordList.stopLoadMore();
                // With errorCode 200 on page 1, the tip becomes visible and the list is emptied;
                // on later pages nothing else changes.
                if (errorCode == 200) {
                    if(curPageIndex == 1) {
                        medicalRecordTip.setVisibility(View.VISIBLE);
                        medicalRecordAdapter.clearData();
                        medicalRecordAdapter.notifyDataSetChanged();
                    }
                } else if (errorCode == 1
                        || errorCode == 2
                        || errorCode == 3
                        || errorCode == 4) {
                    ToastUtil.showShortToast(getApplicationContext(),R.string.toast_connect_fail);
                } else {
                    ToastUtil.showShortToast(getApplicationContext(), R.string.toast_connect_net_fail);
                }
            }
        });
    }
}
