/*
 * Shows archived residents page by page from ArchivesProxy, filtered by the text in the search
 * box, and returns the one the user confirms to the calling activity. Typing a search, the search
 * button, the clear button, a scan result and pull-to-refresh all set curPageIndex to 1 and call
 * searchArchiveInfos. Load-more adds one to curPageIndex and calls the same method. Results come
 * back through onResultPageListSuccess or onFail. Both read the shared curPageIndex to choose
 * between replacing and appending rows, and to choose which error view or toast to show.
 * onResumeView reads mSignResidentAdapter, so it relies on initData having created it.
 */
package com.telvevio.doctorcareapp.view.easechat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvevio.dhcontrol.httpservice.callback.ResultPageListCallback;
import com.telvevio.dhcontrol.model.OutPeopleInfo;
import com.telvevio.dhcontrol.proxy.ArchivesProxy;
import com.telvevio.dhcontrol.utils.ListErrorType;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.annotation.ActivityInject;
import com.telvevio.doctorcareapp.base.BaseActivity;
import com.telvevio.doctorcareapp.common.CustomZrcFooter;
import com.telvevio.doctorcareapp.common.CustomZrcHeader;
import com.telvevio.doctorcareapp.common.ExitDialog;
import com.telvevio.doctorcareapp.utils.StaticMethod;
import com.telvevio.doctorcareapp.utils.ToastUtil;
import com.telvevio.doctorcareapp.view.workspace.common.CommProgressDialog;
import com.telvevio.doctorcareapp.view.workspace.task.healthservice.adapter.ServiceAddResidentAdapter;
import com.telvevio.uilibrary.ui.ClearEditTextView;
import com.telvevio.uilibrary.zrc.widget.ZrcListView;
import com.umeng.analytics.MobclickAgent;
import com.zxing.activity.CaptureActivity;

import java.util.List;

@ActivityInject(contentViewId = R.layout.activity_add_health_service_resident, toolbarTitle = R.string.add_connect_people_title, toolbarIndicator = R.mipmap.title_bar_back_icon)
public class AddConnectPeopleActivity extends BaseActivity implements ResultPageListCallback<OutPeopleInfo>, ZrcListView.OnItemClickListener {

    /**
     * Request code that onActivityResult uses to tell a scan result from other results.
     */
    private static final int REQUEST_CODE_PHOTO_SEARCH = 9;
    /**
     * Page name passed to both onPageStart and onPageEnd, so the start and end events pair up.
     */
    private final String mPageName = "/Ease/Video/Choose";
    @BindView(R.id.task_workspace_search_btn)
    ImageView taskWorkspaceSearchBtn;
    @BindView(R.id.task_workspace_zxing_id)
    ImageView taskWorkspaceZxingId;
    @BindView(R.id.task_workspace_search_txt_id)
    ClearEditTextView taskWorkspaceSearchTxtId;
    @BindView(R.id.task_sign_resident_list_id)
    ZrcListView taskSignResidentListId;
    @BindView(R.id.list_null_rl_id)
    RelativeLayout listNullRlId;
    @BindView(R.id.err_page_rl)
    RelativeLayout errPageRl;
    @BindView(R.id.err_network_rl)
    RelativeLayout errNetworkRl;
    @BindView(R.id.search_null_page_rl)
    RelativeLayout searchNullPageRl;
    @BindView(R.id.file_now_btn)
    Button fileNowBtn;
    /**
     * Holds the rows shown so far. A page-1 result clears it before adding new rows, and a later
     * page's list is added to what is already there.
     */
    private ServiceAddResidentAdapter mSignResidentAdapter;
    /**
     * One-based number of the page most recently asked for. Callbacks read its current value, not
     * the page the reply belongs to.
     */
    private int curPageIndex = 1;
    /**
     * Created lazily in onResumeView and dismissed by the callbacks.
     */
    private CommProgressDialog progressDialog = null;
    private ArchivesProxy mArchivesProxy;
    /**
     * Used to post list footer and header state changes after the adapter is refreshed.
     */
    private Handler handler;

    /**
     * 初始化布局
     */
    @Override
    protected void initView() {
        ButterKnife.bind(this);
        MobclickAgent.setDebugMode(true);
        // 关闭Activity自带的页面统计，由页面自行统计
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.setScenarioType(mContext, MobclickAgent.EScenarioType.E_UM_NORMAL);

        // A no-argument Handler binds to the looper of the thread running initView.
        handler = new Handler();

    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        mArchivesProxy = ArchivesProxy.getInstance(mContext);
        // Keeps an adapter that already has rows, so they survive a repeat call. A missing or
        // empty adapter is replaced with a new one.
        if(mSignResidentAdapter == null || mSignResidentAdapter.getCount() == 0) {
            mSignResidentAdapter = new ServiceAddResidentAdapter(mContext);
            taskSignResidentListId.setAdapter(mSignResidentAdapter);
        }else {
            taskSignResidentListId.setAdapter(mSignResidentAdapter);
        }
        mSignResidentAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onResumeView() {
        MobclickAgent.onPageStart(mPageName); //统计页面
        MobclickAgent.onResume(mContext);          //统计时长
        // Only an empty list triggers a load, behind the spinner. A list that has rows is just
        // redrawn.
        if (mSignResidentAdapter.getCount() == 0) {
            curPageIndex = 1;
            if (progressDialog == null){
                progressDialog = new CommProgressDialog(mContext);
            }
            progressDialog.show();
            // Cancelling the spinner, for example with back, closes the whole activity.
            progressDialog.setOnCancelListener(dialog -> {
                progressDialog.dismiss();
                AddConnectPeopleActivity.this.finish();
            });
            // The first request goes out 300 ms after the spinner is shown.
            new Handler().postDelayed(() -> {
                searchArchiveInfos(curPageIndex);
            }, 300);
        }else {
            mSignResidentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 监听事件
     */
    @Override
    protected void initListener() {
        // The "file now" button is disabled and hidden on this screen.
        fileNowBtn.setEnabled(false);
        fileNowBtn.setVisibility(View.GONE);
        CustomZrcHeader header = new CustomZrcHeader(mContext);
        taskSignResidentListId.setHeadable(header);
        CustomZrcFooter footView = new CustomZrcFooter(mContext);
        taskSignResidentListId.setFootable(footView);
        //列表item点击事件
        taskSignResidentListId.setOnItemClickListener(this);
        //刷新
        taskSignResidentListId.setOnRefreshStartListener(() -> {
            curPageIndex = 1;
            searchArchiveInfos(curPageIndex);
        });
        //加载
        taskSignResidentListId.setOnLoadMoreStartListener(() -> {
            curPageIndex ++;
            searchArchiveInfos(curPageIndex);
        });
        //扫码功能
        taskWorkspaceZxingId.setOnClickListener(v -> {
            Intent intent1 = new Intent(mContext, CaptureActivity.class);
            startActivityForResult(intent1, REQUEST_CODE_PHOTO_SEARCH);
        });

        // Clearing the box reloads page 1 with an empty key. The keyboard is hidden only when the
        // manager exists and reports active.
        taskWorkspaceSearchTxtId.addClearCallBack(() -> {
            InputMethodManager imm = (InputMethodManager) AddConnectPeopleActivity.this.getSystemService(INPUT_METHOD_SERVICE);
            // Hides the keyboard only when the input method reports active.
            boolean isOpen = imm != null && imm.isActive();
            if (isOpen) {
                imm.hideSoftInputFromWindow(taskWorkspaceSearchTxtId.getWindowToken(), 0);
            }
            curPageIndex = 1;
            searchArchiveInfos(curPageIndex);
        });

        taskWorkspaceSearchTxtId.setOnEditorActionListener((v, actionId, event) -> {
            // Accepts either the IME search action or an Enter key event. Returning true consumes
            // the event, and other actions fall through.
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                //隐藏软键盘
                InputMethodManager imm = (InputMethodManager) AddConnectPeopleActivity.this.getSystemService(INPUT_METHOD_SERVICE);
                // HIDE_NOT_ALWAYS lets the toggle hide a keyboard that was not forced open.
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                //加载数据
                curPageIndex = 1;
                searchArchiveInfos(curPageIndex);
                return true;
            }
            return false;
        });

        taskWorkspaceSearchBtn.setOnClickListener(v -> {
            InputMethodManager imm = (InputMethodManager) AddConnectPeopleActivity.this.getSystemService(INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            //加载数据
            curPageIndex = 1;
            searchArchiveInfos(curPageIndex);
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName); // 与onPageStart对应
        MobclickAgent.onPause(mContext);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed scans are ignored.
        if(Activity.RESULT_OK == resultCode){
            switch (requestCode){
                case REQUEST_CODE_PHOTO_SEARCH : //扫一扫查询
                    // A result without extras leaves the search untouched.
                    if (data.getExtras() == null) {
                        break;
                    }
                    String text = data.getExtras().getString("result");
                    // Text with commas is cut down to its first non-empty part. For example,
                    // ",123,456" splits into "", "123", "456" and becomes "123". "," splits into
                    // an empty array and stays ",".
                    if (!TextUtils.isEmpty(text) && text.contains(",")){
                        String [] arr = text.split(",");
                        for (String str : arr){
                            if (!TextUtils.isEmpty(str)){
                                text = str;
                                break;
                            }
                        }
                    }
                    // The search must follow setText, because loadMoreResidentInfo reads the key
                    // from the box.
                    taskWorkspaceSearchTxtId.setText(text);
                    curPageIndex = 1;
                    searchArchiveInfos(curPageIndex);
                    break;
                default:
                    break;
            }
        }
    }

    /** 加载档案的信息 */
    private void searchArchiveInfos(int searchType) {
        // The argument is the page number. For page 1 the load-more footer is stopped before the
        // request, because the list is about to be replaced.
        if(searchType == 1){
            taskSignResidentListId.stopLoadMore();
        }
        loadMoreResidentInfo(searchType);
    }

    /**
     * 加载居民的数据
     * @param residentBatchCode 页码，1为第一页
     */
    private void loadMoreResidentInfo(int residentBatchCode) {
        // Falls back to an empty key once the view field has been cleared by unbind.
        String searchKey = "";
        if(taskWorkspaceSearchTxtId != null){
            searchKey = taskWorkspaceSearchTxtId.getText().toString();
        }
        // The reply reaches this activity through onResultPageListSuccess or onFail.
        mArchivesProxy.getArchivesInfos(searchKey, residentBatchCode, this);

    }

    /**
     * item点击事件
     */
    @Override
    public void onItemClick(final ZrcListView parent, View view, final int position, long id) {
        // The dialog opens only when StaticMethod.enableClick() allows the tap. Its negative
        // button, labelled OK, returns the chosen OutPeopleInfo under "out_people_info_key" and
        // finishes. The positive button, labelled Cancel, only dismisses it.
        if (StaticMethod.enableClick()) {
            OutPeopleInfo peopleInfo = mSignResidentAdapter.getItem(position);
            new ExitDialog.Builder(mContext).setMessage("确认添加居民"+peopleInfo.getName()+"？").setNegativeButton(android.R.string.ok, (dialog, which) -> {
                setResult(Activity.RESULT_OK, new Intent().putExtra("out_people_info_key", peopleInfo));
                finish();
            }).setPositiveButton(android.R.string.cancel, (dialog, which) -> {
                dialog.dismiss();
            }).create().show();

        }
    }

    @Override
    public void onResultPageListSuccess(int totalLength, int numberOfPages, int currentPage, int pageLength, List<OutPeopleInfo> outPeopleInfos) {
        // Null views mean the bindings were cleared, so a late reply is dropped.
        if(errNetworkRl == null || errPageRl == null) {
            return;
        }
        // A page-1 reply replaces the list: the spinner goes, any error view is hidden and old
        // rows are cleared.
        if(curPageIndex == 1) {
            progressDialog.dismiss();
            setErrorType(null);
            mSignResidentAdapter.clearData();
        }
        mSignResidentAdapter.refreshData(outPeopleInfos);
        mSignResidentAdapter.notifyDataSetChanged();
        // Posted so the footer and header updates run after this change to the adapter.
        handler.post(() -> {
            // Load-more stays on unless fewer rows came back than currentPage, or curPageIndex
            // equals totalLength. For example, 10 rows on page 2 with a total of 50 keeps it on,
            // while 1 row on page 2 stops it.
            if(!(outPeopleInfos.size() < currentPage ||(curPageIndex == totalLength))) {
                taskSignResidentListId.startLoadMore();
                taskSignResidentListId.setLoadMoreSuccess();
            }else {
                taskSignResidentListId.stopLoadMore();
            }
            taskSignResidentListId.setRefreshSuccess();
        });
    }

    @Override
    public void onFail(int recode, String errorMsg, String... params) {
        if(errNetworkRl == null || errPageRl == null) {
            return;
        }
        // Ends the refresh indicator and stops load-more before the error is handled.
        finishLoad(false);
        progressDialog.dismiss();
        // Code 200 means the page had no data. On page 1 the view shown depends on whether the
        // search box has text. Later pages keep their rows and just stop loading.
        if(recode == 200) {
            if(curPageIndex == 1) {
                if (!TextUtils.isEmpty(taskWorkspaceSearchTxtId.getText().toString())) {
                    setErrorType(ListErrorType.SEARCH_NULL);
                } else {
                    setErrorType(ListErrorType.LIST_NULL);
                }
                mSignResidentAdapter.clearData();
                mSignResidentAdapter.notifyDataSetChanged();
            }
        }else if(recode == 1 || recode == 2 || recode == 3 || recode == 4){
            if(curPageIndex == 1) {
                setErrorType(ListErrorType.PAGE);
            }else {
                ToastUtil.showShortToast(getApplicationContext(), R.string.toast_connect_fail);
            }
        } else{
            if(curPageIndex == 1) {
                setErrorType(ListErrorType.PAGE);
            }else {
                ToastUtil.showShortToast(getApplicationContext(), R.string.toast_connect_net_fail);
            }
        }
    }

    /**
     * 错误提示页面
     * @param errorType
     */
    private void setErrorType(ListErrorType errorType) {
        // All four views are hidden first, so at most one shows. A null type leaves them all
        // hidden.
        errNetworkRl.setVisibility(View.GONE);
        errPageRl.setVisibility(View.GONE);
        listNullRlId.setVisibility(View.GONE);
        searchNullPageRl.setVisibility(View.GONE);
        if(errorType == null) {
            return;
        }
        switch (errorType) {
            case NETWORK:
                errNetworkRl.setVisibility(View.VISIBLE);
                break;
            case PAGE:
                errPageRl.setVisibility(View.VISIBLE);
                break;
            case LIST_NULL:
                listNullRlId.setVisibility(View.VISIBLE);
                break;
            case SEARCH_NULL:
                searchNullPageRl.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * true posts both success states through the handler. false ends the refresh and stops
     * load-more at once.
     */
    private void finishLoad(boolean flag) {
        if (flag) {
            handler.post(() -> {
                taskSignResidentListId.setLoadMoreSuccess();
                taskSignResidentListId.setRefreshSuccess();
            });
        } else {
            taskSignResidentListId.setRefreshSuccess();
            taskSignResidentListId.stopLoadMore();
        }
    }

}
