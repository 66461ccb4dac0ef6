/*
 * Lists the user's appointment records page by page in a pull-to-refresh list. Each resume
 * requests page 1 after a short delay. Pulling down resets to page 1 and reaching the end asks for
 * the next page, all through getList, whose callback replaces or extends the adapter rows and then
 * decides whether more pages can load. When the list is empty on resume, a cancellable progress
 * dialog is shown, and failures on page 1 switch between an empty view, a network error view and a
 * general error view. initListener must create the handler and initData the adapter before any
 * request runs, since the callbacks and onResumeView use both.
 */
package com.telvevio.doctorcareapp.view.workspace.task.appoint;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvevio.atlas.log.Dog;
import com.telvevio.dhcontrol.httpservice.callback.ResultPageListCallback;
import com.telvevio.dhcontrol.model.OutGuaHaoAppointment;
import com.telvevio.dhcontrol.proxy.GuaHaoProxy;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.annotation.ActivityInject;
import com.telvevio.doctorcareapp.base.BaseActivity;
import com.telvevio.doctorcareapp.common.CustomZrcFooter;
import com.telvevio.doctorcareapp.common.CustomZrcHeader;
import com.telvevio.doctorcareapp.view.workspace.common.CommProgressDialog;
import com.telvevio.doctorcareapp.view.workspace.task.appoint.adapter.MedicalRecodeAdapter;
import com.telvevio.uilibrary.zrc.widget.ZrcListView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 预约record页面
 */
@ActivityInject(contentViewId = R.layout.activity_appoint_hospital, toolbarTitle = R.string.medical_recode_my, toolbarIndicator = R.mipmap.title_bar_back_icon)
public class AppointRecordActivity extends BaseActivity implements ZrcListView.OnItemClickListener {

    @BindView(R.id.medical_hospital_list_id)
    ZrcListView zrcListView;
    //处理ZrcListView的一个委托类
    Handler handler;
    //消息列表Adapter
    MedicalRecodeAdapter mMessageAdapter;
    @BindView(R.id.list_null_rl_id)
    RelativeLayout mNullBg;
    @BindView(R.id.err_page_rl)
    RelativeLayout errPageRl;
    @BindView(R.id.err_network_rl)
    RelativeLayout errNetworkRl;

    final Dog dog = Dog.getDog("doctorapp", AppointRecordActivity.class);
    private final String mPageName = "/Person/Appoint/Record";
    CommProgressDialog progressDialog = null;
    /**
     * Page to request next, starting at 1; refresh resets it and load-more increments it before
     * calling getList.
     */
    private int curPageIndex = 1;//页码
    /**
     * Page size sent with each request; the success callback compares the returned row count
     * against it to decide whether more pages exist.
     */
    private final int showCount = 10; // 显示条数


    @Override
    protected void initView() {
        ButterKnife.bind(this);
        MobclickAgent.setDebugMode(true);
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.setScenarioType(mContext, MobclickAgent.EScenarioType.E_UM_NORMAL);
    }

    @Override
    protected void initListener() {
        //自定义加载更多
        CustomZrcHeader header = new CustomZrcHeader(mContext);
        zrcListView.setHeadable(header);
        CustomZrcFooter footer  = new CustomZrcFooter(mContext);
        zrcListView.setFootable(footer);

        // Both the success callback and finishLoad post through this handler, so it must exist
        // before any list request returns.
        handler = new Handler();
        zrcListView.setOnItemClickListener(this);
        zrcListView.setOnRefreshStartListener(() -> {
            curPageIndex = 1;
            getList(curPageIndex);
        });
        zrcListView.setOnLoadMoreStartListener(() -> {
            curPageIndex ++;
            getList(curPageIndex);
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The adapter is created once and kept across later calls; onResumeView reads its count,
        // so this must run before the first resume.
        if (mMessageAdapter == null) {
            mMessageAdapter = new MedicalRecodeAdapter(mContext);
        }
        zrcListView.setAdapter(mMessageAdapter);

    }

    @Override
    public void onItemClick(ZrcListView l, View v, int position, long id) {
    }

    private void getList( int pageIndex) {
        // pageIndex is captured by the callback, so the requested page number, not curPageIndex at
        // reply time, decides the failure view and the end-of-list check.
        GuaHaoProxy.getInstance(this).getAppointmentList(pageIndex, showCount, new ResultPageListCallback<OutGuaHaoAppointment>() {
            @Override
            public void onResultPageListSuccess(int totalPage, int totalCount, int pageSize, int returnedPageIndex, List<OutGuaHaoAppointment> list) {
                // 出现异常，该页面finish，会执行此回调，需加以判断,activity 关闭时，置回null
                dog.i("onGetAppointmentListSuccess" + list);
                // The binding's unbind sets these views to null, so a reply arriving after that
                // returns without touching the screen.
                if(errNetworkRl == null || errPageRl == null) {
                    return;
                }
                progressDialog.dismiss();
                if (list == null || list.size() == 0) {
                    // An empty later page leaves the existing rows in place; only an empty page 1
                    // clears the list and shows the no-data view.
                    if (returnedPageIndex == 1) {
                        mMessageAdapter.clearData();
                        mMessageAdapter.notifyDataSetChanged();
                        //暂无数据视图 界面显示
                        mNullBg.setVisibility(View.VISIBLE);
                        errNetworkRl.setVisibility(View.GONE);
                        errPageRl.setVisibility(View.GONE);
                    }
                } else {
                    // Page 1 clears the old rows before refreshData receives the new list; later
                    // pages pass their list without clearing.
                    if (returnedPageIndex == 1) {
                        //暂无数据视图 界面隐藏
                        mNullBg.setVisibility(View.GONE);
                        errNetworkRl.setVisibility(View.GONE);
                        errPageRl.setVisibility(View.GONE);
                        mMessageAdapter.clearData();
                    }
                    mMessageAdapter.refreshData(list);
                    mMessageAdapter.notifyDataSetChanged();
                }
                handler.post(() -> {
                    //在主事件列队后追加事件
                    int count = 0;
                    if(list != null){
                        count = list.size();
                    }
                    // Example with showCount 10: 7 rows stops load-more; 10 rows on page 3 of 3
                    // also stops it; 10 rows on page 2 of 5 reopens load-more for the next page.
                    if (count < showCount || pageIndex == totalPage) {
                        zrcListView.stopLoadMore();
                    } else {
                        zrcListView.startLoadMore();
                        zrcListView.setLoadMoreSuccess();
                    }
                    zrcListView.setRefreshSuccess();
                });
            }

            @Override
            public void onFail(int resultCode, String reason, String... param) {
                dog.i("onGetAppointmentListFail"+resultCode+reason);
                if(errNetworkRl == null || errPageRl == null) {
                    return;
                }
                progressDialog.dismiss();
                // On any failure the refresh indicator ends and load-more stops, whatever page
                // failed; the view switching below applies only to page 1.
                finishLoad(false);
                if (pageIndex == 1) {
                    mMessageAdapter.clearData();
                    mMessageAdapter.notifyDataSetChanged();
                    // On failure, result code 200 is shown as an empty list, codes 1 to 4 as the
                    // network error view and any other code as the general error view.
                    if (resultCode == 200) {
                        //暂无数据视图 界面显示
                        mNullBg.setVisibility(View.VISIBLE);
                        errNetworkRl.setVisibility(View.GONE);
                        errPageRl.setVisibility(View.GONE);
                    } else if (resultCode == 1 || resultCode == 2 || resultCode == 3 || resultCode == 4) {
                        //网络错误视图 界面显示
                        mNullBg.setVisibility(View.GONE);
                        errNetworkRl.setVisibility(View.VISIBLE);
                        errPageRl.setVisibility(View.GONE);
                    } else {
                        //服务器/其他错误视图 界面显示
                        mNullBg.setVisibility(View.GONE);
                        errNetworkRl.setVisibility(View.GONE);
                        errPageRl.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy so its window is not left attached to a
        // destroyed activity.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }


    @Override
    public void onResumeView() {
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(mContext);
        // The progress dialog appears only while no rows are shown, so returning to a filled list
        // reloads without it.
        if(mMessageAdapter.getCount()==0) {
            curPageIndex = 1;
            if(progressDialog==null) {
                progressDialog = new CommProgressDialog(mContext);
            }
            progressDialog.show();
            // Cancelling the dialog closes the whole screen instead of leaving an empty list
            // behind.
            progressDialog.setOnCancelListener(dialogInterface -> {
                progressDialog.dismiss();
                finish();
            });
        }
        // Every resume reloads page 1 after 300 ms, which replaces any rows already shown.
        curPageIndex = 1;
        new Handler().postDelayed(() -> {
            getList(curPageIndex);
        },300);
    }

    /**
     * With true, both list states are reset through the handler; with false, as onFail uses it,
     * they are reset directly on the calling thread.
     */
    final void finishLoad(boolean isSuccess) {
        if (isSuccess) {
            handler.post(() -> {
                zrcListView.setLoadMoreSuccess();
                zrcListView.setRefreshSuccess();
            });
        } else {
            zrcListView.setRefreshSuccess();
            zrcListView.stopLoadMore();
        }
    }
}
