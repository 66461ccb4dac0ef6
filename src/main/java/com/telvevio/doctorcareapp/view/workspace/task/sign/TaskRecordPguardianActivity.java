/*
 * Shows one resident's guardians in a pull-to-refresh list and opens the add and edit screens from
 * it. initData reads the resident from the start bundle and attaches the adapter. Both
 * onResumeView and a pull on the list call loadGuardians, which asks ResidentProxy for the
 * resident's guardians. On success it replaces the adapter's rows; on failure it shows a state
 * view or a toast, chosen by the status and by whether rows are already shown. showState leaves at
 * most one of the empty, network-error and page-error views visible.
 */
package com.telvevio.doctorcareapp.view.workspace.task.sign;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import com.telvevio.atlas.log.Dog;
import com.telvevio.dhcontrol.httpservice.callback.ResultListCallback;
import com.telvevio.dhcontrol.model.OutGuardianInfo;
import com.telvevio.dhcontrol.model.OutPeopleInfo;
import com.telvevio.dhcontrol.proxy.ResidentProxy;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.annotation.ActivityInject;
import com.telvevio.doctorcareapp.base.BaseActivity;
import com.telvevio.doctorcareapp.common.CustomZrcHeader;
import com.telvevio.doctorcareapp.utils.StaticMethod;
import com.telvevio.doctorcareapp.utils.ToastUtil;
import com.telvevio.doctorcareapp.view.workspace.task.sign.adapter.TaskResidentPguardianAdapter;
import com.telvevio.uilibrary.zrc.widget.ZrcListView;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.List;

/**
 * 居民的监护人列表
 *
 * <p>Started by the resident file with the resident under "out_people_info_key". The toolbar
 * action adds a guardian, a tap edits one and a left slide shows the row's delete button. The
 * list is reloaded on every resume, so it shows what the add and edit screens saved.</p>
 */
@ActivityInject(contentViewId = R.layout.activity_task_record_pguardian,
        toolbarIndicator = R.mipmap.title_bar_back_icon,
        toolbarDoTitle = R.string.title_activity_new)
public class TaskRecordPguardianActivity extends BaseActivity implements BaseActivity.ToolbarListener,
        ZrcListView.OnItemClickListener, ZrcListView.OnItemSlideListener {

    private static final Dog dog = Dog.getDog("doctorapp", TaskRecordPguardianActivity.class);

    /**
     * Analytics page name: onPageStart in onResumeView and onPageEnd in onPause report this screen
     * under it as a pair.
     */
    private final String mPageName = "/Home/Health/Guardian";
    private ZrcListView mListView;
    //没有数据时
    private RelativeLayout nullRl;
    //网络异常时
    private RelativeLayout errNetworkRl;
    //页面异常时
    private RelativeLayout errPageRl;
    private TaskResidentPguardianAdapter mAdapter;
    private OutPeopleInfo mOutPeopleInfo;
    /**
     * Created in initView with no looper argument, so it posts to the thread that ran initView;
     * the callbacks use it to end the list's refresh header.
     */
    private Handler handler;

    @Override
    protected void initView() {
        // Turns off the analytics library's automatic activity timing, so only the onPageStart and
        // onPageEnd calls with mPageName time this screen.
        MobclickAgent.openActivityDurationTrack(false);
        handler = new Handler();
        mListView = (ZrcListView) findViewById(R.id.task_record_pguardian_list_id);
        nullRl = (RelativeLayout) findViewById(R.id.list_null_rl_id);
        errNetworkRl = (RelativeLayout) findViewById(R.id.err_network_rl);
        errPageRl = (RelativeLayout) findViewById(R.id.err_page_rl);
        mListView.setHeadable(new CustomZrcHeader(mContext));
    }

    @Override
    protected void initListener() {
        addToolbarListener(this);
        mListView.setOnItemClickListener(this);
        mListView.setOnItemSlideListener(this);
        // A pull-down runs the same load as a resume.
        mListView.setOnRefreshStartListener(this::loadGuardians);
    }

    @Override
    protected void initData(Bundle args) {
        // When args is null or has no "out_people_info_key", mOutPeopleInfo stays null, and both
        // loadGuardians and onToolbarDo then return at once.
        if (args != null) {
            Serializable serializable = args.getSerializable("out_people_info_key");
            if (serializable != null) {
                mOutPeopleInfo = (OutPeopleInfo) serializable;
            }
        }
        mAdapter = new TaskResidentPguardianAdapter(mContext);
        mListView.setAdapter(mAdapter);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
    }

    @Override
    protected void onResumeView() {
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(mContext);
        // The guardians are fetched again on every resume.
        loadGuardians();
    }

    /**
     * 获取居民的监护人列表
     */
    private void loadGuardians() {
        // With no resident, nothing is requested and the list is left untouched, including a
        // refresh header that is already showing.
        if (mOutPeopleInfo == null) {
            return;
        }
        ResidentProxy.getInstance(mContext).getGuardians(mOutPeopleInfo.getId(), new ResultListCallback<OutGuardianInfo>() {
            @Override
            public void onResultListSuccess(List<OutGuardianInfo> guardianInfos) {
                dog.i("onGuardianListSuccess:" + guardianInfos.size());
                // On success the adapter is cleared, handed the returned list and notified.
                // showState(null) then hides all three state views.
                mAdapter.clearData();
                mAdapter.refreshData(guardianInfos);
                mAdapter.notifyDataSetChanged();
                showState(null);
                handler.post(() -> mListView.setRefreshSuccess());
            }

            @Override
            public void onFail(int status, String error, String... args) {
                dog.i("onGuardianListFail:" + status + "," + error);
                // The refresh header is ended for every failure status, before a state view or
                // toast is chosen.
                handler.post(() -> mListView.setRefreshSuccess());
                // 200 means the resident has no guardian; 1 to 4 are network failures.
                if (status == 200) {
                    mAdapter.clearData();
                    mAdapter.notifyDataSetChanged();
                    showState(nullRl);
                } else if (status == 1 || status == 2 || status == 3 || status == 4) {
                    if (mAdapter.getCount() == 0) {
                        showState(errNetworkRl);
                    } else {
                        ToastUtil.showShortToast(getApplicationContext(), R.string.toast_connect_fail);
                    }
                } else {
                    if (mAdapter.getCount() == 0) {
                        showState(errPageRl);
                    } else {
                        ToastUtil.showShortToast(getApplicationContext(), R.string.toast_connect_net_fail);
                    }
                }
            }
        });
    }

    /**
     * Shows the given state view (or none) and hides the other two.
     */
    private void showState(View shown) {
        // Views are compared by reference, so null, or any view other than these three, hides all
        // three.
        nullRl.setVisibility(shown == nullRl ? View.VISIBLE : View.GONE);
        errNetworkRl.setVisibility(shown == errNetworkRl ? View.VISIBLE : View.GONE);
        errPageRl.setVisibility(shown == errPageRl ? View.VISIBLE : View.GONE);
    }

    /**
     * 添加监护人
     */
    @Override
    public void onToolbarDo() {
        if (mOutPeopleInfo == null) {
            return;
        }
        // The add screen receives the resident's id card, id and phone under the keys "cardId",
        // "peopleId" and "peoplePhone".
        Intent intent = new Intent(mContext, TaskResidentPguardianAddActivity.class);
        intent.putExtra("cardId", mOutPeopleInfo.getIdCard());
        intent.putExtra("peopleId", mOutPeopleInfo.getId());
        intent.putExtra("peoplePhone", mOutPeopleInfo.getPhone());
        startActivity(intent);
    }

    /**
     * 修改监护人
     */
    @Override
    public void onItemClick(ZrcListView parent, View view, int position, long id) {
        // When StaticMethod.enableClick() returns false, the tap is dropped and no edit screen
        // opens.
        if (!StaticMethod.enableClick()) {
            return;
        }
        OutGuardianInfo info = mAdapter.getItem(position);
        Intent intent = new Intent(mContext, TaskResidentPguardianEditActivity.class);
        // The edit screen receives the guardian's id and id card, plus the resident's id card
        // under "idCard" (the add screen uses "cardId"), id and phone.
        intent.putExtra("id", info.getId());
        intent.putExtra("idCard", mOutPeopleInfo.getIdCard());
        intent.putExtra("guardianIdCard", info.getGuardianIdCard());
        intent.putExtra("peopleId", mOutPeopleInfo.getId());
        intent.putExtra("peoplePhone", mOutPeopleInfo.getPhone());
        startActivity(intent);
    }

    @Override
    public void onItemSlideLeft(ZrcListView parent, View slideView, int position) {
        // The adapter records the slide state of the row, and the notify redraws the list with it;
        // a right slide below does the same.
        mAdapter.slideOnLeft(slideView, position);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemSlideRight(ZrcListView parent, View slideView, int position) {
        mAdapter.slideOnRight(slideView, position);
        mAdapter.notifyDataSetChanged();
    }
}
