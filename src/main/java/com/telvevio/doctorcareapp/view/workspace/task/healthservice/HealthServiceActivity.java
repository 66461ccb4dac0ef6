/*
 * Shows a paged, filterable list of health service activities and opens a detail screen for a
 * tapped item. initData creates the adapter, shows a loading dialog and, 300 ms later, requests
 * page curPageIndex with the current filter. Pull-to-refresh, load-more and the filter dialog also
 * all go through getHealthActivityByInsearchInfo, using the shared curPageIndex and
 * inServiceActivity. On success, page 1 clears the adapter and later pages add rows to it. On
 * failure, page 1 shows a placeholder through setErrorType, while later pages toast or just stop
 * load-more. A detail result with a positive peopleNum updates the row remembered in clickPos.
 */
package com.telvevio.doctorcareapp.view.workspace.task.healthservice;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvevio.atlas.log.Dog;
import com.telvevio.dhcontrol.httpservice.callback.ResultPageListCallback;
import com.telvevio.dhcontrol.model.InServiceActivity;
import com.telvevio.dhcontrol.model.OutServiceActivity;
import com.telvevio.dhcontrol.proxy.ServiceActivityProxy;
import com.telvevio.dhcontrol.utils.ListErrorType;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.annotation.ActivityInject;
import com.telvevio.doctorcareapp.base.BaseActivity;
import com.telvevio.doctorcareapp.common.CustomZrcFooter;
import com.telvevio.doctorcareapp.common.CustomZrcHeader;
import com.telvevio.doctorcareapp.info.HealthServiceSelectData;
import com.telvevio.doctorcareapp.utils.StaticMethod;
import com.telvevio.doctorcareapp.utils.ToastUtil;
import com.telvevio.doctorcareapp.view.slidedialog.SlideItemInfo;
import com.telvevio.doctorcareapp.view.workspace.common.CommProgressDialog;
import com.telvevio.doctorcareapp.view.workspace.task.healthservice.adapter.HealthServiceAdapter;
import com.telvevio.uilibrary.zrc.widget.ZrcListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 健康服务列表页面
 */
@ActivityInject(
        contentViewId = R.layout.activity_health_service,
        toolbarIndicator = R.mipmap.title_bar_back_icon,
        toolbarTitle = R.string.title_activity_health_service,
        toolbarDoTitle = (R.string.title_activity_screen))
public class HealthServiceActivity extends BaseActivity implements ZrcListView.OnItemClickListener, BaseActivity.ToolbarListener {
    /**
     * The page name passed to the analytics page start and end calls in onResumeView and onPause,
     * so both calls report the same page.
     */
    private final String mPageName = "/Home/Health/HealthService";

    ZrcListView mHealthServiceListView;
    private RelativeLayout mNullBg;
    RelativeLayout errNetworkRl;
    RelativeLayout errPageRl;
    private RelativeLayout mSearchNullBg;

    Dog dog = Dog.getDog("doctorapp", HealthServiceActivity.class);
    HealthServiceAdapter mHealthServiceAdapter;

    CommProgressDialog progressLoadingDialog = null;
    ProgressDialog progressDialog;

    /**
     * The choices last returned by the filter dialog; they are handed to each new dialog and
     * replaced by that dialog's result.
     */
    private HealthServiceSelectData selectData = new HealthServiceSelectData();
    Handler handler;
    /**
     * The filter sent with every list request; it starts as a fresh InServiceActivity and is
     * rebuilt from selectData after each filter choice.
     */
    InServiceActivity inServiceActivity = new InServiceActivity();

    /**
     * The 1-based page number of the latest request; the success callback drops replies for any
     * other page.
     */
    int curPageIndex = 1;

    private ServiceActivityProxy activityProxy;
    /**
     * The adapter position of the last opened item, -1 until a click; onActivityResult writes the
     * returned count to this row.
     */
    private int clickPos = -1;
    @Override
    protected void initView() {
        MobclickAgent.setDebugMode(true);
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.setScenarioType(mContext, MobclickAgent.EScenarioType.E_UM_NORMAL);

        handler = new Handler();
        mNullBg = (RelativeLayout)findViewById(R.id.list_null_rl_id);
        errNetworkRl = (RelativeLayout)findViewById(R.id.err_network_rl);
        errPageRl = (RelativeLayout)findViewById(R.id.err_page_rl);
        mSearchNullBg = (RelativeLayout) findViewById(R.id.search_null_page_rl);
        // The search-empty layout gets its own message text here, set once.
        TextView mSearchNullTv = (TextView) mSearchNullBg.findViewById(R.id.search_null_page_tv);
        mSearchNullTv.setText(R.string.err_search_null_page_activity);

        // initListener and initData dereference mHealthServiceListView, which is assigned only in
        // initListView.
        initListView();
    }

    @Override
    protected void initListener() {
        addToolbarListener(this);
        mHealthServiceListView.setOnItemClickListener(this);

        mHealthServiceListView.setOnRefreshStartListener(() -> {
            dog.i("setOnRefreshStartListener-onStart");

            // A pull refresh always restarts from page 1 with the current filter, so its reply
            // clears the adapter before new rows are added.
            curPageIndex = 1;
            getHealthActivityByInsearchInfo(curPageIndex, inServiceActivity);

        });

        mHealthServiceListView.setOnLoadMoreStartListener(() -> {
            dog.i("setOnLoadMoreStartListener-onStart");
            // Load-more asks for the next page; for example, after pages 1 and 2 have loaded, this
            // requests page 3.
            curPageIndex++;
            getHealthActivityByInsearchInfo(curPageIndex, inServiceActivity);

        });
    }

    @Override
    public void onPause(){
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
    }

    @Override
    public void onResumeView(){
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(mContext);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The adapter is reused only when one already exists and holds rows; otherwise a new empty
        // adapter is attached.
        if(mHealthServiceAdapter != null && mHealthServiceAdapter.getCount() != 0) {
            mHealthServiceListView.setAdapter(mHealthServiceAdapter);
        } else {
            mHealthServiceAdapter = new HealthServiceAdapter(this);

            mHealthServiceListView.setAdapter(mHealthServiceAdapter);
        }
        mHealthServiceAdapter.notifyDataSetChanged();


        if (progressLoadingDialog == null) {
            progressLoadingDialog = new CommProgressDialog(mContext);
        }
        progressLoadingDialog.show();

        // Cancelling the loading dialog closes the whole screen instead of leaving an empty list
        // behind it.
        progressLoadingDialog.setOnCancelListener(dialog -> {
            progressLoadingDialog.dismiss();
            // 点击返回，则退出界面
            finish();
        });

        // The first request is delayed by 300 ms on a new Handler and reads curPageIndex and
        // inServiceActivity as they are at that moment.
        new Handler().postDelayed(() -> getHealthActivityByInsearchInfo(curPageIndex, inServiceActivity),300);
    }

    @Override
    public void onItemClick(ZrcListView parent, View view, int position, long id) {
        if(!StaticMethod.enableClick()) {
            return;
        }

        OutServiceActivity tmpActive = mHealthServiceAdapter.getItem(position);
        // An item with no status, or with status as_03 or as_04, only shows a toast or nothing,
        // and never opens the detail screen.
        if(tmpActive.getActivityStatus() == null) {
            return;
        }

        if("as_03".equals(tmpActive.getActivityStatus())) {
            ToastUtil.showShortToast(mContext, R.string.toast_service_already_cancel);
            return;
        }

        if("as_04".equals(tmpActive.getActivityStatus())) {
            ToastUtil.showShortToast(mContext, R.string.toast_service_already_over_due);
            return;
        }

        // The position is recorded before the detail screen starts, so onActivityResult knows
        // which row to update; 65 is the request code that onActivityResult checks.
        clickPos = position;
        Intent mIntent = new Intent(this, HealthServiceDetailActivity.class);

        Bundle mBundle = new Bundle();
        mBundle.putSerializable("service_event_info_key", tmpActive);
        mIntent.putExtras(mBundle);
        startActivityForResult(mIntent, 65);
    }

    @Override
    public void onToolbarDo() {
        showChooseUI();
    }

    /**
     * 根据条件筛选获取健康服务
     * @param pageIndex
     */
    private void getHealthActivityByInsearchInfo(int pageIndex, InServiceActivity inServiceActivity) {
        // The proxy is created on the first request and reused afterwards.
        if(activityProxy == null) {
            activityProxy = ServiceActivityProxy.getInstance(this);
        }

        // The callback captures pageIndex, so its reply can be compared with curPageIndex after
        // later requests have changed that field.
        activityProxy.queryAllActivity(pageIndex, inServiceActivity, new ResultPageListCallback<OutServiceActivity>() {
            @Override
            public void onResultPageListSuccess(int curIndex, int totalPage, int pageSize, int totalCount, List<OutServiceActivity> list) {
                // If either error layout is unset, the reply is ignored, because the UI updates
                // below and setErrorType need those views.
                if(errNetworkRl == null || errPageRl == null) {
                    return;
                }

                // A reply for a page other than curPageIndex is stale after a refresh or filter
                // reset it to 1, so it is dropped.
                if(pageIndex != curPageIndex) {
                    return;
                }

                if (progressDialog != null) {
                    progressDialog.dismiss();
                }

                // Page 1 replaces the list: the loading dialog closes, any placeholder is hidden,
                // and the old rows are cleared before refreshData adds the new ones.
                if(curPageIndex == 1) {
                    progressLoadingDialog.dismiss();

                    setErrorType(null);
                    mHealthServiceAdapter.clearData();
                }

                mHealthServiceAdapter.refreshData(list);
                mHealthServiceAdapter.notifyDataSetChanged();

                // This runs through the handler created in initView. For example, with pageSize 10
                // and 7 rows returned, load-more stops; with 10 rows and curIndex different from
                // curPageIndex, load-more is re-armed. Refresh is marked finished in either case.
                handler.post(() -> {
                    if(list.size() < pageSize || curPageIndex == curIndex) {
                        mHealthServiceListView.stopLoadMore();
                    } else {
                        mHealthServiceListView.startLoadMore();
                        mHealthServiceListView.setLoadMoreSuccess();
                    }
                    mHealthServiceListView.setRefreshSuccess();
                });
            }

            @Override
            public void onFail(int resultCode, String reason, String... objects) {
                if(errNetworkRl == null || errPageRl == null) {
                    return;
                }
                // Both dialogs close on any failure, and then finishLoad(false) ends the refresh
                // and disables load-more.
                progressLoadingDialog.dismiss();
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                dog.i("onGetAllActivityFail:"+resultCode);

                finishLoad(false);
                // Code 200 arriving here means: on page 1, show the search-empty layout when a
                // filter is active, or the list-empty layout otherwise; on later pages, nothing is
                // shown beyond stopping load-more.
                if(resultCode == 200) {
                    if(curPageIndex == 1) {
                        if(!isInSearchEmpty(HealthServiceActivity.this.inServiceActivity)){
                            setErrorType(ListErrorType.SEARCH_NULL);
                        }else{
                            setErrorType(ListErrorType.LIST_NULL);
                        }
                    }
                } else if(resultCode == 1 || resultCode == 2 || resultCode == 3
                    || resultCode == 4) {
                    // 网络问题
                    if(curPageIndex == 1) {
                        // For codes 1 to 4, page 1 shows the network layout, while later pages
                        // keep their loaded rows and only show a toast.
                        setErrorType(ListErrorType.NETWORK);
                    } else {
                        ToastUtil.showShortToast(mContext, R.string.toast_connect_fail);
                    }
                } else {
                    // 服务器问题
                    if(curPageIndex == 1) {
                        // Any other code shows the page error layout on page 1, or a toast on
                        // later pages.
                        setErrorType(ListErrorType.PAGE);
                    } else {
                        ToastUtil.showShortToast(mContext, R.string.toast_connect_net_fail);
                    }
                }
            }
        });
    }

    /**
     * 结束下拉刷新和上拉加载数据
     * @param isLoadMoer
     */
    final void finishLoad(boolean isLoadMoer) {
        // With true, both completions are posted to the handler; with false, the only value passed
        // in this class, they run directly and load-more is also disabled.
        if(isLoadMoer){
            handler.post(() -> {
                mHealthServiceListView.setLoadMoreSuccess();
                mHealthServiceListView.setRefreshSuccess();
            });
        } else{
            mHealthServiceListView.setRefreshSuccess();
            mHealthServiceListView.stopLoadMore();
        }
    }

    private void initListView() {

        mHealthServiceListView = (ZrcListView)findViewById(R.id.task_health_service_list_id);

        // 设置头部
        CustomZrcHeader mHeaderView = new CustomZrcHeader(mContext);
        // Installs the custom pull header and the load-more footer, whose states the refresh and
        // load-more calls in this class set.
        mHealthServiceListView.setHeadable(mHeaderView);

        // 设置底部加载样式
        CustomZrcFooter loadMoreFooterView = new CustomZrcFooter(mContext);
        mHealthServiceListView.setFootable(loadMoreFooterView);
    }


    /**
     * 显示列表筛选UI
     */
    private void showChooseUI() {
        SlideDialogSelectHealthService mSlideDialogSelectHealthService = new SlideDialogSelectHealthService(mContext, R.style.chooseDialog, selectData);
        mSlideDialogSelectHealthService.display(item -> {
            // This progress dialog stays up until the filtered reply arrives or fails, since both
            // callbacks dismiss progressDialog.
            progressDialog = ProgressDialog.show(mContext, "\u63d0\u793a", "\u6b63\u5728\u7b5b\u9009\u6d3b\u52a8");

            // Choosing a filter restarts at page 1 and rebuilds inServiceActivity, so a pending
            // load-more reply for another page is dropped.
            curPageIndex = 1;
            selectData = item;
            inServiceActivity = selectDataToInserviceActivity(selectData);

            getHealthActivityByInsearchInfo(curPageIndex, inServiceActivity);
        });
    }


    /**
     * 将选择内容转换成InServiceActivity结构
     * @param selectData
     * @return
     */
    private InServiceActivity selectDataToInserviceActivity(HealthServiceSelectData selectData) {
        InServiceActivity tmpActivity = new InServiceActivity();

        // A list is created only when the dialog supplied one; a supplied list with nothing
        // selected stays empty, and isInSearchEmpty still counts it as no filter.
        if(selectData.getServiceType() != null) {
            tmpActivity.setServiceType(new ArrayList<>());

            for(SlideItemInfo tmpItemInfo : selectData.getServiceType()) {
                if(tmpItemInfo.isSelected()) {
                    tmpActivity.getServiceType().add(tmpItemInfo.getId());
                }
            }
        }

        if(selectData.getServiceStatus() != null) {
            tmpActivity.setActivityStatus(new ArrayList<>());
            for(SlideItemInfo tmpItemInfo : selectData.getServiceStatus()) {
                if(tmpItemInfo.isSelected()) {
                    tmpActivity.getActivityStatus().add(tmpItemInfo.getId());
                }
            }
        }

        // Blank dates are left unset, so isInSearchEmpty sees them as absent.
        if(!TextUtils.isEmpty(selectData.getStartDate())) {
            tmpActivity.setStartTime(selectData.getStartDate());
        }

        if(!TextUtils.isEmpty(selectData.getEndDate())) {
            tmpActivity.setEndTime(selectData.getEndDate());
        }

        return tmpActivity;
    }


    /**
     * 设置缺省页面类型
     */
    final void setErrorType(ListErrorType listType){
        dog.i("setErrorType:"+listType);

        // All four placeholders are hidden first, so at most one is visible afterwards, and null
        // leaves them all hidden.
        errNetworkRl.setVisibility(View.GONE);
        errPageRl.setVisibility(View.GONE);
        mNullBg.setVisibility(View.GONE);
        mSearchNullBg.setVisibility(View.GONE);

        if(listType == null){
            return;
        }

        switch(listType) {
            case NETWORK:
                errNetworkRl.setVisibility(View.VISIBLE);
                break;

            case SEARCH_NULL:
                mSearchNullBg.setVisibility(View.VISIBLE);
                break;

            case PAGE:
                errPageRl.setVisibility(View.VISIBLE);
                break;

            case LIST_NULL:
                mNullBg.setVisibility(View.VISIBLE);
                break;

            default:
                break;
        }
    }


    /**
     * Returns false as soon as any status, service type or date is set. For example, a status list
     * of size 1 returns false, while null input, or empty lists with blank dates, returns true.
     */
    final boolean isInSearchEmpty(InServiceActivity searcInfo) {

        if(searcInfo == null) {
            return true;
        }

        if(searcInfo.getActivityStatus() != null && searcInfo.getActivityStatus().size() > 0) {
            return false;
        }

        if(searcInfo.getServiceType() != null && searcInfo.getServiceType().size() > 0) {
            return false;
        }

        if(!TextUtils.isEmpty(searcInfo.getStartTime()) || !TextUtils.isEmpty(searcInfo.getEndTime())) {
            return false;
        }


        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK reply to request 65 with a positive peopleNum updates the row at
        // clickPos; a missing extra reads as 0 and is ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 65){
            if(data != null) {
                int peopleNum = data.getIntExtra("peopleNum", 0);
                if(peopleNum > 0){
                    mHealthServiceAdapter.setClickPos(clickPos, peopleNum);
                    mHealthServiceAdapter.notifyDataSetChanged();
                }
            }
        }
    }
}
