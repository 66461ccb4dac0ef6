/*
 * Lists the signed residents of the logged-in doctor in a pull-to-refresh, load-more list, and
 * offers three ways to start a new resident record: card scan, manual entry, or a camera photo
 * sent for card recognition. Every list query goes through searchArchiveInfos, which uses either
 * the plain search text or a filter object built from the slide-in filter dialog, and always
 * passes curPageIndex so that page 1 replaces the rows and later pages append. The proxies report
 * back through onResultPageListSuccess or onFail, and failures are routed through FailHandler so
 * that the list's placeholder views are switched on the thread that created the activity. The
 * photo path runs capture, then upload, then JSON parsing on an OkHttp thread, then
 * PhotoGraphHandler, which finally reaches the same card-status check as the scanner path.
 */
package com.telvevio.doctorcareapp.view.workspace.task.sign;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telvevio.atlas.log.Dog;
import com.telvevio.cardtool.CardScanActivity;
import com.telvevio.cardtool.reader.IDCardInfo;
import com.telvevio.dhcontrol.config.CSConfig;
import com.telvevio.dhcontrol.httpservice.callback.CSCallback;
import com.telvevio.dhcontrol.httpservice.callback.ResultBitmapCallback;
import com.telvevio.dhcontrol.httpservice.callback.ResultPageListCallback;
import com.telvevio.dhcontrol.model.InPeopleInfo;
import com.telvevio.dhcontrol.model.InSearchPeopleInfo;
import com.telvevio.dhcontrol.model.OutArchivesInfo;
import com.telvevio.dhcontrol.model.OutDoctorUser;
import com.telvevio.dhcontrol.model.OutPeopleInfo;
import com.telvevio.dhcontrol.proxy.ArchivesProxy;
import com.telvevio.dhcontrol.proxy.IdCardProxy;
import com.telvevio.dhcontrol.proxy.LoginProxy;
import com.telvevio.dhcontrol.proxy.ResidentProxy;
import com.telvevio.dhcontrol.utils.CheckIDCard;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.annotation.ActivityInject;
import com.telvevio.doctorcareapp.base.BaseActivity;
import com.telvevio.doctorcareapp.common.CustomZrcFooter;
import com.telvevio.doctorcareapp.common.CustomZrcHeader;
import com.telvevio.doctorcareapp.common.ExitDialog;
import com.telvevio.doctorcareapp.info.PeopleInfoSelectData;
import com.telvevio.doctorcareapp.utils.StaticMethod;
import com.telvevio.doctorcareapp.utils.ToastUtil;
import com.telvevio.doctorcareapp.view.slidedialog.SlideItemInfo;
import com.telvevio.doctorcareapp.view.workspace.common.CommProgressDialog;
import com.telvevio.doctorcareapp.view.workspace.task.sign.adapter.SignResidentMyAdapter;
import com.telvevio.uilibrary.ui.ClearEditTextView;
import com.telvevio.uilibrary.ui.PopUpSelectView;
import com.telvevio.uilibrary.zrc.widget.ZrcListView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 我的签约界面
 */
@ActivityInject(contentViewId = R.layout.activity_task_sign_resident,
        toolbarDoTitle = R.string.task_recode_new, toolbarIndicator = R.mipmap.title_bar_back_icon, toolbarTitle = R.string.task_main_center_sign_resident_my)
public class TaskSignActivity extends BaseActivity implements ZrcListView.OnItemClickListener, View.OnClickListener, BaseActivity.ToolbarListener,
        PopUpSelectView.OnPopUpItemClickListener, ResultPageListCallback<OutPeopleInfo>, ZrcListView.OnItemSlideListener,
        TextView.OnEditorActionListener, SignResidentMyAdapter.AsyncHeadImage {
    /**
     * Logger used for info-level traces of callbacks and the card-recognition steps.
     */
    private final Dog dog = Dog.getDog("doctorapp", TaskSignActivity.class);
    /**
     * Created in initView on the activity's thread; finishLoad and onResultPageListSuccess post
     * list-state changes through it so those calls run on that thread.
     */
    private Handler handler;

    /**筛选条件*/
    private PeopleInfoSelectData selectData;
    /**控件*/
    private View mSelectBtnView;//筛选控件
    /**
     * Its text is read on every query, and emptiness of this text decides which empty-result
     * placeholder is shown.
     */
    private ClearEditTextView mSearchContentView;//查询内容
    private ZrcListView mResidentListView;//listView
    /**
     * The four RelativeLayouts are mutually exclusive placeholders: network error, page error,
     * empty list with no criteria, and empty search result. Each branch below shows at most one of
     * them.
     */
    private RelativeLayout errNetworkRl;
    private RelativeLayout errPageRl;
    private RelativeLayout mNullBg;
    private RelativeLayout searchNullRl;
    private ImageView mSearchClickView;//查询按钮


    /**对象*/
    private ArchivesProxy mArchivesProxy;
    /**
     * Fetched lazily in initData or updateImage; here it is used only to download residents' head
     * images.
     */
    private ResidentProxy mResidentProxy;
    /**
     * Stays null until a filter is confirmed in the slide dialog. Once set, searchArchiveInfos
     * switches from the plain text query to the filtered query.
     */
    private InSearchPeopleInfo inSearchPeopleInfo;
    /**
     * Written on the OkHttp callback thread after a successful parse, and read later by
     * PhotoGraphHandler on the activity's thread.
     */
    private IDCardInfo cardInfo;
    private SignResidentMyAdapter mSignResidentAdapter;
    /**
     * Blocking dialog shown only while a card photo is being recognised; PhotoGraphHandler
     * dismisses it on every outcome.
     */
    private ProgressDialog progressDialogCard = null;
    /**
     * Created on the first resume with an empty list. Cancelling it finishes the activity, and the
     * first-page success or failure dismisses it.
     */
    private CommProgressDialog progressDialog = null;

    /**
     * Labels of the new-record popup, loaded from a string array; onPopUpItemClick maps positions
     * 0, 1 and 2 to these labels.
     */
    private List<String> listCreateMenu;

    /**常量*/
    private int curPageIndex = 1;
    /**
     * Status code of the most recent failed query, saved by onFail so that FailHandler can choose
     * which placeholder to show.
     */
    private int status;// 网络
    /**
     * Request codes 0 and 2 go to startActivityForResult. Codes 1 and 3 are message 'what' values
     * for PhotoGraphHandler.
     */
    private static final int REQUEST_CODE_READ_CARD = 0;
    private static final int REQUEST_CODE_PHOTO_SUCCESS = 1;
    private static final int REQUEST_CODE_PHOTOS = 2;
    private static final int REQUEST_CODE_PHOTO_FAILURE = 3;
    /**
     * Same value as the 'what' that onFail sends to FailHandler.
     */
    private static final int REQUEST_FAIL = 4;
    /**
     * Directory and file name of the temporary photo. openCamera, onActivityResult and
     * PhotoGraphHandler must all use the same pair so they resolve to the same file.
     */
    private static final String LOCAL_TEMP_IMG_DIR = "telvevio";
    private static final String LOCAL_TEMP_IMG_FILE_NAME = "card.jpg";

    /**
     * Page name passed to the analytics page start and end calls in onResumeView and onPause.
     */
    private final String mPageName = "/Home/Sign";

    /**
     * Binds views and sets up list headers; it must run before initListener and initData, which
     * both dereference these fields.
     */
    @Override protected void initView() {
        // Activity duration tracking is switched off so that the explicit onPageStart/onPageEnd
        // pair in onResumeView and onPause is the only page record.
        MobclickAgent.setDebugMode(true);
        // SDK在统计Fragment时，需要关闭Activity自带的页面统计，
        // 然后在每个页面中重新集成页面统计的代码(包括调用了 onResume 和 onPause 的Activity)。
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.setScenarioType(mContext, MobclickAgent.EScenarioType.E_UM_NORMAL);

        handler = new Handler();
        mSelectBtnView = findViewById(R.id.task_sign_resident_query_select_txt);
        mSearchContentView = (ClearEditTextView) findViewById(R.id.task_sign_resident_query_search_txt_id);
        mSearchClickView = (ImageView) findViewById(R.id.task_sign_resident_query_search_click_id);
        errNetworkRl = (RelativeLayout) findViewById(R.id.err_network_rl);
        errPageRl = (RelativeLayout) findViewById(R.id.err_page_rl);
        mNullBg = (RelativeLayout) findViewById(R.id.list_null_rl_id);
        searchNullRl = (RelativeLayout) findViewById(R.id.search_null_page_rl);
        // Assigns mResidentListView, which initListener and initData use afterwards.
        initListView();
    }

    /**
     * Wires every entry point that triggers a query; each one resets or advances curPageIndex
     * before calling searchArchiveInfos, because the result callback compares against it.
     */
    @Override protected void initListener() {
        addToolbarListener(this);
        mSelectBtnView.setOnClickListener(this);
        mSearchClickView.setOnClickListener(this);
        mSearchContentView.setOnEditorActionListener(this);
        //输入框清空按钮后调用查询
        mSearchContentView.addClearCallBack(() -> {
            // Hides the keyboard only when the input method is active, then re-runs page 1 with
            // the now-empty text.
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null && imm.isActive()) {
                imm.hideSoftInputFromWindow(mSearchContentView.getWindowToken(), 0);
            }
            // 重新查询
            curPageIndex = 1;
            searchArchiveInfos(curPageIndex);
        });
        //设置item点击事件
        mResidentListView.setOnItemClickListener(this);
        //设置item侧滑点击事件
        mResidentListView.setOnItemSlideListener(this);
        // 下拉刷新
        mResidentListView.setOnRefreshStartListener(() -> {
            // A pull-down refresh always restarts from page 1, so the success callback clears the
            // adapter before adding rows.
            dog.i("setOnRefreshStartListener-onStart");
            curPageIndex = 1;
            searchArchiveInfos(curPageIndex);
        });
        // 上啦加载更多
        mResidentListView.setOnLoadMoreStartListener(() -> {
            // Pulling up requests the next page; for example, after page 1 has loaded,
            // curPageIndex becomes 2 and the returned rows are appended.
            dog.i("setOnLoadMoreStartListener-onStart");
            curPageIndex += 1;
            searchArchiveInfos(curPageIndex);
        });
    }

    /**
     * Closes the page record opened in onResumeView; the two calls must stay paired.
     */
    @Override public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
    }

    /**
     * Opens the analytics page record, then either starts the first load or just redraws rows that
     * are already loaded.
     */
    @Override public void onResumeView() {
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(mContext);
        // An empty adapter is treated as "nothing loaded yet", so a blocking dialog is shown and
        // page 1 is queried.
        if (mSignResidentAdapter.getCount() == 0) {
            //刷新查询，不加载数据
            curPageIndex = 1;
            //显示等待气泡
            if (progressDialog == null) progressDialog = new CommProgressDialog(mContext);
            progressDialog.show();
            // Backing out of the dialog before data arrives closes the whole screen, not only the
            // dialog.
            progressDialog.setOnCancelListener(dialog -> {
                // 气泡消失
                progressDialog.dismiss();
                finish();
            });

            // Starts the first query 300 ms later on a fresh main-thread Handler; curPageIndex is
            // already 1, so the result replaces the list.
            new Handler().postDelayed(() -> searchArchiveInfos(curPageIndex), 300);
        } else {
            mSignResidentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Obtains the proxies, loads the popup menu labels, restores saved search text, and attaches
     * the adapter that all the result callbacks write into.
     */
    @Override protected void initData(Bundle savedInstanceState) {
        mResidentProxy = ResidentProxy.getInstance(mContext);
        // Wrapped in a new ArrayList so the list is a separate, growable copy of the fixed-size
        // Arrays.asList view.
        listCreateMenu = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.task_recode_new_menu)));
        mArchivesProxy = ArchivesProxy.getInstance(mContext);
        if (savedInstanceState != null) {
            // Restores the search text and puts the cursor at its end, so the next query uses the
            // restored text.
            if (savedInstanceState.containsKey("condition_key")) {
                // 如果有查询内容就加载进查询框中
                String queryString = savedInstanceState.getString("condition_key");
                mSearchContentView.setText(queryString);
                if (queryString != null) {
                    mSearchContentView.setSelection(queryString.length());
                }
            }
        }
        // A new adapter is made when none exists or it holds no rows; otherwise the existing one
        // is reattached.
        if (mSignResidentAdapter == null || mSignResidentAdapter.getCount() == 0) {
            mSignResidentAdapter = new SignResidentMyAdapter(mContext, this);
            mResidentListView.setAdapter(mSignResidentAdapter);
        } else {
            mResidentListView.setAdapter(mSignResidentAdapter);
        }
        // 刷新数据
        mSignResidentAdapter.notifyDataSetChanged();
    }

    /**
     * 初始化列表及其下拉刷新、加载更多的样式
     */
    private void initListView() {
        // Header and footer views are attached here; the code's own comment notes that pull-down
        // refresh needs the header.
        mResidentListView = (ZrcListView) findViewById(R.id.task_sign_resident_list_id);
        // 设置下拉刷新的样式（可选，但如果没有Header则无法下拉刷新）
        CustomZrcHeader header = new CustomZrcHeader(mContext);
        mResidentListView.setHeadable(header);
        // 设置加载更多的样式（可选）
        CustomZrcFooter footer = new CustomZrcFooter(mContext);
        mResidentListView.setFootable(footer);
    }

    /**
     * 重新组合查询条件
     *
     * @return 参数
     */
    private InSearchPeopleInfo getInSearchPeopleInfo(PeopleInfoSelectData data, String contentStr) {
        // Builds the filter request from the dialog selections, the given text and the logged-in
        // doctor's id. A date selection with no matching case leaves that date field unset.
        InSearchPeopleInfo searchPeopleInfo = new InSearchPeopleInfo();
        // 获得查询条件
        searchPeopleInfo.setCondition(contentStr);// 查询条件

        // Service package levels are joined into one string, while group types become a list, as
        // SlideItemInfo returns them.
        searchPeopleInfo.setServiceType(SlideItemInfo.getSearchInfoString(data.getPackageLevels())); // 服务包类型
        searchPeopleInfo.setPeopleTypeList(SlideItemInfo.getSearchInfoStringList(data.getGroupTypes()));  // 人群类型
        // 初始化当前时间，以备转换
        Calendar date = Calendar.getInstance();
        // Archive creation date is a single lower bound: today, or today minus 6 days for a 7-day
        // window that includes today (on the 10th, the bound is the 4th).
        switch (data.getDocDateId()) {
            case R.id.sign_resident_select_menu_doc_today:
                searchPeopleInfo.setCreateArchivesTime(StaticMethod.inNormalDateFormat.format(new Date()));// 由医生添加的（包含今天）
                break;
            case R.id.sign_resident_select_menu_doc_seven:
                date.setTime(new Date());
                // Calendar.add handles month boundaries; on the 3rd of a month this rolls back
                // into the previous month.
                date.add(Calendar.DAY_OF_MONTH, -6);
                searchPeopleInfo.setCreateArchivesTime(StaticMethod.inNormalDateFormat.format(date.getTime()));// 由医生添加的（包含7天，当前日期减六）
                break;
        }
        switch (data.getServiceDateId()) {
            case R.id.sign_resident_select_menu_date_service_week:
                date.setTime(new Date());
                // The week window is centred on today: minus 3, then plus 6 from there, so on the
                // 20th it runs from the 17th to the 23rd.
                date.add(Calendar.DAY_OF_MONTH, -3);
                searchPeopleInfo.setStartServiceTime(StaticMethod.inNormalDateFormat.format(date.getTime()));// 服务开始时间
                // 修改日期后重新计算
                date.add(Calendar.DAY_OF_MONTH, 6);
                searchPeopleInfo.setEndServiceTime(StaticMethod.inNormalDateFormat.format(date.getTime()));// 服务结束时间
                break;
            case R.id.sign_resident_select_menu_date_service_month:
                date.setTime(new Date());
                // The month window is likewise centred: today minus 15 to today plus 15 (minus 15,
                // then plus 30), for 31 days in all.
                date.add(Calendar.DAY_OF_MONTH, -15);
                searchPeopleInfo.setStartServiceTime(StaticMethod.inNormalDateFormat.format(date.getTime()));// 服务开始时间
                // 修改日期后重新计算
                date.add(Calendar.DAY_OF_MONTH, 30);
                searchPeopleInfo.setEndServiceTime(StaticMethod.inNormalDateFormat.format(date.getTime()));// 服务结束时间
                break;
        }
        // 设置是否是当前医生
        searchPeopleInfo.setDoctorId(CSConfig.loginInfo.getId());
        return searchPeopleInfo;
    }

    /**
     * 录入新档案
     */
    private void loadTaskRecordNew() {
        // Opens manual record entry with no data passed.
        Intent intent = new Intent(mContext, TaskRecordCardActivity.class);
        startActivity(intent);
    }

    /**
     * 确定筛选的数据
     *
     * @param data 筛选的数据
     */
    private void confirmSelect(PeopleInfoSelectData data) {
        // Stores the built filter in inSearchPeopleInfo, so every later query, including
        // load-more, uses it until the activity is recreated.
        String contentStr = "";
        if (mSearchContentView != null) {
            contentStr = mSearchContentView.getText().toString();
        }

        // Re-fetches the proxy if initData has not set it yet, so the query below does not depend
        // on call order.
        if (mArchivesProxy == null) {
            mArchivesProxy = ArchivesProxy.getInstance(mContext);
        }

        inSearchPeopleInfo = getInSearchPeopleInfo(data, contentStr);
        // At the top of the list the header refresh is started, and its refresh-start listener
        // from initListener resets the page and queries. Further down, the page is reset and the
        // query is run directly without the header animation.
        if (mResidentListView.getFirstVisiblePosition() == 0) {
            // 刷新查询，自动加载数据
            mResidentListView.refresh();
        } else {
            // 刷新查询，不自动加载数据
            curPageIndex = 1;
            searchArchiveInfos(curPageIndex);
        }
    }

    /**
     * 结束加载
     */
    private void finishLoad(boolean isSuccess) {
        // Ends the refresh and load-more indicators; the success path posts through handler, while
        // the failure path calls the list directly.
        if (isSuccess) {
            // 刷新的成功与失败的状态
            handler.post(() -> {
                mResidentListView.setLoadMoreSuccess();
                mResidentListView.setRefreshSuccess();
            });
        } else {
            mResidentListView.setRefreshSuccess();
            mResidentListView.stopLoadMore();
        }
    }

    /**
     * 弹出新建菜单
     */
    private void getCreateType(int tabButton) {
        // Shows the popup only when the menu has entries; tabButton is passed through so
        // onPopUpItemClick can tell which control opened it.
        if (listCreateMenu != null && listCreateMenu.size() > 0) {
            PopUpSelectView window = new PopUpSelectView(mContext, listCreateMenu, TaskSignActivity.this, tabButton);
            window.showAtLocation(mSelectBtnView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /**
     * 显示筛选界面
     */
    private void showChooseUI() {
        // Reuses selectData so that reopening the dialog shows the previous choices.
        if (selectData == null) {
            selectData = new PeopleInfoSelectData();
        }
        // The "my" argument is passed to the dialog as given.
        SlideDialogSelectSignResident dialog = new SlideDialogSelectSignResident(mContext, R.style.chooseDialog, selectData, "my");
        dialog.display(selectData -> {
            // Keeps the confirmed selection for the next opening before running the filtered
            // query.
            this.selectData = selectData;
            confirmSelect(selectData);
        });
    }

    /**
     * 查询档案信息
     *
     * @param currentPageIndex 页码
     */
    private void searchArchiveInfos(int currentPageIndex) {
        // On page 1, load-more is stopped first, so a pull-up cannot request page 2 while the list
        // is being replaced.
        if (currentPageIndex == 1) {
            mResidentListView.stopLoadMore();
        }

        // 有筛选条件时按条件查询
        if (inSearchPeopleInfo != null) {
            if (mSearchContentView != null) {
                // The filter keeps the search text from when it was built; it is overwritten here
                // with the current, trimmed text so that both criteria apply.
                inSearchPeopleInfo.setCondition(mSearchContentView.getText().toString().trim());
            }
            // The filtered query and the plain query both report to this activity's
            // onResultPageListSuccess and onFail.
            mArchivesProxy.searchMyArchivesInfos(inSearchPeopleInfo, currentPageIndex, this);
        } else {
            // 按输入内容查询居民信息
            loadMoreResidentInfo(currentPageIndex);
        }
        // All placeholders are hidden at request time; the result or failure callback shows the
        // right one afterwards.
        searchNullRl.setVisibility(View.GONE);
        mNullBg.setVisibility(View.GONE);
        errNetworkRl.setVisibility(View.GONE);
        errPageRl.setVisibility(View.GONE);
    }

    /**
     * 查询我的居民信息
     *
     * @param currentIndex 页码
     */
    private void loadMoreResidentInfo(int currentIndex) {
        // Plain query path, used until a filter is confirmed. Unlike the filtered path, the text
        // is sent untrimmed.
        String contentStr = "";
        if (mSearchContentView != null) {
            contentStr = mSearchContentView.getText().toString();
        }
        mArchivesProxy.getMyArchivesInfos(contentStr, currentIndex, this);
    }

    /**
     * Merges one returned page into the adapter. Page 1 clears the placeholders and old rows
     * first, and the load-more state is then set from the page size.
     */
    @Override public void onResultPageListSuccess(int pageNo, int total, int maxResult, int totle, List<OutPeopleInfo> data) {
        dog.i("onArchivesInfoSuccess" + data);
        if (errNetworkRl != null && errPageRl != null) {
            // The dialog, placeholders and old rows are handled only for page 1, so appended pages
            // keep the rows already shown.
            if (curPageIndex == 1) {
                //消除气泡
                progressDialog.dismiss();

                searchNullRl.setVisibility(View.GONE);
                mNullBg.setVisibility(View.GONE);
                errNetworkRl.setVisibility(View.GONE);
                errPageRl.setVisibility(View.GONE);

                mSignResidentAdapter.clearData();
            }
            // For pages after 1, the rows are appended to what the adapter already holds.
            mSignResidentAdapter.refreshData(data);
            mSignResidentAdapter.notifyDataSetChanged();

            // 更新刷新及加载更多的状态
            handler.post(() -> {
                // Load-more stays enabled only when the page came back full (for example 10 rows
                // with maxResult 10) and pageNo differs from curPageIndex; otherwise it is
                // stopped.
                if (data.size() >= maxResult && curPageIndex != pageNo) {
                    mResidentListView.startLoadMore();
                    mResidentListView.setLoadMoreSuccess();
                } else {
                    mResidentListView.stopLoadMore();
                }
                mResidentListView.setRefreshSuccess();
            });
        }
    }

    /**
     * Saves the status in a field and hands off to FailHandler, which reads the status when it
     * processes the message.
     */
    @Override public void onFail(int status, String message, String... errorFlage) {
        dog.i("onArchivesInfoFail:" + status + message);
        this.status = status;
        // What 4 is the only value FailHandler acts on; any other value reaches only
        // super.handleMessage.
        Message msg = new Message();
        msg.what = 4;
        FailHandler.sendMessage(msg);

    }

    /**
     * 失败回调
     */
    private final Handler FailHandler = new Handler() {
        // Created during construction, so its messages run on the activity's thread and can update
        // views. It chooses the placeholder from status and curPageIndex.
        @Override public void handleMessage(Message msg) {
            switch (msg.what) {
                case 4:
                    // Returns early if the views are not bound, so a late failure does nothing.
                    if (errNetworkRl == null || errPageRl == null) {
                        return;
                    }
                    // Stops both list indicators whatever the status is.
                    finishLoad(false);

                    //错误页面
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }

                    switch (status) {
                        // Statuses 1 to 4 are shown as a connection problem: the network
                        // placeholder on page 1, or a short toast when a later page fails and the
                        // loaded rows stay.
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                            dog.i("onArchivesInfoFail:status=" + status + ",curPageIndex=" + curPageIndex);
                            if (curPageIndex == 1) {
                                searchNullRl.setVisibility(View.GONE);
                                mNullBg.setVisibility(View.GONE);
                                errPageRl.setVisibility(View.GONE);
                                errNetworkRl.setVisibility(View.VISIBLE);
                            } else {
                                ToastUtil.showShortToast(getApplicationContext(), R.string.toast_connect_fail);
                            }
                            break;
                        // Status 200 is handled as "no rows". On a later page nothing changes; on
                        // page 1 the list is cleared and an empty placeholder is shown.
                        case 200:
                            if (curPageIndex == 1) {
                                if (TextUtils.isEmpty(mSearchContentView.getText().toString())) {
                                    // The plain empty background appears only when the search box
                                    // is empty and either no filter exists or every filter field
                                    // is empty. Any criterion gives the "no search result" view
                                    // instead.
                                    if (inSearchPeopleInfo == null ||
                                            ((inSearchPeopleInfo.getServiceType() == null || inSearchPeopleInfo.getServiceType().isEmpty())
                                                    && (inSearchPeopleInfo.getPeopleTypeList() == null || inSearchPeopleInfo.getPeopleTypeList().isEmpty())
                                                    && TextUtils.isEmpty(inSearchPeopleInfo.getCreateArchivesTime())
                                                    && TextUtils.isEmpty(inSearchPeopleInfo.getStartServiceTime())
                                                    && TextUtils.isEmpty(inSearchPeopleInfo.getEndServiceTime()))) {
                                        searchNullRl.setVisibility(View.GONE);
                                        mNullBg.setVisibility(View.VISIBLE);
                                        errNetworkRl.setVisibility(View.GONE);
                                        errPageRl.setVisibility(View.GONE);
                                    } else {
                                        searchNullRl.setVisibility(View.VISIBLE);
                                        mNullBg.setVisibility(View.GONE);
                                        errNetworkRl.setVisibility(View.GONE);
                                        errPageRl.setVisibility(View.GONE);
                                    }
                                } else {
                                    searchNullRl.setVisibility(View.VISIBLE);
                                    mNullBg.setVisibility(View.GONE);
                                    errNetworkRl.setVisibility(View.GONE);
                                    errPageRl.setVisibility(View.GONE);
                                }
                                // Drops rows left from an earlier query so the empty placeholder
                                // is not drawn under old data.
                                mSignResidentAdapter.clearData();
                                mSignResidentAdapter.notifyDataSetChanged();
                            }
                            break;
                        // Any other status shows the page-error placeholder on page 1, or a toast
                        // on later pages.
                        default:
                            if (curPageIndex == 1) {
                                searchNullRl.setVisibility(View.GONE);
                                mNullBg.setVisibility(View.GONE);
                                errNetworkRl.setVisibility(View.GONE);
                                errPageRl.setVisibility(View.VISIBLE);
                            } else {
                                ToastUtil.showShortToast(getApplicationContext(), R.string.toast_connect_net_fail);
                            }
                            break;
                    }
                    break;

            }
            // Passed on for every message, including the ones this handler ignores.
            super.handleMessage(msg);
        }
    };

    /**
     * Opens the resident's file screen, passing the whole row as a Serializable plus its card
     * number and id as separate extras.
     */
    @Override public void onItemClick(ZrcListView parent, View view, int position, long id) {
        dog.i("onItemClick:" + position);
        if (StaticMethod.enableClick()) {//双击调用两次的问题
            // position is used directly as the adapter index.
            OutPeopleInfo item = mSignResidentAdapter.getItem(position);
            // 设置文件的传递
            Bundle bundle = new Bundle();
            bundle.putSerializable("out_people_info_key", item);

            Intent intent = new Intent(mContext, TaskResidentFileActivity.class);
            intent.putExtras(bundle);
            // The card number goes under the key "carId", which the receiving screen must read
            // with the same spelling.
            intent.putExtra("carId", item.getIdCard());
            intent.putExtra("peopleId", item.getId());
            // 跳转
            startActivity(intent);
        }
    }

    /**
     * Both clickable controls share this handler, and the enableClick guard drops rapid repeat
     * taps.
     */
    @Override public void onClick(View v) {
        int id = v.getId();
        if (StaticMethod.enableClick()) {
            switch (id) {
                case R.id.task_sign_resident_query_select_txt://弹出侧滑筛选界面
                    showChooseUI();
                    break;

                case R.id.task_sign_resident_query_search_click_id://页面内搜索按钮
                    // 刷新查询，不自动加载数据
                    curPageIndex = 1;
                    // A manual search always restarts at page 1, so the result replaces the list.
                    searchArchiveInfos(curPageIndex);
                    break;
            }
        }
    }

    /**
     * The toolbar action opens the new-record menu, tagged with the toolbar's own id.
     */
    @Override public void onToolbarDo() {
        getCreateType(R.id.toolbar_do_title);
    }

    /**
     * Position 0 starts the card scanner for a result, 1 opens manual entry, and 2 takes a photo
     * for recognition. Other sources or positions do nothing.
     */
    @Override public void onPopUpItemClick(int position, int tabButton) {
        // 快连点击控制
        if (!StaticMethod.enableClick()) {
            return;
        }
        switch (tabButton) {
            case R.id.toolbar_do_title:
                switch (position) {
                    case 0:
                        // The result arrives in onActivityResult under REQUEST_CODE_READ_CARD,
                        // with the data in the "cardInfo" extra.
                        startActivityForResult(new Intent(this, CardScanActivity.class), REQUEST_CODE_READ_CARD);
                        break;
                    case 1:
                        loadTaskRecordNew();
                        break;
                    case 2:
                        loadByPhoto();
                        break;
                }
                break;
        }
    }

    /**
     * Both slide directions delegate to the adapter, then redraw so the slid state is shown.
     */
    @Override public void onItemSlideLeft(ZrcListView parent, View itemView, int position) {
        mSignResidentAdapter.slideOnLeft(itemView, position);
        mSignResidentAdapter.notifyDataSetChanged();
    }

    @Override public void onItemSlideRight(ZrcListView parent, View itemView, int position) {
        mSignResidentAdapter.slideOnRight(itemView, position);
        mSignResidentAdapter.notifyDataSetChanged();
    }

    /**
     * Runs a page-1 search on the IME search action or the Enter key. Returning true consumes the
     * event; other actions return false so default handling continues.
     */
    @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // Toggles the soft keyboard with HIDE_NOT_ALWAYS, which hides a keyboard the user did
            // not force open.
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            // 刷新查询，不自动加载数据
            curPageIndex = 1;
            searchArchiveInfos(curPageIndex);
            return true;
        }
        return false;
    }

    /**
     * Called by the adapter to load a head image without blocking. The path is captured so the
     * result can be checked against the view's current tag.
     */
    @Override public void updateImage(final ImageView imageView, int pos, final String path) {
        if (mResidentProxy == null) {
            mResidentProxy = ResidentProxy.getInstance(mContext);
        }
        // 下载完成时若ImageView的Tag与path不同，则回收图片
        mResidentProxy.downResidentHeadImage(path, "w148_h148_q5", new ResultBitmapCallback() {
            @Override public void onGetBitmapSuccess(Bitmap bitmap) {
                // Recycled list rows may have been rebound to another resident before the download
                // ends. The bitmap is set only if the tag still equals this path; otherwise it is
                // recycled so its memory is freed.
                if (path.equals(imageView.getTag())) {
                    imageView.setImageBitmap(bitmap);
                } else {
                    bitmap.recycle();
                }
            }

            // A failed download is only logged, and the view keeps whatever it showed before.
            @Override public void onFail(int status, String message, String... errorFlage) {
                dog.i("downResidentHeadImage:" + status + message);
            }
        });
    }

    /**
     * 新建步骤：1-身份证识别，则新建居民档案
     *
     */
    private void tryNewTaskRecord(IDCardInfo cardInfo) {
        // Both card sources end here: the scanner result from onActivityResult and the recognised
        // photo from PhotoGraphHandler. It asks the server about the card number before any record
        // screen opens.
        final IDCardInfo idCardInfo = cardInfo;
        final String cardNum = cardInfo.getCardNumber();

        // 回填档案录入信息
        InPeopleInfo peopleInfo = new InPeopleInfo();
        peopleInfo.setIdCard(cardNum);
        // Only the exact status "apply_00" leads to the quick-entry screen; any other status
        // string is shown as a resident who already exists.
        ArchivesProxy.getInstance(mContext).checkCardStatus(cardNum, new CSCallback.ResultStringCallback() {
            @Override public void onResultStringSuccess(@NonNull String status) {
                dog.i("onCardStatusSuccess:" + status);
                // 通过身份证状态判断当前身份证是否可以进行档案录入
                if ("apply_00".equals(status)) {
                    // 新建：添加toast提示作用：告知操作人员
                    ToastUtil.showShortToast(mContext, R.string.task_sign_fast_dialog_toast_success);

                    // 身份证(无档案)
                    OutPeopleInfo info = new OutPeopleInfo();
                    info.setIdCard(cardNum);
                    // 若民族字段是数字，则进行转换
                    if (idCardInfo.getNation().matches("^0*[1-9]\\d*")) {
                        // The regex must match the whole string: one or more digits containing a
                        // nonzero digit, with optional leading zeros. So "7" and "007" both become
                        // "national_07", while "0" or a non-digit value leaves the nation unset.
                        int intNation = Integer.parseInt(idCardInfo.getNation());
                        info.setNational(String.format("national_%02d", intNation));
                    }
                    info.setName(idCardInfo.getName().trim());
                    // 若性别字段是数字，则进行转换
                    String cardSex = "1".equals(idCardInfo.getSex()) ? "sex_01" : "sex_02";
                    // Only "1" maps to sex_01; anything else, including null, maps to sex_02. The
                    // photo path stores "1" or "2" for this reason.
                    info.setSex(cardSex);
                    // The card address is placed in the household community field.
                    info.setHouseholdCommunity(idCardInfo.getAddress());

                    //设置文件的传递
                    Bundle bundle = new Bundle();
                    // Passed under the same "out_people_info_key" that the list item click uses,
                    // so the receiving screens read one key.
                    bundle.putSerializable("out_people_info_key", info);

                    Intent intent = new Intent(mContext, TaskRecordFastActivity.class);
                    intent.putExtras(bundle);

                    startActivity(intent);
                } else {
                    // 已是档案的人员
                    ToastUtil.showShortToast(mContext, R.string.toast_resident_has);
                }
            }

            @Override
            public void onFail(int status, String message, String... error) {
                // A failed status check only logs and shows a connection toast; no screen opens.
                dog.i("checkCardStatus:" + status + message);
                ToastUtil.showShortToast(mContext, R.string.toast_connect_fail);
            }
        });
    }

    /**
     * 判断是不是自己的居民
     *
     * @param cardId 身份证
     * @param info   居民信息
     */
    @SuppressLint("StringFormatInvalid")
    private void reDialog(final String cardId, final OutArchivesInfo info) {
        //判断是不是自己的居民
        if (info.getPeopleInfo() != null) {
            OutDoctorUser outDoctorUser = LoginProxy.getInstance(mContext).getLoginUser();
            if (outDoctorUser != null && outDoctorUser.getTeamId().equals(info.getPeopleInfo().getTeamId())) {
                new ExitDialog.Builder(mContext).setMessage(R.string.task_sign_fast_dialog_title)
                        .setNegativeButton(R.string.workspace_txt_cancel, (dialog, which) -> dialog.dismiss())
                        .setPositiveButton(R.string.task_sign_fast_dialog_btn_select, (dialog, which) -> {
                            dialog.dismiss();
                            OutPeopleInfo peopleInfo = new OutPeopleInfo();
                            peopleInfo.setIdCard(cardId);
                            // 设置文件的传递
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("out_people_info_key", peopleInfo);

                            Intent intent = new Intent(mContext, TaskResidentFileActivity.class);
                            intent.putExtras(bundle);
                            intent.putExtra("carId", peopleInfo.getIdCard());
                            intent.putExtra("peopleId", info.getPeopleInfo().getId());
                            // 跳转
                            startActivity(intent);
                        }).create().show();
            } else {
                String createArchivesUnits = String.valueOf(info.getPeopleInfo().getMapValue().get("createArchivesUnits"));
                String teamId = String.valueOf(info.getPeopleInfo().getMapValue().get("teamId"));
                // 去掉单位名称末尾的"医院"
                if (createArchivesUnits.length() > 2 && "医院".equals(createArchivesUnits.substring(createArchivesUnits.length() - 2, createArchivesUnits.length()))) {
                    createArchivesUnits = createArchivesUnits.substring(0, createArchivesUnits.length() - 2);
                }
                // 去掉团队名称末尾的"团队"
                if (teamId.length() > 2 && "团队".equals(teamId.substring(teamId.length() - 2, teamId.length()))) {
                    teamId = teamId.substring(0, teamId.length() - 2);
                }
                ToastUtil.showShortToast(mContext, String.format(getResources().getString(R.string.task_sign_fast_dialog_other_team_format), createArchivesUnits, teamId));
            }
        }
    }


    /**
     * 显示一个标准权限设置dialog
     *
     * @param msg 提示
     */
    private void showPermissionDialog(String msg) {
        // Modal dialog with a single button that just closes it; setCancelable(false) means back
        // cannot dismiss it.
        new android.support.v7.app.AlertDialog.Builder(mContext).setTitle("权限设置").setMessage(msg)
                .setNegativeButton("确定", null)
                .setCancelable(false)
                .show();
    }

    /**
     * 从相机获取图片
     */
    private void loadByPhoto() {
        // 判断有无相机权限
        boolean hasPermission = StaticMethod.checkCameraPermission(mContext, granted -> {
            // Callback path for the result of the permission request: open the camera if granted,
            // otherwise explain where to allow it.
            if (granted) {
                // 打开相机获取照片
                openCamera();
            } else {
                showPermissionDialog("请在[设置-权限管理]选项中允许App访问你的相机");
            }
        });

        // The synchronous return value covers the case where permission is already held, so the
        // camera opens immediately.
        if (hasPermission) {
            // 打开相机获取照片
            openCamera();
        } else {
            // 在支持6.0的系统上，接下来会请求权限，较低版本SDK直接跳到这步
            if (Build.VERSION.SDK_INT < 23) {
                // Below API 23 there is no runtime request to wait for, so the explanation is
                // shown at once.
                showPermissionDialog("请在[设置-权限管理]选项中允许App访问你的相机");
            }
        }
    }

    /**
     * 打开相机获取照片
     */
    private void openCamera() {
        // Resolves the shared temporary file; a null Uri means no storage location was found and
        // the capture does not start.
        Uri imageUri = StaticMethod.getUriFromTempPath(LOCAL_TEMP_IMG_DIR, LOCAL_TEMP_IMG_FILE_NAME);
        if (imageUri != null) {
            Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            captureIntent.putExtra("orientation", 0);
            // EXTRA_OUTPUT makes the camera write the full image to the temporary file, which is
            // why REQUEST_CODE_PHOTOS reads the file and not the returned intent.
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(captureIntent, REQUEST_CODE_PHOTOS);
        } else {
            ToastUtil.showLongToast(mContext.getApplicationContext(), "没有找到储存目录");
        }
    }

    /**
     * Only RESULT_OK results are handled; cancelled scans or photos fall through to the super call
     * at the end.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_READ_CARD:
                    if (data != null) {
                        super.onActivityResult(requestCode, resultCode, data);

                        // The scanner returns a Parcelable IDCardInfo under "cardInfo". An empty
                        // card number stops the flow without a message.
                        IDCardInfo cardInfo = data.getParcelableExtra("cardInfo");
                        dog.i("onActivityResult:" + cardInfo);
                        if (!TextUtils.isEmpty(cardInfo.getCardNumber())) {
                            tryNewTaskRecord(cardInfo);
                        }
                    }
                    break;
                case REQUEST_CODE_PHOTOS:
                    // 从本地相机拿数据
                    Uri localTempImageUri = StaticMethod.getUriFromTempPath(LOCAL_TEMP_IMG_DIR, LOCAL_TEMP_IMG_FILE_NAME, false);
                    if (localTempImageUri != null && localTempImageUri != Uri.EMPTY) {
                        File temp = null;
                        try {
                            // Converts through java.net.URI so that File can be built from a Uri
                            // string; a syntax error leaves temp null and nothing is uploaded.
                            URI r = new URI(localTempImageUri.toString());
                            temp = new File(r);
                        } catch (URISyntaxException e) {
                            e.printStackTrace();
                        }

                        // Uploads only an existing regular file. The file is not deleted here;
                        // PhotoGraphHandler deletes it after recognition.
                        if (temp != null && temp.isFile() && temp.exists()) {
                            // 文件转码
                            sendHttpPostBytes(temp.getPath());
                        }
                    }
                    break;
            }
        }
        // Also called after the two handled cases, so every result reaches the base activity.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 将文件转码
     *
     * @param ss 文件路径
     */
    private void sendHttpPostBytes(String ss) {
        // Uploads the photo for recognition and turns every outcome into exactly one message to
        // PhotoGraphHandler, because the OkHttp callbacks run off the UI thread.
        dog.i("sendHttpPostBytes:ss=" + ss);
        // The blocking dialog is shown before the call, and PhotoGraphHandler closes it for both
        // success and failure.
        progressDialogCard = ProgressDialog.show(this, "提示", "正在识别身份证...");
        IdCardProxy.sendHttpPostBytes(ss, new Callback() {
            // Transport errors, such as no connection or a timeout, are reported as a recognition
            // failure.
            @Override public void onFailure(@NonNull Call call, @NonNull IOException e) {
                dog.i("sendHttpPostBytes:onFailure");
                Message msg = new Message();
                msg.what = REQUEST_CODE_PHOTO_FAILURE;
                PhotoGraphHandler.sendMessage(msg);
            }

            @Override public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                dog.i("sendHttpPostBytes:onResponse" + response);
                int code = response.code();
                // Any HTTP status other than 200 closes the response and fails without reading the
                // body.
                if (code != 200) {
                    response.close();
                    Message msg = new Message();
                    msg.what = REQUEST_CODE_PHOTO_FAILURE;
                    PhotoGraphHandler.sendMessage(msg);
                } else {
                    // Reads the whole body at once; bytes() consumes and closes the response body.
                    String jsonStr = new String(response.body().bytes());
                    dog.i("sendHttpPostBytes:onResponse" + jsonStr);

                    try {
                    JSONObject f = JSON.parseObject(jsonStr);

                    // The result is nested twice as JSON text. outputs[0] is a JSON string, its
                    // outputValue.dataValue is another JSON string, and that string holds name,
                    // sex, address, birth and num.
                    String dataValueStr = JSON.parseObject(f.getJSONArray("outputs").getString(0)).getJSONObject("outputValue")
                            .getString("dataValue");
                    dog.i("sendHttpPostBytes:dataValueStr" + dataValueStr);
                    JSONObject jsonObject = JSON.parseObject(dataValueStr);
                    cardInfo = new IDCardInfo();
                    cardInfo.setName(jsonObject.getString("name"));
                    // Converts the text sex to the code tryNewTaskRecord expects: "男" becomes "1",
                    // anything else becomes "2".
                    cardInfo.setSex("男".equals(jsonObject.getString("sex")) ? "1" : "2");
                    // The nation is always "1", so tryNewTaskRecord turns it into "national_01"
                    // for every photographed card.
                    cardInfo.setNation("1");
                    cardInfo.setAddress(jsonObject.getString("address"));
                    cardInfo.setBirthday(jsonObject.getString("birth"));
                    cardInfo.setCardNumber(jsonObject.getString("num"));
                    String cardNumber = cardInfo.getCardNumber();


                    // The number is checked locally; only the result "ok" counts as valid, and
                    // every other result is sent as a failure.
                    String validateErrCode = CheckIDCard.IDCardValidate(cardNumber);
                    if ("0".equals(validateErrCode) || !"ok".equals(validateErrCode)) {
                        Message msg = new Message();
                        msg.what = REQUEST_CODE_PHOTO_FAILURE;
                        PhotoGraphHandler.sendMessage(msg);
                    } else {
                        Message msg = new Message();
                        msg.what = REQUEST_CODE_PHOTO_SUCCESS;
                        PhotoGraphHandler.sendMessage(msg);
                    }
                    } catch (RuntimeException e) {
                        // A missing key or malformed JSON throws a RuntimeException here, which is
                        // turned into a recognition failure so the dialog still closes.
                        dog.i("sendHttpPostBytes:parse failed " + e);
                        Message msg = new Message();
                        msg.what = REQUEST_CODE_PHOTO_FAILURE;
                        PhotoGraphHandler.sendMessage(msg);
                    }
                }
            }
        });
    }

    /**
     * 根据结果处理文件转码
     */
    private final Handler PhotoGraphHandler = new Handler() {
        // Runs on the activity's thread for each photo outcome. It first deletes the temporary
        // photo and closes the recognition dialog, then acts on the result.
        @Override public void handleMessage(Message msg) {
            // Deletes the photo on every message, so a retry always starts with a new capture.
            Uri localTempImgUri = StaticMethod.getUriFromTempPath(LOCAL_TEMP_IMG_DIR, LOCAL_TEMP_IMG_FILE_NAME);
            File temp = null;
            if (localTempImgUri != null && localTempImgUri != Uri.EMPTY) {
                temp = new File(localTempImgUri.getPath());

                if (temp.isFile() && temp.exists()) {
                    // 删除临时文件
                    temp.delete();
                }
            }

            // Null when no upload has started, hence the check.
            if (progressDialogCard != null) {
                progressDialogCard.dismiss();
            }
            switch (msg.what) {
                // cardInfo was filled on the callback thread before this message was sent, and it
                // goes through the same server check as a scanned card.
                case REQUEST_CODE_PHOTO_SUCCESS:
                    // 识别成功，检索数据库
                    if (cardInfo != null) tryNewTaskRecord(cardInfo);
                    break;
                // Covers transport errors, non-200 replies, parse errors and numbers that fail
                // validation, all with one toast.
                case REQUEST_CODE_PHOTO_FAILURE:
                    // 识别失败，请重新拍摄
                    ToastUtil.showShortToast(mContext, R.string.toast_card_recognition_fail);
                    break;
                case REQUEST_FAIL:
                    if (errNetworkRl == null || errPageRl == null) {
                        return;
                    }
                    finishLoad(false);

                    //错误页面
                    progressDialog.dismiss();
                    errNetworkRl.setVisibility(View.VISIBLE);

                    switch (status) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                            dog.i("onArchivesInfoFail:status=" + status + ",curPageIndex=" + curPageIndex);
                            if (curPageIndex == 1) {
                                searchNullRl.setVisibility(View.GONE);
                                mNullBg.setVisibility(View.GONE);
                                errPageRl.setVisibility(View.GONE);
                                errNetworkRl.setVisibility(View.VISIBLE);
                            } else {
                                ToastUtil.showShortToast(getApplicationContext(), R.string.toast_connect_fail);
                            }
                            break;
                        case 200:
                            if (curPageIndex == 1) {
                                if (TextUtils.isEmpty(mSearchContentView.getText().toString())
                                        && (inSearchPeopleInfo == null ||
                                        (inSearchPeopleInfo.getServicePackageList().size() == 0 && inSearchPeopleInfo.getPeopleTypeList().size() == 0
                                                && TextUtils.isEmpty(inSearchPeopleInfo.getCreateArchivesTime())
                                                && TextUtils.isEmpty(inSearchPeopleInfo.getStartServiceTime())
                                                && TextUtils.isEmpty(inSearchPeopleInfo.getEndServiceTime())))) {
                                    searchNullRl.setVisibility(View.GONE);
                                    mNullBg.setVisibility(View.VISIBLE);
                                    errNetworkRl.setVisibility(View.GONE);
                                    errPageRl.setVisibility(View.GONE);
                                } else {
                                    searchNullRl.setVisibility(View.VISIBLE);
                                    mNullBg.setVisibility(View.GONE);
                                    errNetworkRl.setVisibility(View.GONE);
                                    errPageRl.setVisibility(View.GONE);
                                }
                                mSignResidentAdapter.clearData();
                                mSignResidentAdapter.notifyDataSetChanged();
                            }
                            break;
                        default:
                            if (curPageIndex == 1) {
                                searchNullRl.setVisibility(View.GONE);
                                mNullBg.setVisibility(View.GONE);
                                errNetworkRl.setVisibility(View.GONE);
                                errPageRl.setVisibility(View.VISIBLE);
                            } else {
                                ToastUtil.showShortToast(getApplicationContext(), R.string.toast_connect_net_fail);
                            }
                            break;
                    }
                    break;
            }
            // The base handler runs for every message, after the result has been handled.
            super.handleMessage(msg);
        }
    };
}
