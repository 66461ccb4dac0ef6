/*
 * Shows a paged list of people flagged as abnormal, fetched through TestProxy, with a toggle
 * between the doctor's own residents and all residents, a search box and a filter dialog. initView
 * and initListener wire the views, and initData creates the adapter and a default search entity.
 * onResumeView loads page 1 when the list is empty. Every query goes through searchArchiveInfos,
 * and results come back to onResultPageListSuccess or onFail. Both callbacks read the shared
 * curPageIndex to choose between replacing and appending rows and to pick the overlay to show.
 * Tapping a row opens the detail screen, and an OK result removes that row.
 */
package com.telvevio.doctorcareapp.view.workspace.task.abnormal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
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
import com.telvevio.dhcontrol.config.CSConfig;
import com.telvevio.dhcontrol.httpservice.callback.ResultPageListCallback;
import com.telvevio.dhcontrol.model.InSearchPeopleInfo;
import com.telvevio.dhcontrol.model.OutPeopleInfo;
import com.telvevio.dhcontrol.proxy.TestProxy;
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
import com.telvevio.doctorcareapp.view.workspace.task.abnormal.adapter.AbnormalAdapter;
import com.telvevio.doctorcareapp.view.workspace.task.abnormal.common.SlideDialogSelectAbnormal;
import com.telvevio.uilibrary.ui.ClearEditTextView;
import com.telvevio.uilibrary.zrc.widget.ZrcListView;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 异常人群
 */
@ActivityInject(contentViewId = R.layout.activity_abnormal, toolbarIndicator = R.mipmap.title_bar_back_icon, toolbarTitle = R.string.task_main_center_title_null)
public class AbnormalActivity extends BaseActivity implements ZrcListView.OnItemClickListener, View.OnClickListener,
        ResultPageListCallback<OutPeopleInfo>,
        TextView.OnEditorActionListener {

    /**
     * Logger used to trace refresh, load-more, click and result callbacks.
     */
    private final Dog dog = Dog.getDog("doctorapp", AbnormalActivity.class);

    /**
     * Created in initView. It posts list footer and refresh updates so they run after the adapter
     * has been notified.
     */
    private Handler handler;
    /**
     * Search entity. When it is non-null, searchArchiveInfos uses the filtered
     * searchAbnormityCrowd call. When it is null, it falls back to getAbnormityCrowd. initData and
     * resetData both give it abnormalState 1.
     */
    private InSearchPeopleInfo inSearchPeopleInfo;

    private RadioGroup serviceOrRecordRg;

    /**
     * Page name for manual analytics tracking. It is started in onResumeView and ended in onPause.
     */
    private final String mPageName = "/Home/Abnormal";
    /**
     * One-based page of the current query. Every fresh query sets it to 1 and load-more increments
     * it before requesting, so the result callbacks see the page that was asked for.
     */
    private int curPageIndex = 1;
    private int checkedNo = 1;//1-我的居民 2-我的所有居民
    /**
     * Created lazily in onResumeView. The result callbacks dismiss it directly, so they rely on it
     * having been created there.
     */
    private CommProgressDialog progressDialog = null;
    /**
     * Position of the last tapped row. onActivityResult deletes this row when the detail screen
     * returns OK.
     */
    private int clickPos = -1;
    //查询内容
    private ClearEditTextView mSearchContentView;
    private ImageView mSearchClickView;
    //筛选
    private View mSelectBtnView;
    /**
     * Last filter confirmed in the dialog. It stays null until showChooseUI runs and is cleared by
     * resetData, so the next dialog opens with defaults.
     */
    private PeopleInfoSelectData selectData;

    //列表
    private AbnormalAdapter mAbnormalAdapter;
    private ZrcListView mAbnormalListView;
    private RelativeLayout mNullBg;// 数据为空显示的背景
    /**
     * Overlays for empty search, network error and page error. The callbacks show at most one of
     * these, together with mNullBg.
     */
    private RelativeLayout searchNullRl, errNetworkRl, errPageRl;
    /**
     * Obtained in initData; confirmSelect fetches it again if it is still null.
     */
    private TestProxy testProxy;

    @Override
    protected void initView() {
        // 开启友盟调试模式方便调试
        MobclickAgent.setDebugMode(true);
        // 关闭Activity自带的页面统计，改为手动统计页面
        MobclickAgent.openActivityDurationTrack(false);
        // Page timing is switched to manual tracking, which is why onResumeView and onPause call
        // onPageStart and onPageEnd themselves.
        MobclickAgent.setScenarioType(mContext, MobclickAgent.EScenarioType.E_UM_NORMAL);

        handler = new Handler();
        // 筛选
        mSelectBtnView = findViewById(R.id.task_sign_resident_query_select_txt);
        // 搜索
        mSearchContentView = (ClearEditTextView) findViewById(R.id.task_sign_resident_query_search_txt_id);
        mSearchClickView = (ImageView) findViewById(R.id.task_sign_resident_query_search_click_id);

        // The toggle is hidden by default in the layout, so it is made visible here. The left
        // button is labelled as the doctor's own residents, which matches checkedNo 1.
        serviceOrRecordRg = (RadioGroup) findViewById(R.id.task_sign_resident_file_rg);
        serviceOrRecordRg.setVisibility(View.VISIBLE);
        RadioButton left = (RadioButton) findViewById(R.id.title_rb_left);
        left.setText("我的居民");

        errNetworkRl = (RelativeLayout) findViewById(R.id.err_network_rl);
        errPageRl = (RelativeLayout) findViewById(R.id.err_page_rl);
        mNullBg = (RelativeLayout) findViewById(R.id.list_null_rl_id);
        searchNullRl = (RelativeLayout) findViewById(R.id.search_null_page_rl);
        initListView();
    }

    private void initListView() {
        mAbnormalListView = (ZrcListView) findViewById(R.id.task_abnormal_list_id);
        CustomZrcHeader header = new CustomZrcHeader(mContext);
        // The header drives pull-to-refresh and the footer drives load-more. Their listeners are
        // attached in initListener.
        mAbnormalListView.setHeadable(header);

        //设置加载更多的样式（可选）
        CustomZrcFooter footer = new CustomZrcFooter(mContext);
        mAbnormalListView.setFootable(footer);
    }

    @Override
    protected void initListener() {
        // A reload happens only when checkedNo really changes, so re-checking the same button does
        // not clear the list.
        serviceOrRecordRg.setOnCheckedChangeListener((group, checkedId) -> {
            switch (group.getCheckedRadioButtonId()) {
                case R.id.title_rb_left:
                    if (checkedNo != 1){
                        checkedNo = 1;
                        resetData();
                    }
                    break;

                case R.id.title_rb_right:
                    if (checkedNo != 2){
                        checkedNo = 2;
                        resetData();
                    }
                    break;

                default:
                    break;
            }
        });
        //设置文本框的监听
        mSearchContentView.setOnEditorActionListener(this);
        // Clearing the box hides the keyboard and reruns page 1 with the now empty text, so the
        // search condition is dropped.
        mSearchContentView.addClearCallBack(() -> {
            //隱藏軟鍵盤
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null && imm.isActive()) {
                imm.hideSoftInputFromWindow(mSearchContentView.getWindowToken(), 0);
            }
            curPageIndex = 1;
            searchArchiveInfos(curPageIndex);
        });
        mSelectBtnView.setOnClickListener(this);
        mSearchClickView.setOnClickListener(this);

        mAbnormalListView.setOnItemClickListener(this);
        mAbnormalListView.setOnRefreshStartListener(() -> {
            dog.i("setOnRefreshStartListener-onStart");
            // Refresh always restarts from page 1 with the current entity and text.
            curPageIndex = 1;
            searchArchiveInfos(curPageIndex);
        });
        mAbnormalListView.setOnLoadMoreStartListener(() -> {
            dog.i("setOnLoadMoreStartListener-onStart");
            // Incremented before the request. For example, after page 2 has loaded, this asks for
            // page 3, and the callbacks compare 3 with the total pages.
            curPageIndex++;
            searchArchiveInfos(curPageIndex);
        });
    }

    /** 切换我的居民或我的所有居民，重置数据*/
    private void resetData(){
        // Switching the toggle drops the search text, the list and the filter. It then rebuilds
        // the entity with the default abnormalState 1, so the next request uses the filtered call
        // with no other criteria. doctorId is then set by searchArchiveInfos from checkedNo.
        curPageIndex = 1;
        mSearchContentView.setText("");
        //先清空数据
        mAbnormalAdapter.clearData();
        mAbnormalAdapter.notifyDataSetChanged();
        searchNullRl.setVisibility(View.GONE);
        mNullBg.setVisibility(View.GONE);
        errNetworkRl.setVisibility(View.GONE);
        errPageRl.setVisibility(View.GONE);
        //筛选条件
        selectData = null;
        inSearchPeopleInfo = null;
        inSearchPeopleInfo = new InSearchPeopleInfo();
        inSearchPeopleInfo.setAbnormalState(1L);
        //重新加载
        if (progressDialog != null){
            progressDialog.show();
        }
        searchArchiveInfos(curPageIndex);
    }

    @Override
    public void onResumeView() {
        // 获取焦点后再获取居民信息
        // 如果列表没有数据，则加载网络数据
        MobclickAgent.onPageStart(mPageName); // 统计页面
        MobclickAgent.onResume(mContext);
        // Loads only when the adapter is empty, so returning from the detail screen keeps the rows
        // that are already loaded. This reads mAbnormalAdapter, so initData must have created it.
        if (mAbnormalAdapter.getCount() == 0){
            // 弹出进度条
            if (progressDialog == null) {
                progressDialog = new CommProgressDialog(mContext);
            }
            progressDialog.show();
            // Cancelling the loading dialog, for example with back, closes the whole screen
            // instead of leaving it empty.
            progressDialog.setOnCancelListener(dialog -> {
                progressDialog.dismiss();
                finish();
            });
            // 稍做延迟后加载
            new Handler().postDelayed(() -> {
                // 执行获取居民信息的操作
                curPageIndex = 1;
                searchArchiveInfos(curPageIndex);
            }, 300);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        testProxy = TestProxy.getInstance(this);
        // A new adapter is created when none exists or the existing one is empty. Otherwise the
        // existing adapter and its rows are attached again.
        if (mAbnormalAdapter == null || mAbnormalAdapter.getCount() == 0){
            mAbnormalAdapter = new AbnormalAdapter(this);
            mAbnormalListView.setAdapter(mAbnormalAdapter);
        }else {
            mAbnormalListView.setAdapter(mAbnormalAdapter);
        }
        mAbnormalAdapter.notifyDataSetChanged();

        // An existing entity keeps its criteria; only its abnormalState is forced back to 1.
        if (inSearchPeopleInfo == null) {
            inSearchPeopleInfo = new InSearchPeopleInfo();
        }
        inSearchPeopleInfo.setAbnormalState(1L);//现默认显示
    }

    /** 请求访问居民信息接口 */
    private void loadMoreResidentInfo(int curPageIndex) {
        // Reached only when inSearchPeopleInfo is null. It sends checkedNo and the untrimmed box
        // text directly instead of an entity.
        String searchString = "";
        // 查询内容
        if (mSearchContentView != null) {
            searchString = mSearchContentView.getText().toString();
        }
        testProxy.getAbnormityCrowd(checkedNo, searchString, curPageIndex, this);
    }

    @Override
    public void onResultPageListSuccess(int pages, int pageNum, int pageSize, int count, final List<OutPeopleInfo> outPeopleInfos) {
        dog.i("onAbnormalCrowdSuccess" + outPeopleInfos);
        // Returns without touching any views when the overlay references are still unset.
        if (errNetworkRl == null || errPageRl == null) {
            return;
        }
        // Page 1 replaces the list: old rows are cleared and every overlay hidden before the new
        // rows are added. For later pages the existing rows stay and refreshData receives the new
        // page.
        if (curPageIndex == 1){
            // 隱藏進度條
            progressDialog.dismiss();
            //先清空数据
            mAbnormalAdapter.clearData();
            searchNullRl.setVisibility(View.GONE);
            mNullBg.setVisibility(View.GONE);
            errNetworkRl.setVisibility(View.GONE);
            errPageRl.setVisibility(View.GONE);
        }

        mAbnormalAdapter.refreshData(outPeopleInfos);
        mAbnormalAdapter.notifyDataSetChanged();

        handler.post(() -> {
            // Load-more stops on a short page or on the last page. For example, with pageSize 10,
            // a page of 7 rows stops it. With pages 3, page 3 stops it even when it holds 10 rows.
            // Otherwise load-more is re-enabled.
            if (outPeopleInfos.size() < pageSize || curPageIndex == pages){
                mAbnormalListView.stopLoadMore();
            }else {
                mAbnormalListView.startLoadMore(); // 开启LoadingMore功能
                mAbnormalListView.setLoadMoreSuccess();
            }
            mAbnormalListView.setRefreshSuccess("刷新成功"); // 通知加载成功
        });
    }

    @Override
    public void onFail(int code, String msg, String... args) {
        dog.i("onAbnormalCrowdFail" + code + msg);
        if (errNetworkRl == null || errPageRl == null) {
            return;
        }
        // Any failure ends the refresh animation and turns load-more off before the overlays are
        // chosen.
        finishLoad(false);
        progressDialog.dismiss();
        // Code 200 arrives here as the no-rows case. Only a failed page 1 clears the list and
        // picks an empty overlay; later pages keep their rows.
        if (code == 200) {
            if (curPageIndex == 1){
                mAbnormalAdapter.clearData();
                mAbnormalAdapter.notifyDataSetChanged();
                // The plain empty view shows only with no search text and no filter set.
                // abnormalState 1 is the default set by initData, resetData and the default filter,
                // so it counts as no filter here.
                if (TextUtils.isEmpty(mSearchContentView.getText().toString()) && (inSearchPeopleInfo == null || (TextUtils.isEmpty(inSearchPeopleInfo.getAbnormalTime())
                        && (inSearchPeopleInfo.getAbnormalState() == null || inSearchPeopleInfo.getAbnormalState() == 1L)
                        && (inSearchPeopleInfo.getServicePackageList() == null
                        || inSearchPeopleInfo.getServicePackageList().isEmpty())
                        && (inSearchPeopleInfo.getPeopleTypeList() == null
                        || inSearchPeopleInfo.getPeopleTypeList().isEmpty())
                        && TextUtils.isEmpty(inSearchPeopleInfo.getCreateArchivesTime())
                        && TextUtils.isEmpty(inSearchPeopleInfo.getStartServiceTime())
                        && TextUtils.isEmpty(inSearchPeopleInfo.getEndServiceTime())))) {
                    // 没有搜索条件,显示详细信息为空
                    searchNullRl.setVisibility(View.GONE);
                    mNullBg.setVisibility(View.VISIBLE);
                    errNetworkRl.setVisibility(View.GONE);
                    errPageRl.setVisibility(View.GONE);
                } else {
                    // 有搜索条件，显示搜索结果为空
                    searchNullRl.setVisibility(View.VISIBLE);
                    mNullBg.setVisibility(View.GONE);
                    errNetworkRl.setVisibility(View.GONE);
                    errPageRl.setVisibility(View.GONE);
                }
            }
        } else if (code == 1 || code == 2 || code == 3 || code == 4) {
            // 服务器连接失败
            if (curPageIndex == 1 ) {
                searchNullRl.setVisibility(View.GONE);
                mNullBg.setVisibility(View.GONE);
                errNetworkRl.setVisibility(View.VISIBLE);
                errPageRl.setVisibility(View.GONE);
            } else {
                // 页数大于1
                ToastUtil.showShortToast(getApplicationContext(), R.string.toast_connect_fail);
            }
        } else {
            // Any other code shows the page-error overlay on page 1, or a toast on later pages.
            if (curPageIndex == 1) {
                searchNullRl.setVisibility(View.GONE);
                mNullBg.setVisibility(View.GONE);
                errNetworkRl.setVisibility(View.GONE);
                errPageRl.setVisibility(View.VISIBLE);
            } else {
                // 页数大于1
                ToastUtil.showShortToast(getApplicationContext(), R.string.toast_connect_net_fail);
            }
        }
    }

    /**
     * listItem点击事件监听
     * @param parent 表示发生单击事件的列表
     * @param view 表示单击的列表中的某个选项
     * @param position 表示某个选项在列表中的位置
     * @param id 表示某个选项的行id
     */
    @Override
    public void onItemClick(ZrcListView parent, View view, int position, long id) {
        dog.i("onItemClick:" + position);
        // 防止重复点击
        if (StaticMethod.enableClick() == false) {
            return;
        }
        // Saved before launching the detail screen so that onActivityResult can remove this same
        // row.
        clickPos = position;//记录位置
        OutPeopleInfo outPeopleInfo = mAbnormalAdapter.getItem(position);
        Bundle bundle = new Bundle();
        bundle.putSerializable("out_people_info_key", outPeopleInfo);
        Intent intent = new Intent(mContext, AbnormalDetailActivity.class);
        intent.putExtras(bundle);
        // Request code 76 is matched in onActivityResult.
        startActivityForResult(intent, 76);
    }

    private void finishLoad(final boolean isSuccess) {
        // The success branch posts its updates through handler, while the failure branch runs them
        // at once on the calling thread.
        if (isSuccess) {
            handler.post(() -> {
                mAbnormalListView.setLoadMoreSuccess();
                mAbnormalListView.setRefreshSuccess("刷新成功");
            });
        } else {
            mAbnormalListView.setRefreshSuccess("刷新成功");
            mAbnormalListView.stopLoadMore();
        }
    }

    @Override
    public void onClick(View v) {
        // 防止重复点击
        if (StaticMethod.enableClick() == false) {
            return;
        }
        // The search icon reruns page 1 with the current text, and the filter view opens the
        // dialog.
        switch (v.getId()) {
            case R.id.task_sign_resident_query_search_click_id:// 搜索
                curPageIndex = 1;
                searchArchiveInfos(curPageIndex);
                break;
            case R.id.task_sign_resident_query_select_txt:// 筛选
                showChooseUI();
                break;
            default:
                break;
        }
    }

    /**
     * The parameter shadows the field of the same name. Every caller passes the field or a literal
     * 1 that was just written to it.
     */
    private void searchArchiveInfos(int curPageIndex) {
        if (curPageIndex == 1){
            // Load-more is switched off while page 1 loads, and the success callback turns it back
            // on when more pages remain.
            mAbnormalListView.stopLoadMore();
        }
        if (inSearchPeopleInfo != null) {
            // 设置检索信息
            if (mSearchContentView != null) {
                // The trimmed box text is copied into the entity on every call, so the condition
                // follows the box rather than the text at the time of filtering.
                inSearchPeopleInfo.setCondition(mSearchContentView.getText().toString().trim());
            }
            // checkedNo 1 limits results to the logged-in doctor's id from CSConfig.loginInfo.
            // checkedNo 2 clears doctorId.
            if (checkedNo == 1){
                inSearchPeopleInfo.setDoctorId(CSConfig.loginInfo.getId());
            }else {
                inSearchPeopleInfo.setDoctorId(null);
            }
            testProxy.searchAbnormityCrowd(inSearchPeopleInfo, curPageIndex, this);
        } else {
            loadMoreResidentInfo(curPageIndex);
        }
    }

    private void showChooseUI() {
        // The first opening defaults the filter to abnormalState 1, matching the entity built by
        // initData and resetData.
        if (selectData == null) {
            selectData = new PeopleInfoSelectData();
            selectData.setAbnormalState(1L);//默认传1
        }
        SlideDialogSelectAbnormal slideDialog = new SlideDialogSelectAbnormal(mContext, R.style.chooseDialog, selectData);
        slideDialog.display(selectData1 -> {
            // A confirmed filter is kept for the next opening of the dialog, and the query
            // restarts from page 1.
            curPageIndex = 1;
            AbnormalActivity.this.selectData = selectData1;
            AbnormalActivity.this.confirmSelect(selectData1, curPageIndex);
        });
    }

    /**
     * 确认筛选数据
     * @param data 居民选择数据
     */
    private void confirmSelect(PeopleInfoSelectData data, int currIndex) {
        String searchString = "";
        if (mSearchContentView != null) {
            // 查询内容内容
            searchString = mSearchContentView.getText().toString();
        }
        if (null == testProxy){
            testProxy = TestProxy.getInstance(mContext);
        }
        // The entity is replaced whole, so criteria not in the dialog data, such as doctorId,
        // start out unset. searchArchiveInfos then sets them again.
        inSearchPeopleInfo = getInSearchPeopleInfo(data, searchString);
        searchArchiveInfos(currIndex);
    }

    /**
     * 組完成搜索實體對象
     * @param data 选择参数
     * @param searchString 搜索内容
     * @return inSearchPeopleInfo 搜索实体
     */
    private InSearchPeopleInfo getInSearchPeopleInfo(PeopleInfoSelectData data, String searchString) {
        InSearchPeopleInfo inSearchPeopleInfo1 = new InSearchPeopleInfo();
        inSearchPeopleInfo1.setCondition(searchString);

        // Group types from the dialog become the people-type list that onFail checks when choosing
        // the empty overlay.
        inSearchPeopleInfo1.setPeopleTypeList(SlideItemInfo.getSearchInfoStringList(data.getGroupTypes()));

        inSearchPeopleInfo1.setAbnormalState(data.getAbnormalState());
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // Each range counts today, so the offset is one less than the day count. For example,
        // three days on the 10th subtracts 2 and sends the 8th, which covers the 8th, 9th and
        // 10th.
        switch (data.getAbnormalDateId()) {
            case R.id.abnormal_select_menu_date_3:
                //近3天
                calendar.add(Calendar.DAY_OF_MONTH, -2);
                inSearchPeopleInfo1.setAbnormalTime(StaticMethod.inNormalDateFormat.format(calendar.getTime()));
                break;
            case R.id.abnormal_select_menu_date_7:
                //近7天
                calendar.add(Calendar.DAY_OF_MONTH, -6);
                inSearchPeopleInfo1.setAbnormalTime(StaticMethod.inNormalDateFormat.format(calendar.getTime()));
                break;
            case R.id.abnormal_select_menu_date_15:
                //近15天
                calendar.add(Calendar.DAY_OF_MONTH, -14);
                inSearchPeopleInfo1.setAbnormalTime(StaticMethod.inNormalDateFormat.format(calendar.getTime()));
                break;
            case R.id.abnormal_select_menu_date_30:
                //近30天
                calendar.add(Calendar.DAY_OF_MONTH, -29);
                inSearchPeopleInfo1.setAbnormalTime(StaticMethod.inNormalDateFormat.format(calendar.getTime()));
                break;
            // When no date button is chosen, abnormalTime is left unset, which onFail treats as no
            // date filter.
            default:
                break;
        }
        return inSearchPeopleInfo1;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Handles both the IME search action and a hardware Enter key, since a keyboard may report
        // either one.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || (null != event
                && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            //隱藏軟鍵盤
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                // HIDE_NOT_ALWAYS hides the keyboard unless it was forced open.
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
            curPageIndex = 1;
            searchArchiveInfos(curPageIndex);
            // Returning true consumes the action so the editor does not handle it again.
            return true;
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the page timing started in onResumeView; the two calls must stay paired.
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data ) {
        // An OK result from the detail screen removes the tapped row locally without reloading,
        // using the position saved in onItemClick.
        if( resultCode == RESULT_OK && requestCode == 76){
            mAbnormalAdapter.del(clickPos);
            mAbnormalAdapter.notifyDataSetChanged();
        }
    }
}
