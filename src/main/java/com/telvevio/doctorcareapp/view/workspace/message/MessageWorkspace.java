/*
 * Builds the message-centre tab, a ListView of message-type rows whose unread count, latest title
 * and content are pushed in by MessageProxy. initData rebuilds datas with one "msg_work" row and
 * attaches a MessageAdapter built with the logged-in user's name. When there is no stored user
 * with a phone number, it first fetches the profile through PersonProxy and shows a network or
 * page error if that fails. loadUnReadView registers an unread-map listener that patches rows by
 * status and redraws; onPause removes it by passing null, and resumeView reruns initData. Tapping
 * a row opens the list screen for its status.
 */
package com.telvevio.doctorcareapp.view.workspace.message;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvevio.atlas.log.Dog;
import com.telvevio.dhcontrol.httpservice.callback.ResultBeanCallback;
import com.telvevio.dhcontrol.model.OutDoctorUser;
import com.telvevio.dhcontrol.model.UnMessageViewInfo;
import com.telvevio.dhcontrol.proxy.LoginProxy;
import com.telvevio.dhcontrol.proxy.MessageProxy;
import com.telvevio.dhcontrol.proxy.PersonProxy;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.info.MessageInfo;
import com.telvevio.doctorcareapp.view.workspace.message.adapter.MessageAdapter;
import com.telvevio.uilibrary.launcher.workspace.IWorkspace;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心
 */
public class MessageWorkspace extends IWorkspace implements AdapterView.OnItemClickListener {
    private Dog dog = Dog.getDog("doctorapp", MessageWorkspace.class);
    //友盟统计页面名称
    private final String mPageName = "/Message";

    private ListView mMessageListView;
    private MessageAdapter mMessageAdapter;
    /**
     * Rows of the centre, matched by messageStatus; initData clears and rebuilds it and
     * refreshView replaces it.
     */
    private List<MessageInfo> datas = new ArrayList<MessageInfo>();
    private RelativeLayout errNetworkRl;
    private RelativeLayout errPageRl;
    private MessageProxy proxy;

    /**
     * Puts the title and the R.layout.message_main id into the arguments bundle under "title" and
     * "layout".
     */
    public static MessageWorkspace newInstance(String title) {
        MessageWorkspace messageWorkspace = new MessageWorkspace();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putInt("layout", R.layout.message_main);
        messageWorkspace.setArguments(args);
        return messageWorkspace;
    }


    @Override
    public void defaultView(View view) {
        // proxy must be set before initData, because initData registers the unread listener on it.
        proxy = MessageProxy.getInstance(context);
        initView(view);
        initData();
    }

    @Override
    public void resumeView() {
        //此方法增加友盟页面统计-----自定义街面名称
        MobclickAgent.onPageStart(mPageName);
        // Runs on every resume: it rebuilds datas and the adapter and registers again the unread
        // listener that onPause removed.
        initData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // A null listener stops unread updates while the tab is paused.
        proxy.addUnReadMessageListViewListener(null);
        //此方法增加友盟页面统计-----自定义街面名称
        MobclickAgent.onPageEnd(mPageName);
    }

    private void loadUnReadView() {
        // For each status key, every row with that status takes the unread count as a string, plus
        // the latest content and title when they are non-empty; rows whose status is not in the
        // map keep their values. Example: a map with msg_work at 3 unread sets the work row's
        // count to "3".
        proxy.addUnReadMessageListViewListener(map -> {
            for (String key : map.keySet()) {
                dog.i("key:" + key + ";unRead:" + map.get(key));
                for (MessageInfo messageInfo : datas) {
                    if (messageInfo.getMessageStatus().equals(key)) {
                        UnMessageViewInfo unReadInfo = map.get(key);
                        dog.i("key:Content:" + unReadInfo.getMessageInfo().getContent());
                        messageInfo.setMessageCount("" + unReadInfo.getUnReadNum());

                        if (!TextUtils.isEmpty(unReadInfo.getMessageInfo().getContent())) {
                            messageInfo.setMessageContent(unReadInfo.getMessageInfo().getContent());
                        }
                        if (!TextUtils.isEmpty(unReadInfo.getMessageInfo().getTitle())) {
                            messageInfo.setMessageTitle(unReadInfo.getMessageInfo().getTitle());
                        }
                    }
                }
            }
            // Redraws once, after the whole map has been applied.
            refreshView(datas);
        });
    }

    /**
     * 初始化界面
     */
    public void initView(View view) {
        TextView toolbarTitle = (TextView) view.findViewById(R.id.toolbar_title);
        // The title is set here as a fixed string, not from the "title" argument.
        toolbarTitle.setText("消息中心");
        errNetworkRl = (RelativeLayout) view.findViewById(R.id.err_network_rl);
        errPageRl = (RelativeLayout) view.findViewById(R.id.err_page_rl);
        mMessageListView = (ListView) view.findViewById(R.id.message_list_id);
        mMessageListView.setOnItemClickListener(this);

    }

    /**
     * 初始化界面数据
     */
    public void initData() {
        // Clearing first stops repeated calls from adding a second work row.
        datas.clear();

        MessageInfo messageInfo1 = new MessageInfo();
        messageInfo1.setMessageTitle("工作管理");
        messageInfo1.setMessageContent("暂无消息");
        messageInfo1.setMessageStatus("msg_work");

        datas.add(messageInfo1);

        OutDoctorUser user = LoginProxy.getInstance(context).getLoginUser();
        // A stored user with a non-empty phone is used at once; otherwise the adapter and listener
        // are set up only after the profile fetch succeeds.
        if (user != null && !TextUtils.isEmpty(user.getPhone())) {
            mMessageAdapter = new MessageAdapter(context, datas, user.getName());
            mMessageListView.setAdapter(mMessageAdapter);
            loadUnReadView();
        } else {
            PersonProxy proxy = PersonProxy.getInstance(context);
            proxy.getDetailInfo(new ResultBeanCallback<OutDoctorUser>() {
                @Override
                public void onGetDataSuccess(OutDoctorUser outDoctorUser) {
                    // Returns without change if the error panels were never found.
                    if (errNetworkRl == null || errPageRl == null) {
                        return;
                    }
                    // Success hides both error panels before the list is attached.
                    errNetworkRl.setVisibility(View.GONE);
                    errPageRl.setVisibility(View.GONE);
                    mMessageAdapter = new MessageAdapter(context, datas, outDoctorUser.getName());
                    mMessageListView.setAdapter(mMessageAdapter);

                    loadUnReadView();
                }

                @Override
                public void onFail(int errCode, String errType, String... desc) {
                    if (errNetworkRl == null || errPageRl == null) {
                        return;
                    }
                    // codes 1-4 are network failures
                    if (errCode == 1
                            || errCode == 2
                            || errCode == 3
                            || errCode == 4) {
                        // Only one panel is visible at a time: the network panel for these codes,
                        // the page panel for every other code.
                        errNetworkRl.setVisibility(View.VISIBLE);
                        errPageRl.setVisibility(View.GONE);
                    } else {
                        errNetworkRl.setVisibility(View.GONE);
                        errPageRl.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    private void refreshView(List<MessageInfo> messageInfos) {
        // datas takes the passed list; loadUnReadView passes datas itself, so it stays the same
        // object in that path.
        datas = messageInfos;
        if (mMessageAdapter != null) {
            mMessageAdapter.refreshData(messageInfos);
            mMessageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Routes by the row's status: msg_activity opens MessageActivityActivity, msg_work opens
        // MessageWorkActivity, and any other status does nothing.
        if("msg_activity".equals(mMessageAdapter.getItem(position).getMessageStatus())) {
            Intent intent = new Intent(context, MessageActivityActivity.class);
            startActivity(intent);
        }else if("msg_work".equals(mMessageAdapter.getItem(position).getMessageStatus())) {
            Intent intent = new Intent(context, MessageWorkActivity.class);
            startActivity(intent);
        }

    }
}
