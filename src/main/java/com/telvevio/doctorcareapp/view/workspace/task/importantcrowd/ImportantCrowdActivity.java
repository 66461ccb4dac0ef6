/*
 * Shows a paged, pull-to-refresh list of residents in one of two modes picked by a radio group:
 * mode 1 lists focus-group archives and mode 2 lists signed archives. Every query goes through
 * searchArchiveInfos. It uses the filter object built from the slide dialog when one exists, and
 * otherwise does a plain listing keyed only on the search box text. Results come back through the
 * page-list callback. curPageIndex decides whether the adapter is replaced (page 1) or extended.
 * Failures are posted as a message to a Handler that picks which empty or error layout to show
 * from the stored status code. When a scan supplies a search condition and it matches exactly one
 * resident, that resident's file screen opens directly.
 */
package com.telvevio.doctorcareapp.view.workspace.task.importantcrowd;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvevio.atlas.log.Dog;
import com.telvevio.dhcontrol.httpservice.callback.ResultBitmapCallback;
import com.telvevio.dhcontrol.httpservice.callback.ResultPageListCallback;
import com.telvevio.dhcontrol.model.InSearchPeopleInfo;
import com.telvevio.dhcontrol.model.OutPeopleInfo;
import com.telvevio.dhcontrol.proxy.ArchivesProxy;
import com.telvevio.dhcontrol.proxy.ResidentProxy;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.annotation.ActivityInject;
import com.telvevio.doctorcareapp.base.BaseActivity;
import com.telvevio.doctorcareapp.common.CustomZrcFooter;
import com.telvevio.doctorcareapp.common.CustomZrcHeader;
import com.telvevio.doctorcareapp.info.PeopleInfoSelectData;
import com.telvevio.doctorcareapp.utils.StaticMethod;
import com.telvevio.doctorcareapp.utils.ToastUtil;
import com.telvevio.doctorcareapp.view.slidedialog.SlideItemInfo;
import com.telvevio.doctorcareapp.view.workspace.common.CommProgressDialog;
import com.telvevio.doctorcareapp.view.workspace.task.sign.SlideDialogSelectSignResident;
import com.telvevio.doctorcareapp.view.workspace.task.sign.TaskResidentFileActivity;
import com.telvevio.doctorcareapp.view.workspace.task.sign.adapter.SignResidentAdapter;
import com.telvevio.uilibrary.ui.ClearEditTextView;
import com.telvevio.uilibrary.zrc.widget.ZrcListView;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

@ActivityInject(contentViewId = R.layout.activity_important_crowd, toolbarIndicator = R.mipmap.title_bar_back_icon, toolbarTitle = R.string.task_main_center_title_null)
public class ImportantCrowdActivity extends BaseActivity implements ZrcListView.OnItemClickListener, View.OnClickListener,
        ResultPageListCallback<OutPeopleInfo>, ZrcListView.OnItemSlideListener, TextView.OnEditorActionListener,
        SignResidentAdapter.AsyncHeadImage {

    private ArchivesProxy mArchivesProxy;
    private final Dog dog = Dog.getDog("doctorapp", ImportantCrowdActivity.class);
    private ZrcListView mResidentListView;
    private SignResidentAdapter mSignResidentAdapter;
    private View mSelectBtnView;
    private ClearEditTextView mSearchContentView;
    private ImageView mSearchClickView;
    private RelativeLayout mNullBg;      //没数据时显示该布局
    private CommProgressDialog progressDialog = null;
    private Handler handler;
    /**
     * Shared page counter. Every new search resets it to 1 and load-more increments it. The
     * success and failure handlers read it to decide between replacing the list and appending, and
     * between an error layout and a toast.
     */
    private int curPageIndex = 1;
    private PeopleInfoSelectData selectData;
    /**
     * Null means no filter has been confirmed, so searchArchiveInfos falls back to the plain
     * listing calls. Switching tabs resets it to null.
     */
    private InSearchPeopleInfo inSearchPeopleInfo;
    private RelativeLayout searchNullRl;
    private RelativeLayout errNetworkRl;
    private RelativeLayout errPageRl;
    private final String mPageName = "/Home/ImportantCrowd";
    private RadioGroup serviceOrRecordRg;
    private String showChooseUIFrom = "importantCrowd";   //筛选界面显示的样式，为空显示的筛选界面用于签约档案筛选，否则用于重点人群筛选
    /**
     * Current mode: 1 for the left tab (focus-group queries) and 2 for the right tab
     * (signed-archive queries). Any other value makes the query methods send nothing.
     */
    private int checkedNo = 1;
    private boolean isFromScan = false;     //是否是通过扫一扫跳转过来的

    /**
     * Value of Message.what that onFail posts to FailHandler.
     */
    private static final int REQUEST_FAIL = 4;
    /**
     * Last failure code written by onFail and read by FailHandler when it handles the message.
     */
    private int status;
    private ResidentProxy mResidentProxy;

    @Override
    protected void initView() {
        // Configures the analytics agent before any page tracking; onPause and onResumeView then
        // report page start and end under mPageName.
        MobclickAgent.setDebugMode(true);
        // SDK在统计Fragment时，需要关闭Activity自带的页面统计，
        // 然后在每个页面中重新集成页面统计的代码(包括调用了 onResume 和 onPause 的Activity)。
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.setScenarioType(mContext, MobclickAgent.EScenarioType.E_UM_NORMAL);

        // Created in initView, so it posts to the thread running the activity's lifecycle; it is
        // used to defer list footer and header state changes.
        handler = new Handler();
        mSelectBtnView = findViewById(R.id.task_sign_resident_query_select_txt);
        mSearchContentView = (ClearEditTextView) findViewById(R.id.task_sign_resident_query_search_txt_id);
        mSearchClickView = (ImageView) findViewById(R.id.task_sign_resident_query_search_click_id);
        errNetworkRl = (RelativeLayout) findViewById(R.id.err_network_rl);
        errPageRl = (RelativeLayout) findViewById(R.id.err_page_rl);
        mNullBg = (RelativeLayout) findViewById(R.id.list_null_rl_id);
        searchNullRl = (RelativeLayout) findViewById(R.id.search_null_page_rl);
        serviceOrRecordRg = (RadioGroup) findViewById(R.id.task_sign_resident_file_rg);
        // The mode tabs are hidden by default in the shared layout and are made visible for this
        // screen.
        serviceOrRecordRg.setVisibility(View.VISIBLE);

        initListView();
    }

    private void initListView() {
        mResidentListView = (ZrcListView) findViewById(R.id.task_sign_resident_list_id);
        //自定义头部
        CustomZrcHeader header = new CustomZrcHeader(mContext);
        mResidentListView.setHeadable(header);
        //自定义底部
        CustomZrcFooter footer = new CustomZrcFooter(mContext);
        mResidentListView.setFootable(footer);
    }

    @Override
    protected void initListener() {
        // On a tab change it clears the filter, search text and current rows, then reloads page 1
        // in the new mode. The checkedNo guard makes reselecting the current tab a no-op.
        serviceOrRecordRg.setOnCheckedChangeListener((group, checkedId) -> {
            switch (group.getCheckedRadioButtonId()) {
                case R.id.title_rb_left:
                    if (checkedNo != 1) {
                        checkedNo = 1;
                        showChooseUIFrom = "importantCrowd";
                        selectData = null;
                        inSearchPeopleInfo = null;
                        mSearchContentView.setText("");
                        mSignResidentAdapter.clearData();
                        mSignResidentAdapter.notifyDataSetChanged();
                        refreshData();
                    }
                    break;

                case R.id.title_rb_right:
                    if (checkedNo != 2) {
                        checkedNo = 2;
                        showChooseUIFrom = "";
                        selectData = null;
                        inSearchPeopleInfo = null;
                        if (null != mSignResidentAdapter) {
                            mSearchContentView.setText("");
                            mSignResidentAdapter.clearData();
                            mSignResidentAdapter.notifyDataSetChanged();
                            Log.i("checkedNo", "checkedNo=2");
                            refreshData();
                        }
                    }
                    break;
            }
        });
        mSearchClickView.setOnClickListener(this);
        mSelectBtnView.setOnClickListener(this);
        mResidentListView.setOnItemClickListener(this);
        mResidentListView.setOnItemSlideListener(this);
        mSearchContentView.setOnEditorActionListener(this);
        // Clearing the search box hides the keyboard and reloads page 1, now with an empty
        // condition.
        mSearchContentView.addClearCallBack(() -> {
            InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (manager != null && manager.isActive()) {
                manager.hideSoftInputFromWindow(mSearchContentView.getWindowToken(), 0);
            }
            curPageIndex = 1;
            searchArchiveInfos(curPageIndex);
        });

        // Pull-to-refresh always restarts from page 1.
        mResidentListView.setOnRefreshStartListener(() -> {
            dog.i("setOnRefreshStartListener-onStart");
            curPageIndex = 1;
            searchArchiveInfos(curPageIndex);
        });

        // Load-more advances the shared page counter before querying, so the success handler sees
        // the new page number.
        mResidentListView.setOnLoadMoreStartListener(() -> {
            dog.i("setOnLoadMoreStartListener-onStart");
            curPageIndex++;
            searchArchiveInfos(curPageIndex);
        });
    }

    /**
     * Restarts from page 1 behind the progress dialog. The search only runs if onResumeView has
     * already created the dialog.
     */
    private void refreshData() {
        curPageIndex = 1;
        if (progressDialog != null) {
            progressDialog.show();
            searchArchiveInfos(curPageIndex);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
    }

    /**
     * Loads the first page only while the adapter is empty, so returning from the file screen
     * keeps the list already loaded. Cancelling the progress dialog closes the whole activity. The
     * query starts 300 ms after the dialog is shown.
     */
    @Override
    public void onResumeView() {
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(mContext);
        if (mSignResidentAdapter.getCount() == 0) {
            curPageIndex = 1;
            if (progressDialog == null) {
                progressDialog = new CommProgressDialog(mContext);
            }
            progressDialog.show();
            progressDialog.setOnCancelListener(dialog -> {
                progressDialog.dismiss();
                finish();
            });
            new Handler().postDelayed(() -> searchArchiveInfos(curPageIndex), 300);
        }
    }

    /**
     * 读取扫码传入的查询条件，并初始化列表适配器
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        // A saved "condition_key" is treated as a scan result. It fills the search box, moves the
        // cursor to the end, switches to the signed-archive tab and sets isFromScan so a single
        // match opens directly.
        if (null != savedInstanceState) {
            if (savedInstanceState.containsKey("condition_key")) {
                String condition = savedInstanceState.getString("condition_key");
                isFromScan = true;
                mSearchContentView.setText(condition);
                if (condition != null) {
                    mSearchContentView.setSelection(condition.length());
                }
                ((RadioButton) findViewById(R.id.title_rb_right)).setChecked(true);
                checkedNo = 2;
            }
        }

        mResidentProxy = ResidentProxy.getInstance(mContext);
        mArchivesProxy = ArchivesProxy.getInstance(mContext);
        // A new adapter is built unless an existing one already holds rows; either way it is
        // attached to the list view.
        if (null == mSignResidentAdapter || 0 == mSignResidentAdapter.getCount()) {
            mSignResidentAdapter = new SignResidentAdapter(mContext,this);
            mResidentListView.setAdapter(mSignResidentAdapter);
        } else {
            mResidentListView.setAdapter(mSignResidentAdapter);
        }
        mSignResidentAdapter.notifyDataSetChanged();
    }

    /**
     * 签约居民列表项，页面数据跳转
     *
     * @param parent   父View容器
     * @param view     列表项V视图
     * @param position 列表项点击索引
     * @param id
     */
    @Override
    public void onItemClick(ZrcListView parent, View view, int position, long id) {
        // Returns early when StaticMethod.enableClick() rejects the click.
        if (!StaticMethod.enableClick()) {
            return;
        }
        // Passes the tapped resident both as a serializable extra and its ID card number under
        // "carId" to the file screen.
        OutPeopleInfo outPeopleInfo = mSignResidentAdapter.getItem(position);
        Bundle bundle = new Bundle();
        bundle.putSerializable("out_people_info_key", outPeopleInfo);
        Intent intent = new Intent(mContext, TaskResidentFileActivity.class);
        intent.putExtra("carId", outPeopleInfo.getIdCard());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 加载居民列表
     * @param pageIndex 分页
     */
    private void loadMoreResidentInfo(int pageIndex) {
        // Unfiltered listing: only the search box text is sent, to the focus-group call in mode 1
        // or the archive call in mode 2.
        String condition = "";
        if (mSearchContentView != null) {
            condition = mSearchContentView.getText().toString();
        }
        if (checkedNo == 1) {
            //重点人群
            mArchivesProxy.getFocusArchivesInfos(condition, pageIndex, this);
        } else if (checkedNo == 2) {
            //签约档案
            mArchivesProxy.getArchivesInfos(condition, pageIndex, this);
        }

    }

    /**
     * 通知页面加载完毕
     *
     * @param isSuccess 是否加载成功
     */
    private void finishLoad(boolean isSuccess) {
        // On success the load-more and refresh completions are posted through handler. On failure
        // the refresh is completed and load-more stopped immediately.
        if (isSuccess) {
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
     * 页面点击事件
     *
     * @param v View控件
     */
    @Override
    public void onClick(View v) {
        if (!StaticMethod.enableClick()) {
            return;
        }
        switch (v.getId()) {
            // Opens the filter dialog in the style chosen by the current tab.
            case R.id.task_sign_resident_query_select_txt:
                //签约档案或重点人群查询
                showChooseUI(showChooseUIFrom);
                break;
            case R.id.task_sign_resident_query_search_click_id:
                //查询
                curPageIndex = 1;
                searchArchiveInfos(curPageIndex);
                break;
            default:
                break;
        }
    }

    /**
     * 确定筛选条件,刷新页面
     *
     * @param selectData 筛选数据
     * @param index      页面索引
     */
    private void confirmSelect(PeopleInfoSelectData selectData, int index) {
        // Builds the filter from the dialog selection plus the current search text. If the list is
        // scrolled to the top it calls the list view's refresh(); otherwise it queries the given
        // page directly.
        String cname = "";
        if (mSearchContentView != null) {
            cname = mSearchContentView.getText().toString();
        }
        if (mArchivesProxy == null) {
            mArchivesProxy = ArchivesProxy.getInstance(mContext);
        }
        inSearchPeopleInfo = getInSearchPeopleInfo(selectData, cname);
        if (mResidentListView.getFirstVisiblePosition() == 0) {
            mResidentListView.refresh();
        } else {
            searchArchiveInfos(index);
        }
    }

    /**
     * 重点请款人群查询接口
     *
     * @param index 页面索引
     */
    private void searchArchiveInfos(int index) {
        // A first-page query stops any load-more footer still in progress.
        if (index == 1) {
            mResidentListView.stopLoadMore();
        }
        // With a filter present, its condition is refreshed from the search box (trimmed) and its
        // doctor id cleared before each call. The mode then picks the focus-group or archive
        // search.
        if (inSearchPeopleInfo != null) {
            if (mSearchContentView != null) {
                inSearchPeopleInfo.setCondition(mSearchContentView.getText().toString().trim());
            }


            inSearchPeopleInfo.setDoctorId(null);

            if (checkedNo == 1) {
                //重点人群
                mArchivesProxy.searchFocusArchivesInfos(inSearchPeopleInfo, index, this);
            } else if (checkedNo == 2) {
                //居民档案
                mArchivesProxy.searchArchivesInfos(inSearchPeopleInfo, index, this);
            }
        } else {
            loadMoreResidentInfo(index);
        }
        // All empty and error layouts are hidden before the response arrives. The callbacks show
        // the right one again.
        searchNullRl.setVisibility(View.GONE);
        mNullBg.setVisibility(View.GONE);
        errNetworkRl.setVisibility(View.GONE);
        errPageRl.setVisibility(View.GONE);
    }

    /**
     * selectData must be non-null; its selections become service type and people type lists, plus
     * optional date ranges formatted with StaticMethod.inNormalDateFormat. Items left unselected
     * leave their fields unset.
     */
    private InSearchPeopleInfo getInSearchPeopleInfo(PeopleInfoSelectData selectData, String cname) {
        InSearchPeopleInfo peopleInfo = new InSearchPeopleInfo();
        peopleInfo.setCondition(cname);
        peopleInfo.setServiceType(SlideItemInfo.getSearchInfoString(selectData.getPackageLevels()));
        peopleInfo.setPeopleTypeList(SlideItemInfo.getSearchInfoStringList(selectData.getGroupTypes()));

        Calendar calendar = Calendar.getInstance();

        // The archive-creation filter sets only a start date: today for "today", or six days back
        // for "seven".
        switch (selectData.getDocDateId()) {
            case R.id.sign_resident_select_menu_doc_today:
                String time = StaticMethod.inNormalDateFormat.format(new Date());
                peopleInfo.setCreateArchivesTime(time);
                break;
            // Going back six days gives a seven-day window that counts today. For example, on the
            // 10th the date sent is the 4th.
            case R.id.sign_resident_select_menu_doc_seven:
                calendar.setTime(new Date());
                calendar.add(Calendar.DAY_OF_MONTH, -6);
                time = StaticMethod.inNormalDateFormat.format(calendar.getTime());
                peopleInfo.setCreateArchivesTime(time);
                break;
            default:
                break;
        }
        // The service-date filter gives a window centred on today by stepping back, then forward
        // from that start.
        switch (selectData.getServiceDateId()) {
            // Week: start is today minus 3 and end is start plus 6. For example, on the 10th the
            // window runs from the 7th to the 13th.
            case R.id.sign_resident_select_menu_date_service_week:
                calendar.setTime(new Date());
                calendar.add(Calendar.DAY_OF_MONTH, -3);
                String startTime = StaticMethod.inNormalDateFormat.format(calendar.getTime());
                peopleInfo.setStartServiceTime(startTime);
                calendar.add(Calendar.DAY_OF_MONTH, 6);
                String endTime = StaticMethod.inNormalDateFormat.format(calendar.getTime());
                peopleInfo.setEndServiceTime(endTime);
                break;
            // Month: start is today minus 15 and end is start plus 30. For example, on the 20th
            // the window runs from the 5th to the 5th of the next month.
            case R.id.sign_resident_select_menu_date_service_month:
                calendar.setTime(new Date());
                calendar.add(Calendar.DAY_OF_MONTH, -15);
                startTime = StaticMethod.inNormalDateFormat.format(calendar.getTime());
                peopleInfo.setStartServiceTime(startTime);
                calendar.add(Calendar.DAY_OF_MONTH, 30);
                endTime = StaticMethod.inNormalDateFormat.format(calendar.getTime());
                peopleInfo.setEndServiceTime(endTime);
                break;
            default:
                break;
        }

        peopleInfo.setDoctorId(null);
        return peopleInfo;
    }


    /**
     * 弹出筛选UI弹框
     */
    private void showChooseUI(String showChooseUIFrom) {
        // The same selection object is reused so the dialog reopens with the previous choices.
        if (selectData == null) {
            selectData = new PeopleInfoSelectData();
        }
        // Confirming the dialog stores the new selection and restarts from page 1.
        new SlideDialogSelectSignResident(mContext, R.style.chooseDialog, selectData, showChooseUIFrom).display(selectData -> {
            curPageIndex = 1;
            this.selectData = selectData;
            confirmSelect(selectData, curPageIndex);
        });
    }

    @Override
    public void onResultPageListSuccess(int pageCount, int totalCount, int pageSize, int pageIndex, List<OutPeopleInfo> result) {
        // Ignores results once the error layouts are no longer bound.
        if (null == errNetworkRl || null == errPageRl) {
            return;
        }

        // Page 1 replaces the list: the dialog is dismissed, rows cleared, the list scrolled to
        // the top and every empty or error layout hidden. progressDialog must already exist here.
        if (curPageIndex == 1) {
            progressDialog.dismiss();
            mSignResidentAdapter.clearData();
            mResidentListView.setSelection(0);
            searchNullRl.setVisibility(View.GONE);
            errNetworkRl.setVisibility(View.GONE);
            errPageRl.setVisibility(View.GONE);
            mNullBg.setVisibility(View.GONE);

        }

        // A scan-started search that returns exactly one resident opens that resident's file at
        // once. The flag is cleared so later results do not do it again.
        if(result.size() == 1 && isFromScan){
            isFromScan = false;
            OutPeopleInfo outPeopleInfo = result.get(0);

            Bundle bundle = new Bundle();
            bundle.putSerializable("out_people_info_key", outPeopleInfo);
            Intent intent = new Intent(mContext, TaskResidentFileActivity.class);
            intent.putExtra("carId", outPeopleInfo.getIdCard());
            intent.putExtras(bundle);
            startActivity(intent);
        }

        // Rows are added after the page-1 clear, so later pages append to the earlier ones.
        mSignResidentAdapter.refreshData(result);
        mSignResidentAdapter.notifyDataSetChanged();

        handler.post(() -> {
            // Load-more stops when the page is short or the last page has been reached. For
            // example, with pageSize 10, 7 results stop it; 10 results on page 2 of 5 keep it
            // going.
            if (result.size() < pageSize || curPageIndex == pageCount) {
                mResidentListView.stopLoadMore();
            } else {
                mResidentListView.startLoadMore();
                mResidentListView.setLoadMoreSuccess();
            }
            mResidentListView.setRefreshSuccess();
        });
    }

    /**
     * Receives failures posted by onFail and updates the views from the thread this Handler is
     * bound to.
     */
    private final Handler FailHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REQUEST_FAIL:
                    if (null == errNetworkRl || null == errPageRl) {
                        return;
                    }
                    finishLoad(false);
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // Codes 1 to 4 fall through to the same branch: the network error layout on
                    // page 1, or a connection toast on later pages.
                    switch (status) {
                        case 1:

                        case 2:

                        case 3:

                        case 4:
                            // noresult_connfail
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
                        // Code 200 on page 1 is handled as an empty result. Other pages are left
                        // unchanged.
                        case 200:
                            if (curPageIndex == 1) {
                                // The && groups bind tighter than ||. So the general empty layout
                                // shows only when the search text is empty and there is either no
                                // filter or every filter field is empty; any search text or filter
                                // value shows the search-empty layout instead.
                                if (TextUtils.isEmpty(mSearchContentView.getText().toString())
                                        && (inSearchPeopleInfo == null
                                        || (inSearchPeopleInfo.getServiceType() == null || inSearchPeopleInfo.getServiceType().isEmpty())
                                        && (inSearchPeopleInfo.getPeopleTypeList() == null || inSearchPeopleInfo.getPeopleTypeList().isEmpty())
                                        && TextUtils.isEmpty(inSearchPeopleInfo.getCreateArchivesTime())
                                        && TextUtils.isEmpty(inSearchPeopleInfo.getStartServiceTime())
                                        && TextUtils.isEmpty(inSearchPeopleInfo.getEndServiceTime()))) {
                                    searchNullRl.setVisibility(View.GONE);
                                    mNullBg.setVisibility(View.VISIBLE);
                                    errNetworkRl.setVisibility(View.GONE);
                                    errPageRl.setVisibility(View.GONE);
                                } else {  //搜索框有数据的时候
                                    searchNullRl.setVisibility(View.VISIBLE);
                                    mNullBg.setVisibility(View.GONE);
                                    errNetworkRl.setVisibility(View.GONE);
                                    errPageRl.setVisibility(View.GONE);
                                }
                                // Rows from the previous query are removed so the empty layout is
                                // not covered by stale rows.
                                mSignResidentAdapter.clearData();
                                mSignResidentAdapter.notifyDataSetChanged();
                            }
                            break;

                        // Any other code shows the page error layout on page 1, or a network toast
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

                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void onFail(int code, String msg, String... objects) {
        dog.i("onArchivesInfoFail:" + code);
        // The code is stored in status and read later when FailHandler handles the REQUEST_FAIL
        // message.
        status = code;
        Message message = new Message();
        message.what = REQUEST_FAIL;
        FailHandler.sendMessage(message);
    }

    @Override
    public void onItemSlideLeft(ZrcListView parent, View slideView, int position) {
        mSignResidentAdapter.slideOnLeft(slideView, position);
        mSignResidentAdapter.notifyDataSetChanged();

    }

    @Override
    public void onItemSlideRight(ZrcListView parent, View slideView, int position) {
        mSignResidentAdapter.slideOnRight(slideView, position);
        mSignResidentAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Either the IME search action or an Enter key event runs a page-1 search; any other
        // action is left to the default handling.
        if ((actionId == EditorInfo.IME_ACTION_SEARCH) || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // Toggles the soft keyboard with HIDE_NOT_ALWAYS before searching.
            manager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            curPageIndex = 1;
            searchArchiveInfos(curPageIndex);
            return true;
        }
        return false;
    }

    @Override
    public void updateImage(final ImageView imageview, final int index, final String filePath) {
        // The proxy is created here if initData has not yet set it.
        if(mResidentProxy == null){
            mResidentProxy = ResidentProxy.getInstance(mContext);
        }
        // Downloads the head image for filePath using the fixed "w148_h148_q5" parameter string. A
        // failed download leaves the view as it is.
        mResidentProxy.downResidentHeadImage(filePath, "w148_h148_q5", new ResultBitmapCallback() {
            @Override
            public void onGetBitmapSuccess(Bitmap bitmap) {
                // The view's tag is compared with the requested path because a recycled row may
                // now show another resident. On a mismatch the bitmap is not shown and is
                // recycled.
                if (filePath.equals(imageview.getTag())) {
                    imageview.setImageBitmap(bitmap);
                }else{  //如果都不相同，将回收掉
                    bitmap.recycle();
                }
            }

            @Override
            public void onFail(int code, String msg, String... objects) {
            }
        });
    }

}
