/*
 * Lists resident archives in pages with a search box, lets the user pick one resident to add to
 * the activity whose id arrives in the launching intent, and offers three ways to register a new
 * resident: ID card reader, manual entry or a photo of the card. Searches, scans, pull-to-refresh
 * and load-more all go through searchArchiveInfos and loadMoreResidentInfo to
 * ArchivesProxy.getArchivesInfos, which reports back to onResultPageListSuccess or onFail on this
 * same object. Those callbacks read curPageIndex when the response arrives to decide whether to
 * clear the adapter and which empty or error overlay to show. The photo path runs camera capture,
 * then sendHttpPostBytes, then photoGraphHandler, then tryNewTaskRecord, which the card reader
 * result also calls. The camera, the upload and the handler share one temp file path.
 */
package com.telvevio.doctorcareapp.view.workspace.task.healthservice;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telvevio.atlas.log.Dog;
import com.telvevio.cardtool.CardScanActivity;
import com.telvevio.cardtool.reader.IDCardInfo;
import com.telvevio.dhcontrol.httpservice.callback.CSCallback;
import com.telvevio.dhcontrol.httpservice.callback.ResultPageListCallback;
import com.telvevio.dhcontrol.model.InPeopleInfo;
import com.telvevio.dhcontrol.model.OutArchivesInfo;
import com.telvevio.dhcontrol.model.OutDoctorUser;
import com.telvevio.dhcontrol.model.OutPeopleInfo;
import com.telvevio.dhcontrol.proxy.ArchivesProxy;
import com.telvevio.dhcontrol.proxy.IdCardProxy;
import com.telvevio.dhcontrol.proxy.LoginProxy;
import com.telvevio.dhcontrol.proxy.ServiceActivityProxy;
import com.telvevio.dhcontrol.utils.CheckIDCard;
import com.telvevio.dhcontrol.utils.FileSizeUtil;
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
import com.telvevio.doctorcareapp.view.workspace.task.sign.TaskRecordCardActivity;
import com.telvevio.doctorcareapp.view.workspace.task.sign.TaskRecordFastActivity;
import com.telvevio.doctorcareapp.view.workspace.task.sign.TaskResidentFileActivity;
import com.telvevio.uilibrary.ui.ClearEditTextView;
import com.telvevio.uilibrary.ui.PopUpSelectView;
import com.telvevio.uilibrary.zrc.widget.ZrcListView;
import com.umeng.analytics.MobclickAgent;
import com.zxing.activity.CaptureActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Response;

/**
 * Three listener interfaces are implemented here: popup menu clicks, paged list results and list
 * item clicks. Each registration passes this same instance, so all three callbacks share the
 * paging and dialog fields below.
 */
@ActivityInject(contentViewId = R.layout.activity_add_health_service_resident,
        toolbarIndicator = R.mipmap.title_bar_back_icon,
        toolbarTitle = R.string.task_main_center_sign_resident)
public class AddHealthServiceResidentActivity extends BaseActivity implements
        PopUpSelectView.OnPopUpItemClickListener, ResultPageListCallback<OutPeopleInfo>,ZrcListView.OnItemClickListener {
    /**
     * Used only to log failures, in addPeople2Activity and in the photo upload's onFailure.
     */
    private final Dog dog = Dog.getDog("doctorapp", AddHealthServiceResidentActivity.class);

    /**
     * These four overlays are shown one at a time, or all hidden, by setErrorType.
     */
    @BindView(R.id.list_null_rl_id)
    RelativeLayout listNullRlId;//列表为空页面
    @BindView(R.id.err_network_rl)
    RelativeLayout errNetworkRl;//网络异常页面

    @BindView(R.id.err_page_rl)
    RelativeLayout errPageRl;//页面异常页面

    @BindView(R.id.task_sign_resident_list_id)
    ZrcListView taskSignResidentListId;

    @BindView(R.id.file_now_btn)
    Button fileNowBtn;
    @BindView(R.id.task_workspace_zxing_id)
    ImageView taskWorkspaceZxingId;//二维码扫描

    @BindView(R.id.task_workspace_search_txt_id)
    ClearEditTextView taskWorkspaceSearchTxtId;//搜索框
    @BindView(R.id.task_workspace_search_btn)
    ImageView taskWorkspaceSearchBtn;

    @BindView(R.id.search_null_page_rl)
    RelativeLayout searchNullPageRl;//搜索为空页面

    /**
     * Preferences file "backResume"; writeData sets its "resume" flag after a resident is added.
     */
    private SharedPreferences resumeSharePreferences;
    /**
     * Created in sendHttpPostBytes for each photo upload and dismissed in photoGraphHandler when
     * the result message arrives.
     */
    private ProgressDialog progressDialogCard = null;
    /**
     * Created lazily in onResumeView, and only when the list is empty; it is dismissed on a
     * first-page success or on any failure.
     */
    private CommProgressDialog progressDialog = null;
    /**
     * The order of entries matters: onPopUpItemClick treats position 0 as the card reader, 1 as
     * manual entry and 2 as photo entry.
     */
    private List<String> listCreateMenu;
    private ArchivesProxy mArchivesProxy;
    /**
     * Created in initView, so it posts list footer updates to the main thread after the adapter
     * has been refreshed.
     */
    private Handler handler;
    private ServiceAddResidentAdapter mSignResidentAdapter;
    /**
     * 当前页数
     */
    private int curPageIndex=1;
    /**
     * 读取身份证
     */
    private static final int REQUEST_CODE_READ_CARD = 0;
    /**
     * 照相
     */
    private static final int REQUEST_CODE_PHOTOS = 2;
    /**
     * Used as Message.what values sent to photoGraphHandler, not as activity request codes.
     */
    private static final int REQUEST_CODE_PHOTO_SUCCESS = 1;
    private static final int REQUEST_CODE_PHOTO_FAILURE = 3;
    /**
     * 扫码
     */
    private static final int REQUEST_CODE_PHOTO_SEARCH = 9;
    /**
     * 身份证照片临时文件
     */
    private static final String LOCAL_TEMP_IMG_DIR = "telvevio";
    /**
     * Used by openCamera as the camera output, by onActivityResult to find the photo, and by
     * photoGraphHandler to delete it.
     */
    private static final String LOCAL_TEMP_IMG_FILE_NAME = "card.jpg";

    /**
     * Comes from the intent extra "activityId"; while it is empty, tapping a list item does
     * nothing beyond the duplicate check.
     */
    private String mActivityId;
    /**
     * Ids of residents already in the activity, stored as strings; onItemClick compares
     * String.valueOf(peopleInfo.getId()) against them.
     */
    private List<String> listIds;
    /**
     * Page name passed to MobclickAgent onPageStart and onPageEnd so the visits to this screen are
     * paired.
     */
    private final String mPageName = "/Home/Health/HealthService/Detail/Choose";
    @Override
    protected void initView() {
        // Must run before initListener and initData, which dereference the bound views.
        ButterKnife.bind(this);
        MobclickAgent.setDebugMode(true);
        // SDK在统计Fragment时，需要关闭Activity自带的页面统计，
        // 然后在每个页面中重新集成页面统计的代码(包括调用了 onResume 和 onPause 的Activity)。
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.setScenarioType(mContext, MobclickAgent.EScenarioType.E_UM_NORMAL);

        handler = new Handler();
    }

    @Override
    protected void initListener() {

        // A custom header and footer give the list its pull-to-refresh and load-more indicators;
        // the two listeners below drive paging.
        CustomZrcHeader header = new CustomZrcHeader(mContext);
        taskSignResidentListId.setHeadable(header);// 设置刷新头

        CustomZrcFooter footer = new CustomZrcFooter(mContext);
        taskSignResidentListId.setFootable(footer);
        taskSignResidentListId.setOnItemClickListener(this);
        // Refresh restarts from page 1, so the success callback clears the adapter before it adds
        // rows.
        taskSignResidentListId.setOnRefreshStartListener(() -> {
                curPageIndex = 1;
                searchArchiveInfos(curPageIndex);
        });
        // Load-more advances curPageIndex before the request, so the callbacks see the new page
        // number and append instead of clearing.
        taskSignResidentListId.setOnLoadMoreStartListener(() -> {
                curPageIndex += 1;
                searchArchiveInfos(curPageIndex);
        });
        // The scanned text comes back in onActivityResult under REQUEST_CODE_PHOTO_SEARCH.
        taskWorkspaceZxingId.setOnClickListener(view ->
                startActivityForResult(new Intent(mContext, CaptureActivity.class), REQUEST_CODE_PHOTO_SEARCH));
        fileNowBtn.setOnClickListener(view ->getCreateType(R.id.file_now_btn));
        // Clearing the search box hides the keyboard and reloads page 1 with empty text, which
        // requests the list with no search filter.
        taskWorkspaceSearchTxtId.addClearCallBack(() ->{
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            boolean isOpen = inputMethodManager != null && inputMethodManager.isActive();
            if (isOpen) {// 隐藏输入法
                inputMethodManager.hideSoftInputFromWindow(taskWorkspaceSearchTxtId.getWindowToken(), 0);
            }
            curPageIndex = 1;
            searchArchiveInfos(curPageIndex);
        });
        taskWorkspaceSearchTxtId.setOnEditorActionListener((v, actionId, event) -> {
            // Handles both the IME search action and a hardware Enter key; returning true consumes
            // the event so the editor takes no further action.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                InputMethodManager immSearch = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (immSearch != null) {
                    immSearch.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
                curPageIndex = 1;
                searchArchiveInfos(curPageIndex);
                return true;
            }
            return false;
        });
        // Same as the editor action: hide the keyboard and run the search from page 1.
        taskWorkspaceSearchBtn.setOnClickListener(view ->{
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {// 隐藏输入法
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
            curPageIndex = 1;
            searchArchiveInfos(curPageIndex);
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        resumeSharePreferences = getSharedPreferences("backResume", Activity.MODE_PRIVATE);
        mArchivesProxy = ArchivesProxy.getInstance(mContext);
        // The list is copied into a new ArrayList, so later changes to listCreateMenu do not touch
        // the resource array.
        listCreateMenu = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.task_recode_new_menu)));
        mActivityId=getIntent().getStringExtra("activityId");
        // On a new instance the adapter field is still null, so the else branch builds the
        // adapter; the first branch only reuses an adapter that already has rows.
        if (mSignResidentAdapter != null && mSignResidentAdapter.getCount() != 0) {
            taskSignResidentListId.setAdapter(mSignResidentAdapter);
        } else {
            mSignResidentAdapter = new ServiceAddResidentAdapter(mContext);
            taskSignResidentListId.setAdapter(mSignResidentAdapter);
        }
        // The ids are read from the savedInstanceState bundle under "ids", not from the intent.
        listIds=savedInstanceState.getStringArrayList("ids");
        mSignResidentAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics page opened in onResumeView.
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
    }

    @Override
    public void onResumeView() {
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(mContext);
        //如果数量为空 则重新加载一次
        if (mSignResidentAdapter.getCount() == 0) {
            // 第一次加载数据清空数据
            curPageIndex = 1;
            // Created once and then reused on later resumes.
            if (progressDialog == null) {
                progressDialog = new CommProgressDialog(mContext);
            }
            progressDialog.show();
            // Cancelling the loading dialog (for example with back) closes the screen, since
            // nothing has been loaded yet.
            progressDialog.setOnCancelListener(dialog -> {
                progressDialog.dismiss();
                finish();
            });

            // The first page request is made 300 ms after the dialog appears, through a fresh
            // Handler bound to the main thread.
            new Handler().postDelayed(() -> searchArchiveInfos(curPageIndex), 300);
        } else {
            // A non-empty list is only redrawn on resume, not fetched again.
            mSignResidentAdapter.notifyDataSetChanged();
        }
    }
    /**
     * 回调 读取身份证
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled scan or photo, are ignored.
        if(resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_READ_CARD:
                    if (data != null) {
                        // The card reader returns its parsed card as the "cardInfo" parcelable;
                        // only a non-empty card number goes on to tryNewTaskRecord.
                        IDCardInfo idCardInfo = data.getParcelableExtra("cardInfo");
                        if(!TextUtils.isEmpty(idCardInfo.getCardNumber())){
                            tryNewTaskRecord(idCardInfo);
                        }
                    }
                    break;
                case REQUEST_CODE_PHOTOS:
                    // This is the same directory and file name that openCamera gave the camera as
                    // EXTRA_OUTPUT, so it finds the image just taken.
                    File tempFile = new File(FileSizeUtil.createDirectory(LOCAL_TEMP_IMG_DIR), LOCAL_TEMP_IMG_FILE_NAME);
                    if(tempFile.isFile()&&tempFile.exists()){
                        sendHttpPostBytes(tempFile.getPath());
                    }
                    break;
                case REQUEST_CODE_PHOTO_SEARCH: {
                    String result;
                    if(data.getExtras()!=null){
                        result = data.getExtras().getString("result");
                        if(!TextUtils.isEmpty(result)){
                            //扫描多枚身份证
                            if(result.contains(",")){
                                // A scan that holds several numbers is reduced to the first
                                // non-empty one: ",123,456" splits into "", "123", "456" and gives
                                // "123".
                                String[] split = result.split(",");
                                for(String string : split){
                                    if(!TextUtils.isEmpty(string)){
                                        result = string ;
                                        break;
                                    }
                                }
                            }
                        }
                        // The scanned text becomes the search term, and the list reloads from page
                        // 1 filtered by it.
                        taskWorkspaceSearchTxtId.setText(result);
                        curPageIndex =1;
                        searchArchiveInfos(curPageIndex);
                    }
                    break;
                }
                default:
                    break;
            }

        }
    }

    /**
     * item点击事件
     */
    @Override
    public void onItemClick(ZrcListView listView, View view, int position, long id) {
        // When enableClick returns false the tap is dropped.
        if(!StaticMethod.enableClick()){
            return;
        }
        OutPeopleInfo peopleInfo = (OutPeopleInfo)mSignResidentAdapter.getItem(position);
        // Example: with listIds ["12"], tapping the resident whose id is 12 shows a toast and
        // stops before any dialog appears.
        if(listIds!=null&&listIds.contains(String.valueOf(peopleInfo.getId()))){
            ToastUtil.showShortToast(mContext,"此居民已在活动中");
            return;
        }
        // The dialog's negative slot carries the OK label and runs addPeople2Activity; the
        // positive slot carries the cancel label and just dismisses.
        if(!TextUtils.isEmpty(mActivityId)){
            new ExitDialog.Builder(mContext)
                    .setMessage("确认添加居民"+peopleInfo.getName()+"？")
                    .setNegativeButton(android.R.string.ok, (dialog, which) -> addPeople2Activity(mActivityId,peopleInfo))
                    .setPositiveButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss())
                    .create().show();
        }
    }

    /**
     * The first parameter receives mActivityId from onItemClick. On success the chosen resident is
     * returned to the caller under "out_people_info_key", the resume flag is written and the
     * screen closes; on failure it only logs the code and the screen stays open.
     */
    private void addPeople2Activity(String peopleId, final OutPeopleInfo peopleInfo){
        ServiceActivityProxy.getInstance(mContext).addPeople2Activity(peopleId, peopleInfo.getId(), new CSCallback.ResultBooleanCallback() {
            @Override
            public void onResultBooleanSuccess(Boolean result) {
                setResult(Activity.RESULT_OK,new Intent().putExtra("out_people_info_key", peopleInfo));
                writeData();
                finish();
            }

            @Override
            public void onFail(int errorCode, String errorMsg, String... langCodes) {
                dog.i("addPeople2Activity Fail:" + errorCode);
            }
        });
    }

    /**
     * 所有接口外调用
     */
    private void searchArchiveInfos(int pageIndex) {

        // On page 1 the load-more footer is turned off before the request so it cannot start a
        // second page while the list is being replaced; the success callback turns it back on when
        // more pages exist.
        if (pageIndex == 1) {
            taskSignResidentListId.stopLoadMore();
        }
        loadMoreResidentInfo(pageIndex);
    }
    /**
     * 点击新建的位置
     */
    private void getCreateType(int viewId){
        // The popup opens only when the menu has entries, anchored to the bottom center of the
        // window through the search button's window; the button id goes with it so
        // onPopUpItemClick knows which button opened it.
        if(listCreateMenu!=null&&listCreateMenu.size()>0){
            PopUpSelectView popUpSelectView = new PopUpSelectView(mContext, listCreateMenu, this,viewId);
            popUpSelectView.showAtLocation(taskWorkspaceSearchBtn, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        }
    }
    /**
     * 弹窗点击事件
     */
    @Override
    public void onPopUpItemClick(int position, int clickViewId) {
        if(!StaticMethod.enableClick()){
            return;
        }
        // Only the popup opened from file_now_btn is handled; positions outside 0 to 2 do nothing.
        if (clickViewId == R.id.file_now_btn) {
            if (position == 0) {
                //读取身份证
                startActivityForResult(new Intent(this, CardScanActivity.class), REQUEST_CODE_READ_CARD);
            } else if(position == 1){
                //手工录入
                loadTaskRecordNew();
            } else if(position == 2){
                //拍照录入
                loadByPhoto();

            }
        }
    }

    private void loadTaskRecordNew(){
        // Opened with startActivity, not for a result, so nothing from manual entry comes back to
        // this screen; "from_add_resident" tells the target where it came from.
        Intent taskRecordFast = new Intent(mContext, TaskRecordCardActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("from_add_resident",true);
        taskRecordFast.putExtras(bundle);
        startActivity(taskRecordFast);
    }
    /**
     * 方法--获取居民列表
     *
     * @param index 页数
     */
    private void loadMoreResidentInfo(int index) {
        // The text is sent as typed, without trimming; an empty string means no filter.
        String searchValue = "";
        if(null != taskWorkspaceSearchTxtId){
            searchValue = taskWorkspaceSearchTxtId.getText().toString();
        }

        // This activity is the callback, so results land in onResultPageListSuccess or onFail.
        mArchivesProxy.getArchivesInfos(searchValue, index, this);
    }

    /**
     * 调用相机拍摄
     */
    private void loadByPhoto() {
        // 检查系统是否已经授予权限
        boolean hasPermission = StaticMethod.checkCameraPermission(mContext, granted -> {
            // This callback runs when checkCameraPermission reports the user's answer later,
            // instead of in its immediate return value.
            if (granted) {
                openCamera();
            } else {
                showPermissionDialog("请在[设置-权限管理]选项中允许App访问你的相机");
            }
        });
        // When permission is already granted the camera opens at once; below API 23 there is no
        // runtime prompt, so a refusal can only be shown as the settings dialog.
        if (hasPermission) {
            openCamera();
        } else if(Build.VERSION.SDK_INT < 23){
            showPermissionDialog("请在[设置-权限管理]选项中允许App访问你的相机");
        }
    }

    /**
     * 调用相机拍摄
     */
    private void openCamera() {
        // A null Uri means the temp location could not be resolved, so a toast is shown and no
        // capture starts.
        Uri outPutUri = StaticMethod.getUriFromTempPath(LOCAL_TEMP_IMG_DIR, LOCAL_TEMP_IMG_FILE_NAME);
        if (outPutUri != null) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra("orientation", 0);
            // With EXTRA_OUTPUT the camera writes the full image to this Uri instead of returning
            // a thumbnail in the result intent.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, outPutUri);
            startActivityForResult(intent, REQUEST_CODE_PHOTOS);
        } else {
            ToastUtil.showLongToast(mContext.getApplicationContext(), "没有找到储存目录");
        }
    }

    /**
     * 提示用户相机权限被拒绝
     */
    private void showPermissionDialog(String message) {
        // Cannot be cancelled by back or an outside tap; the single button with a null listener
        // just closes it.
        new AlertDialog.Builder(mContext)
                .setTitle("权限设置")
                .setMessage(message)
                .setNegativeButton("确定", null)
                .setCancelable(false)
                .show();
    }

    /**
     * Both the card reader result and a recognized photo end here. The card number is checked on
     * the server, and only the result "apply_00" opens TaskRecordFastActivity with fields
     * prefilled from the card; any other result shows the resident-exists toast, and a failed call
     * does nothing.
     */
    private void tryNewTaskRecord(final IDCardInfo idCardInfo) {
        final String cardNum = idCardInfo.getCardNumber();
        InPeopleInfo peopleInfo = new InPeopleInfo();
        peopleInfo.setIdCard(cardNum);
        ArchivesProxy.getInstance(mContext).checkCardStatus(cardNum, new CSCallback.ResultStringCallback() {
            @Override
            public void onResultStringSuccess(@NonNull String result) {
                if("apply_00".equals(result)){//是否根据卡号可以注册居民
                    ToastUtil.showShortToast(mContext,R.string.task_sign_fast_dialog_toast_success);
                    OutPeopleInfo info = new OutPeopleInfo();
                    info.setIdCard(cardNum);
                    // The nation must be a positive integer, with leading zeros allowed: "1"
                    // becomes "national_01" and "07" becomes "national_07", while "0" or
                    // non-digits leave the nation unset.
                    if(idCardInfo.getNation().matches("^0*[1-9]\\d*")){//正整数,去掉"0*"可变为非负整数
                        info.setNational(String.format("national_%02d", Integer.parseInt(idCardInfo.getNation())));
                    }
                    info.setName(idCardInfo.getName().trim());
                    // "1" maps to "sex_01"; any other value, null included, maps to "sex_02".
                    info.setSex("1".equals(idCardInfo.getSex()) ? "sex_01" : "sex_02");
                    info.setHouseholdCommunity(idCardInfo.getAddress());
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("out_people_info_key", info);
                    Intent taskRecordFast = new Intent(mContext, TaskRecordFastActivity.class);
                    bundle.putBoolean("from_add_resident",true);
                    taskRecordFast.putExtras(bundle);
                    startActivity(taskRecordFast);
                }else{
                    ToastUtil.showShortToast(mContext,R.string.toast_resident_has);
                }
            }

            @Override
            public void onFail(int errorcode, String errorMsg, String... langCodes) {
            }
        });
    }

    /**
     * 重新弹框
     */
    @SuppressLint("StringFormatInvalid")
    private void reDialog(final String idCard, final OutArchivesInfo archivesInfo) {
        // Returns without any message when the archive has no people info.
        if(archivesInfo.getPeopleInfo() == null){
            return ;
        }
        final OutDoctorUser loginUser = LoginProxy.getInstance(mContext).getLoginUser();
        // If the archive belongs to the logged-in user's team, a dialog offers to open that
        // resident's file; otherwise a toast names the owning unit and team.
        if(loginUser != null && loginUser.getTeamId().equals(archivesInfo.getPeopleInfo().getTeamId())){
            new ExitDialog.Builder(mContext)
                    .setMessage(R.string.task_sign_fast_dialog_title)
                    .setNegativeButton(R.string.workspace_txt_cancel, (dialog, which) -> dialog.dismiss())
                    .setPositiveButton(R.string.task_sign_fast_dialog_btn_select, (dialog, which) -> {
                        dialog.dismiss();
                        OutPeopleInfo info = new OutPeopleInfo();
                        info.setIdCard(idCard);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("out_people_info_key", info);
                        Intent intent = new Intent(mContext, TaskResidentFileActivity.class);
                        intent.putExtras(bundle);
                        intent.putExtra("carId",info.getIdCard());
                        // TaskResidentFileActivity receives the card number as "carId" and the
                        // archive's people id as "peopleId", alongside the minimal OutPeopleInfo
                        // in the bundle.
                        intent.putExtra("peopleId",archivesInfo.getPeopleInfo().getId());
                        startActivity(intent);
                    }).create()
                    .show();
        }else{
            // String.valueOf turns a missing map entry into the text "null", which then passes
            // through the trimming below unchanged.
            String teamId =  String.valueOf(archivesInfo.getPeopleInfo().getMapValue().get("teamId"));//团队
            String name  = String.valueOf(archivesInfo.getPeopleInfo().getMapValue().get("createArchivesUnits"));//建档单位
            // A trailing two-character suffix is cut only when the name is longer than two
            // characters: a three-character name ending in that suffix keeps just its first
            // character, while a two-character name is left whole.
            String hospitalName  = name.length() > 2 && "医院".equals(name.substring(name.length()-2, name.length())) ? name.substring(0, name.length()-2) : name ;//医院名称
            String teamName  = teamId.length() > 2 && "团队".equals(teamId.substring(teamId.length()-2, teamId.length())) ? teamId.substring(0, teamId.length()-2) : teamId ;//团队名称
            ToastUtil.showShortToast(mContext,String.format(getResources().getString(R.string.task_sign_fast_dialog_other_team_format), hospitalName, teamName));
        }
    }




    /**
     * 拍照录入
     */
    private void sendHttpPostBytes(String urlFile) {
        // Shown before the upload starts, so progressDialogCard is set by the time
        // photoGraphHandler dismisses it.
        progressDialogCard = ProgressDialog.show(this, "提示", "正在识别身份证...");
        // The callback never touches views; each outcome is sent as a Message to
        // photoGraphHandler, which does the UI work.
        IdCardProxy.sendHttpPostBytes(urlFile, new okhttp3.Callback() {

            @Override
            public void onFailure(@NonNull okhttp3.Call call, @NonNull IOException e) {
                dog.i("call==" + call+",e=="+e);
                Message message = new Message();
                message.what = REQUEST_CODE_PHOTO_FAILURE;
                photoGraphHandler.sendMessage(message);
            }

            @Override
            public void onResponse(@NonNull okhttp3.Call call, @NonNull Response response) throws IOException {
                // Any status other than 200 closes the response and reports failure without
                // reading the body.
                if (response.code() != 200) {
                    response.close();
                    Message messageNull = new Message();
                    messageNull.what = REQUEST_CODE_PHOTO_FAILURE;
                    photoGraphHandler.sendMessage(messageNull);
                    return;
                }
                // new String(byte[]) decodes with the platform default charset.
                String jsonMessage = new String(response.body().bytes());

                JSONObject jsonObject;
                // The payload is nested: outputs[0] is a JSON string, its outputValue.dataValue is
                // a second JSON string, and that inner object holds the card fields.
                try {
                    jsonObject = JSON.parseObject(jsonMessage);
                    JSONObject jsonObject1 = JSON.parseObject(jsonObject.getJSONArray("outputs").getString(0));
                    JSONObject jsonObject2 = jsonObject1.getJSONObject("outputValue");
                    String jsdata = jsonObject2.getString("dataValue");
                    jsonObject = JSON.parseObject(jsdata);
                } catch (RuntimeException e) {
                    jsonObject = null;
                }
                if (jsonObject == null) {
                    Message messageBad = new Message();
                    messageBad.what = REQUEST_CODE_PHOTO_FAILURE;
                    photoGraphHandler.sendMessage(messageBad);
                    return;
                }

                IDCardInfo IDCardInfo = new IDCardInfo();
                IDCardInfo.setName(jsonObject.getString("name"));
                String sex = jsonObject.getString("sex");
                // Only the exact text "男" maps to "1"; anything else, null included, becomes "2",
                // which tryNewTaskRecord later maps to "sex_02".
                boolean status = "男".equals(sex);
                if (status) {
                    sex = "1";
                } else {
                    sex = "2";
                }
                IDCardInfo.setSex(sex);
                // The nation is fixed at "1" for photo entry, so tryNewTaskRecord always sets
                // "national_01" on this path.
                IDCardInfo.setNation("1");
                IDCardInfo.setAddress(jsonObject.getString("address"));
                String birth = jsonObject.getString("birth");
                IDCardInfo.setBirthday(birth);
                String num = jsonObject.getString("num");
                IDCardInfo.setCardNumber(num);
                String IDCardNumber = num;
                // Only the exact result "ok" sends the card on as a success; "0" and any other
                // result report failure.
                if ("0".equals(CheckIDCard.IDCardValidate(IDCardNumber))) {
                    Message message = new Message();
                    message.what = REQUEST_CODE_PHOTO_FAILURE;
                    photoGraphHandler.sendMessage(message);
                } else {
                    if ("ok".equals(CheckIDCard.IDCardValidate(IDCardNumber))) {
                        Message message = new Message();
                        message.what = REQUEST_CODE_PHOTO_SUCCESS;
                        message.obj = IDCardInfo;
                        photoGraphHandler.sendMessage(message);
                    } else {
                        Message message = new Message();
                        message.what = REQUEST_CODE_PHOTO_FAILURE;
                        photoGraphHandler.sendMessage(message);
                    }
                }
            }
        });
    }

    /**
     * Built while the activity's fields are initialized, so it is bound to the main thread's
     * looper and handles the upload results there.
     */
    private Handler photoGraphHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // The temp photo is deleted for every message, success or failure, so the next capture
            // starts with no leftover file.
            File tempFile = new File(FileSizeUtil.createDirectory(LOCAL_TEMP_IMG_DIR), LOCAL_TEMP_IMG_FILE_NAME);
            if(tempFile.isFile()&&tempFile.exists()){
                tempFile.delete();
            }
            progressDialogCard.dismiss();
            switch (msg.what) {
                case REQUEST_CODE_PHOTO_SUCCESS:
                    // The instanceof check guards the cast; a success message without card info
                    // only dismisses the dialog.
                    if (msg.obj instanceof IDCardInfo) {
                        tryNewTaskRecord((IDCardInfo) msg.obj);
                    }
                    break;
                case REQUEST_CODE_PHOTO_FAILURE:
                    ToastUtil.showShortToast(mContext, R.string.toast_card_recognition_fail);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };




    /**
     * OutPeopleInfo
     */
    @Override
    public void onResultPageListSuccess(int totalPage,int currPage,int pageSize,int
            totalCount,List<OutPeopleInfo> peopleInfoList) {
        // Returns early if the overlay views are unbound.
        if(errNetworkRl==null||errPageRl==null){
            return;
        }
        // Checked against curPageIndex when the response arrives: page 1 hides the loading dialog
        // and any overlay, and replaces the rows instead of appending.
        if (curPageIndex == 1) {
            progressDialog.dismiss();
            setErrorType(null);
            mSignResidentAdapter.clearData();
        }
        mSignResidentAdapter.refreshData(peopleInfoList);// 增加一页数据
        mSignResidentAdapter.notifyDataSetChanged();// 刷新列表
        // 停止刷新
        handler.post(() -> {
            // Example: with pageSize 10, a full page of 10 on page 1 of 3 keeps load-more on; on
            // page 3, or a page of only 7 rows, load-more stops.
            if ((peopleInfoList.size() >= pageSize) && curPageIndex != totalPage) {
                taskSignResidentListId.startLoadMore();//设置为可以加载更多
                taskSignResidentListId.setLoadMoreSuccess();
            } else {
                taskSignResidentListId.stopLoadMore();//设置不可以加载更多
            }
            // Posted after the adapter update so the refresh header resets only once the new rows
            // are in place.
            taskSignResidentListId.setRefreshSuccess();
        });
    }

    @Override
    public void onFail(int errorCode, String errorMsg, String... langCodes) {
        if(errNetworkRl==null||errPageRl==null){
            return;
        }
        // Resets the refresh header and turns load-more off before the error is shown.
        finishLoad(false);
        progressDialog.dismiss();
        // Code 200 here means the request worked but returned no rows; on page 1 the overlay
        // depends on whether a search term was entered, and on later pages nothing is shown.
        if (errorCode == 200) {
            if (curPageIndex == 1) {
                if(!TextUtils.isEmpty(taskWorkspaceSearchTxtId.getText().toString())){
                    setErrorType(ListErrorType.SEARCH_NULL);
                }else{
                    setErrorType(ListErrorType.LIST_NULL);
                }

                mSignResidentAdapter.clearData();
                mSignResidentAdapter.notifyDataSetChanged();// 刷新
            }
        } else if(errorCode == 1 || errorCode == 2 || errorCode == 3 || errorCode == 4){
            if(curPageIndex == 1){
                setErrorType(ListErrorType.PAGE);
            }else{
                ToastUtil.showShortToast(getApplicationContext(), R.string.toast_connect_fail);
            }
        } else {
            if(curPageIndex == 1){
                setErrorType(ListErrorType.PAGE);
            }else {
                ToastUtil.showShortToast(getApplicationContext(), R.string.toast_connect_net_fail);
            }
        }
    }
    /**
     * 设置列表异常页面类型
     */
    private void setErrorType(ListErrorType errorType) {
        // All overlays are hidden first so at most one is visible; a null type leaves all of them
        // hidden.
        errNetworkRl.setVisibility(View.GONE);
        errPageRl.setVisibility(View.GONE);
        listNullRlId.setVisibility(View.GONE);
        searchNullPageRl.setVisibility(View.GONE);
        if(errorType == null){
            return;
        }
        switch (errorType) {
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
            default:
                break;
        }
    }
    /**
     * 结束刷新和加载更多
     */
    private void finishLoad(boolean isSuccess) {
        // True defers both resets to the main-thread handler; false applies them at once and also
        // turns load-more off.
        if (isSuccess) {
            handler.post(() -> {
                taskSignResidentListId.setLoadMoreSuccess();
                taskSignResidentListId.setRefreshSuccess();
            });
        } else {
            taskSignResidentListId.setRefreshSuccess();
            taskSignResidentListId.stopLoadMore();
        }
    }

    private void writeData() {
        // apply() writes the flag in the background, so finish() right after it does not wait on
        // disk.
        SharedPreferences.Editor editor = resumeSharePreferences.edit();
        editor.putBoolean("resume", true);
        editor.apply();
    }
}
