/*
 * Lists "msg_work" messages in a paged ZrcListView with pull-to-refresh and load-more, following
 * the same flow as the activity-message screen but with 16 rows per page. Refresh sets
 * curPageIndex to 1, fetches that page through MessageProxy, stores it with addMessageInfos and
 * then redraws from the proxy's local store via getMessageList. Load-more increments curPageIndex
 * and reads only the local store. Tapping a row marks it read and hides its unread marker, without
 * opening another screen.
 */
package com.telvevio.doctorcareapp.view.workspace.message;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvevio.atlas.log.Dog;
import com.telvevio.dhcontrol.httpservice.callback.MessageListener;
import com.telvevio.dhcontrol.httpservice.callback.ResultPageListCallback;
import com.telvevio.dhcontrol.model.OutMessageInfo;
import com.telvevio.dhcontrol.proxy.MessageProxy;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.annotation.ActivityInject;
import com.telvevio.doctorcareapp.base.BaseActivity;
import com.telvevio.doctorcareapp.common.CustomZrcFooter;
import com.telvevio.doctorcareapp.common.CustomZrcHeader;
import com.telvevio.doctorcareapp.utils.StaticMethod;
import com.telvevio.doctorcareapp.view.workspace.message.adapter.MessageWorkAdapter;
import com.telvevio.uilibrary.zrc.widget.ZrcListView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 工作管理
 */
@ActivityInject(
        contentViewId = R.layout.activity_message_work,
        toolbarTitle = R.string.message_work_manage,
        toolbarIndicator = R.mipmap.title_bar_back_icon,
        toolbarDoTitle = R.string.message_all_read
)
public class MessageWorkActivity extends BaseActivity implements BaseActivity.ToolbarListener,
        ZrcListView.OnItemClickListener,
        MessageListener.MessageListListener{
    private Dog dog = Dog.getDog("doctorapp", MessageWorkActivity.class);
    //友盟统计页面名称
    private final String mPageName = "/Message/Work";
    private TextView toolbarDoTitle;
    /**
     * Empty-list placeholder, made visible only when page 1 has no rows.
     */
    private RelativeLayout mNullBg;

    private ZrcListView mMessageListView;
    private MessageWorkAdapter mMessageAdapter;
    private MessageProxy proxy;
    /**
     * Bound to the thread that ran initView; used to defer footer state changes until after the
     * adapter has been updated.
     */
    private Handler handler;
    /**
     * 1-based page number: refresh resets it to 1, load-more increments it before the local read.
     */
    private int curPageIndex = 1;
    /**
     * Rows per page for the remote fetch and the local read; with 40 stored rows the pages hold
     * 16, 16 and 8, and the 8-row page stops load-more.
     */
    private final int count = 16;

    @Override
    protected void initView() {
        MobclickAgent.setDebugMode(true);
        // Duration tracking is off, so onResumeView and onPause record the page by hand under
        // mPageName.
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.setScenarioType(mContext, MobclickAgent.EScenarioType.E_UM_NORMAL);

        toolbarDoTitle = (TextView)findViewById(R.id.toolbar_do_title);
        mNullBg = (RelativeLayout)findViewById(R.id.list_null_rl_id);
        TextView txt = (TextView)findViewById(R.id.list_null_tv_id);
        txt.setText(R.string.list_message_null_txt);
        initListView();
        // proxy and mMessageListView are set only here, so the listeners and initData depend on
        // initView running first.
        proxy = MessageProxy.getInstance(this);
    }

    private void initListView(){
        mMessageListView = (ZrcListView)findViewById(R.id.message_work_list_id);
        CustomZrcHeader headerView = new CustomZrcHeader(mContext);
        mMessageListView.setHeadable(headerView);
        CustomZrcFooter footerView = new CustomZrcFooter(mContext);
        mMessageListView.setFootable(footerView);
        handler = new Handler();
    }

    @Override
    protected void initListener() {
        addToolbarListener(this);
        mMessageListView.setOnItemClickListener(this);
        //刷新监听
        mMessageListView.setOnRefreshStartListener(new ZrcListView.OnStartListener() {
            @Override
            public void onStart() {
                curPageIndex = 1;
                // A pull-to-refresh always asks the server for page 1, and that page then replaces
                // the adapter contents.
                getMessageInfoList(curPageIndex);
            }
        });
        //加载监听
        mMessageListView.setOnLoadMoreStartListener(new ZrcListView.OnStartListener() {
            @Override
            public void onStart() {
                curPageIndex++;
                // Load-more never hits the server; it shows the next page already held by the
                // proxy.
                getMessageList(curPageIndex);
            }
        });
    }

    /**
     * 获取消息数据
     */
    private void getMessageInfoList(final int page){
        // The fetched page is merged into the proxy's store, then displayed by reading the same
        // page back from that store.
        proxy.getMessageInfoList("msg_work", count, page,
                new ResultPageListCallback<OutMessageInfo>() {
            @Override
            public void onResultPageListSuccess(int currPage, int pageSize, int totalPage, int recordCount,
                                                List<OutMessageInfo> outOrderInfos) {
                if(mMessageListView == null)
                    return;
                if(outOrderInfos != null) {
                    proxy.addMessageInfos(outOrderInfos);
                    getMessageList(page);
                }
            }

            @Override
            public void onFail(int errCode, String errType, String... desc) {
                // errCode 200 falls back to the stored page; other codes close the refresh
                // indicator as success and leave the list unchanged.
                if (errCode == 200) {
                    getMessageList(page);
                } else if (mMessageListView != null) {
                    mMessageListView.setRefreshSuccess();
                }

            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Reuses the adapter if initData runs more than once.
        if(mMessageAdapter == null){
            mMessageAdapter = new MessageWorkAdapter(mContext);
        }
        mMessageListView.setAdapter(mMessageAdapter);
        curPageIndex = 1;
        // The first display reads page 1 from the local store only.
        getMessageList(curPageIndex);
    }

    /**
     * 获取消息列表数据
     */
    private void getMessageList(int page){
        final List<OutMessageInfo> list = proxy.getMessageByType("msg_work", count, page);
        // A null or empty page ends refresh and load-more; only on page 1 are the placeholder
        // shown and the read-all action hidden.
        if(list == null || list.size() == 0){
            finsihLoad(false);
            if(page == 1) {
                mNullBg.setVisibility(View.VISIBLE);
                toolbarDoTitle.setVisibility(View.GONE);
            }
            return;
        }
        if(page == 1) {
            mNullBg.setVisibility(View.GONE);
            toolbarDoTitle.setVisibility(View.VISIBLE);
            // Page 1 clears earlier rows before refreshData; later pages go to refreshData without
            // clearing.
            mMessageAdapter.clearData();
        }
        mMessageAdapter.refreshData(list);
        mMessageAdapter.notifyDataSetChanged();
        // Runs after the adapter change is posted: fewer than 16 rows stops load-more, a full page
        // keeps it on and reports success, and refresh is closed either way.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (list.size() < count) {
                    mMessageListView.stopLoadMore();
                } else {
                    mMessageListView.startLoadMore();
                    mMessageListView.setLoadMoreSuccess();
                }
                mMessageListView.setRefreshSuccess();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        //此方法增加友盟页面统计-----自定义街面名称
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
    }

    @Override
    public void onResumeView() {
        //此方法增加友盟页面统计-----自定义街面名称
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(mContext);
    }

    @Override
    public void onToolbarDo() {
        // Marks all work messages read in the store, then flips the adapter rows so markers clear
        // without a reload.
        proxy.readAllMessage("msg_work");
        mMessageAdapter.readAllData();
        mMessageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(ZrcListView parent, View view, int position, long id) {
        // A false result from StaticMethod.enableClick() drops the tap completely.
        if(!StaticMethod.enableClick()){
            return;
        }
        OutMessageInfo messageInfo = mMessageAdapter.getItem(position);
        if(messageInfo != null && !messageInfo.isRead()){
            proxy.readMessage(messageInfo);
        }
        // Hides the row's unread marker directly on its view, without a data refresh.
        view.findViewById(R.id.message_work_list_item_iv_id).setVisibility(View.INVISIBLE);
    }


    @Override
    public void onMessageListView(String status, List<OutMessageInfo> infoList) {
        // Ignores pushed lists for other types, and any that arrive before the adapter exists.
        if("msg_work".equals(status) && mMessageAdapter != null) {
            mMessageAdapter.refreshData(infoList);
            mMessageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * With true, success is posted to the handler; with false, refresh ends and load-more stops at
     * once, as getMessageList does for an empty page.
     */
    private void finsihLoad(final boolean flag){
        if(flag) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    mMessageListView.setLoadMoreSuccess();
                    mMessageListView.setRefreshSuccess();
                }
            });
        }else{
            mMessageListView.setRefreshSuccess();
            mMessageListView.stopLoadMore();
        }
    }
}
