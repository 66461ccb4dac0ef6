/*
 * Shows one resident's routine urine test reports as a paged list with pull-to-refresh and
 * load-more. initData takes the resident id from the launch bundle, initListener creates the
 * adapter and wires the two gestures, and each resume reloads page one. Every path ends in
 * getLists, whose callback either fills the adapter or shows the empty, network-error or
 * page-error view. curPageIndex is the shared state: the gestures set it, and the callbacks read
 * it to decide whether to replace or append rows. Page start and end are reported to the analytics
 * agent under one fixed page name.
 */
package com.telvevio.doctorcareapp.view.workspace.task.sign;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvevio.atlas.log.Dog;
import com.telvevio.dhcontrol.httpservice.callback.ResultPageListCallback;
import com.telvevio.dhcontrol.model.OutPeopleInfo;
import com.telvevio.dhcontrol.model.OutRoutineUrineData;
import com.telvevio.dhcontrol.proxy.MachineProxy;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.annotation.ActivityInject;
import com.telvevio.doctorcareapp.base.BaseActivity;
import com.telvevio.doctorcareapp.common.CustomZrcFooter;
import com.telvevio.doctorcareapp.common.CustomZrcHeader;
import com.telvevio.doctorcareapp.utils.ToastUtil;
import com.telvevio.doctorcareapp.view.workspace.common.CommProgressDialog;
import com.telvevio.doctorcareapp.view.workspace.task.sign.adapter.RoutineUrineAdapter;
import com.telvevio.uilibrary.zrc.widget.ZrcListView;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.List;

/**
 * 常规尿检报告
 */
@ActivityInject(contentViewId = R.layout.activity_routine_urine,
        toolbarIndicator = R.mipmap.title_bar_back_icon,
        toolbarTitle = R.string.routine_urine_title)
public class RoutineUrineActivity extends BaseActivity {

    /**
     * Bound in initView. Unbinding nulls all four views, and the callbacks check for that before
     * touching them.
     */
    @BindView(R.id.ur_list)
    ZrcListView zrcListView;
    @BindView(R.id.err_network_rl)
    RelativeLayout errNetworkRl;
    @BindView(R.id.err_page_rl)
    RelativeLayout errPageRl;
    @BindView(R.id.list_null_rl_id)
    RelativeLayout nullRl;
    RoutineUrineAdapter mAdapter;
    static final Dog dog = Dog.getDog("doctorapp", RoutineUrineActivity.class);
    /**
     * Created in initView. The success callback posts its load-more decision through it, so the
     * list changes state after the adapter has been notified.
     */
    Handler handler;
    /**
     * Created lazily on a resume that finds the adapter empty. Both callbacks dismiss it without a
     * null check, so they rely on the first resume having created it.
     */
    CommProgressDialog progressDialog = null;
    /**
     * The same name goes to onPageStart in onResumeView and to onPageEnd in onPause, so the two
     * calls pair up.
     */
    private final String mPageName = "/Health/RoutineUrine";
    /**
     * 1-based page number. Refresh and resume set it to 1 and load-more increments it. The
     * callbacks read this field rather than the page they requested.
     */
    int curPageIndex = 1;
    /**
     * Stays null when the bundle carries no resident info, and is then sent as it is in the
     * request.
     */
    private String peopleId = null;

    @Override
    protected void initView() {
        // Must run before any bound field is read.
        ButterKnife.bind(this);
        handler = new Handler();
        // The header and footer give the list its pull-to-refresh and load-more indicators.
        CustomZrcHeader header = new CustomZrcHeader(mContext);
        zrcListView.setHeadable(header);
        CustomZrcFooter footer = new CustomZrcFooter(mContext);
        zrcListView.setFootable(footer);
    }

    @Override
    protected void initListener() {
        // onResumeView reads mAdapter.getCount(), so it must not run before the adapter is created
        // here.
        mAdapter = new RoutineUrineAdapter(mContext);
        zrcListView.setAdapter(mAdapter);
        zrcListView.setOnRefreshStartListener(() -> {
            curPageIndex = 1;
            getLists(curPageIndex);
        });
        zrcListView.setOnLoadMoreStartListener(() -> {
            curPageIndex++;
            getLists(curPageIndex);
        });
    }

    @Override
    protected void initData(Bundle args) {
        // Expects the resident under the key out_people_info_key. The cast throws
        // ClassCastException if another Serializable type is stored there.
        Serializable result = null;
        if (args != null) {
            result = args.getSerializable("out_people_info_key");
        }
        if (result != null) {
            OutPeopleInfo patientInfo = (OutPeopleInfo) result;
            peopleId = patientInfo.getId();
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Configures the analytics agent on each creation. Automatic activity duration tracking is
        // turned off, leaving page timing to the onPageStart and onPageEnd calls.
        MobclickAgent.setDebugMode(true);
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.setScenarioType(mContext, MobclickAgent.EScenarioType.E_UM_NORMAL);
    }

    @Override
    public void onResumeView() {
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(mContext);
        // Every resume restarts from page one, and the success callback then clears the adapter
        // before adding rows.
        curPageIndex = 1;
        // The spinner appears only when no rows are shown yet. Cancelling it closes the screen.
        if (mAdapter.getCount() == 0) {
            if (progressDialog == null) {
                progressDialog = new CommProgressDialog(mContext);
            }
            progressDialog.show();
            progressDialog.setOnCancelListener(dialogInterface -> {
                progressDialog.dismiss();
                finish();
            });
        }
        // Posting defers the first request until the current message has finished.
        new Handler().post(() -> {
            getLists(curPageIndex);
        });
    }

    /**
     * 常规尿检报告列表
     */
    private void getLists(int pageNum) {
        // Requests 10 records per page for peopleId. Both callbacks use the current curPageIndex,
        // not pageNum, to choose between replacing and appending rows.
        MachineProxy.getInstance(this).getRoutineUrineList(peopleId, pageNum, 10, new ResultPageListCallback<OutRoutineUrineData>() {
            @Override
            public void onResultPageListSuccess(int pageIndex, int totalPage, int pageSize, int recordCount, List<OutRoutineUrineData> objList) {
                // Returns without doing anything once the views have been unbound.
                if (null == nullRl || null == errNetworkRl || null == errPageRl) {
                    return;
                }
                dog.i("onOurPackageServiceSuccess:" + objList);
                progressDialog.dismiss();
                // Page one replaces the list and hides all three state views; later pages only
                // append.
                if (curPageIndex == 1) {
                    mAdapter.clearData();
                    nullRl.setVisibility(View.GONE);
                    errNetworkRl.setVisibility(View.GONE);
                    errPageRl.setVisibility(View.GONE);
                }
                mAdapter.refreshData(objList);
                mAdapter.notifyDataSetChanged();
                handler.post(() -> {
                    // More pages are offered only when this page was full and the returned
                    // pageIndex differs from curPageIndex. For example, 10 rows with pageSize 10,
                    // curPageIndex 1 and pageIndex 2 keep load-more on, while 7 rows stop it.
                    if (objList.size()>=pageSize&&curPageIndex !=pageIndex){
                        zrcListView.startLoadMore();
                        zrcListView.setLoadMoreSuccess();
                    }else {
                        zrcListView.stopLoadMore();
                    }
                    zrcListView.setRefreshSuccess();
                });
            }

            @Override
            public void onFail(int errorCode, String message, String... args) {
                if (null == nullRl || null == errNetworkRl || null == errPageRl) {
                    return;
                }
                dog.i("onOurPackageServiceFail:" + errorCode + message);
                progressDialog.dismiss();
                // Error code 200 is treated as "no records". Only the first page shows the empty
                // view; a later page only stops load-more.
                if (errorCode == 200) {
                    if (curPageIndex == 1) {
                        nullRl.setVisibility(View.VISIBLE);
                        errNetworkRl.setVisibility(View.GONE);
                        errPageRl.setVisibility(View.GONE);
                    }
                } else if (errorCode == 1 ||
                        errorCode == 2 ||
                        errorCode == 3 ||
                        errorCode == 4) {
                    // Codes 1 to 4 show the network-error view on page one. On later pages they
                    // only show a toast and keep the rows already loaded.
                    if (curPageIndex == 1) {
                        errNetworkRl.setVisibility(View.VISIBLE);
                        errPageRl.setVisibility(View.GONE);
                        nullRl.setVisibility(View.GONE);
                    } else {
                        ToastUtil.showShortToast(getApplicationContext(), R.string.toast_connect_fail);
                    }
                } else {
                    // Any other code does the same with the page-error view and a different toast.
                    if (curPageIndex == 1) {
                        errNetworkRl.setVisibility(View.GONE);
                        errPageRl.setVisibility(View.VISIBLE);
                        nullRl.setVisibility(View.GONE);
                    } else {
                        ToastUtil.showShortToast(getApplicationContext(), R.string.toast_connect_net_fail);
                    }
                }
                // Every failure ends both the refresh and the load-more animation.
                zrcListView.setRefreshSuccess();
                zrcListView.stopLoadMore();
            }
        });
    }
}
