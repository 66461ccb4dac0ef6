/*
 * Lists residents waiting for service, one page at a time, filtered by package type and an
 * optional search text. A radio group picks the type, held as "pt_01" or "pt_02" in serviceType.
 * The search box, search button, radio change, pull-to-refresh, load-more and a resume with an
 * empty list all call getServicePeoples with the page in curPageIndex. That method sends the page,
 * the type and the current search text to TaskProxy, and its callbacks fill or clear the adapter
 * and choose between the list, an empty view, a no-search-results view and two error views.
 * updateImage, the AsyncHeadImage callback handed to the adapter, fetches head images through
 * ResidentProxy.
 */
package com.telvevio.doctorcareapp.view.workspace.task.healthservice;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.telvevio.atlas.log.Dog;
import com.telvevio.dhcontrol.httpservice.callback.ResultBitmapCallback;
import com.telvevio.dhcontrol.httpservice.callback.ResultPageListCallback;
import com.telvevio.dhcontrol.model.OutPeopleInfo;
import com.telvevio.dhcontrol.proxy.ResidentProxy;
import com.telvevio.dhcontrol.proxy.TaskProxy;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.annotation.ActivityInject;
import com.telvevio.doctorcareapp.base.BaseActivity;
import com.telvevio.doctorcareapp.common.CustomZrcFooter;
import com.telvevio.doctorcareapp.common.CustomZrcHeader;
import com.telvevio.doctorcareapp.utils.StaticMethod;
import com.telvevio.doctorcareapp.utils.ToastUtil;
import com.telvevio.doctorcareapp.view.workspace.common.CommProgressDialog;
import com.telvevio.doctorcareapp.view.workspace.task.healthservice.adapter.IndividuationServiceDetailAdapter;
import com.telvevio.uilibrary.ui.ClearEditTextView;
import com.telvevio.uilibrary.zrc.widget.ZrcListView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.Objects;

/**
 * 待服务居民列表
 */
@ActivityInject(contentViewId = R.layout.activity_service_wait_personal,
        toolbarIndicator = R.mipmap.title_bar_back_icon,
        toolbarTitle = R.string.task_main_center_title_null)
public class ServicePersonalWaitActivity extends BaseActivity implements View.OnClickListener,
        IndividuationServiceDetailAdapter.AsyncHeadImage {
    private final Dog dog = Dog.getDog("doctorapp", ServicePersonalWaitActivity.class);
    IndividuationServiceDetailAdapter mAdapter;
    CommProgressDialog progressDialog = null;
    private RadioGroup serviceOrRecordRg;
    ZrcListView mListView;
    int curPageIndex = 1; // 当前页数
    private Button taskToFileSearchBtn;
    ClearEditTextView taskToFileSearchTxtId;
    /**
     * Page name sent to analytics on resume and pause, so the start and end calls pair up.
     */
    private final String mPageName = "/Home/ImportantCrowd";
    /**
     * checkedNo and serviceType change together in the radio listener; their start values match
     * the right-hand button checked in initView.
     */
    private int checkedNo = 2;// 1:基本服务包，2:个性化服务包，默认个性化服务包
    private String serviceType = "pt_02";// pt_01:基本服务包，pt_02:个性化服务包

    RelativeLayout errNetworkRl; // 网络错误
    RelativeLayout errPageRl; // 页面出错
    /**
     * Shown instead of mNullBg when page 1 is empty while the search box holds text.
     */
    RelativeLayout searchNullRl; // 搜索结果为空
    Handler handler; // 刷新handler
    RelativeLayout mNullBg;

    /**
     * Created on the first head-image request.
     */
    private ResidentProxy mResidentProxy;

    @Override
    protected void initView() {
        MobclickAgent.setDebugMode(true);
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.setScenarioType(mContext, MobclickAgent.EScenarioType.E_UM_NORMAL);
        handler = new Handler();

        taskToFileSearchTxtId = (ClearEditTextView) findViewById(R.id.task_to_file_search_txt_id);
        taskToFileSearchBtn = (Button) findViewById(R.id.task_to_file_search_btn);
        errNetworkRl = (RelativeLayout) findViewById(R.id.err_network_rl);
        errPageRl = (RelativeLayout) findViewById(R.id.err_page_rl);
        mNullBg = (RelativeLayout) findViewById(R.id.list_null_rl_id);
        searchNullRl = (RelativeLayout) findViewById(R.id.search_null_page_rl);

        serviceOrRecordRg = (RadioGroup) findViewById(R.id.task_sign_resident_file_rg);
        serviceOrRecordRg.setVisibility(View.VISIBLE);
        RadioButton radioButton1 = (RadioButton) findViewById(R.id.title_rb_left);
        RadioButton radioButton2 = (RadioButton) findViewById(R.id.title_rb_right);
        radioButton1.setText("基础");
        radioButton2.setText("个性化");
        // Checking the right-hand button makes pt_02 the starting type, matching serviceType.
        radioButton2.setChecked(true);

        initListView();

        // 输入框动作监听
        taskToFileSearchTxtId.addClearCallBack(() -> {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // The keyboard is hidden only when the input method is active. Clearing the box then
            // reloads page 1 with no filter.
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(taskToFileSearchTxtId.getWindowToken(), 0);
            }
            curPageIndex = 1;
            getServicePeoples(curPageIndex);
        });
        // 虚拟键盘回车搜索按钮事件的监听处理
        taskToFileSearchTxtId.setOnEditorActionListener((v, actionId, event) -> {
            // Either the keyboard's search action or a hardware Enter key starts a search; true
            // consumes the event, and false lets other keys through.
            if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                    (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
                    ) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // requireNonNull throws straight away if the input method service is unavailable.
                Objects.requireNonNull(imm).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);// 收起虚拟键盘
                curPageIndex = 1;
                getServicePeoples(curPageIndex);
                return true;
            }
            return false;
        });
    }

    private void initListView() {
        mListView = (ZrcListView) findViewById(R.id.service_wait_personal_list_id);
        //下拉刷新使用自定义的样式
        CustomZrcHeader header = new CustomZrcHeader(mContext);
        mListView.setHeadable(header);
        CustomZrcFooter footer = new CustomZrcFooter(mContext);
        mListView.setFootable(footer);
    }

    @Override
    protected void initListener() {

        // 设置基本服务包和个性化服务包
        serviceOrRecordRg.setOnCheckedChangeListener((group, checkedId) -> {
            // The group's current checked id is read rather than the checkedId argument; checkedNo
            // stops a reload when the selection has not really changed.
            switch (group.getCheckedRadioButtonId()) {
                case R.id.title_rb_left:
                    if (checkedNo != 1) {
                        checkedNo = 1;
                        serviceType = "pt_01";
                        // The search text is cleared first so the new type is listed unfiltered,
                        // and the old type's rows are removed before page 1 is requested.
                        taskToFileSearchTxtId.setText("");
                        mAdapter.clearData();
                        mAdapter.notifyDataSetChanged();
                        curPageIndex = 1;
                        getServicePeoples(curPageIndex);
                        // progressDialog is created in onResumeView, which therefore has to have
                        // run before a type switch.
                        progressDialog.show();
                    }
                    break;
                case R.id.title_rb_right:
                    if (checkedNo != 2) {
                        checkedNo = 2;
                        serviceType = "pt_02";
                        taskToFileSearchTxtId.setText("");
                        mAdapter.clearData();
                        mAdapter.notifyDataSetChanged();
                        curPageIndex = 1;
                        getServicePeoples(curPageIndex);
                        progressDialog.show();
                    }
                    break;
                default:
                    break;
            }
        });

        // 下拉刷新监听
        mListView.setOnRefreshStartListener(() -> {
            dog.i("setOnRefreshStartListener-onStart");
            // Pull-to-refresh restarts at page 1 with the current type and search text.
            curPageIndex = 1;
            getServicePeoples(curPageIndex);
        });

        // 上拉加载监听
        mListView.setOnLoadMoreStartListener(() -> {
            dog.i("setOnLoadMoreStartListener-onStart");
            // The shared counter is raised before the request, so page 2 is followed by page 3.
            curPageIndex++;
            getServicePeoples(curPageIndex);
        });

        taskToFileSearchBtn.setOnClickListener(this);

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
        // Unlike pull-to-refresh, resume loads only when the list is empty; a screen that already
        // shows rows keeps them and its page number.
        if (mAdapter.getCount() == 0) {
            curPageIndex = 1;
            if (progressDialog == null) {
                progressDialog = new CommProgressDialog(mContext);
            }
            progressDialog.show();
            // Cancelling the dialog closes the screen rather than leaving an empty list.
            progressDialog.setOnCancelListener(dialog -> {
                progressDialog.dismiss();
                finish();
            });
            // The first request runs 300 ms later on a new Handler, after the dialog is up.
            new Handler().postDelayed(() -> getServicePeoples(curPageIndex), 300);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // A populated adapter is reattached as it is; otherwise a new one is made with this
        // activity as its head-image loader.
        if (mAdapter == null || mAdapter.getCount() == 0) {
            mAdapter = new IndividuationServiceDetailAdapter(mContext, this);
            mListView.setAdapter(mAdapter);
        } else {
            mListView.setAdapter(mAdapter);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 获取待服务居民列表
     */
    private void getServicePeoples(final int curPageIndex) {

        if (curPageIndex == 1) {
            mListView.stopLoadMore();//先停止上拉加载，再刷新数据
        }
        // The search text is read from the box on every call, so refresh and load-more keep the
        // current filter, and serviceType picks the package type.
        TaskProxy.getInstance(this).getServicePeoples(curPageIndex,
                serviceType,
                taskToFileSearchTxtId.getText().toString(),
                new ResultPageListCallback<OutPeopleInfo>() {
                    @Override
                    public void onResultPageListSuccess(int pageIndex, int totalPage, int pageSize, int totalNum, List<OutPeopleInfo> data) {
                        if (errNetworkRl != null && errPageRl != null) {

                            progressDialog.dismiss();
                            // Clearing depends on the field, not the parameter; when it is 1, the
                            // old rows and all four error or empty views go, and the list scrolls
                            // back to the top.
                            if (ServicePersonalWaitActivity.this.curPageIndex == 1) { // 刷新状态
                                mAdapter.clearData();
                                mListView.setSelection(0);
                                errNetworkRl.setVisibility(View.GONE);
                                errPageRl.setVisibility(View.GONE);
                                mNullBg.setVisibility(View.GONE);
                                searchNullRl.setVisibility(View.GONE);
                            }
                            // A null or empty page adds nothing, yet on page 1 the clear above has
                            // already removed the old rows.
                            if (data != null && data.size() > 0) {
                                mAdapter.refreshData(data);
                                mAdapter.notifyDataSetChanged();
                            }

                            handler.post(() -> {
                                // With pageSize 20, a page of 20 rows with the field at 3 and
                                // pageIndex 2 keeps load-more open, while the same page with field
                                // and pageIndex both 2, or a page of 12 rows, stops it.
                                if (data != null && data.size() >= pageSize
                                        && ServicePersonalWaitActivity.this.curPageIndex != pageIndex) { // 本页已满，可能还有更多数据
                                    mListView.startLoadMore();
                                    mListView.setLoadMoreSuccess();
                                } else {
                                    mListView.stopLoadMore();
                                }
                                mListView.setRefreshSuccess();
                            });
                        }
                    }

                    @Override
                    public void onFail(int errorCode, @Nullable String message, String... error) {
                        if (errNetworkRl != null && errPageRl != null) {
                            // finishLoad(false) resets both indicators at once, before the views
                            // change.
                            finishLoad(false);
                            progressDialog.dismiss();
                            // On page 1 the search text picks the empty view: mNullBg when the box
                            // is empty, and searchNullRl when a search matched nothing; later
                            // pages keep their rows.
                            if (errorCode == 200) { // 无内容
                                if (ServicePersonalWaitActivity.this.curPageIndex == 1) { // 刷新状态
                                    // 搜索服务器无内容
                                    if (TextUtils.isEmpty(taskToFileSearchTxtId.getText().toString())) {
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
                                    mAdapter.clearData();
                                    mAdapter.notifyDataSetChanged();

                                }
                            } else if (errorCode == 1
                                    || errorCode == 2
                                    || errorCode == 3
                                    || errorCode == 4) { // 网络错误
                                // Page 1 shows the network-error view; later pages keep their rows
                                // and only get a toast.
                                if (ServicePersonalWaitActivity.this.curPageIndex == 1) {
                                    searchNullRl.setVisibility(View.GONE); // 网络错误界面
                                    mNullBg.setVisibility(View.GONE);
                                    errNetworkRl.setVisibility(View.VISIBLE);
                                    errPageRl.setVisibility(View.GONE);
                                } else {
                                    ToastUtil.showShortToast(getApplicationContext(), R.string.toast_connect_fail);
                                }
                            } else { // 其他错误
                                // Any other code shows the page-error view on page 1, or a
                                // different toast on later pages.
                                if (ServicePersonalWaitActivity.this.curPageIndex == 1) {
                                    searchNullRl.setVisibility(View.GONE); // 错误界面
                                    mNullBg.setVisibility(View.GONE);
                                    errNetworkRl.setVisibility(View.GONE);
                                    errPageRl.setVisibility(View.VISIBLE);
                                } else {
                                    ToastUtil.showShortToast(getApplicationContext(), R.string.toast_connect_net_fail);
                                }
                            }
                        }
                    }
                });
    }

    // 结束加载（下拉刷新 或者 加载更多）
    final void finishLoad(boolean success) {

        // Ends both the refresh and load-more indicators: success posts the calls to handler for a
        // later message, while failure makes them at once and also stops load-more;
        // getServicePeoples calls it with false.
        if (success) {
            handler.post(() -> {
                mListView.setLoadMoreSuccess();
                mListView.setRefreshSuccess();
            });
        } else {
            mListView.setRefreshSuccess();
            mListView.stopLoadMore();
        }
    }

    @Override
    public void onClick(View v) {
        // Returns at once whenever StaticMethod.enableClick() answers false.
        if (!StaticMethod.enableClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.task_to_file_search_btn: // 搜索按钮
                curPageIndex = 1; // 设置当前页为首页，初始化page相关参数
                getServicePeoples(curPageIndex);
                break;
        }
    }


    /**
     * Called with a row's ImageView and image URL; the download goes through ResidentProxy and
     * answers on the callback below.
     */
    @Override
    public void updateImage(final ImageView imageView, int position, final String headPersonUrl) {
        if (mResidentProxy == null) {
            mResidentProxy = ResidentProxy.getInstance(mContext);
        }
        mResidentProxy.downResidentHeadImage(headPersonUrl, "w148_h148_q5",
                new ResultBitmapCallback() {
                    @Override
                    public void onGetBitmapSuccess(Bitmap bitmap) {
                        // The view's tag must still equal this URL; if the tag has changed in the
                        // meantime, the view is left alone and the bitmap is recycled to free its
                        // memory.
                        if (headPersonUrl.equals(imageView.getTag())) {
                            imageView.setImageBitmap(bitmap);
                        } else {
                            bitmap.recycle();
                        }
                    }

                    @Override
                    public void onFail(int i, String s, String... args) {
                        // Failures are only logged, so the view keeps whatever image it already
                        // had.
                        dog.i("downResidentHeadImage:" + i + s);
                    }
                });
    }
}
