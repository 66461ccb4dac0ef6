/*
 * Shows a paged, pull-to-refresh list of follow-up forms for one resident, who is read from the
 * launch bundle under "out_people_info_key". initView must run before initListener and initData,
 * since it assigns mFollowTableListView, which both of them use. onResumeView starts the first
 * fetch when the adapter is empty. Refresh and load-more set curPageIndex and call
 * getResidnetFollows, whose callback either fills the adapter and decides whether more pages
 * remain, or shows the empty, network or page error panel. Tapping a row opens the editor for its
 * form type, and onActivityResult replaces the tapped row with the form the editor returns.
 */
package com.telvevio.doctorcareapp.view.workspace.task.followtable;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvevio.atlas.log.Dog;
import com.telvevio.dhcontrol.httpservice.callback.ResultPageListCallback;
import com.telvevio.dhcontrol.model.OutFollowFormInfo;
import com.telvevio.dhcontrol.model.OutPeopleInfo;
import com.telvevio.dhcontrol.proxy.FollowProxy;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.annotation.ActivityInject;
import com.telvevio.doctorcareapp.base.BaseActivity;
import com.telvevio.doctorcareapp.common.CustomZrcFooter;
import com.telvevio.doctorcareapp.common.CustomZrcHeader;
import com.telvevio.doctorcareapp.utils.StaticMethod;
import com.telvevio.doctorcareapp.utils.ToastUtil;
import com.telvevio.doctorcareapp.view.workspace.common.CommProgressDialog;
import com.telvevio.doctorcareapp.view.workspace.task.followtable.adapter.FollowTableAdapter;
import com.telvevio.uilibrary.zrc.widget.ZrcListView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

@ActivityInject(
        contentViewId = R.layout.activity_follow_table,
        toolbarDoTitle = R.string.title_activity_null,
        toolbarTitle = R.string.follow_table_list,
        toolbarIndicator = R.mipmap.title_bar_back_icon
)
public class FollowTableActivity extends BaseActivity implements ZrcListView.OnItemClickListener,
        ZrcListView.OnItemSlideListener{

    /**
     * Page name passed to MobclickAgent onPageStart and onPageEnd; automatic activity duration
     * tracking is turned off in initView, so these calls carry the timing for this screen.
     */
    private final String mPageName = "/Home/Health/ServiceRecode";
    ZrcListView mFollowTableListView;

    RelativeLayout nullRl;

    RelativeLayout errNetworkRl;

    RelativeLayout errPageRl;

    Dog dog = Dog.getDog("doctorapp", FollowTableActivity.class);

    Handler handler;
    FollowTableAdapter followTableAdapter;
    CommProgressDialog progressDialog = null;
    /**
     * One-based page number, shared by both list listeners and the request callback. The callback
     * reads this field rather than its pageIndex argument, so it sees the value current when the
     * reply arrives.
     */
    int curPageIndex = 1;
    /**
     * Resident whose forms are listed; it stays null when the bundle lacks the key, and then every
     * load ends without a request.
     */
    private OutPeopleInfo mOutPeopleInfo;
    /**
     * Row last tapped, kept across startActivityForResult so onActivityResult knows which row to
     * replace; -1 until the first tap.
     */
    private int clickPos = -1;

    @Override
    protected void initView() {
        MobclickAgent.setDebugMode(true);
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.setScenarioType(mContext, MobclickAgent.EScenarioType.E_UM_NORMAL);
        initListView();
        // Created on the thread running initView; the success callback and finishLoad(true) post
        // footer changes through it.
        handler = new Handler();
    }

    private void initListView(){
        nullRl = (RelativeLayout) findViewById(R.id.list_null_rl_id);
        errNetworkRl = (RelativeLayout) findViewById(R.id.err_network_rl);
        errPageRl = (RelativeLayout) findViewById(R.id.err_page_rl);
        mFollowTableListView = (ZrcListView)this.findViewById(R.id.task_health_service_list_id);
        CustomZrcHeader header = new CustomZrcHeader(mContext);
        mFollowTableListView.setHeadable(header);
        CustomZrcFooter footer = new CustomZrcFooter(mContext);
        mFollowTableListView.setFootable(footer);
        mFollowTableListView.startLoadMore();
    }

    @Override
    protected void initListener() {

        mFollowTableListView.setOnItemClickListener(this);
        mFollowTableListView.setOnRefreshStartListener(() -> {
            dog.i("setOnRefreshStartListener-onStart");
            // Refresh always goes back to page 1, so the callback clears the old rows before
            // adding the new ones.
            curPageIndex = 1;
            getResidnetFollows(curPageIndex);
        });

        mFollowTableListView.setOnLoadMoreStartListener(() -> {
            dog.i("setOnLoadMoreStartListener-onStart");
            // The page number is advanced before the request; the callback compares it with
            // totalPage to decide whether the footer stays.
            curPageIndex++;
            getResidnetFollows(curPageIndex);
        });

        mFollowTableListView.startLoadMore();
    }

    @Override
    protected void initData(Bundle bundle) {
        if (bundle.containsKey("out_people_info_key")) {
            mOutPeopleInfo = (OutPeopleInfo) bundle.getSerializable("out_people_info_key");
        }
        // A new adapter is made when none exists or it holds no rows; otherwise the existing rows
        // are attached to the list again.
        if(followTableAdapter == null || followTableAdapter.getCount() == 0){
            followTableAdapter = new FollowTableAdapter(this);
            mFollowTableListView.setAdapter(followTableAdapter);
        }else{
            mFollowTableListView.setAdapter(followTableAdapter);
        }
        followTableAdapter.notifyDataSetChanged();
        // Stops both list animations; the first real fetch is started by onResumeView.
        finishLoad(false);
    }

    /**
     * 获取居民随访列表信息
     */
    private void getResidnetFollows(int pageIndex){
        // Without a resident or an id card no request is sent: the dialog is dismissed and both
        // animations stop. The request itself sends getId, not the id card.
        if(mOutPeopleInfo == null||mOutPeopleInfo.getIdCard() == null){
            if(progressDialog != null){
                progressDialog.dismiss();
            }
            finishLoad(false);
            return;
        }
        FollowProxy.getInstance(mContext).getResidentFollows(pageIndex,
                mOutPeopleInfo.getId(),
                new ResultPageListCallback<OutFollowFormInfo>() {

            @Override
            public void onResultPageListSuccess(int totalPage, int totalResult, int showResult, int curPage, List<OutFollowFormInfo> list) {
                dog.i("onResidentFollowListSuccess:" + "totalPage:" +
                        totalPage + " totalResult:" + totalResult + " showResult:" + showResult
                        +" curPage:" + curPage + " list:" + list);
                // If the panels are null, the reply is dropped without touching any view.
                if(errNetworkRl == null || errPageRl == null){
                    return;
                }
                // Relies on onResumeView having created progressDialog.
                progressDialog.dismiss();
                // Page 1 replaces the list instead of appending to it: old rows are cleared, the
                // list scrolls to the top and all three panels are hidden.
                if(curPageIndex == 1){
                    followTableAdapter.clearData();
                    mFollowTableListView.setSelection(0);
                    errNetworkRl.setVisibility(View.GONE);
                    errPageRl.setVisibility(View.GONE);
                    nullRl.setVisibility(View.GONE);
                }
                followTableAdapter.refreshData(list);
                followTableAdapter.notifyDataSetChanged();
                // Posted, so the footer change runs after this callback has returned and the
                // adapter change has been signalled.
                handler.post(() -> {
                    // showResult is treated as the page size. With showResult 10, a list of 7 rows
                    // stops load-more. With 10 rows on page 2 of 3, load-more stays on; with 10
                    // rows on page 3 of 3, it stops.
                    if(list.size() < showResult || curPageIndex == totalPage){
                        mFollowTableListView.stopLoadMore();
                    }else {
                        mFollowTableListView.startLoadMore();
                        mFollowTableListView.setLoadMoreSuccess();
                    }
                    mFollowTableListView.setRefreshSuccess();
                });
            }

            @Override
            public void onFail(int errorCode, String describe, String... serverCodes) {
                if(errNetworkRl == null || errPageRl == null){
                    return;
                }
                progressDialog.dismiss();
                mFollowTableListView.setRefreshSuccess();
                mFollowTableListView.stopLoadMore();
                // Error code 200 is treated as "no forms": the empty panel is shown on any page.
                if(errorCode == 200){
                    nullRl.setVisibility(View.VISIBLE);
                    errNetworkRl.setVisibility(View.GONE);
                    errPageRl.setVisibility(View.GONE);
                }else if(errorCode == 1
                        ||errorCode == 2
                        ||errorCode == 3 ||errorCode == 4){
                    // Codes 1 to 4 show the network panel only on the first page; on later pages a
                    // toast is shown, so the rows already loaded stay visible.
                    if(curPageIndex == 1){
                        errNetworkRl.setVisibility(View.VISIBLE);
                        errPageRl.setVisibility(View.GONE);
                        nullRl.setVisibility(View.GONE);
                    }else {
                        ToastUtil.showShortToast(getApplicationContext(), R.string.toast_connect_fail);
                    }
                }else {
                    // Any other code shows the page error panel on the first page, or a different
                    // toast on later pages.
                    if(curPageIndex == 1){
                        errNetworkRl.setVisibility(View.GONE);
                        errPageRl.setVisibility(View.VISIBLE);
                        nullRl.setVisibility(View.GONE);
                    }else {
                        ToastUtil.showShortToast(getApplicationContext(), R.string.toast_connect_net_fail);
                    }
                }
            }

        });

    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the onPageStart and onResume calls in onResumeView.
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
    }

    @Override
    public void onResumeView() {
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(mContext);
        // Fetches only while the adapter is empty, so returning from an editor keeps the loaded
        // rows; edits arrive through onActivityResult instead.
        if(followTableAdapter.getCount() == 0){
            if(progressDialog == null){
                progressDialog = new CommProgressDialog(mContext);
            }
            progressDialog.show();
            // Cancelling the loading dialog closes the whole screen rather than leaving an empty
            // list.
            progressDialog.setOnCancelListener(di -> {
                progressDialog.dismiss();
                finish();
            });
            // Posted, so the request starts after the current resume pass, with the dialog already
            // showing.
            new Handler().post(() -> {
                curPageIndex = 1;
                getResidnetFollows(curPageIndex);
            });

        }
    }

    /**
     * 结束列表刷新和加载动作
     */
    private void finishLoad(boolean lastPage) {
        // true posts both success calls through the handler; false stops the refresh and load-more
        // at once.
        if (lastPage) {
            handler.post(() -> {
                mFollowTableListView.setLoadMoreSuccess();
                mFollowTableListView.setRefreshSuccess();
            });
        } else {
            mFollowTableListView.setRefreshSuccess();
            mFollowTableListView.stopLoadMore();
        }
    }

    @Override
    public void onItemClick(ZrcListView parent, View view, int position, long id) {
        // Taps are ignored whenever StaticMethod.enableClick() returns false.
        if(!StaticMethod.enableClick()){
            return;
        }
        clickPos = position;
        // The form type picks the editor: fft_02, fft_01 and fft_03 open editors for a result,
        // fft_04 opens a plain screen, and any other type does nothing. Ids are sent as strings
        // through "" +, so a null id becomes the text "null"; only fft_02 returns early on null
        // ids.
        if("fft_02".equals(followTableAdapter.getItem(position).getFollowFormType())){
            if(followTableAdapter.getItem(position).getId() == null
                    ||mOutPeopleInfo.getId() == null){
                return;
            }
            Intent tnbIntent = new Intent(mContext, FollowTableTnbActivity.class);
            tnbIntent.putExtra("id", "" + followTableAdapter.getItem(position).getId());
            tnbIntent.putExtra("activityId", "" + followTableAdapter.getItem(position).getActivityId());
            tnbIntent.putExtra("name", mOutPeopleInfo.getName());
            tnbIntent.putExtra("idCard", mOutPeopleInfo.getIdCard());
            tnbIntent.putExtra("sex", mOutPeopleInfo.getSex());
            tnbIntent.putExtra("peopleId", "" + mOutPeopleInfo.getId());
            tnbIntent.putExtra("type", "edit");
            // Request code 66 is the one onActivityResult accepts.
            startActivityForResult(tnbIntent, 66);
        }else if("fft_01".equals(followTableAdapter.getItem(position).getFollowFormType())){
            Intent gxyIntent = new Intent(mContext, FollowTableGxyActivity.class);
            gxyIntent.putExtra("id", "" + followTableAdapter.getItem(position).getId());
            gxyIntent.putExtra("activityId", "" + followTableAdapter.getItem(position).getActivityId());
            gxyIntent.putExtra("name", mOutPeopleInfo.getName());
            gxyIntent.putExtra("idCard", mOutPeopleInfo.getIdCard());
            gxyIntent.putExtra("sex", mOutPeopleInfo.getSex());
            gxyIntent.putExtra("peopleId", "" + mOutPeopleInfo.getId());
            gxyIntent.putExtra("type", "edit");
            startActivityForResult(gxyIntent, 66);
        }else if("fft_03".equals(followTableAdapter.getItem(position).getFollowFormType())){
            Intent oldIntent = new Intent(mContext, FollowTableOldActivity.class);
            oldIntent.putExtra("id", "" + followTableAdapter.getItem(position).getId());
            oldIntent.putExtra("activityId", "" + followTableAdapter.getItem(position).getActivityId());
            oldIntent.putExtra("name", mOutPeopleInfo.getName());
            oldIntent.putExtra("idCard", mOutPeopleInfo.getIdCard());
            oldIntent.putExtra("sex", mOutPeopleInfo.getSex());
            oldIntent.putExtra("peopleId", "" + mOutPeopleInfo.getId());
            oldIntent.putExtra("type", "edit");
            startActivityForResult(oldIntent, 66);
        }else if("fft_04".equals(followTableAdapter.getItem(position).getFollowFormType())){
            Intent intent = new Intent(mContext, ChineseMedicineResultAllActivity.class);
            intent.putExtra("id", "" + followTableAdapter.getItem(position).getId());
            intent.putExtra("activityId", "" + followTableAdapter.getItem(position).getActivityId());
            intent.putExtra("name", mOutPeopleInfo.getName());
            intent.putExtra("idCard", mOutPeopleInfo.getIdCard());
            intent.putExtra("sex", mOutPeopleInfo.getSex());
            intent.putExtra("peopleId", "" + mOutPeopleInfo.getId());
            intent.putExtra("type", "edit");
            // Started without a result, so an fft_04 row is never replaced through clickPos.
            startActivity(intent);
        }
    }

    /**
     * 注释：ZrcListView的左右滑动事件
     */
    @Override
    public void onItemSlideLeft(ZrcListView listView, View itemView, int position) {
        // Sliding a row left reveals its delete label; sliding right hides it again.
        TextView tv = (TextView) itemView.findViewById(R.id.follow_table_list_item_del);
        tv.setVisibility(View.VISIBLE);
    }

    /**
     * 注释：ZrcListView的左右滑动事件
     */
    @Override
    public void onItemSlideRight(ZrcListView listView, View itemView, int position) {
        TextView tv = (TextView) itemView.findViewById(R.id.follow_table_list_item_del);
        tv.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK replies to request code 66 from the three form editors are handled.
        if(resultCode == RESULT_OK && requestCode == 66){
            if(data != null){
                Bundle bundle = data.getExtras();
                OutFollowFormInfo outFollowFormInfo = (OutFollowFormInfo)
                        bundle.getSerializable("out_follow_form_info_key");
                // The returned form replaces the row at clickPos, which was set when the row was
                // tapped.
                followTableAdapter.setClickPos(clickPos, outFollowFormInfo);
                followTableAdapter.notifyDataSetChanged();
            }
        }
    }
}
