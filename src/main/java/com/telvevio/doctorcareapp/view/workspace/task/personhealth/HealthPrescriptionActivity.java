/*
 * Shows one person's health prescriptions in a pull-to-refresh ZrcListView, loaded page by page
 * through FollowProxy.listSuggestHealths. A row can play a downloaded voice prescription in a
 * full-screen popup with a frame animation, or open its text in another popup. onResumeView loads
 * page 1, and the refresh and load-more listeners move curPageIndex before each request. The
 * request callbacks read curPageIndex to choose between replacing and extending the list, and
 * between a full-page panel and a toast. Playback ends through stopHandler message 1, which closes
 * the voice popup; onStop stops any playback and releases the player callback.
 */
package com.telvevio.doctorcareapp.view.workspace.task.personhealth;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvevio.atlas.log.Dog;
import com.telvevio.dhcontrol.httpservice.callback.ResultDownloadFileCallback;
import com.telvevio.dhcontrol.httpservice.callback.ResultPageListCallback;
import com.telvevio.dhcontrol.model.OutFollowFormInfo;
import com.telvevio.dhcontrol.model.OutPeopleInfo;
import com.telvevio.dhcontrol.proxy.FollowProxy;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.annotation.ActivityInject;
import com.telvevio.doctorcareapp.base.BaseActivity;
import com.telvevio.doctorcareapp.common.CustomZrcFooter;
import com.telvevio.doctorcareapp.common.CustomZrcHeader;
import com.telvevio.doctorcareapp.utils.ToastUtil;
import com.telvevio.doctorcareapp.view.workspace.common.CommProgressDialog;
import com.telvevio.doctorcareapp.view.workspace.task.personhealth.adapter.HealthPrescriptionAdapter;
import com.telvevio.uilibrary.zrc.widget.ZrcListView;
import com.telvevio.voiceinputmanager.VoicerManager;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.Serializable;
import java.util.List;

/**
 * 健康处方查看
 */
@ActivityInject(contentViewId = R.layout.activity_health_prescription, toolbarTitle = R.string.activity_health_prescription_title, toolbarIndicator = R.mipmap.title_bar_back_icon)
public class HealthPrescriptionActivity extends BaseActivity implements HealthPrescriptionAdapter.MyItemClickListener {
    /**
     * Analytics page name: onResumeView starts it and onPause ends it, so every resume pairs with
     * a pause.
     */
    private final String mPageName = "/Home/Health/Prescription";
    /**
     * Panel for an empty result; with errNetworkRl and errPageRl, at most one of the three is made
     * visible by a first-page result.
     */
    RelativeLayout nullRl;
    RelativeLayout errNetworkRl;
    RelativeLayout errPageRl;
    ZrcListView contentHealthPrescriptionList;
    final Dog dog = Dog.getDog("doctorapp", HealthPrescriptionActivity.class);
    /**
     * Created lazily in onResumeView, and only shown there when the adapter holds no rows yet.
     */
    CommProgressDialog progressDialog = null;
    private FollowProxy followProxy;
    HealthPrescriptionAdapter mHealthPrescriptionAdapter;
    /**
     * Created in initView; callbacks post list-view state changes through it.
     */
    Handler handler;
    /**
     * One-based page number of the latest request; 1 means the next success replaces the adapter's
     * rows.
     */
    int curPageIndex = 1;

    private OutPeopleInfo mPeopleInfo;
    /**
     * Built once in initView and reused by every voice click, unlike the text popup.
     */
    private PopupWindow popupVoiceWindow;
    private AnimationDrawable frameAnimation;
    VoicerManager mVoicer;

    @Override
    protected void initView() {
        MobclickAgent.setDebugMode(true);
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.setScenarioType(mContext, MobclickAgent.EScenarioType.E_UM_NORMAL);
        handler = new Handler();
        nullRl = (RelativeLayout) findViewById(R.id.list_null_rl_id);
        errNetworkRl = (RelativeLayout) findViewById(R.id.err_network_rl);
        errPageRl = (RelativeLayout) findViewById(R.id.err_page_rl);
        contentHealthPrescriptionList = (ZrcListView) findViewById(R.id.content_health_prescription_list);
        View viewVoice = LayoutInflater.from(mContext).inflate(R.layout.dialog_voice_health_prescription_view, null);
        popupVoiceWindow = new PopupWindow(viewVoice, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        // Stops playback and the animation before dismissing, so the recording does not keep
        // playing after the popup is gone.
        viewVoice.findViewById(R.id.dialog_voice_health_prescription_close).setOnClickListener(v -> {
            mVoicer.stopPlayRecord();
            frameAnimation.stop();
            popupVoiceWindow.dismiss();
        });
        ImageView img = (ImageView) viewVoice.findViewById(R.id.dialog_voice_health_prescription_caption);
        // The image background must be an AnimationDrawable or this cast throws; it is reset to
        // frame 0 and stopped, so the popup opens still.
        frameAnimation = (AnimationDrawable) img.getBackground();
        frameAnimation.setVisible(true, true);
        frameAnimation.selectDrawable(0);
        frameAnimation.stop();
        popupVoiceWindow.setTouchable(true);

        CustomZrcHeader headerView = new CustomZrcHeader(mContext);
        contentHealthPrescriptionList.setHeadable(headerView);
        CustomZrcFooter footerView = new CustomZrcFooter(mContext);
        contentHealthPrescriptionList.setFootable(footerView);
    }

    @Override
    protected void initListener() {
        // Turns on the load-more footer before the paging listeners are attached.
        contentHealthPrescriptionList.startLoadMore();
        contentHealthPrescriptionList.setOnRefreshStartListener(() -> {
            dog.i("setOnRefreshStartListener-onStart");
            // A refresh resets to page 1 so the success callback clears the old rows.
            // finishLoad(true) runs right after the request starts, without waiting for its
            // result.
            curPageIndex = 1;
            getPrescriptionList(curPageIndex, mPeopleInfo.getId());
            finishLoad(true);
        });
        contentHealthPrescriptionList.setOnLoadMoreStartListener(() -> {
            dog.i("setOnLoadMoreStartListener-onStart");
            // The page number advances before the request, e.g. after page 1 is shown this asks
            // for page 2.
            curPageIndex++;
            getPrescriptionList(curPageIndex, mPeopleInfo.getId());
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // mPeopleInfo is only taken from the saved-state bundle under out_people_info_key; without
        // one it is left unset.
        Serializable arg = null;
        if (savedInstanceState != null) {
            arg = savedInstanceState.getSerializable("out_people_info_key");
        }
        if (arg != null) {
            mPeopleInfo = (OutPeopleInfo) arg;
        }
        // The null checks keep the proxy and voice player from being fetched again on a repeated
        // initData.
        if (followProxy == null) {
            followProxy = FollowProxy.getInstance(mContext);
        }
        if (mVoicer == null) {
            mVoicer = VoicerManager.getInstance(mContext);
        }
        mHealthPrescriptionAdapter = new HealthPrescriptionAdapter(mContext);
        mHealthPrescriptionAdapter.setOnItemClickListener(this);
        // Needs contentHealthPrescriptionList, so initView must already have found it.
        contentHealthPrescriptionList.setAdapter(mHealthPrescriptionAdapter);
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
        // Every resume reloads from page 1; the progress dialog only appears when nothing is
        // listed, and cancelling it closes the activity.
        curPageIndex = 1;
        if (mHealthPrescriptionAdapter.getCount() == 0) {
            if (progressDialog == null) {
                progressDialog = new CommProgressDialog(mContext);
            }
            progressDialog.show();
            progressDialog.setOnCancelListener(dialog -> {
                progressDialog.dismiss();
                finish();
            });
        }
        // Posting lets the request start after the current resume work finishes.
        new Handler().post(() -> getPrescriptionList(curPageIndex, mPeopleInfo.getId()));
    }

    /**
     * 获取健康处方列表接口
     */
    private void getPrescriptionList(int pageIndex, String userId) {
        followProxy.listSuggestHealths(pageIndex, userId, new ResultPageListCallback<OutFollowFormInfo>() {
            @Override
            public void onFail(int code, String msg, String... errorDetails) {
                // Returns early if the panels were never found, leaving the list and dialog
                // untouched.
                if (errNetworkRl == null || errPageRl == null) {
                    return;
                }
                finishLoad(false);
                progressDialog.dismiss();
                //服务端返回数据为空
                if (code == 200) {
                    if (curPageIndex == 1) {
                        nullRl.setVisibility(View.VISIBLE);
                        errNetworkRl.setVisibility(View.GONE);
                        errPageRl.setVisibility(View.GONE);
                    }
                } else if (code != 1
                        && code != 2
                        && code != 3
                        && code != 4) {
                    if (curPageIndex == 1) {
                        errNetworkRl.setVisibility(View.GONE);
                        errPageRl.setVisibility(View.VISIBLE);
                        nullRl.setVisibility(View.GONE);
                    } else {
                        ToastUtil.showShortToast(getApplicationContext(), R.string.toast_connect_net_fail);
                    }
                } else {
                    if (curPageIndex == 1) {
                        errNetworkRl.setVisibility(View.VISIBLE);
                        errPageRl.setVisibility(View.GONE);
                        nullRl.setVisibility(View.GONE);
                    } else {
                        ToastUtil.showShortToast(getApplicationContext(), R.string.toast_connect_fail);
                    }
                }
            }

            @Override
            public void onResultPageListSuccess(int currentPage, int rowCount, int pageSize, int pageCount, List<OutFollowFormInfo> list) {
                if (errNetworkRl == null || errPageRl == null) {
                    return;
                }
                // Only a page-1 result clears the adapter and hides all three panels, so a
                // load-more result is added to the existing rows.
                if (curPageIndex == 1) {
                    progressDialog.dismiss();
                    mHealthPrescriptionAdapter.clearData();
                    errNetworkRl.setVisibility(View.GONE);
                    errPageRl.setVisibility(View.GONE);
                    nullRl.setVisibility(View.GONE);
                }
                mHealthPrescriptionAdapter.refreshData(list);
                mHealthPrescriptionAdapter.notifyDataSetChanged();
                handler.post(() -> {
                    // More pages are assumed only for a full page whose server page differs from
                    // curPageIndex. Example: pageSize 10, 10 items, curPageIndex 1, currentPage 2
                    // keeps load-more on; 7 items or currentPage 1 stops it.
                    if (list.size() >= pageSize && curPageIndex != currentPage) {
                        contentHealthPrescriptionList.setLoadMoreSuccess();
                    } else {
                        contentHealthPrescriptionList.stopLoadMore();
                    }
                    contentHealthPrescriptionList.setRefreshSuccess();
                });
            }
        });
    }

    @Override
    public void onItemClick(View view, int position) {
        // The clicked child's id tells which icon of the row was pressed.
        int id = view.getId();
        OutFollowFormInfo outFollowFormInfo = mHealthPrescriptionAdapter.getItem(position);
        switch (id) {
            case R.id.content_health_prescription_list_item_img_voice: //语音处方点击
                //播放声音，弹出窗口
                if (outFollowFormInfo != null && !TextUtils.isEmpty(mHealthPrescriptionAdapter.getItem(position).getPrescriptionVoice())) {
                    playVoice(outFollowFormInfo.getPrescriptionVoice()); //播放录音
                    popupVoiceWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                    frameAnimation.start();
                }
                break;
            case R.id.content_health_prescription_list_item_img_txt: //文本处方点击
                if (outFollowFormInfo != null && !TextUtils.isEmpty(mHealthPrescriptionAdapter.getItem(position).getPrescriptionText())) {
                    // The text popup is inflated fresh on each click and dropped when closed.
                    View viewTxt = LayoutInflater.from(mContext).inflate(R.layout.dialog_txt_health_prescription_view, null);
                    TextView captionTV = (TextView) viewTxt.findViewById(R.id.dialog_txt_health_prescription_caption);
                    TextView titleTV = (TextView) viewTxt.findViewById(R.id.dialog_txt_health_prescription_title_tv);
                    titleTV.setText(R.string.follow_table_gxy_prescription_txt);
                    PopupWindow popupTxtWindow = new PopupWindow(viewTxt, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
                    viewTxt.findViewById(R.id.dialog_txt_health_prescription_close).setOnClickListener(v -> popupTxtWindow.dismiss());
                    popupTxtWindow.setTouchable(true);
                    popupTxtWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                    captionTV.setText(mHealthPrescriptionAdapter.getItem(position).getPrescriptionText());
                }
                break;
        }
    }

    /**
     * Built when the activity is constructed, so its messages are handled on the main thread.
     * Message 1 comes from both playback completion and download failure.
     */
    final Handler stopHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                //播放动画取消，取消popwindow
                popupVoiceWindow.dismiss();
                frameAnimation.stop();
            }
            super.handleMessage(msg);
        }
    };

    /**
     * 播放录音
     */
    private void playVoice(String path) {
        if (!TextUtils.isEmpty(path)) {
            // On download failure the voice popup is closed and a toast is shown.
            FollowProxy.getInstance(mContext).downRecordSuggest(path, new ResultDownloadFileCallback() {

                @Override
                public void onFail(int code, String msg, String... errorDetails) {
                    // Closes the popup already shown by onItemClick, since nothing will play.
                    stopHandler.sendEmptyMessage(1);
                    // The toast is posted to handler rather than shown from inside the callback.
                    handler.post(() -> ToastUtil.showShortToast(getApplicationContext(), R.string.toast_connect_fail));
                }

                @Override
                public void onDownloadFileSuccess(File file) {
                    // Playback completion hands the popup close to stopHandler as message 1
                    // instead of touching views directly.
                    mVoicer.playRecord(file, () -> {
                        dog.i("onRecordSend[][]");
                        Message message = new Message();
                        message.what = 1;
                        stopHandler.sendMessage(message);
                    });
                }
            });
        }
    }

    /**
     * 结束加载
     */
    final void finishLoad(boolean isRefresh) {
        // On a refresh, both footer and header states are posted to handler. On a failure they are
        // reset immediately in the calling thread, and load-more stops.
        if (isRefresh) {
            handler.post(() -> {
                contentHealthPrescriptionList.setLoadMoreSuccess();
                contentHealthPrescriptionList.setRefreshSuccess();
            });
        } else {
            contentHealthPrescriptionList.setRefreshSuccess();
            contentHealthPrescriptionList.stopLoadMore();
        }
    }

    @Override
    public void onStop() {
        // Playback and the popup are only stopped when something is playing, but the player
        // callback is released on every stop.
        if (mVoicer.isPlaying()) {
            mVoicer.stopPlayRecord();
            frameAnimation.stop();
            popupVoiceWindow.dismiss();
        }
        mVoicer.releaseCallback();
        super.onStop();
    }
}
