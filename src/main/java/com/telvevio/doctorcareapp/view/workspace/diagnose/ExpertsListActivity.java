/*
 * Shows a paged list of specialists, ten per page, fetched through DoctorInfoProxy;
 * pull-to-refresh resets to page 1 and load-more moves to the next page. Each request remembers
 * its page index, and its result is applied only if that index still equals curPageIndex, so a
 * response that arrives late is dropped. Page 1 replaces the adapter's contents and later pages
 * are appended. Tapping a row's action button turns the doctor into an EaseUser, keeps any health
 * id already stored for that expert, saves it through EaseHelper and opens
 * DiagnoseCheckCardActivity. Umeng page tracking runs between onResumeView and onPause.
 */
package com.telvevio.doctorcareapp.view.workspace.diagnose;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.hyphenate.easeui.domain.EaseUser;
import com.telvevio.dhcontrol.httpservice.callback.ResultPageListCallback;
import com.telvevio.dhcontrol.model.OutDoctorUser;
import com.telvevio.dhcontrol.proxy.DoctorInfoProxy;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.annotation.ActivityInject;
import com.telvevio.doctorcareapp.base.BaseActivity;
import com.telvevio.doctorcareapp.common.CustomZrcFooter;
import com.telvevio.doctorcareapp.common.CustomZrcHeader;
import com.telvevio.doctorcareapp.helper.EaseHelper;
import com.telvevio.doctorcareapp.utils.StaticMethod;
import com.telvevio.doctorcareapp.utils.ToastUtil;
import com.telvevio.uilibrary.zrc.widget.ZrcListView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

@ActivityInject(contentViewId = R.layout.activity_experts_list, toolbarIndicator = R.mipmap.title_bar_back_icon,
        toolbarDoTitle = R.string.diagnose_history, toolbarTitle = R.string.diagnose_experts_title)
public class ExpertsListActivity extends BaseActivity implements BaseActivity.ToolbarListener{

    ZrcListView mList;
    EaseExpertsAdapter adapter;
    final Handler handler = new Handler();
    /**
     * The page counts from 1; a response for any other page is ignored.
     */
    int curPageIndex = 1;
    private final String mPageName = "/Diagnose/ExpertsList";
    @Override
    protected void initView() {
        // Automatic duration tracking is switched off because the page is tracked by hand with
        // onPageStart and onPageEnd.
        MobclickAgent.setDebugMode(true);
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.setScenarioType(mContext, MobclickAgent.EScenarioType.E_UM_NORMAL);
        mList = (ZrcListView) findViewById(android.R.id.list);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initListener() {
        addToolbarListener(this);
        // The adapter must exist before the first refreshData call, because the callback writes
        // into it.
        adapter = new EaseExpertsAdapter(mContext);
        mList.setAdapter(adapter);

        CustomZrcHeader header = new CustomZrcHeader(mContext);
        mList.setHeadable(header);

        CustomZrcFooter footer = new CustomZrcFooter(mContext);
        mList.setFootable(footer);
        ExpertsListActivity activity = this;

        adapter.setChildViewOnClickListener(v -> {
            Object tag = v.getTag();
            if (tag != null) {
                // The tag is the position that the adapter stored in getView.
                OutDoctorUser user  = (OutDoctorUser) mList.getItemAtPosition((Integer) tag);
                EaseUser easeUser = StaticMethod.doctorUser2EaseUser(user);
                if(null != easeUser) {
                    // If this expert was saved before and has a health id, that id is copied onto
                    // the new record, so saveExperts does not lose it.
                    EaseUser orgEaseUser = EaseHelper.getInstance().getExpertsList().get(user.getId());
                    if(orgEaseUser != null && !TextUtils.isEmpty(orgEaseUser.getHealthId())){
                        easeUser.setHealthId(orgEaseUser.getHealthId());
                    }
                    EaseHelper.getInstance().saveExperts(easeUser);
                    activity.startActivity(new Intent(activity.mContext, DiagnoseCheckCardActivity.class)
                            .putExtra("out_doctor_info_key", user));
                }
            }
        });
        //下拉刷新监听
        mList.setOnRefreshStartListener(() -> {
            // Going back to page 1 makes the success callback clear the list before adding the
            // results.
            activity.curPageIndex = 1;
            activity.refreshData(activity.curPageIndex);
        });

        mList.setOnLoadMoreStartListener(() -> {
            activity.curPageIndex++;
            activity.refreshData(activity.curPageIndex);
        });
        // Turns on the load-more footer and then fetches page 1 straight away.
        mList.startLoadMore();
        refreshData(curPageIndex);
    }

    @Override
    protected void onResumeView() {
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(mContext);
    }

    @Override
    public void onToolbarDo() {
        startActivity(new Intent(this, DiagnoseHistoryActivity.class));
    }

    private void refreshData(final int pageIndex) {
        // pageIndex is captured as final so the callback can compare it with curPageIndex when the
        // response arrives.
        DoctorInfoProxy.getInstance(mContext).getSpecialistList("", pageIndex, 10, new ResultPageListCallback<OutDoctorUser>() {
            @Override
            public void onResultPageListSuccess(int pageCount, int totalCount, int pageSize, int pageNo, List<OutDoctorUser> outDoctorUserList) {
                // Returns early if the list view was never set, or if this response is for a page
                // other than the one now current.
                if(mList == null || pageIndex != curPageIndex){
                    return;
                }
                if(curPageIndex == 1){
                    adapter.clearData();
                    adapter.refreshData(outDoctorUserList);
                    adapter.notifyDataSetChanged();
                }else{
                    adapter.refreshData(outDoctorUserList);
                    adapter.notifyDataSetChanged();
                }
                // The Handler was created on this activity's thread, so the footer and header
                // updates run there after the adapter has been notified.
                handler.post(() -> {


                    // 设置下拉刷新成功(恢复下拉头部为下拉刷新状态)
                    // 设置下拉刷新成功(判断列表ListView是否要显示刷新头部)

                    // 设置上拉加载更多成功(隐藏footerView或者显示'没有更多')
                    // 设置上拉加载更多成功(判断ListView是否显示上拉加载更多)

                    if (outDoctorUserList.size() >= pageSize && curPageIndex != pageCount) {
                        // 判断还有下一页
                        mList.startLoadMore(); // 开启LoadingMore功能
                        // More pages remain only if the page was full and was not the last. For
                        // example, with pageSize 10 and pageCount 3, a full page 1 keeps load-more
                        // on, page 3 stops it, and a page of 7 items also stops it.
                        mList.setLoadMoreSuccess();
                    } else {
                        // 判断没有下一页
                        mList.stopLoadMore();
                    }

                    // The refresh header is reset whether or not more pages remain.
                    mList.setRefreshSuccess();
                });
            }

            @Override
            public void onFail(int code, String message, String... error) {
                if(mList == null){
                    return;
                }
                // A failure ends both a pull-to-refresh and a load-more, whichever one is running.
                mList.setRefreshSuccess();
                mList.stopLoadMore();
                // Code 200 on this path shows no toast and only empties the list when page 1 was
                // requested. Codes 1 to 4 get toast_connect_fail and every other code gets
                // toast_connect_net_fail.
                if(code == 200){
                    if(curPageIndex == 1) {
                        adapter.clearData();
                        adapter.notifyDataSetChanged();
                    }
                } else if(code == 1
                        || code == 2
                        || code == 3
                        || code == 4){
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
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
    }
}
