/*
 * Shows one service activity: a header with its time, status, address, resident counts and type,
 * then a searchable list of its residents, with error panels in place of content. initData takes
 * the activity id from the "activityId" extra, or from a serialized OutServiceActivity in the
 * saved state, binds the adapter, and calls resumeView. resumeView shows a progress dialog while
 * the list is empty and posts getContentActivity. The query callback fills the header and adapter,
 * or shows a team mismatch or error panel. Search text goes through the adapter's Filter to
 * onFilterComplete, which picks the panel through setErrorType. A boolean RESUME flag in the
 * BACK_RESUME preferences decides whether onResumeView reloads.
 */
package com.telvevio.doctorcareapp.view.workspace.task.healthservice;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvevio.atlas.log.Dog;
import com.telvevio.dhcontrol.httpservice.callback.ResultBeanCallback;
import com.telvevio.dhcontrol.httpservice.callback.ResultBitmapCallback;
import com.telvevio.dhcontrol.model.OutDoctorUser;
import com.telvevio.dhcontrol.model.OutPeopleInfo;
import com.telvevio.dhcontrol.model.OutServiceActivity;
import com.telvevio.dhcontrol.model.OutServicePeople;
import com.telvevio.dhcontrol.model.OutServiceTeam;
import com.telvevio.dhcontrol.proxy.LoginProxy;
import com.telvevio.dhcontrol.proxy.ResidentProxy;
import com.telvevio.dhcontrol.proxy.ServiceActivityProxy;
import com.telvevio.dhcontrol.utils.ListErrorType;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.annotation.ActivityInject;
import com.telvevio.doctorcareapp.base.BaseActivity;
import com.telvevio.doctorcareapp.utils.StaticMethod;
import com.telvevio.doctorcareapp.view.workspace.common.CommProgressDialog;
import com.telvevio.doctorcareapp.view.workspace.person.SettingActivity;
import com.telvevio.doctorcareapp.view.workspace.task.followtable.FollowTableActivity;
import com.telvevio.doctorcareapp.view.workspace.task.healthservice.adapter.HealthServiceDetailAdapter;
import com.telvevio.doctorcareapp.view.workspace.task.sign.TaskResidentFileActivity;
import com.telvevio.uilibrary.ui.ClearEditTextView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * The class is the target of every listener it implements: initListener registers the toolbar,
 * item click, click and editor callbacks, the adapter gets it as AsyncHeadImage, and
 * setAdapterFilter passes it as the FilterListener.
 */
@ActivityInject(contentViewId = R.layout.activity_health_service_detail, toolbarTitle = R.string.title_activity_health_service_detail, toolbarDo = R.mipmap.ic_add_new_resident, toolbarIndicator = R.mipmap.title_bar_back_icon)
public class HealthServiceDetailActivity extends BaseActivity implements AdapterView.OnItemClickListener, TextView.OnEditorActionListener,
        HealthServiceDetailAdapter.AsyncHeadImage, Filter.FilterListener, View.OnClickListener, BaseActivity.ToolbarListener {
    private final Dog dog = Dog.getDog("doctorapp",HealthServiceDetailActivity.class);
    /**
     * Bundle key read in initData for a serialized OutServiceActivity, used only when the intent
     * has no "activityId" extra.
     */
    public static final String SERVICE_EVENT_INFO_KEY = "service_event_info_key";
    /**
     * Boolean key inside the BACK_RESUME preferences file; onResumeView reloads only when it is
     * true, resumeView writes it back to false, and onBackPressed clears the whole file.
     */
    public static final String RESUME = "resume";
    public static final String BACK_RESUME = "backResume";
    private SharedPreferences resumeSharePreferences;
    private ResidentProxy mResidentProxy;
    private ListView mPeopleListView;
    private TextView mServiceTimeView;
    private TextView mServiceStatusView;
    private TextView mServiceAddressView;
    private TextView mServicePeopleNOView;
    private TextView mServiceActualPeopleNOView;
    private TextView mServiceTypeView;
    /**
     * Holds the last activity that passed the team check in getContentActivity; onToolbarDo reads
     * its people list, and resumeView scrolls the list to the top once it is set.
     */
    private OutServiceActivity healthServiceInfo;
    
    private ClearEditTextView mSearchContentView;
    private RelativeLayout errNetworkRl;
    private RelativeLayout errPageRl;
    private RelativeLayout errListNullRl;
    private RelativeLayout errSearchNullRl;
    private RelativeLayout errTeamRl;
    private Button errTeamBtn;
    private TextView errTeamTv;
    private TextView errSearchNullTv;
    /*
     * 搜索框根布局，按钮加载失败时此布局隐藏
     */
    private RelativeLayout searchQueryRl;
    /*
     * 整个顶部，加载失败时，隐藏
     */
    private LinearLayout topLl;
    /*
     * 活动条目的父布局
     */
    private View mServiceRootView;

    /** 选中条目的搜索条件 **/
    private String mCondition;
    
    /**
     * Created in initData only when missing or empty, so a populated adapter keeps its rows across
     * initData calls.
     */
    private HealthServiceDetailAdapter mDetailAdapter;
    /**
     * Activity id used for the detail query and forwarded to the add-resident and resident-file
     * screens.
     */
    private String mActivityId;
    private CommProgressDialog progressDialog = null;
    private TextView toolbarDoTitle;
    /** 带搜索内容是否有数据 **/
    private boolean hasData = false;
    
    /**活动状态：已完成、进行中(正在服务)、待服务*/
    private String activityState = "";
    /**
     * Reloaded from LoginProxy on every resumeView, so the team check compares against the
     * currently logged-in user.
     */
    private OutDoctorUser outDoctorUser;
    /**
     * Same name is passed to onPageStart and onPageEnd, so each visit is reported as one page
     * span.
     */
    private final String mPageName;
    
    public HealthServiceDetailActivity() {
        mPageName = "/Home/Health/HealthService/Detail";
    }
    @Override
    protected void initView() {
        // Automatic activity duration tracking is turned off on the next line, so page timing
        // depends on the manual start and end calls in onResumeView and onPause.
        MobclickAgent.setDebugMode(true);
        MobclickAgent.openActivityDurationTrack(false); // 禁止默认的页面统计方式
        MobclickAgent.setScenarioType(mContext, MobclickAgent.EScenarioType.E_UM_NORMAL);
        errNetworkRl = (RelativeLayout) findViewById(R.id.err_network_rl);
        errPageRl = (RelativeLayout) findViewById(R.id.err_page_rl);
        errListNullRl = (RelativeLayout) findViewById(R.id.list_null_rl_id);
        errSearchNullTv = (TextView) findViewById(R.id.search_null_page_tv);
        errSearchNullRl = (RelativeLayout) findViewById(R.id.search_null_page_rl);
        errTeamRl = (RelativeLayout) findViewById(R.id.err_team_rl);
        errTeamBtn = (Button) findViewById(R.id.err_team_btn);
        errTeamTv = (TextView) findViewById(R.id.err_team_page_tv);
        topLl = (LinearLayout) findViewById(R.id.content_health_detail_top);
        searchQueryRl = (RelativeLayout) findViewById(R.id.content_health_search_query_search_rl_id);
        mPeopleListView = (ListView) findViewById(R.id.content_health_detail_list);
        mServiceTimeView = (TextView) findViewById(R.id.task_main_health_service_list_item_time);
        mServiceStatusView = (TextView) findViewById(R.id.task_main_health_service_list_item_state);
        mServiceAddressView = (TextView) findViewById(R.id.task_main_health_service_list_item_address);
        mServicePeopleNOView = (TextView) findViewById(R.id.task_main_health_service_list_item_people_number);
        mServiceActualPeopleNOView = (TextView) findViewById(R.id.task_main_health_service_list_item_people_number_already);
        mServiceTypeView = (TextView) findViewById(R.id.task_main_health_service_list_item_type);
        mServiceRootView = findViewById(R.id.task_main_health_service_list_item_root);
        mSearchContentView = (ClearEditTextView) findViewById(R.id.content_health_detail_query_search_txt_id);
        toolbarDoTitle = (TextView) findViewById(R.id.toolbar_do_title);

        // Stays hidden until a loaded activity has status "as_01" (see getContentActivity).
        toolbarDoTitle.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Any click is dropped when StaticMethod.enableClick() returns false.
        if(!StaticMethod.enableClick()){
            return ;
        }
        switch (v.getId()) {
            case R.id.err_team_btn:
                Intent intent = new Intent(this, SettingActivity.class);
                // Sends the number of teams of the logged-in user as "teamList". finish() removes
                // this screen, so returning from settings does not land back here.
                intent.putExtra("teamList", outDoctorUser.getTeamList().size());
                startActivity(intent);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initListener() {
        addToolbarListener(this);
        mPeopleListView.setOnItemClickListener(this);
        errTeamBtn.setOnClickListener(this);
        mSearchContentView.setOnEditorActionListener(this);
        mSearchContentView.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // Filtering starts only after a load has produced at least one resident. Before
                // that, typing has no effect on the list or the panels.
                if (hasData) {
                    // An empty box becomes a null condition, which onFilterComplete reports as an
                    // empty list, not an empty search.
                    if (TextUtils.isEmpty(s)) {
                        setAdapterFilter(null);
                    } else {
                        setAdapterFilter(s.toString());
                    }
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        final HealthServiceDetailActivity activity = this;
        // The clear button resets the filter even while hasData is false, then hides the keyboard
        // if the input method is active.
        mSearchContentView.addClearCallBack(() -> {
            setAdapterFilter(null);
            InputMethodManager imm = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            boolean open = imm != null && imm.isActive();
            if (open) {
                imm.hideSoftInputFromWindow(mSearchContentView.getWindowToken(), 0);
            }
        });
    }
    
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext); // 统计时长
    }

    @Override
    public void onResumeView() {
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(mContext);
        // Defaults to false, so a plain return to this screen does not refetch unless the flag was
        // set to true elsewhere.
        boolean resumeStatus = resumeSharePreferences.getBoolean(RESUME,false);
        if (resumeStatus) {
            resumeView();
        }
    }


    @Override
    protected void initData(Bundle savedState) {
        // Private preferences file holding the RESUME flag shared by onResumeView, resumeView and
        // onBackPressed.
        resumeSharePreferences = getSharedPreferences(BACK_RESUME,Context.MODE_PRIVATE);
        // The intent extra takes priority over the saved state; the saved-state branch runs only
        // when this extra is null or empty.
        mActivityId = getIntent().getStringExtra("activityId");
        mResidentProxy = ResidentProxy.getInstance(mContext);
        if (!TextUtils.isEmpty(mActivityId)) {
            // A new adapter is made only when none exists or the current one has no rows, so
            // loaded residents survive a second initData call.
            if (mDetailAdapter == null || mDetailAdapter.getCount() == 0) {
                mDetailAdapter = new HealthServiceDetailAdapter(mContext, this);
            }
            mPeopleListView.setAdapter(mDetailAdapter);
        } else if (savedState != null && savedState.containsKey(SERVICE_EVENT_INFO_KEY)) {
            // In this branch the activity id comes from the restored object, e.g. an
            // OutServiceActivity with id "a1" sets mActivityId to "a1".
            healthServiceInfo = (OutServiceActivity) savedState.getSerializable(SERVICE_EVENT_INFO_KEY);
            if (healthServiceInfo != null) {
                if (mDetailAdapter == null || mDetailAdapter.getCount() == 0) {
                    mDetailAdapter = new HealthServiceDetailAdapter(mContext, this);
                }
                mPeopleListView.setAdapter(mDetailAdapter);
                mActivityId = healthServiceInfo.getId();
            }
        }
        // Runs whichever branch was taken, so every initData ends with a detail request.
        resumeView();

    }

    private void resumeView() {
        outDoctorUser = LoginProxy.getInstance(this).getLoginUser();
        if (null != healthServiceInfo) {
            mPeopleListView.scrollTo(0, 0);
        }
        // Clearing the text fires the TextWatcher. If hasData is already true, that resets the
        // adapter filter to null before the fresh data arrives.
        mSearchContentView.setText(null);
        //获取活动详情
        if (mDetailAdapter.getCount() == 0) {
            if (progressDialog == null) {
                progressDialog = new CommProgressDialog(mContext);
            }
            progressDialog.show();
            final HealthServiceDetailActivity activity = this;
            // Cancelling the dialog, e.g. with the back key during loading, closes the whole
            // screen, not just the dialog.
            progressDialog.setOnCancelListener(dialog -> {
                activity.progressDialog.dismiss();
                activity.finish();
            });
        }
        // The request is posted to the main looper, so it starts after this method returns and the
        // dialog and flag reset are done.
        new Handler().post(() -> {
            getContentActivity(mActivityId);
        });
        // 状态的保存，防止创建刷新页面，这里先写到SP中进行保存
        SharedPreferences.Editor editor = resumeSharePreferences.edit();
        // Resets the flag so the next onResumeView skips reloading unless something sets it to
        // true again.
        editor.putBoolean(RESUME,false);
        editor.apply();
    }

    /**
     * 获取服务活动详情
     */
    private void getContentActivity(String activityId) {
        ServiceActivityProxy mServiceActivityProxy = ServiceActivityProxy.getInstance(this);
        dog.i("onActivityContentSuccess:" + activityId);
        mServiceActivityProxy.queryActivityContent(activityId, new ResultBeanCallback<OutServiceActivity>() {
            @Override
            public void onGetDataSuccess(OutServiceActivity serviceActivity) {
                dog.i("onActivityContentSuccess:" + serviceActivity);
                // Every result is ignored unless the error layouts were found in initView;
                // progressDialog is dismissed only inside this check.
                if (errNetworkRl != null && errPageRl != null) {
                    progressDialog.dismiss();
                    // A response without an id shows the "already null" message and hides the
                    // header and search box. The adapter keeps whatever it held.
                    if (serviceActivity.getId() == null) {
                        errSearchNullRl.setVisibility(View.VISIBLE);
                        errSearchNullTv.setText(R.string.toast_service_already_null);
                        topLl.setVisibility(View.GONE);
                        searchQueryRl.setVisibility(View.GONE);
                        return;
                    }
                    //判断团队
                    String loginTeamId = outDoctorUser.getTeamId();
                    // The team check runs only when the user has a team id that differs from the
                    // activity's. If a team in the user's list matches, its name goes into the
                    // message and errTeamRl is shown with the switch button. If no team matches,
                    // the method returns with the header, list and panels left as they were.
                    if (null != loginTeamId && !loginTeamId.equals(serviceActivity.getTeamId())) {
                        for(OutServiceTeam mServiceTeam : outDoctorUser.getTeamList()){
                            if(mServiceTeam.getId() != null && mServiceTeam.getId().equals(serviceActivity.getTeamId())){
                                String teamName = "团队不一致，请切换到" + mServiceTeam.getName() + "。";
                                errTeamTv.setText(teamName);
                                errTeamRl.setVisibility(View.VISIBLE);
                                return;
                            }
                        }
                        return;
                    }

                    topLl.setVisibility(View.VISIBLE);
                    // Assigned only after the team check, so onToolbarDo and later reloads see
                    // only an activity of the user's current team.
                    healthServiceInfo = serviceActivity;

                    List<OutServicePeople> peopleList = serviceActivity.getPeopleList();
                    if(null!= serviceActivity.getActivityTime()){
                        mServiceTimeView.setText(StaticMethod.outDetailDateFormat.format(serviceActivity.getActivityTime()));
                    }
                    activityState = serviceActivity.getActivityStatus();
                    mServiceStatusView.setText(StaticMethod.nullToSpace(String.valueOf(serviceActivity.getMapValue().get("activityStatus"))));
                    mServiceAddressView.setText(serviceActivity.getActivityAddr());
                    // A null count prints as 0, e.g. null gives "参与居民0人" and 12 gives "参与居民12人".
                    mServicePeopleNOView.setText(String.format("参与居民%d人", serviceActivity.getPeopleNum() == null ? 0 : serviceActivity.getPeopleNum()));

                    // With a positive count such as 12, the result is set to -1
                    // (Activity.RESULT_OK) carrying "peopleNum"=12 for whichever screen started
                    // this one.
                    if (serviceActivity.getPeopleNum() != null && serviceActivity.getPeopleNum() > 0) {
                        Intent intent = new Intent();
                        intent.setClass(mContext, FollowTableActivity.class);
                        intent.putExtra("peopleNum", serviceActivity.getPeopleNum());
                        HealthServiceDetailActivity.this.setResult(-1, intent);
                    }
                    //服务类型
                    if ("st_01".equals(serviceActivity.getServiceType())) {
                        mServiceTypeView.setBackgroundResource(R.mipmap.task_health_service_type1);
                    } else if ("st_02".equals(serviceActivity.getServiceType())) {
                        mServiceTypeView.setBackgroundResource(R.mipmap.task_health_service_type2);
                    } else if ("st_03".equals(serviceActivity.getServiceType())) {
                        mServiceTypeView.setBackgroundResource(R.mipmap.task_health_service_type3);
                    } else if ("st_04".equals(serviceActivity.getServiceType())) {
                        mServiceTypeView.setBackgroundResource(R.mipmap.task_health_service_type4);
                    } else if ("st_05".equals(serviceActivity.getServiceType())) {
                        mServiceTypeView.setBackgroundResource(R.mipmap.task_health_service_type5);
                    }else{
                        mServiceTypeView.setBackgroundResource(R.mipmap.task_health_service_type5);
                    }
                    // The toolbar add action is offered only for status "as_01". onItemClick uses
                    // the same code to open resident files.
                    toolbarDoTitle.setVisibility("as_01".equals(serviceActivity.getActivityStatus())?View.VISIBLE:View.GONE);
                    // Compares the display text from the map value, not the status code. Only
                    // "待服务" switches to the dark green background and light text colours.
                    if ("待服务".equals(serviceActivity.getMapValue().get("activityStatus"))) {
                        mServicePeopleNOView.setText(String.format("参与居民%d人", serviceActivity.getPeopleNum() == null ? 0 : serviceActivity.getPeopleNum()));
                        mServiceRootView.setBackgroundResource(R.drawable.bg_dark_green_health_item);
                        mServiceStatusView.setTextColor(0xff3fc3bd);
                        mServiceAddressView.setTextColor(0xfff4f4f4);
                        mServicePeopleNOView.setTextColor(0xfff4f4f4);
                        mServiceTimeView.setTextColor(0xfff4f4f4);
                    }
                    // The actual-served line is shown only for "已完成". Nothing here sets it back to
                    // GONE, so it stays visible on later reloads.
                    if("已完成".equals(serviceActivity.getMapValue().get("activityStatus"))){
                        mServiceActualPeopleNOView.setVisibility(View.VISIBLE);
                        mServiceActualPeopleNOView.setText(String.format("  本次服务居民%d人", serviceActivity.getActualPeopleNum() == null ? 0 : serviceActivity.getActualPeopleNum()));
                    }

                    // The old rows are cleared before the new list is added, so a reload replaces
                    // the residents instead of appending them.
                    mDetailAdapter.clearData();
                    mDetailAdapter.refreshData(peopleList);
                    if (peopleList.size()>0){
                        // Once set, hasData is never reset in this class, so search stays enabled
                        // even if a later load returns no residents.
                        hasData = true;
                    }
                    mDetailAdapter.notifyDataSetChanged();
                    // An empty resident list shows the list-empty panel. Otherwise all four error
                    // panels are hidden.
                    if (peopleList.size() == 0) {
                        setErrorType(ListErrorType.LIST_NULL);
                    } else {
                        setErrorType(null);
                    }
                } else {
                    return;
                }
            }

            @Override
            public void onFail(int errType, String errMessage, String... otherErr) {
                if (errNetworkRl != null && errPageRl != null) {
                    progressDialog.dismiss();
                    // Error types 1 to 4 show the network panel. Any other value, e.g. 5 or 0,
                    // shows the generic page panel.
                    if (errType == 1
                            || errType == 2
                            || errType == 3
                            || errType == 4) {
                        setErrorType(ListErrorType.NETWORK);
                    } else {
                        setErrorType(ListErrorType.PAGE);
                    }
                } else {
                    return;
                }

            }
        });
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Handles both the IME search action and a hardware Enter key. The search itself already
        // runs through the TextWatcher, so this only toggles the keyboard and returns true to
        // consume the event.
        if(actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)){
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if(imm != null){
                imm.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
            }
            return true;
        }
        return false;
    }

    /**
     * 选项框筛选
     */
    private void setAdapterFilter(String condition) {
        // The condition is saved because filtering runs asynchronously, and onFilterComplete needs
        // it to choose the empty panel.
        mCondition = condition;
        mDetailAdapter.getFilter().filter(condition, this);
    }

    /**
     * 筛选完成回调
     */
    @Override
    public void onFilterComplete(int count) {
        dog.i("onFilterComplete:count="+count+" condition="+mCondition);
        // Zero matches with a null or empty condition shows the list-empty panel. Zero matches for
        // "abc" shows the search-empty panel. Any match hides all panels.
        if (count == 0) {
            if (TextUtils.isEmpty(mCondition)) {
                setErrorType(ListErrorType.LIST_NULL);
            } else {
                setErrorType(ListErrorType.SEARCH_NULL);
            }
        } else {
            setErrorType(null);
        }
    }

    @Override
    public void updateImage(ImageView mPreviewImage, int position, String path) {
        // The proxy is created lazily here too, in case the adapter asks for images before
        // initData has set it.
        if (mResidentProxy == null) {
            mResidentProxy = ResidentProxy.getInstance(mContext);
        }
        // Requests the head image with the fixed size and quality spec string. Failures are
        // ignored, leaving the view's current image.
        mResidentProxy.downResidentHeadImage(path, "w148_h148_q5", new ResultBitmapCallback() {
            @Override
            public void onGetBitmapSuccess(Bitmap bitmap) {
                // The bitmap is applied only if the view's tag still equals this path. A different
                // tag means the view now belongs to another path, so the bitmap is recycled.
                if(path.equals(mPreviewImage.getTag())){
                    mPreviewImage.setImageBitmap(bitmap);
                } else {
                    bitmap.recycle();
                }
            }
            @Override
            public void onFail(int errType, String errMessage, String... otherErr) {
            }
        });
    }

    /**
     * 显示错误信息的页面
     */
    private void setErrorType(ListErrorType errType) {
        // Hides all four error panels first, then shows at most one, so a null argument leaves
        // none visible. errTeamRl is not touched here.
        dog.i("setErrorType:"+errType);
        errNetworkRl.setVisibility(View.GONE);
        errPageRl.setVisibility(View.GONE);
        errListNullRl.setVisibility(View.GONE);
        errSearchNullRl.setVisibility(View.GONE);
        if (errType != null) {
            switch (errType) {
                case NETWORK:
                    errNetworkRl.setVisibility(View.VISIBLE);
                    break;
                case PAGE:
                    errPageRl.setVisibility(View.VISIBLE);
                    break;
                case LIST_NULL:
                    errListNullRl.setVisibility(View.VISIBLE);
                    break;
                case SEARCH_NULL:
                    errSearchNullRl.setVisibility(View.VISIBLE);
                    break;
            }
        }

    }
    
    @Override
    public void onToolbarDo() {
        Intent intent = new Intent(mContext, AddHealthServiceResidentActivity.class);
        intent.putExtra("activityId", mActivityId);
        // The ids of the current residents go along as "ids" so the next screen knows who is
        // already listed. With an empty list the extra is left out.
        if (healthServiceInfo.getPeopleList().size() > 0) {
            ArrayList<String> idList = new ArrayList<String >(healthServiceInfo.getPeopleList().size());
            for (OutServicePeople service : healthServiceInfo.getPeopleList()) {
                idList.add(service.getId());
            }
            intent.putStringArrayListExtra("ids", idList);
        }
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Clears every key in the BACK_RESUME file, including RESUME, before closing, so the flag
        // does not carry into a later visit.
        SharedPreferences.Editor editor = resumeSharePreferences.edit();
        editor.clear();
        editor.apply();
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        dog.i("onItemClick:"+position);
        // Opens a resident file only when clicks are enabled and the loaded activity status is
        // "as_01". For any other status a tap does nothing.
        if(StaticMethod.enableClick()){
            if(!TextUtils.isEmpty(activityState)){
                if ("as_01".equals(activityState)) {
                    // The row comes from the adapter at the tapped position, and only its id and
                    // id card are copied into the OutPeopleInfo passed on.
                    OutServicePeople item = mDetailAdapter.getItem(position);
                    OutPeopleInfo people = new OutPeopleInfo();
                    people.setId(item.getId());
                    people.setIdCard(item.getIdCard());
                    Bundle args = new Bundle();
                    args.putSerializable("out_people_info_key", people);
                    Intent intent = new Intent(mContext, TaskResidentFileActivity.class);
                    intent.putExtras(args);
                    intent.putExtra("activityId", mActivityId);
                    intent.putExtra("carId", people.getIdCard());
                    intent.putExtra("peopleId", people.getId());
                    startActivity(intent);
                }
            }
        }
    }

}
