/*
 * Shows a person's POCT check list and starts reagent-card scans against it. initData reads the
 * patient extras and builds the adapter. Each onResumeView shows a progress dialog when the list
 * is empty, posts a reload through allpoctProject and registers the broadcast receiver, which
 * onPause unregisters again. Broadcasts write takeId and reagents, and "zxing" also writes
 * reagentWaits before opening the scanner, so onActivityResult reads those fields for the scanned
 * code. proxy is assigned in allpoctProject and reused by onActivityResult for scanIpoctCard; a
 * successful scan sets a resume flag and reloads the list.
 */
package com.telvevio.doctorcareapp.view.workspace.task.ipoct;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvevio.atlas.log.Dog;
import com.telvevio.dhcontrol.httpservice.callback.CSCallback;
import com.telvevio.dhcontrol.httpservice.callback.PoctListener;
import com.telvevio.dhcontrol.model.IpoctTakeViewInfo;
import com.telvevio.dhcontrol.proxy.PoctProxy;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.annotation.ActivityInject;
import com.telvevio.doctorcareapp.base.BaseActivity;
import com.telvevio.doctorcareapp.utils.StaticMethod;
import com.telvevio.doctorcareapp.utils.ToastUtil;
import com.telvevio.doctorcareapp.view.workspace.common.CommProgressDialog;
import com.telvevio.doctorcareapp.view.workspace.task.ipoct.adapter.IPoctAuxExamResultAdapter;
import com.umeng.analytics.MobclickAgent;
import com.zxing.activity.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

@ActivityInject(contentViewId = R.layout.activity_ipoct_aux_exam_result,
        toolbarTitle = R.string.activity_ipoct_aux_exam,
        toolbarDoTitle = R.string.title_activity_new,
        toolbarIndicator = R.mipmap.title_bar_back_icon)
public class IPoctAuxExamActivity extends BaseActivity implements View.OnClickListener, BaseActivity.ToolbarListener{
    /**
     * Logger used for trace output throughout the screen.
     */
    private final Dog dog = Dog.getDog("doctorapp", IPoctAuxExamActivity.class);
    private ListView mListView;
    private IPoctAuxExamResultAdapter mPoctAuxExamAdapter;
    private RelativeLayout mPoctOpenRl;
    private RelativeLayout mPoctOpenBigRl,errNetworkRl,errPageRl;
    private RelativeLayout mPoctOpenTishiRl;
    private TextView mPoctOpenTishiTv2;

    private SharedPreferences resumeSharePreferences;
    private String name;
    private String peopleId;
    private String idCard;
    private  String activityId;
    private PoctProxy proxy;
    /**
     * Broadcast action that stores the reagent lists and opens the scanner.
     */
    private final String ACTION_NAME = "zxing";
    /**
     * Broadcast action that only triggers a list reload.
     */
    private final String ACTION_DEL_NAME = "ipoctdel";
    /**
     * Request code linking the CaptureActivity launch in showScanUI to the check in
     * onActivityResult.
     */
    private static final int OPEN_CAMERA_CODE = 2;
    private CommProgressDialog progressDialog = null;
    /**
     * Overwritten by every broadcast the receiver gets, and sent with the scanned code to
     * scanIpoctCard.
     */
    private String takeId = "";
    /**
     * Project numbers a scanned code must match; written by every broadcast.
     */
    private ArrayList<String> reagents;
    /**
     * Read from the launching intent and passed on unchanged to the chooser screen.
     */
    private String taskProjectIds = "";
    private String serviceStatus = "";
    private String serviceProjectId;
    /**
     * Project numbers that count as already scanned; only "zxing" broadcasts write it.
     */
    private ArrayList<String> reagentWaits;

    private final String mPageName = "/Home/Health/Poct";
    @Override
    protected void initView() {
        // Activity duration tracking is off, so page time is recorded by the onPageStart/onPageEnd
        // pairs in onResumeView and onPause.
        MobclickAgent.setDebugMode(true);
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.setScenarioType(mContext, MobclickAgent.EScenarioType.E_UM_NORMAL);

        errNetworkRl = (RelativeLayout) findViewById(R.id.err_network_rl);
        errPageRl = (RelativeLayout) findViewById(R.id.err_page_rl);
        mListView = (ListView)findViewById(R.id.content_ipoct_aux_exam_result_list_id);
        mPoctOpenRl = (RelativeLayout)findViewById(R.id.content_ipoct_aux_exam_result_list_has_rl);
        mPoctOpenBigRl = (RelativeLayout)findViewById(R.id.content_ipoct_aux_exam_result_list_null_rl);
        mPoctOpenTishiRl = (RelativeLayout)findViewById(R.id.content_ipoct_aux_exam_result_top_tvrl);
        mPoctOpenTishiTv2 = (TextView)findViewById(R.id.content_ipoct_aux_exam_result_top_tv2);
    }

    @Override
    protected void initListener() {
        addToolbarListener(this);
        mPoctOpenRl.setOnClickListener(this);
        mPoctOpenBigRl.setOnClickListener(this);
    }

    @Override
    public void onToolbarDo() {
        // The toolbar action reloads the list from the server.
        allpoctProject();
    }

    @Override
    public void onClick(View v) {
        //防止快速点击
        if (StaticMethod.enableClick() == false) {
            return;
        }
        // The list row and the empty-state placeholder both open the chooser with the same patient
        // extras.
        switch (v.getId()) {
            case R.id.content_ipoct_aux_exam_result_list_has_rl:
            case R.id.content_ipoct_aux_exam_result_list_null_rl:
                dog.i("taskProjectIds=1="+ taskProjectIds);
                Intent intent = new Intent(mContext,IPoctAuxExamChooseActivity.class);
                intent.putExtra("name", name);
                intent.putExtra("peopleId", peopleId);
                intent.putExtra("idCard", idCard);
                intent.putExtra("activityId", activityId);
                intent.putExtra("taskProjectIds", taskProjectIds);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        // Paired with the registration in onResumeView, so broadcasts are handled only while this
        // screen is resumed.
        unregisterReceiver(mBroadcastReceiver);
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
    }

    @Override
    public void onResumeView() {
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(mContext);

        // The spinner appears only while the adapter is empty, such as on first entry; cancelling
        // it closes the screen.
        if(mPoctAuxExamAdapter.getCount()==0)
        {
            if(progressDialog==null) {
                progressDialog = new CommProgressDialog(mContext);
            }
            progressDialog.show();
            progressDialog.setOnCancelListener(dialog -> {
                progressDialog.dismiss();
                finish();
            });
        }
        // Posted to the current thread's looper so the reload starts after onResumeView returns.
        new Handler().post(() -> allpoctProject());

        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_NAME);//用于扫描试剂
        filter.addAction(ACTION_DEL_NAME);//用于删除项目
        // From Android 13 a runtime receiver must state whether it is exported; NOT_EXPORTED keeps
        // other apps from sending these actions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mBroadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mBroadcastReceiver, filter);
        }
    }

    /**
     * takeId and reagents are taken from every broadcast before the action is checked, so an
     * "ipoctdel" broadcast replaces them as well.
     */
    private final BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            takeId = intent.getStringExtra("takeId");
            reagents = intent.getExtras().getStringArrayList("reagents");
            dog.i("onScanIpoctCard==reagents=0="+reagents);
            if(action.equals(ACTION_NAME)){
                reagentWaits = intent.getExtras().getStringArrayList("reagentWaits");
                showScanUI();
            }
            if(action.equals(ACTION_DEL_NAME)){
                allpoctProject();
            }
        }
    };

    /**
     * Sets the "resume" flag in the "backResume" preferences; apply writes to disk asynchronously.
     */
    public void writeData(){
        SharedPreferences.Editor editor = resumeSharePreferences.edit();
        editor.putBoolean("resume", true);
        editor.apply();
    }


    private void allpoctProject() {
        // The hint views are hidden before each request, so only a non-empty result shows them
        // again.
        mPoctOpenTishiRl.setVisibility(View.GONE);
        mPoctOpenTishiTv2.setVisibility(View.GONE);
        proxy = PoctProxy.getInstance(this);
        proxy.listIpoctCheck(peopleId, idCard, activityId, new PoctListener.PoctChecklistListener() {
            @Override
            public void onPoctChecklistSuccess(List<IpoctTakeViewInfo> data) {
                dog.i("onPoctChecklistSuccess:"+data);
                // Leaves the views alone when the error layouts were not found in the layout.
                if(errNetworkRl == null || errPageRl == null){
                    return;
                }
                progressDialog.dismiss();
                if (data == null || data.size() == 0) {
                    mPoctOpenBigRl.setVisibility(View.VISIBLE);
                }else{
                    errNetworkRl.setVisibility(View.GONE);
                    errPageRl.setVisibility(View.GONE);
                    mPoctOpenBigRl.setVisibility(View.GONE);
                    mPoctOpenRl.setVisibility(View.VISIBLE);
                    mPoctOpenTishiRl.setVisibility(View.VISIBLE);
                    // The loop does not break, but one item with status "pts_02" is enough to show
                    // the second hint line.
                    for (IpoctTakeViewInfo c : data) {
                        if ("pts_02".equals(c.getStatus())) {
                            mPoctOpenTishiTv2.setVisibility(View.VISIBLE);
                        }
                    }
                    mPoctAuxExamAdapter.refreshData(data);
                    // The refreshed adapter is set on the list again after its data is replaced.
                    mListView.setAdapter(mPoctAuxExamAdapter);

                }
            }

            @Override
            public void onPoctChecklistFail(int code) {
                dog.i("onPoctChecklistFail:"+code);
               if(errNetworkRl == null || errPageRl == null){
                    return;
                }
                progressDialog.dismiss();
                // codes 1-4 are network errors, 200 means no data
                if(code == 1
                        || code == 2
                        || code == 3
                        || code == 4){
                    errNetworkRl.setVisibility(View.VISIBLE);
                    errPageRl.setVisibility(View.GONE);
                }else if(code == 200){
                    errNetworkRl.setVisibility(View.GONE);
                    errPageRl.setVisibility(View.GONE);
                    // Clearing the adapter removes rows left from an earlier load before the
                    // placeholder replaces the list row.
                    mPoctAuxExamAdapter.refreshData(new ArrayList<>());
                    mPoctAuxExamAdapter.notifyDataSetChanged();
                    mPoctOpenRl.setVisibility(View.GONE);
                    mPoctOpenBigRl.setVisibility(View.VISIBLE);

                }else{
                    // Any code outside 1–4 and 200 shows the generic error page.
                    errNetworkRl.setVisibility(View.GONE);
                    errPageRl.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Mode 0 is MODE_PRIVATE.
        resumeSharePreferences = getSharedPreferences("backResume", 0);
        name = getIntent().getStringExtra("name");
        peopleId = getIntent().getStringExtra("peopleId");
        idCard = getIntent().getStringExtra("idCard");
        activityId = getIntent().getStringExtra("activityId");
        serviceStatus = getIntent().getStringExtra("serviceStatus");
        taskProjectIds =  getIntent().getStringExtra("taskProjectIds");
        serviceProjectId =  getIntent().getStringExtra("serviceProjectId");
        dog.i("onUserDefaulttaskProjectIds-1-"+ taskProjectIds);
        dog.i("peopleId--" + peopleId + "activityId--" + activityId);
        // An adapter that already holds rows is reused; otherwise a new one is built with the
        // patient's identity.
        if(mPoctAuxExamAdapter!=null && mPoctAuxExamAdapter.getCount()!=0) {
            mListView.setAdapter(mPoctAuxExamAdapter);
        }else{
            mPoctAuxExamAdapter = new IPoctAuxExamResultAdapter(mContext, idCard, activityId, peopleId,name);
            mListView.setAdapter(mPoctAuxExamAdapter);
        }
        mPoctAuxExamAdapter.notifyDataSetChanged();
    }

    public void showScanUI() {
        // Opened from the receiver when a "zxing" broadcast arrives.
        Intent intent = new Intent(mContext, CaptureActivity.class);
        startActivityForResult(intent, OPEN_CAMERA_CODE);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked; any returned data with this request code is handled.
        if (requestCode == OPEN_CAMERA_CODE && data != null) {
            Bundle bundle = data.getExtras();
            String result = bundle.getString("result");
            if (!TextUtils.isEmpty(result)) {
                dog.i("onScanIpoctCard result======" + result + "result==length====" + result.length());
            }
            dog.i("onScanIpoctCard takeId======" + takeId);
            boolean isTrue = false;
            boolean isWait = false;
            // Only 27-character codes are matched; characters at index 2–4 form the project
            // number, so a code starting "AB123" gives "123", which is then looked up in reagents
            // and reagentWaits.
            if (result != null && result.length() == 27) {
                String resultProNumber = result.substring(2, 5);
                dog.i("onScanIpoctCard resultProNumber======" + resultProNumber);
                for (int i = 0; i < reagents.size(); i++) {
                    if (reagents.get(i).equals(resultProNumber)) {
                        isTrue = true;
                        break;
                    }
                }
                for (int i = 0; i < reagentWaits.size(); i++) {
                    if (reagentWaits.get(i).equals(resultProNumber)) {
                        isWait = true;
                        break;
                    }
                }
            }

            // In reagents and not in reagentWaits goes to the server, in both shows the
            // already-scanned toast, and not in reagents shows one of two error toasts chosen by
            // code length.
            if (isTrue) {
                if (!isWait) {
                    // When result or takeId is empty, nothing is sent and no toast appears.
                    if (!TextUtils.isEmpty(result) && !TextUtils.isEmpty(takeId)) {

                        proxy.scanIpoctCard(result, takeId,serviceProjectId, new CSCallback.ResultBooleanCallback() {
                            @Override
                            public void onResultBooleanSuccess(Boolean aBoolean) {
                                dog.i("onScanIpoctCardSuccess");
                                // True shows a toast, sets the resume flag and reloads the list;
                                // false shows a different toast and keeps the list.
                                if (aBoolean) {
                                    ToastUtil.showShortToast(mContext, R.string.activity_ipoct_scan_error_wait);
                                    writeData();
                                    allpoctProject();
                                } else {
                                    ToastUtil.showShortToast(mContext, R.string.activity_ipoct_scan_error_old);
                                }
                            }

                            @Override
                            public void onFail(int errorCode, String errorMsg, String... args) {

                                dog.i("onScanIpoctCardFail" + errorCode + errorMsg);
                                // Every failure shows the same toast, whatever the error code.
                                ToastUtil.showShortToast(mContext, R.string.activity_ipoct_scan_error_err);
                            }
                        });


                    }

                } else {
                    ToastUtil.showShortToast(mContext, R.string.activity_ipoct_scan_ed);
                }

            } else {
                if (result != null && result.length() == 27) {
                    ToastUtil.showShortToast(mContext, R.string.activity_ipoct_scan_error_null);
                } else {
                    ToastUtil.showShortToast(mContext, R.string.activity_ipoct_scan_error_err_code);
                }
            }
        }
    }

}
