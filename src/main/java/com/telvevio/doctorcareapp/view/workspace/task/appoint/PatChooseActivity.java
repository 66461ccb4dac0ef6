/*
 * Lets the user pick one resident record from a paged, searchable list and hands it back to the
 * screen that opened this one. Several triggers start a search: the search button, the keyboard
 * search or enter key, the clear button, pull-to-refresh and load-more. When the list is empty,
 * onResumeView also starts one after a 300 ms delay. Every trigger goes through searchByCondition
 * with a page number and the current search text. Its two callbacks compare that number with the
 * shared curPageIndex, rebuild or extend the adapter's rows, and pick one of four status panels
 * through setErrorType. Tapping a row puts that record into the result and closes the screen.
 */
package com.telvevio.doctorcareapp.view.workspace.task.appoint;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvevio.atlas.log.Dog;
import com.telvevio.dhcontrol.httpservice.callback.ResultPageListCallback;
import com.telvevio.dhcontrol.model.OutPeopleInfo;
import com.telvevio.dhcontrol.proxy.ArchivesProxy;
import com.telvevio.dhcontrol.utils.ListErrorType;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.annotation.ActivityInject;
import com.telvevio.doctorcareapp.base.BaseActivity;
import com.telvevio.doctorcareapp.common.CustomZrcFooter;
import com.telvevio.doctorcareapp.common.CustomZrcHeader;
import com.telvevio.doctorcareapp.utils.StaticMethod;
import com.telvevio.doctorcareapp.utils.ToastUtil;
import com.telvevio.doctorcareapp.view.workspace.common.CommProgressDialog;
import com.telvevio.doctorcareapp.view.workspace.task.appoint.adapter.PatChooseAdapter;
import com.telvevio.uilibrary.ui.ClearEditTextView;
import com.telvevio.uilibrary.zrc.widget.ZrcListView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

@ActivityInject(contentViewId = R.layout.activity_task_to_file_resident, toolbarTitle = R.string.medical_pat_choose, toolbarIndicator = R.mipmap.title_bar_back_icon)
public class PatChooseActivity extends BaseActivity implements ZrcListView.OnItemClickListener {

    private final Dog dog = Dog.getDog("doctorapp",PatChooseActivity.class);
    @BindView(R.id.task_to_file_search_btn)
    Button taskToFileSearchBtn;
    @BindView(R.id.task_to_file_search_txt_id)
    ClearEditTextView taskToFileSearchTxtId;
    @BindView(R.id.task_to_file_list_id)
    ZrcListView taskToFileListId;
    @BindView(R.id.err_page_rl)
    RelativeLayout errPageRl;
    @BindView(R.id.err_network_rl)
    RelativeLayout errNetworkRl;
    @BindView(R.id.search_null_page_rl)
    RelativeLayout searchNullPageRl;
    @BindView(R.id.list_null_rl_id)
    RelativeLayout listNullRlId;
    /**
     * Rows on screen: a page-1 reply calls clearData before refreshData, while later pages call
     * refreshData without clearing. An empty count here is what makes onResumeView start the first
     * load.
     */
    PatChooseAdapter mSignResidentAdapter;
    /**
     * Passed to MobclickAgent.onPageStart in onResumeView and to onPageEnd in onPause, so each
     * start has a matching end under the same name.
     */
    private final String mPageName = "/Appoint/Choose/Pat";
    /**
     * Created in initView on that thread's looper; the success callback and finishLoad post their
     * list-state updates through it.
     */
    Handler handler;
    /**
     * Created lazily the first time onResumeView finds the list empty; every search reply
     * dismisses it, and cancelling it closes the activity.
     */
    CommProgressDialog progressDialog = null;
    /**
     * 1-based index of the last requested page. A new search, refresh or clear resets it to 1, and
     * load-more increments it. The callbacks ignore a response whose pageIndex no longer matches
     * this field, so an older request cannot change the current results.
     */
    int curPageIndex = 1;
    /**
     * Id of the OutPeopleInfo passed in the bundle, given to PatChooseAdapter; it stays null when
     * the bundle carries no record.
     */
    private String id = null;


    @Override
    protected void initView() {
        // Fills the @BindView fields, which every other method in this class reads directly.
        ButterKnife.bind(this);
        handler = new Handler();
        MobclickAgent.setDebugMode(true);
        // Automatic activity tracking is off, so this page is recorded only through the
        // onPageStart/onPageEnd calls that use mPageName.
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.setScenarioType(mContext, MobclickAgent.EScenarioType.E_UM_NORMAL);

    }

    @Override
    protected void initListener() {
        initListView();
        // Runs after initListView, so it replaces the empty listener set there and taps reach this
        // activity's onItemClick.
        taskToFileListId.setOnItemClickListener(this);
        //清除消息监听
        final PatChooseActivity activity = this;
        taskToFileSearchTxtId.addClearCallBack(new ClearEditTextView.ClearListener() {
            @Override
            public void clearCallBack() {
                // Clearing the text hides the keyboard and reloads page 1 with an empty condition,
                // which brings back the unfiltered list.
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                //强制隐藏键盘
                if(imm.isActive()){
                    imm.hideSoftInputFromWindow(taskToFileSearchTxtId.getWindowToken(), 0);
                }
                activity.curPageIndex = 1;
                searchByCondition(activity.curPageIndex, "");
            }
        });
        //监听键盘事件
        taskToFileSearchTxtId.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts either the IME search action or a hardware enter key; event is null for
                // plain IME actions, hence the null check.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    //强制隐藏键盘
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    activity.curPageIndex = 1;
                    searchByCondition(activity.curPageIndex, activity.taskToFileSearchTxtId.getText().toString());
                    // Returning true consumes the action, so the editor does nothing further with
                    // it; other actions return false and keep their default handling.
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        //从外部初始化Bundle
        Bundle bundle = savedInstanceState;
        // Uses the same key that onItemClick writes into its result; a missing or null entry
        // leaves id null.
        if (bundle != null && bundle.containsKey("out_people_info_key") && bundle.getSerializable("out_people_info_key") != null) {
            OutPeopleInfo outPeopleInfo = (OutPeopleInfo) bundle.getSerializable("out_people_info_key");
            if (outPeopleInfo != null) {
                id = outPeopleInfo.getId();
            }
        }

        // Keeps an adapter that already holds rows; otherwise a new one is built with id, which
        // may be null.
        if (mSignResidentAdapter != null && mSignResidentAdapter.getCount() != 0) {
            taskToFileListId.setAdapter(mSignResidentAdapter);
        } else {
            mSignResidentAdapter = new PatChooseAdapter(mContext, id);
            taskToFileListId.setAdapter(mSignResidentAdapter);
        }
    }

    @Override
    protected void onResumeView() {
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(mContext);
        // Only an empty list starts a load. A list that already has rows is just redrawn, with no
        // request sent.
        if(mSignResidentAdapter.getCount() == 0) {
            curPageIndex = 1;
            if (progressDialog == null) {
                progressDialog = new CommProgressDialog(mContext);
            }
            progressDialog.show();
            final PatChooseActivity activity = this;
            // Cancelling the spinner, for example with back, closes the whole screen instead of
            // leaving an empty list behind.
            progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    activity.progressDialog.dismiss();
                    activity.finish();
                }
            });
            // The first search runs 300 ms later on a new Handler, and it reads the search field's
            // text at that moment.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    searchByCondition(activity.curPageIndex, activity.taskToFileSearchTxtId.getText().toString());
                }
            }, 300);

        } else {
            mSignResidentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Requests page pageIndex for condition from ArchivesProxy. Both values are captured so each
     * callback can compare pageIndex with curPageIndex, and can choose between the empty-search
     * and empty-list panels from the condition.
     */
    private void searchByCondition(final int pageIndex, final String condition) {
        ArchivesProxy.getInstance(mContext).getArchivesInfos(condition, pageIndex, new ResultPageListCallback<OutPeopleInfo>() {
            @Override
            public void onFail(int status, String msg, String... args) {
                // onDestroy nulls these two panels, so a reply that arrives after the screen is
                // gone stops here.
                if (errNetworkRl == null || errPageRl == null) {
                    return;
                }
                // Example: load-more sends page 2, then a refresh sends page 1; the page-2 failure
                // arrives with 2 != 1 and changes nothing.
                if (pageIndex != curPageIndex) {
                    return;
                }
                finishLoad(false);
                progressDialog.dismiss();

                // Status 200 is treated here as no data. On page 1 the rows are cleared, and an
                // empty condition shows LIST_NULL while any other text shows SEARCH_NULL. On later
                // pages only the loading state ends.
                if (status == 200) {
                    if (curPageIndex == 1) {
                        if (!TextUtils.isEmpty(condition)) {
                            setErrorType(ListErrorType.SEARCH_NULL);
                        } else {
                            setErrorType(ListErrorType.LIST_NULL);
                        }
                        mSignResidentAdapter.clearData();
                        mSignResidentAdapter.notifyDataSetChanged();
                    }
                    //网络异常
                } else if (status == 1 || status == 2 || status == 3 || status == 4) {
                    if (curPageIndex == 1) {
                        setErrorType(ListErrorType.NETWORK);
                    } else {
                        ToastUtil.showShortToast(getApplicationContext(), R.string.toast_connect_fail);
                    }
                } else {
                    if (curPageIndex == 1) {
                        setErrorType(ListErrorType.PAGE);
                    } else {
                        ToastUtil.showShortToast(getApplicationContext(), R.string.toast_connect_net_fail);
                    }
                }
            }

            @Override
            public void onResultPageListSuccess(int totalPages, int totalRecords, int pageSize, int curRow, List<OutPeopleInfo> results) {
                if (errNetworkRl == null || errPageRl == null) {
                    return;
                }
                if (pageIndex != curPageIndex) {
                    return;
                }
                // Page 1 replaces the rows, closes the spinner and hides every status panel with a
                // null type; later pages keep the existing rows and add the new ones.
                if (curPageIndex == 1) {
                    mSignResidentAdapter.clearData();
                    progressDialog.dismiss();

                    setErrorType(null);
                }

                mSignResidentAdapter.refreshData(results);
                mSignResidentAdapter.notifyDataSetChanged();
                final List<OutPeopleInfo> categories = results;
                final int pageSize1 = pageSize;
                final int totalPages1 = totalPages;
                // Posted through handler, so the footer and refresh state change only after this
                // callback has returned.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A short page or the last page stops load-more. Example: pageSize 20 with
                        // 13 results, or curPageIndex 5 with totalPages 5. Otherwise load-more
                        // stays on for the next page.
                        if (categories.size() < pageSize1 || curPageIndex == totalPages1) {
                            taskToFileListId.stopLoadMore();
                        } else {
                            taskToFileListId.startLoadMore();
                            taskToFileListId.setLoadMoreSuccess();
                        }
                        // Also ends a pull-to-refresh that started this request.
                        taskToFileListId.setRefreshSuccess();
                    }
                });
            }


        } );

    }

    /**
     * Attaches the custom header and footer. Pull-to-refresh is wired to reload page 1 and
     * load-more to request the next page, both with the current search text.
     */
    private void initListView() {
        CustomZrcHeader zrcHeader = new CustomZrcHeader(mContext);
        taskToFileListId.setHeadable(zrcHeader);

        CustomZrcFooter zrcFooter = new CustomZrcFooter(mContext);
        taskToFileListId.setFootable(zrcFooter);

        //添加点击监听
        taskToFileListId.setOnItemClickListener(new ZrcListView.OnItemClickListener() {
            @Override
            public void onItemClick(ZrcListView parent, View view, int position, long id) {
            }
        });

        final PatChooseActivity activity = this;
        //下拉刷新
        taskToFileListId.setOnRefreshStartListener(new ZrcListView.OnStartListener() {
            @Override
            public void onStart() {
                dog.i("setOnRefreshStartListener-onStart");
                //加载最新
                curPageIndex = 1;
                searchByCondition(curPageIndex, activity.taskToFileSearchTxtId.getText().toString());
            }
        });
        //加载更多
        taskToFileListId.setOnLoadMoreStartListener(new ZrcListView.OnStartListener() {
            @Override
            public void onStart() {
                dog.i("setOnLoadMoreStartListener-onStart");
                // Increments before sending, so the reply's pageIndex equals curPageIndex and is
                // accepted.
                curPageIndex++;
                searchByCondition(curPageIndex, activity.taskToFileSearchTxtId.getText().toString());
            }
        });
    }


    /**
     * With false, ends the refresh and turns off load-more at once. With true, marks both as
     * succeeded through a post to handler.
     */
    final void finishLoad(boolean success) {
        if (success) {
            final PatChooseActivity activity = PatChooseActivity.this;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    activity.taskToFileListId.setLoadMoreSuccess();
                    activity.taskToFileListId.setRefreshSuccess();
                }
            });
        } else {
            taskToFileListId.setRefreshSuccess();
            taskToFileListId.stopLoadMore();
        }
    }

    /**
     * Hides all four panels, then shows the one matching type. A null type leaves all of them
     * hidden, which is how a successful page 1 clears an earlier error.
     */
    final void setErrorType(ListErrorType type) {
        dog.i("setErrorType:" + type);
        errNetworkRl.setVisibility(View.GONE);
        errPageRl.setVisibility(View.GONE);
        listNullRlId.setVisibility(View.GONE);
        searchNullPageRl.setVisibility(View.GONE);
        if (type != null) {
            switch (type) {
                case LIST_NULL:
                    listNullRlId.setVisibility(View.VISIBLE);
                    break;
                case PAGE:
                    errPageRl.setVisibility(View.VISIBLE);
                    break;
                case NETWORK:
                    errNetworkRl.setVisibility(View.VISIBLE);
                    break;
                case SEARCH_NULL:
                    searchNullPageRl.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }


    @OnClick(R.id.task_to_file_search_btn)
    public void onClick() {
        // 防止快速点击 双击
        if (!StaticMethod.enableClick()) {
            return;
        }
        curPageIndex = 1;
        searchByCondition(curPageIndex, taskToFileSearchTxtId.getText().toString());

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
    }

    @Override
    public void onDestroy() {
        // Nulls the two panels that both search callbacks check first, so replies that arrive
        // after destruction return early.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        errNetworkRl = null;
        errPageRl = null;
        super.onDestroy();
    }

    @Override
    public void onItemClick(ZrcListView listView1, View view, int position, long id) {
        // 防止快速点击 双击
        if (!StaticMethod.enableClick()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("out_people_info_key", mSignResidentAdapter.getItem(position));
        Intent intent = new Intent();
        intent.setClass(mContext, AppointInfoActivity.class);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }
}
