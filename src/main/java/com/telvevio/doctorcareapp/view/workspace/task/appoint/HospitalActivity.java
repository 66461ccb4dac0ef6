/*
 * Shows a paged, pull-to-refresh list of hospitals fetched through GuaHaoProxy, and sends a tapped
 * hospital on to either the district list or the department screen. getList is the single loader.
 * The refresh listener, the load-more listener and onResumeView all hand it a page number. Its
 * callbacks then update the shared adapter, the two error panels, the progress dialog and the
 * list's refresh and load-more state. onResumeView starts a load only while the adapter is empty.
 * Views must be bound in initView and handler created in initListener before any page result
 * arrives.
 */
package com.telvevio.doctorcareapp.view.workspace.task.appoint;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvevio.atlas.log.Dog;
import com.telvevio.dhcontrol.httpservice.callback.ResultListCallback;
import com.telvevio.dhcontrol.httpservice.callback.ResultPageListCallback;
import com.telvevio.dhcontrol.model.OutGuaHaoHospital;
import com.telvevio.dhcontrol.model.OutGuaHaoHospitalDistrict;
import com.telvevio.dhcontrol.proxy.GuaHaoProxy;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.annotation.ActivityInject;
import com.telvevio.doctorcareapp.base.BaseActivity;
import com.telvevio.doctorcareapp.common.CustomZrcFooter;
import com.telvevio.doctorcareapp.common.CustomZrcHeader;
import com.telvevio.doctorcareapp.utils.StaticMethod;
import com.telvevio.doctorcareapp.view.workspace.common.CommProgressDialog;
import com.telvevio.doctorcareapp.view.workspace.task.appoint.adapter.HospitalAdapter;
import com.telvevio.uilibrary.zrc.widget.ZrcListView;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.List;

/**
 * 挂号医院
 */
@ActivityInject(contentViewId = R.layout.activity_appoint_hospital, toolbarIndicator = R.mipmap.title_bar_back_icon,
toolbarTitle = R.string.medical_recode_title)
public class HospitalActivity extends BaseActivity implements ZrcListView.OnItemClickListener {

    /**
     * Logger tagged with the app name and this class; the list success callback and both district
     * lookup callbacks write their results to it.
     */
    final Dog dog = Dog.getDog("doctorapp", HospitalActivity.class);
    @BindView(R.id.medical_hospital_list_id)
    ZrcListView zrcListView;
    @BindView(R.id.err_page_rl)
    RelativeLayout errPageRl;
    @BindView(R.id.err_network_rl)
    RelativeLayout errNetworkRl;

    /**
     * Holds the loaded hospital rows across pages; it is created once in initData, and
     * onResumeView reads its row count to decide whether a first load is needed.
     */
    HospitalAdapter mMessageAdapter;
    /**
     * Created in initListener; the list success callback and finishLoad(true) post list state
     * changes to it, so it must exist before any page result arrives.
     */
    Handler handler;
    ////////////////////////////////友盟统计///////////////////////////////////////////////
    private final String mPageName = "/Appoint/Hospital";
    /////////////////////////////////////////////////////////////////////////////////////
    CommProgressDialog progressDialog = null;
    /**
     * One-based number of the page to request; refresh resets it to 1 and load more increments it
     * before calling getList.
     */
    private int curPageIndex = 1;
    /**
     * Page size sent with every request, and also the threshold for more pages: a page that
     * returns fewer than 20 rows turns load more off.
     */
    private final int showCount = 20;

    @Override
    protected void initView() {
        // Binds the @BindView fields, which every later step that touches the list or the error
        // panels depends on.
        ButterKnife.bind(this);
        ////////////////////////////////友盟统计///////////////////////////////////////////////
        MobclickAgent.setDebugMode(true);
        // Turns off automatic activity duration tracking, so the manual onPageStart and onPageEnd
        // calls in onResumeView and onPause record this screen under mPageName.
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.setScenarioType(mContext, MobclickAgent.EScenarioType.E_UM_NORMAL);
        /////////////////////////////////////////////////////////////////////////////////////
    }

    @Override
    protected void initListener() {
        // The header and footer supply the pull-to-refresh and load-more indicators that the two
        // listeners below drive.
        CustomZrcHeader header = new CustomZrcHeader(mContext);
        zrcListView.setHeadable(header);
        CustomZrcFooter footer = new CustomZrcFooter(mContext);
        zrcListView.setFootable(footer);
        handler = new Handler();
        zrcListView.setOnItemClickListener(this);
        //刷新
        zrcListView.setOnRefreshStartListener(() -> {
            // A pull to refresh always restarts from page 1, whose success empties the adapter
            // before the new rows go in.
            curPageIndex = 1;
            getList(curPageIndex);
        });
        //加载更多
        zrcListView.setOnLoadMoreStartListener(() -> {
            curPageIndex++;
            getList(curPageIndex);
        });
    }

    @Override
    protected void initData(Bundle bundle) {
        if (mMessageAdapter == null) {
            mMessageAdapter = new HospitalAdapter(mContext);
        }
        zrcListView.setAdapter(mMessageAdapter);
    }

    /**
     * 获取列表
     * @param pageIndex 页码
     */
    private void getList(int pageIndex) {
        // Requests one page of showCount hospitals. pageIndex is captured by both callbacks, so
        // the load-more decision and the error handling refer to the page that was asked for, not
        // to the page number the server reports.
        GuaHaoProxy.getInstance(this).getHospitalList(pageIndex, showCount,
                new ResultPageListCallback<OutGuaHaoHospital>() {
                    @Override
                    public void onResultPageListSuccess(int totalPage, int total, int pageSize,
                            int currentPageNo, List<OutGuaHaoHospital> resultDataList) {

                        dog.i("onGetHospitalListSuccess:" + "totalPage=" + totalPage
                                + "i1=" + total + "i2=" + pageSize
                                + "curPage=" + currentPageNo + "list=" + resultDataList);
                        // Stops if the view binding's unbind has already cleared the bound views,
                        // so a late result never touches released views.
                        if (null == errNetworkRl || null == errPageRl) {
                            return;
                        }
                        if (null != progressDialog) {
                            progressDialog.dismiss();
                        }
                        // Only page 1 resets the screen: both error panels are hidden and the
                        // adapter is emptied, so rows from earlier pages are dropped before
                        // refreshData receives page 1.
                        if (currentPageNo == 1) {
                            errNetworkRl.setVisibility(View.GONE);
                            errPageRl.setVisibility(View.GONE);
                            mMessageAdapter.clearData();
                        }
                        mMessageAdapter.refreshData(resultDataList);
                        mMessageAdapter.notifyDataSetChanged();
                        // Deferred through the handler to a later main-thread message. Load more
                        // stays on only when the page was full and the requested page is not the
                        // last one. Example with totalPage 3: a full page 2 keeps it on, while
                        // page 3, or any page with 15 rows, stops it.
                        handler.post(() -> {
                            if (resultDataList.size() >= showCount && pageIndex != totalPage) {
                                zrcListView.startLoadMore();
                                zrcListView.setLoadMoreSuccess();
                            } else {//不足一页或已是最后一页时停止加载更多
                                zrcListView.stopLoadMore();
                            }
                            zrcListView.setRefreshSuccess();
                        });

                    }

                    @Override
                    public void onFail(int resultCode, String message, String... args) {
                        if (null == errNetworkRl || null == errPageRl) {
                            return;
                        }
                        if (null != progressDialog) {
                            progressDialog.dismiss();
                        }
                        // Ends the refresh indicator and calls stopLoadMore for any failed page,
                        // whether it is the first page or a later one.
                        finishLoad(false);

                        // A failed later page keeps the rows already shown; only a failed first
                        // page empties the list and shows one of the two error panels.
                        if (pageIndex == 1) {// 首页请求失败时显示错误页
                            mMessageAdapter.clearData();
                            mMessageAdapter.notifyDataSetChanged();
                            // Result codes 1 to 4 show the network error panel, and any other code
                            // shows the page error panel; each branch hides the other panel.
                            if (resultCode == 1
                                    || resultCode == 2
                                    || resultCode == 3
                                    || resultCode == 4) {
                                errNetworkRl.setVisibility(View.VISIBLE);
                                errPageRl.setVisibility(View.GONE);
                            } else {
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
        ////////////////////////////////友盟统计///////////////////////////////////////////////
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
        /////////////////////////////////////////////////////////////////////////////////////
    }

    /**
     * Records the page start for analytics, then loads page 1 if the adapter holds no rows. That
     * covers the first visit and any return after an empty or failed first page; returning while
     * rows are shown triggers no reload. Relies on mMessageAdapter having been created in
     * initData.
     */
    @Override
    public void onResumeView() {
        ////////////////////////////////友盟统计///////////////////////////////////////////////
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(mContext);
        /////////////////////////////////////////////////////////////////////////////////////
        if (mMessageAdapter.getCount() == 0) {
            curPageIndex = 1;
            // The progress dialog is created once and reused on later empty resumes; either
            // getList callback dismisses it.
            if (null == progressDialog) {
                progressDialog = new CommProgressDialog(mContext);
            }
            progressDialog.show();
            // Cancelling the dialog dismisses it and finishes this activity while the first load
            // is still pending.
            progressDialog.setOnCancelListener(dialog -> {
                progressDialog.dismiss();
                finish();
            });
            // Requests page 1 after a 300 ms delay, through a new Handler bound to the calling
            // thread's looper rather than the handler field.
            new Handler().postDelayed(() -> getList(curPageIndex), 300L);

        }
    }

    /**
     * Looks up the tapped hospital's districts before navigating. A non-empty list opens
     * HospitalDistrictActivity with that list, while an empty or null list, or a failed lookup,
     * opens DepartmentActivity directly. In every case the hospital travels under
     * out_hospital_info_key.
     */
    @Override
    public void onItemClick(ZrcListView parent, View view, int position, long id) {
        if (!StaticMethod.enableClick()) {//防止快速点击
            return;
        }
        // The list stays disabled until one of the callbacks below enables it again, so a second
        // tap cannot start a parallel lookup.
        zrcListView.setEnabled(false);

        Bundle bundle = new Bundle();
        bundle.putSerializable("out_hospital_info_key", mMessageAdapter.getItem(position));
        GuaHaoProxy.getInstance(this).getHospitalDistrictList(mMessageAdapter.getItem(position).getHosId(),
                new ResultListCallback<OutGuaHaoHospitalDistrict>() {

                    @Override
                    public void onResultListSuccess(List<OutGuaHaoHospitalDistrict> resultDataList) {
                        dog.i("onGetHospitalDistrictListSuccess" +  resultDataList);
                        if (null != resultDataList && resultDataList.size() > 0) {
                            Intent intent = new Intent(mContext, HospitalDistrictActivity.class);
                            intent.putExtras(bundle);
                            // HospitalDistrictActivity casts this extra back to ArrayList, so the
                            // list passed here must be one.
                            intent.putExtra("listobj", (Serializable) resultDataList);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(mContext, DepartmentActivity.class);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        zrcListView.setEnabled(true);
                    }

                    @Override
                    public void onFail(int resultCode, String message, String... args) {
                        dog.i("onGetHospitalDistrictListFail" +  resultCode + message);
                        Intent intent = new Intent(mContext, DepartmentActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        zrcListView.setEnabled(true);
                    }
                });

    }

    /**
     * Resets the list's refresh and load-more indicators. Success posts both success calls through
     * handler; failure calls setRefreshSuccess and stopLoadMore at once on the calling thread.
     */
    final void finishLoad(boolean success) {
        if (success) {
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
