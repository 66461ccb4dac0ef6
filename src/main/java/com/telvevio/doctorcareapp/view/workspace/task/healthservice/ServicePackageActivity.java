/*
 * Shows the paged list of service packages for one resident and opens the screen for adding
 * another. initData takes the resident from the saved-state bundle and builds the adapter. Resume,
 * pull-to-refresh, load-more and a successful return from the add screen each call refreshData
 * with the page held in curPageIndex. refreshData asks ResidentProxy for that page, wraps each
 * OutAgreement in a ServicePackageInfo, and then clears or extends the adapter's rows. Its
 * callbacks choose between the list, an empty view and two error views, and tell the list whether
 * more pages can be loaded.
 */
package com.telvevio.doctorcareapp.view.workspace.task.healthservice;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvevio.atlas.log.Dog;
import com.telvevio.dhcontrol.httpservice.callback.ResultPageListCallback;
import com.telvevio.dhcontrol.model.OutAgreement;
import com.telvevio.dhcontrol.model.OutPeopleInfo;
import com.telvevio.dhcontrol.proxy.ResidentProxy;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.annotation.ActivityInject;
import com.telvevio.doctorcareapp.base.BaseActivity;
import com.telvevio.doctorcareapp.common.CustomZrcFooter;
import com.telvevio.doctorcareapp.common.CustomZrcHeader;
import com.telvevio.doctorcareapp.info.ServicePackageInfo;
import com.telvevio.doctorcareapp.utils.StaticMethod;
import com.telvevio.doctorcareapp.utils.ToastUtil;
import com.telvevio.doctorcareapp.view.workspace.common.CommProgressDialog;
import com.telvevio.doctorcareapp.view.workspace.task.healthservice.adapter.ServicePackageAdapter;
import com.telvevio.uilibrary.zrc.widget.ZrcListView;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 服务包视图
 */
@ActivityInject(contentViewId = R.layout.activity_service_package,
        toolbarIndicator = R.mipmap.title_bar_back_icon,
        toolbarTitle = R.string.task_resident_service_package_title)
public class ServicePackageActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Serves both as the request code for AddServicePackageActivity and as the result code that
     * onActivityResult needs before it reloads.
     */
    public static final int ADD_NEW_PACKAGE_KEY = 0x0001;

    static final Dog dog = Dog.getDog("doctorapp", ServicePackageActivity.class);

    RelativeLayout errNetworkRl; // 网络错误显示
    RelativeLayout errPageRl; // 页面错误显示
    Handler handler; // 刷新handler
    ZrcListView mPackageListView;
    /**
     * Shown when page 1 fails with code 200; every successful load hides it.
     */
    RelativeLayout mNullBg;
    /**
     * Stays null when no resident was passed in, and refreshData then sends nothing.
     */
    private ResidentProxy mResidentProxy;
    /**
     * Reset to 1 by refresh, resume and the add-screen result, and raised by load-more; the fail
     * callback and the load-more check read this field, not the page the request carried.
     */
    int curPageIndex = 1; // 当前页数
    CommProgressDialog progressDialog = null;
    ArrayList<ServicePackageInfo> packageInfos;
    ServicePackageAdapter servicePackageAdapter;
    private TextView addBtn;
    private OutPeopleInfo mPeopleInfo;
    private String peopleId = "";
    private final String mPageName = "/Home/Health/ServicePackage";

    @Override
    protected void initView() {
        MobclickAgent.setDebugMode( true );
        // Automatic activity duration tracking is off; the page is timed by the onPageStart and
        // onPageEnd calls made with mPageName.
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.setScenarioType(mContext, MobclickAgent.EScenarioType.E_UM_NORMAL);
        handler = new Handler();
        addBtn = (TextView)findViewById(R.id.service_package_add);
        errNetworkRl = (RelativeLayout) findViewById(R.id.err_network_rl);
        errPageRl = (RelativeLayout) findViewById(R.id.err_page_rl);
        mPackageListView = (ZrcListView) findViewById(R.id.service_package_list);
        mNullBg = (RelativeLayout)findViewById(R.id.list_null_rl_id);

//        下拉刷新样式设置
        CustomZrcHeader header = new CustomZrcHeader(mContext);
        mPackageListView.setHeadable(header);
        CustomZrcFooter footer = new CustomZrcFooter(mContext);
        mPackageListView.setFootable(footer);
    }

    @Override
    protected void initListener() {
        addBtn.setOnClickListener(this);
//        下拉刷新监听
        mPackageListView.setOnRefreshStartListener(() -> {
            dog.i("setOnRefreshStartListener-onStart");
            // Pull-to-refresh restarts at page 1, which makes the success callback drop the old
            // rows.
            curPageIndex = 1;
            refreshData(curPageIndex);

        });
//        上拉加载监听
        mPackageListView.setOnLoadMoreStartListener(() -> {
            dog.i("setOnLoadMoreStartListener-onStart");
            // The counter is raised before the request, so page 1 followed by two load-mores asks
            // for pages 2 and 3.
            curPageIndex++;
            refreshData(curPageIndex);
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
    }

    @Override
    public void onResumeView() {
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(mContext);
        // Every resume reloads from page 1, but the blocking dialog appears only while the list is
        // empty, so returning to filled rows refreshes in the background.
        curPageIndex  = 1;
        if (servicePackageAdapter.getCount() == 0) {
            if (progressDialog == null) {
                progressDialog = new CommProgressDialog(mContext);
            }
            progressDialog.show();
            // Cancelling the dialog, for example with the back key, closes the whole screen
            // instead of leaving it empty.
            progressDialog.setOnCancelListener(dialog -> {
                progressDialog.dismiss();
                finish();
            });
        }
        // Posting defers the request to a later message on this thread, after the dialog has been
        // shown.
        new Handler().post(() -> refreshData(curPageIndex));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        // The resident comes only from savedInstanceState under "out_people_info_key"; if the
        // bundle is null or lacks it, a toast appears and the proxy is never obtained, so no
        // request is sent.
        Serializable peopleInfo = null;
        if (savedInstanceState != null) {
            peopleInfo = savedInstanceState.getSerializable("out_people_info_key");
        }

        // An adapter that already holds rows is kept; otherwise a fresh one is made.
        if (servicePackageAdapter == null || servicePackageAdapter.getCount() == 0) {
            servicePackageAdapter = new ServicePackageAdapter(mContext);
        }
        mPackageListView.setAdapter(servicePackageAdapter);


        if (peopleInfo != null) {
            mPeopleInfo =  (OutPeopleInfo) peopleInfo;
            peopleId = mPeopleInfo.getId();
            mResidentProxy = ResidentProxy.getInstance(mContext);
        } else {
            ToastUtil.showShortToast(mContext, "获取居民信息失败");
        }
        servicePackageAdapter.setPeopleId(peopleId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match, so the add screen has to finish with ADD_NEW_PACKAGE_KEY as its
        // result for the list to reload from page 1.
        if (ADD_NEW_PACKAGE_KEY == requestCode && ADD_NEW_PACKAGE_KEY == resultCode) {
            curPageIndex = 1;
            refreshData(curPageIndex);
        }
    }



    /**
     * 刷新数据
     */
    private void refreshData(int curPageIndex) {
        dog.i("refreshData:" + curPageIndex );
        if (mResidentProxy != null && mPeopleInfo != null) {
            mResidentProxy.getServicePackages(curPageIndex, mPeopleInfo.getId(), new ResultPageListCallback<OutAgreement>() {
                @Override
                public void onResultPageListSuccess(int pageIndex, int totalPage, int pageSize, int totalCount, List<OutAgreement> servicePackageProtocols) {
                    dog.i("onServicePackagesSuccess" + servicePackageProtocols);
                    if (errNetworkRl != null && errPageRl != null) {
                        progressDialog.dismiss();
                        packageInfos = new ArrayList<>();
                        for (OutAgreement agreement :
                                servicePackageProtocols) {
                            ServicePackageInfo packageInfo = new ServicePackageInfo();
                            packageInfo.setServicePackage(agreement);
                            packageInfo.setProtocolImg(
                                    ServicePackageActivity.this,
                                    R.mipmap.task_resident_service_package_img_bg);
                            packageInfos.add(packageInfo);
                        }
                        // Reads the parameter, so the page this request asked for decides this.
                        // Page 1 clears the old rows and hides the error pages; any later page
                        // appends.
                        if (curPageIndex == 1) { //刷新状态
                            servicePackageAdapter.clearData();
                            errNetworkRl.setVisibility(View.GONE);
                            errPageRl.setVisibility(View.GONE);
                        }
                        // Any success hides the empty view, even a page that returned no
                        // agreements.
                        mNullBg.setVisibility(View.GONE);
                        servicePackageAdapter.refreshData(packageInfos);
                        servicePackageAdapter.notifyDataSetChanged();
                        // Posted so the list's indicator calls run in a later message, after the
                        // adapter update.
                        handler.post(() -> {
                            // Load-more stays open only when the page came back full and the
                            // field's page differs from the server's pageIndex: with pageSize 10
                            // and 10 rows, field 2 and pageIndex 1 keep it open, field 1 and
                            // pageIndex 1 stop it, and fewer than 10 rows always stop it.
                            if (servicePackageProtocols.size() >= pageSize && ServicePackageActivity.this.curPageIndex != pageIndex) {
                                mPackageListView.startLoadMore();
                                mPackageListView.setLoadMoreSuccess();
                            } else {
                                mPackageListView.stopLoadMore();
                            }
                            mPackageListView.setRefreshSuccess();
                        });
                    }
                }

                @Override
                public void onFail(int code, String error, String... message) {
                    dog.i("onServicePackagesFail" + code + error);
                    if (errNetworkRl != null && errPageRl != null) {
                        progressDialog.dismiss();
                        // Both indicators are reset first, whatever the code, so no spinner keeps
                        // running after a failure.
                        mPackageListView.setRefreshSuccess();
                        mPackageListView.stopLoadMore();
                        // Code 200 is handled as no packages: page 1 is cleared and the empty view
                        // shown, while later pages keep their rows.
                        if (code == 200) {
                            if (ServicePackageActivity.this.curPageIndex == 1) {
                                servicePackageAdapter.clearData();
                                servicePackageAdapter.notifyDataSetChanged();
                                mNullBg.setVisibility(View.VISIBLE);
                                errNetworkRl.setVisibility(View.GONE);
                                errPageRl.setVisibility(View.GONE);
                            }
                        } else if (code == 1 || code == 2 || code == 3 || code == 4) {
                            if (ServicePackageActivity.this.curPageIndex == 1) {
                                errNetworkRl.setVisibility(View.VISIBLE);
                                errPageRl.setVisibility(View.GONE);
                                mNullBg.setVisibility(View.GONE);
                            } else {
                                ToastUtil.showShortToast(getApplicationContext(), R.string.toast_connect_fail);
                            }
                        } else {
                            // Any other code shows the page-error view on page 1, or a different
                            // toast on later pages.
                            if (ServicePackageActivity.this.curPageIndex == 1) {
                                errNetworkRl.setVisibility(View.GONE);
                                errPageRl.setVisibility(View.VISIBLE);
                                mNullBg.setVisibility(View.GONE);
                            } else {
                                ToastUtil.showShortToast(getApplicationContext(), R.string.toast_connect_net_fail);
                            }
                        }
                    }

                }
            });
        }

    }

    @Override
    public void onClick(View v) {
        // Returns at once whenever StaticMethod.enableClick() answers false.
        if (!StaticMethod.enableClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.service_package_add:
                Bundle bundle = new Bundle();
                // The add screen receives the resident under the same key initData reads, marked
                // as not from a new resident and typed "servicePackage"; starting it for a result
                // lets onActivityResult reload.
                bundle.putBoolean("from_new_resident", false);
                bundle.putSerializable("out_people_info_key", mPeopleInfo);
                Intent intent = new Intent(mContext, AddServicePackageActivity.class);
                intent.putExtras(bundle);
                intent.putExtra("type", "servicePackage");
                startActivityForResult(intent, ADD_NEW_PACKAGE_KEY);
                break;
            default:
                break;
        }
    }

}
