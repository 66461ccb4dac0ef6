/*
 * Shows a paged, searchable list of residents awaiting a record and lets the user start a record
 * for one of them. onResumeView empties the list, shows a cancellable progress dialog and requests
 * page 1 after 300 ms through searchByCondition, whose ApplyListCallback writes back into handler,
 * mSignResidentAdapter, progressDialog and curPageIndex. Search, clear and pull-to-refresh reset
 * curPageIndex to 1, and load-more increments it. Choosing a resident stores it in outPeopleInfo
 * and opens a three-item menu: card reading, a direct record screen, or a camera photo uploaded
 * for recognition. Card data from either source goes through loadTaskRecordNew, which checks the
 * card's status before opening a record or archive screen.
 */
package com.telvevio.doctorcareapp.view.workspace.task.tofile;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telvevio.atlas.log.Dog;
import com.telvevio.cardtool.CardScanActivity;
import com.telvevio.cardtool.reader.IDCardInfo;
import com.telvevio.dhcontrol.httpservice.callback.CSCallback;
import com.telvevio.dhcontrol.httpservice.callback.ResultBeanCallback;
import com.telvevio.dhcontrol.model.InSearchPeopleInfo;
import com.telvevio.dhcontrol.model.OutArchivesInfo;
import com.telvevio.dhcontrol.model.OutDoctorUser;
import com.telvevio.dhcontrol.model.OutPeopleInfo;
import com.telvevio.dhcontrol.proxy.ArchivesProxy;
import com.telvevio.dhcontrol.proxy.IdCardProxy;
import com.telvevio.dhcontrol.proxy.LoginProxy;
import com.telvevio.dhcontrol.utils.CheckIDCard;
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
import com.telvevio.doctorcareapp.view.workspace.task.sign.TaskRecordCardActivity;
import com.telvevio.doctorcareapp.view.workspace.task.sign.TaskRecordFastActivity;
import com.telvevio.doctorcareapp.view.workspace.task.sign.TaskResidentFileActivity;
import com.telvevio.uilibrary.ui.ClearEditTextView;
import com.telvevio.uilibrary.ui.PopUpSelectView;
import com.telvevio.uilibrary.zrc.widget.ZrcListView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 待建档居民列表页面
 */
@ActivityInject(contentViewId = R.layout.activity_task_to_file_resident, toolbarTitle = R.string.task_main_center_sign_need_to_doc, toolbarIndicator = R.mipmap.title_bar_back_icon)
public class ToFileResidentActivity extends BaseActivity implements ToFileResidentAdapter.ChildClickCallback, PopUpSelectView.OnPopUpItemClickListener {
    private final Dog dog = Dog.getDog("doctorapp", ToFileResidentActivity.class);
    @BindView(R.id.task_to_file_search_txt_id)
    ClearEditTextView taskToFileSearchTxtId;
    @BindView(R.id.task_to_file_search_btn)
    Button taskToFileSearchBtn;
    @BindView(R.id.task_to_file_list_id)
    ZrcListView taskToFileListId;
    @BindView(R.id.list_null_rl_id)
    RelativeLayout listNullRlId;
    @BindView(R.id.err_network_rl)
    RelativeLayout errNetworkRl;
    @BindView(R.id.err_page_rl)
    RelativeLayout errPageRl;
    @BindView(R.id.search_null_page_rl)
    RelativeLayout searchNullPageRl;
    /**
     * Created in initView; ApplyListCallback and finsihLoad post list-state changes through it so
     * they run on this activity's thread.
     */
    Handler handler;
    /**
     * Package-visible so ApplyListCallback can clear, append and refresh it; created in initData.
     */
    ToFileResidentAdapter mSignResidentAdapter;

    /**
     * Page name sent to MobclickAgent on resume and pause, so the two calls must use the same
     * value.
     */
    private final String mPageName = "/Home/ToFile";
    /**
     * openCamera, onActivityResult and photographHandler all resolve the temporary photo from this
     * directory and file name, so the captured image can be found, uploaded and then deleted.
     */
    private static final String LOCAL_TEMP_IMG_DIR = "telvevio";
    private static final String LOCAL_TEMP_IMG_FILE_NAME = "card.jpg";

    private ProgressDialog progressDialogCard = null;

    /**
     * Written by the recognition callback on an OkHttp thread and read by photographHandler only
     * after a message is sent.
     */
    private IDCardInfo cardInfo;
    /**
     * Resident chosen in newFile; it is kept across the card-reader or camera round trip so the
     * returned card data can be paired with it.
     */
    private OutPeopleInfo outPeopleInfo;
    private String condition;
    /**
     * Created lazily in onResumeView and dismissed by ApplyListCallback when a page or failure
     * arrives.
     */
    CommProgressDialog progressDialog = null;
    /**
     * One-based page to request next; ApplyListCallback treats 1 as a fresh list that replaces the
     * rows.
     */
    int curPageIndex = 1;
    /**
     * Values 0 and 2 are startActivityForResult codes, while 1 and 3 are Message.what values for
     * photographHandler. Each group only needs to be distinct within its own use.
     */
    private static final int REQUEST_CODE_READ_CARD = 0;
    private static final int REQUEST_CODE_PHOTOS = 2;
    private static final int REQUEST_CODE_PHOTO_SUCCESS = 1;
    private static final int REQUEST_CODE_PHOTO_FAILURE = 3;
    private List<String> listCreateMenu;

    @Override
    protected void initView() {

        // The @BindView fields are null until this bind runs.
        ButterKnife.bind(this);
        // A Handler built here posts to the thread running initView.
        handler = new Handler();
        MobclickAgent.setDebugMode(true);
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.setScenarioType(mContext, MobclickAgent.EScenarioType.E_UM_NORMAL);
    }

    @Override
    protected void initListener() {
        //初始化List
        initListView();
        taskToFileSearchTxtId.setHint("输入姓名/手机号");
        // Clearing the box hides the keyboard and reloads page 1 with an empty condition, so the
        // full list comes back.
        taskToFileSearchTxtId.addClearCallBack(() -> {
            //清空输入内容后，搜索全部列表数据
            InputMethodManager mInputMethodManager = (InputMethodManager) ToFileResidentActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (mInputMethodManager != null && mInputMethodManager.isActive()) {
                mInputMethodManager.hideSoftInputFromWindow(taskToFileSearchTxtId.getWindowToken(), 0);
            }
            curPageIndex = 1;
            searchByCondition(curPageIndex, "");
        });
        taskToFileSearchTxtId.setOnEditorActionListener((v, actionId, event) -> {
            // Either the keyboard's search action or an Enter key starts a page-1 search;
            // returning true consumes the event, and false leaves other actions to the default
            // handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                InputMethodManager mInputMethodManager = (InputMethodManager) ToFileResidentActivity.this.getSystemService(INPUT_METHOD_SERVICE);
                if (mInputMethodManager != null) {
                    mInputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
                curPageIndex = 1;
                searchByCondition(curPageIndex, taskToFileSearchTxtId.getText().toString());
                return true;
            }
            return false;
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The order of these entries must match positions 0, 1 and 2 in onPopUpItemClick.
        listCreateMenu = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.task_recode_new_menu)));

        //初始化list适配器
        if (mSignResidentAdapter == null || mSignResidentAdapter.getCount() == 0) {
            mSignResidentAdapter = new ToFileResidentAdapter(mContext, this);
            taskToFileListId.setAdapter(mSignResidentAdapter);
        } else {
            taskToFileListId.setAdapter(mSignResidentAdapter);
        }
    }

    @Override
    protected void onResumeView() {
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(mContext);
        dog.i("resumeView");

        // Each resume restarts from an empty page 1, so coming back from a record screen reloads
        // the list.
        mSignResidentAdapter.clearData();
        curPageIndex = 1;
        if (progressDialog == null) {
            progressDialog = new CommProgressDialog(mContext);
        }
        progressDialog.show();
        // Cancelling the loading dialog closes the whole screen, not just the dialog.
        progressDialog.setOnCancelListener(dialog -> {
            progressDialog.dismiss();
            ToFileResidentActivity.this.finish();
        });

        // The first request goes out 300 ms later through a new main-thread Handler, using
        // whatever text is in the search box.
        new Handler().postDelayed(() -> {
            //开始加载数据
            searchByCondition(curPageIndex, taskToFileSearchTxtId.getText().toString());
        }, 300);
    }


    private void searchByCondition(int curPageIndex, String condition) {
        // A first-page request turns load-more off; ApplyListCallback turns it back on only when
        // that page comes back full.
        if (curPageIndex == 1) {
            taskToFileListId.stopLoadMore();
        }

        InSearchPeopleInfo inSearchPeopleInfo = new InSearchPeopleInfo();
        inSearchPeopleInfo.setCurrentPage(curPageIndex);
        inSearchPeopleInfo.setCondition(condition);
        // The condition is also given to the callback, so an empty result can choose between the
        // search-null and list-null panes.
        ArchivesProxy.getInstance(mContext).getApplyList(inSearchPeopleInfo, new ApplyListCallback(this, condition));
    }

    /**
     * 初始化ListView
     */
    private void initListView() {
        CustomZrcHeader header = new CustomZrcHeader(mContext);
        taskToFileListId.setHeadable(header);

        CustomZrcFooter footer = new CustomZrcFooter(mContext);
        taskToFileListId.setFootable(footer);

        // 点击事件
        taskToFileListId.setOnItemClickListener((parent, view, position, id) -> {
            // A row tap only shows its position; calling and creating a record come through the
            // adapter's phone and newFile callbacks.
            ToastUtil.showShortToast(mContext, "You clicked：" + position);
        });

        // 下拉刷新事件回调
        taskToFileListId.setOnRefreshStartListener(() -> {
            dog.i("setOnRefreshStartListener-onStart");
            ToFileResidentActivity.this.curPageIndex = 1;
            searchByCondition(curPageIndex, taskToFileSearchTxtId.getText().toString());
        });

        taskToFileListId.setOnLoadMoreStartListener(() -> {
            dog.i("setOnLoadMoreStartListener-onStart");
            // The index moves forward before the request, so the callback compares its reported
            // page against the new value.
            ToFileResidentActivity.this.curPageIndex++;
            searchByCondition(curPageIndex, taskToFileSearchTxtId.getText().toString());
        });
    }

    /**
     * true posts to handler to turn load-more on and end refresh; false ends refresh and stops
     * load-more at once, as ApplyListCallback.onFail does.
     */
    final void finsihLoad(boolean upPullOrDown) {
        //若是下拉刷新，表示依然有更多数据，使“加载更多”功能开启
        if (upPullOrDown) {
            handler.post(() -> {
                taskToFileListId.setLoadMoreSuccess(); // 开启LoadingMore功能
                taskToFileListId.setRefreshSuccess();
            });
        } else {
            taskToFileListId.setRefreshSuccess();
            taskToFileListId.stopLoadMore();

        }
    }

    final void setErrorType(ListErrorType errorType) {
        dog.i("setErrorType:" + errorType);
        // All four panes are hidden first, so at most one is visible afterwards; a null type
        // leaves all hidden, as on a successful first page.
        errNetworkRl.setVisibility(View.GONE);
        errPageRl.setVisibility(View.GONE);
        listNullRlId.setVisibility(View.GONE);
        searchNullPageRl.setVisibility(View.GONE);
        if (errorType != null) {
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
                default:
                    break;
            }
        }
    }

    @OnClick(R.id.task_to_file_search_btn)
    public void onClick() {
        // A press is ignored when StaticMethod.enableClick() returns false; otherwise it restarts
        // from page 1 with the box text.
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
    public void phone(OutPeopleInfo info) {
        // Dialing starts only for a non-empty phone number.
        if (!TextUtils.isEmpty(info.getPhone())) {
            StaticMethod.callDial(mContext, info.getPhone());
        }
    }

    @Override
    public void newFile(OutPeopleInfo outPeopleInfo) {
        // The resident is kept for the menu choice and the later activity result; the search box
        // id is handed to the popup.
        ToFileResidentActivity.this.outPeopleInfo = outPeopleInfo;
        getCreateType(R.id.task_to_file_search_txt_id);
    }

    /**
     * 选择建档类型： 点击：身份证读卡；立即建档；拍身份证办理
     */
    @Override
    public void onPopUpItemClick(int position, int id) {
        // Positions follow the menu array: 0 opens CardScanActivity, 1 opens the record screen
        // with no card data, and 2 starts the camera flow.
        switch (position) {
            case 0:
                startActivityForResult(new Intent(ToFileResidentActivity.this, CardScanActivity.class), REQUEST_CODE_READ_CARD);
                break;
            case 1:
                loadTaskRecordNew(null, outPeopleInfo);
                break;
            case 2:
                loadByPhoto();
                break;
            default:
                break;
        }
    }

    //弹出建档方式选择菜单
    private void getCreateType(@IdRes int bindView) {
        // No popup appears for an empty or missing menu; it is shown bottom-centred, using the
        // search box only as the anchor window.
        if (listCreateMenu != null && listCreateMenu.size() > 0) {
            PopUpSelectView popUpSelectView = new PopUpSelectView(mContext, listCreateMenu, this, bindView);
            popUpSelectView.showAtLocation(taskToFileSearchTxtId, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /**
     * 查看档案是否存在
     */
    private void loadTaskRecordNew(IDCardInfo cardInfo, @NonNull OutPeopleInfo peopleInfo) {
        // With card data, this asks the service for the card's status and continues in the
        // callback, reusing this intent and bundle. Without card data, the intent is switched to
        // TaskRecordCardActivity carrying the chosen resident.
        Intent intent = new Intent(mContext, TaskRecordFastActivity.class);
        Bundle bundle = new Bundle();
        if (cardInfo != null) {

            ArchivesProxy proxy = ArchivesProxy.getInstance(mContext);
            proxy.checkCardStatus(cardInfo.getCardNumber(), new CSCallback.ResultStringCallback() {
                @Override
                public void onResultStringSuccess(@NonNull String data) {
                    dog.i("onCardStatusSuccess:" + data);
                    // Only this exact status fetches the existing archive and hands it to
                    // reDialog; every other status is treated as success and opens
                    // TaskRecordFastActivity with a resident built from the card.
                    if ("apply_03".equals(data)) {
                        proxy.getArchiveDetailByIdCard(cardInfo.getCardNumber(), new ResultBeanCallback<OutArchivesInfo>() {
                            @Override
                            public void onGetDataSuccess(OutArchivesInfo outArchivesInfo) {
                                reDialog(cardInfo.getCardNumber(), outArchivesInfo);
                            }

                            @Override
                            public void onFail(int errorCode, String errorMsg, String... params) {
                                dog.d(errorMsg);
                                ToastUtil.showShortToast(mContext, R.string.toast_connect_net_fail);
                            }
                        });
                    } else {
                        ToastUtil.showShortToast(mContext,
                                R.string.task_sign_fast_dialog_toast_success);

                        OutPeopleInfo outPeopleInfo = new OutPeopleInfo();
                        outPeopleInfo.setIdCard(cardInfo.getCardNumber());
                        // Nation is set only for a string of digits that is not all zeros, and it
                        // is zero-padded to two digits: "1" gives national_01, "007" gives
                        // national_07, "12" gives national_12, while "0" or letters leave it
                        // unset.
                        if (cardInfo.getNation().matches("^0*[1-9]\\d*")) {
                            outPeopleInfo.setNational(String.format("national_%02d", Integer.parseInt(cardInfo.getNation())));
                        }
                        // Phone and id come from the chosen resident, and the other fields come
                        // from the card.
                        outPeopleInfo.setPhone(peopleInfo.getPhone());
                        outPeopleInfo.setName(cardInfo.getName().trim());
                        // Sex "1" maps to sex_01; any other value maps to sex_02.
                        outPeopleInfo.setSex("1".equals(cardInfo.getSex()) ? "sex_01" : "sex_02");
                        outPeopleInfo.setHouseholdCommunity(cardInfo.getAddress());
                        outPeopleInfo.setId(peopleInfo.getId());
                        bundle.putSerializable("out_people_info_key", outPeopleInfo);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }

                @Override
                public void onFail(int errorCode, String errorMsg, String... params) {
                    dog.d(errorMsg);
                    ToastUtil.showShortToast(mContext, R.string.toast_connect_net_fail);
                }
            });
        } else {
            intent.setClass(mContext, TaskRecordCardActivity.class);
            bundle.putSerializable("out_people_info_key", peopleInfo);
            intent.putExtras(bundle);
            startActivity(intent);
        }

    }

    @SuppressLint("StringFormatInvalid")
    private void reDialog(final String idCard, final OutArchivesInfo archivesInfo) {
        // Nothing happens when the archive has no people info.
        if (archivesInfo.getPeopleInfo() != null) {
            OutDoctorUser outDoctorUser = LoginProxy.getInstance(mContext).getLoginUser();

            // A resident in the logged-in doctor's team gets a confirmation dialog; any other
            // resident gets a toast naming the creating unit and team.
            if (outDoctorUser != null && outDoctorUser.getTeamId().equals(archivesInfo.getPeopleInfo().getTeamId())) {
                new ExitDialog.Builder(mContext)
                        .setMessage(R.string.task_sign_fast_dialog_title)
                        .setNegativeButton(R.string.workspace_txt_cancel, (dialog, which) -> {
                            dialog.dismiss();
                        })
                        .setPositiveButton(R.string.task_sign_fast_dialog_btn_select, (dialog, which) -> {
                            dialog.dismiss();
                            OutPeopleInfo outPeopleInfo = new OutPeopleInfo();
                            outPeopleInfo.setIdCard(idCard);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("out_people_info_key", outPeopleInfo);
                            Intent mIntent = new Intent(mContext, TaskResidentFileActivity.class);
                            //将bundle对象Bundle类型数据赋给intent对象
                            mIntent.putExtras(bundle);
                            // The id card travels both inside the bundle and as the carId extra,
                            // next to the archive's people id.
                            mIntent.putExtra("carId", outPeopleInfo.getIdCard());
                            mIntent.putExtra("peopleId", archivesInfo.getPeopleInfo().getId());
                            //切换到建立档案并且携带相关签约数据
                            startActivity(mIntent);
                        })
                        .create()
                        .show();
            } else {
                // String.valueOf turns a missing key into the text "null".
                String createArchivesUnits = String.valueOf(archivesInfo.getPeopleInfo().getMapValue().get("createArchivesUnits"));
                String teamId = String.valueOf(archivesInfo.getPeopleInfo().getMapValue().get("teamId"));
                // A trailing two-character suffix is cut only when the text is longer than two
                // characters: a four-character unit ending in 医院 keeps its first two characters,
                // while the bare suffix stays as it is. The team name on the next lines is handled
                // the same way.
                if (createArchivesUnits.length() > 2 && "医院".equals(createArchivesUnits.substring(createArchivesUnits.length() - 2, createArchivesUnits.length()))) {
                    createArchivesUnits = createArchivesUnits.substring(0, createArchivesUnits.length()-2);
                }
                if (teamId.length() > 2 && "团队".equals(teamId.substring(teamId.length() - 2, teamId.length()))) {
                    teamId = teamId.substring(0, teamId.length()-2);
                }
                // The format resource takes two arguments, the unit first and then the team.
                ToastUtil.showShortToast(mContext, String.format(getResources().getString(R.string.task_sign_fast_dialog_other_team_format), createArchivesUnits, teamId));
            }
        }
    }

    private void showPermissionDialog(String msg){
        // The dialog can be closed only through its single button, which has no listener.
        new AlertDialog.Builder(mContext)
                .setTitle("权限设置")
                .setMessage(msg)
                .setNegativeButton("确定", null)
                .setCancelable(false)
                .show();
    }

    private void loadByPhoto(){
        // A true return opens the camera at once; answers that arrive through the callback either
        // open it or show the settings hint. A false return below Android M shows the hint
        // directly.
        if (StaticMethod.checkCameraPermission(mContext, isSuccess -> {
            if (isSuccess) {
                openCamera();
            } else {
                showPermissionDialog("请在[设置-权限管理]选项中允许App访问你的相机");
            }
        })) {
            openCamera();
        } else {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                showPermissionDialog("请在[设置-权限管理]选项中允许App访问你的相机");
            }
        }
    }

    private void openCamera() {
        Uri targetUri = StaticMethod.getUriFromTempPath(LOCAL_TEMP_IMG_DIR, LOCAL_TEMP_IMG_FILE_NAME);
        // A null path means no storage directory was found, so a long toast is shown instead of
        // the camera.
        if (targetUri != null) {
            Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
            cameraIntent.putExtra("orientation", 0);
            // EXTRA_OUTPUT makes the camera app write the image to this path, so onActivityResult
            // reads the file rather than the returned Intent.
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, targetUri);
            startActivityForResult(cameraIntent, REQUEST_CODE_PHOTOS);
        } else {
            ToastUtil.showLongToast(mContext.getApplicationContext(), "没有找到储存目录");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only RESULT_OK results are handled; super is called in every case.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_READ_CARD:
                    if (data != null) {
                        // The card reader returns its IDCardInfo under "cardInfo", which is paired
                        // with the resident stored in newFile.
                        loadTaskRecordNew((IDCardInfo) data.getParcelableExtra("cardInfo"), outPeopleInfo);
                    }
                    break;
                case REQUEST_CODE_PHOTOS:
                    Uri targetUri = StaticMethod.getUriFromTempPath(LOCAL_TEMP_IMG_DIR, LOCAL_TEMP_IMG_FILE_NAME, false);
                    if (targetUri != null && targetUri != Uri.EMPTY) {
                        File sourceFile = new File(targetUri.toString().replace("file://", ""));
                        if (sourceFile.isFile() && sourceFile.exists()) {
                            sendHttpPostBytes(targetUri.toString().replace("file://", ""));
                        }
                    }
                    break;
                default:
                    break;
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 上传身份证照片进行识别
     */
    private void sendHttpPostBytes(String imgUrl) {
        dog.i("sendHttpPostBytes:ss=" + imgUrl);
        // This dialog stays up until photographHandler dismisses it, which it does for every
        // message.
        progressDialogCard = ProgressDialog.show(this, "提示", "正在识别身份证...");
        // OkHttp runs these callbacks off the main thread, so each outcome is passed as a Message
        // to photographHandler instead of touching views here.
        IdCardProxy.sendHttpPostBytes(imgUrl, new okhttp3.Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                dog.i("sendHttpPostBytes:onFailure");
                Message m = new Message();
                m.what = REQUEST_CODE_PHOTO_FAILURE;
                photographHandler.sendMessage(m);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                dog.i("sendHttpPostBytes:onResponse" + response);
                if (response.code() == 200) {
                    try {
                    // Both outputs[0] and outputValue.dataValue hold JSON text and are parsed
                    // again; a missing node throws a RuntimeException, which the catch turns into
                    // a failure message.
                    String jsonData = new String(response.body().bytes());
                    JSONObject ret = JSON.parseObject(jsonData);
                    JSONObject outs = JSON.parseObject(ret.getJSONArray("outputs").getString(0));

                    JSONObject output = outs.getJSONObject("outputValue");
                    JSONObject data = JSON.parseObject(output.getString("dataValue"));
                    ToFileResidentActivity.this.cardInfo = new IDCardInfo();
                    ToFileResidentActivity.this.cardInfo.setName(data.getString("name"));
                    // "男" becomes "1" and anything else becomes "2", which loadTaskRecordNew maps
                    // to sex_01 and sex_02.
                    ToFileResidentActivity.this.cardInfo.setSex("男".equals(data.getString("sex")) ? "1" : "2");
                    // Nation is fixed at "1", which loadTaskRecordNew turns into national_01.
                    ToFileResidentActivity.this.cardInfo.setNation("1");
                    ToFileResidentActivity.this.cardInfo.setAddress(data.getString("address"));
                    ToFileResidentActivity.this.cardInfo.setBirthday(data.getString("birth"));
                    ToFileResidentActivity.this.cardInfo.setCardNumber(data.getString("num"));
                    String idcardnumber = ToFileResidentActivity.this.cardInfo.getCardNumber();
                    // Only an IDCardValidate result of exactly "ok" counts as success; any other
                    // result, "0" included, sends a failure message.
                    if ("0".equals(CheckIDCard.IDCardValidate(idcardnumber)) || !"ok".equals(CheckIDCard.IDCardValidate(idcardnumber))) {
                        Message m = new Message();
                        m.what = REQUEST_CODE_PHOTO_FAILURE;
                        photographHandler.sendMessage(m);
                    } else {
                        Message m = new Message();
                        m.what = REQUEST_CODE_PHOTO_SUCCESS;
                        photographHandler.sendMessage(m);
                    }
                    } catch (RuntimeException e) {
                        dog.i("sendHttpPostBytes:parse failed");
                        Message m = new Message();
                        m.what = REQUEST_CODE_PHOTO_FAILURE;
                        photographHandler.sendMessage(m);
                    }

                } else {
                    // A non-200 response has its body closed before the failure message is sent.
                    response.body().close();
                    Message m = new Message();
                    m.what = REQUEST_CODE_PHOTO_FAILURE;
                    photographHandler.sendMessage(m);
                }
            }
        });
    }

    /**
     * 处理身份证识别结果
     */
    private Handler photographHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Uri targetUri = StaticMethod.getUriFromTempPath(ToFileResidentActivity.LOCAL_TEMP_IMG_DIR, ToFileResidentActivity.LOCAL_TEMP_IMG_FILE_NAME);
            if (targetUri != null && targetUri != Uri.EMPTY) {
                File sourceFile = new File(targetUri.toString().replace("file://", ""));
                if (sourceFile.isFile() && sourceFile.exists()) {
                    sourceFile.delete();
                }
            }
            progressDialogCard.dismiss();
            switch (msg.what) {
                case REQUEST_CODE_PHOTO_SUCCESS:
                    //成功后进行的操作
                    if (cardInfo != null && outPeopleInfo != null) {
                        loadTaskRecordNew(cardInfo, outPeopleInfo);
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
}
