/*
 * Shows a paged list of past consultations and opens a report screen for a tapped row.
 * Pull-to-refresh resets curPageIndex to 1 and load-more increments it, and both call refreshData,
 * which asks DiagnoseProxy for ten records of that page. The callback appends the records into
 * DiagnoseHistoryAdapter, clearing it first for page 1, and then turns the list's load-more footer
 * on or off. A tap disables the list until the screen resumes, and the analytics agent is told of
 * page start on resume and page end on pause.
 */
package com.telvevio.doctorcareapp.view.workspace.diagnose;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import com.telvevio.atlas.log.Dog;
import com.telvevio.dhcontrol.httpservice.callback.ResultPageListCallback;
import com.telvevio.dhcontrol.model.InDiagnosisData;
import com.telvevio.dhcontrol.model.OutDiagnosisData;
import com.telvevio.dhcontrol.proxy.DiagnoseProxy;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.annotation.ActivityInject;
import com.telvevio.doctorcareapp.base.BaseActivity;
import com.telvevio.doctorcareapp.common.CustomZrcFooter;
import com.telvevio.doctorcareapp.common.CustomZrcHeader;
import com.telvevio.doctorcareapp.utils.ToastUtil;
import com.telvevio.uilibrary.zrc.widget.ZrcListView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 会诊历史界面
 */
@ActivityInject(contentViewId = R.layout.activity_experts_list, toolbarTitle = R.string.diagnose_history, toolbarIndicator = R.mipmap.title_bar_back_icon)
public class DiagnoseHistoryActivity extends BaseActivity {
    private final Dog dog = Dog.getDog("doctorapp", DiagnoseHistoryActivity.class);

    ZrcListView mList;
    RelativeLayout listNullRlId;

    DiagnoseHistoryAdapter adapter;

    final Handler handler = new Handler();
    /**
     * 1-based page number of the most recent request. Each callback compares its own page with
     * this value to drop answers to requests that were superseded.
     */
    int curPageIndex = 1;

    /**
     * Page name reported to the analytics agent; onResumeView and onPause pass the same string so
     * the start and end pair up.
     */
    private final String mPageName = "/Diagnose/History";

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        //使调式模式设为true
        MobclickAgent.setDebugMode(true);
        //是否只收集Activity页面跳转路径数据后再使用统计分析sdk的发送策略，默认false
        MobclickAgent.openActivityDurationTrack(false);
        //设置应用启动时场景类型值，这里设置为E_UM_NORMAL类型就行
        MobclickAgent.setScenarioType(mContext, MobclickAgent.EScenarioType.E_UM_NORMAL);
        mList = (ZrcListView) findViewById(android.R.id.list);
        listNullRlId = (RelativeLayout) findViewById(R.id.list_null_rl_id);
    }

    @Override
    protected void initListener() {
        adapter = new DiagnoseHistoryAdapter(mContext);
        mList.setAdapter(adapter);
        // 设置下拉刷新的样式
        CustomZrcHeader header = new CustomZrcHeader(mContext);
        mList.setHeadable(header);
        // 设置加载更多的样式
        CustomZrcFooter footer = new CustomZrcFooter(mContext);
        mList.setFootable(footer);
        mList.setOnItemClickListener((parent, view, position, id) -> {
            // The list stays disabled until onResumeView enables it again, so a second tap cannot
            // start another report screen while the first is opening.
            mList.setEnabled(false);
            dog.i("onItemClick:" + position);
            // The tapped row's record is passed as an extra keyed by OutDiagnosisData's simple
            // class name.
            startActivity(new Intent(mContext, DiagnoseReportActivity.class)
                    .putExtra(OutDiagnosisData.class.getSimpleName(),adapter.getItem(position)));
        });
        // 下拉刷新事件回调
        mList.setOnRefreshStartListener(() -> {
            curPageIndex = 1;
            refreshData(curPageIndex);
        });
        // 加载更多事件回调
        mList.setOnLoadMoreStartListener(() -> {
            curPageIndex++;
            refreshData(curPageIndex);
        });
        // 主动加载更多(进入页面第一次加载数据的时候，可以调用这个方法)
        mList.startLoadMore();
        // Loads the first page on entry. Because the page is 1, refreshData stops load-more again
        // at once, and the success callback decides whether it comes back.
        refreshData(curPageIndex);
    }


    @Override
    protected void onResumeView() {
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(mContext);
        if (mList != null) {
            // Re-enables the list that the item click disabled.
            mList.setEnabled(true);
        }
    }

    /**
     * Requests one page of ten records and merges the answer into the adapter. For page 1,
     * load-more is stopped first, so it stays off until the first page's answer decides whether
     * there is more.
     */
    private void refreshData(final int page) {
        if (page == 1) {
            mList.stopLoadMore();
        }
        InDiagnosisData inData = new InDiagnosisData();
        inData.setCurrentPage(page);
        inData.setShowCount(10); // 每页显示10项
        DiagnoseProxy.getInstance(mContext).getDiagnoseList(inData, new ResultPageListCallback<OutDiagnosisData>() {
            @Override
            public void onResultPageListSuccess(int pageIndex, int totalPage,
                                                int pageSize, int totalCount,
                                                final List<OutDiagnosisData> list) {
                // The empty-state layout is hidden on every success, even for an answer that is
                // then dropped below.
                DiagnoseHistoryActivity.this.listNullRlId.setVisibility(View.GONE);
                // Drops stale answers. If a refresh reset curPageIndex to 1 while page 3 was
                // loading, the page-3 answer arrives with page 3 ≠ 1 and is ignored.
                if (DiagnoseHistoryActivity.this.mList == null || page != curPageIndex) {
                    return;
                }

                // 如果是第一页，那么就清除已有的选项
                if (curPageIndex == 1) {
                    adapter.clearData();
                    adapter.refreshData(list);
                    adapter.notifyDataSetChanged();
                } else { // 不是第一页，那么就刷新数据
                    adapter.refreshData(list);
                    adapter.notifyDataSetChanged();
                }

                // 然后通知数据刷新
                handler.post(() -> {
                    // Load-more stops when the batch is shorter than pageSize (for example 7 of
                    // 10), or when the returned pageIndex equals curPageIndex. Otherwise it is
                    // started again and marked successful so the next page can be requested.
                    if (list.size() < pageSize || curPageIndex == pageIndex) {
                        mList.stopLoadMore();
                    } else {
                        mList.startLoadMore(); // 开启LoadingMore功能
                        mList.setLoadMoreSuccess();
                    }

                    mList.setRefreshSuccess(); // 通知加载成功
                });
            }

            @Override
            public void onFail(int code, String msg, String... errorMsg) {
                if (DiagnoseHistoryActivity.this.mList == null) {
                    return;
                }
                DiagnoseHistoryActivity.this.listNullRlId.setVisibility(View.GONE);
                // Both the refresh header and the footer are ended on any failure, so neither
                // stays in its loading state.
                DiagnoseHistoryActivity.this.mList.setRefreshSuccess();
                DiagnoseHistoryActivity.this.mList.stopLoadMore();
                // A 200 code arriving here is treated as an empty result. On the first page the
                // list is cleared and the empty-state layout is shown; on later pages the rows
                // already loaded are kept.
                if (code == 200) {
                    if (curPageIndex == 1){
                        adapter.clearData();
                        adapter.notifyDataSetChanged();
                        DiagnoseHistoryActivity.this.listNullRlId.setVisibility(View.VISIBLE);
                    }
                } else if (code == 1 || code == 2 || code == 3 || code == 4) {
                    ToastUtil.showShortToast(mContext, R.string.toast_connect_fail);
                } else {
                    ToastUtil.showShortToast(mContext, R.string.toast_connect_net_fail);
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName); // 保证 onPageEnd 在onPause 之前调用,因为 onPause 中会保存信息
        // 友盟
        MobclickAgent.onPause(mContext);
    }
}
