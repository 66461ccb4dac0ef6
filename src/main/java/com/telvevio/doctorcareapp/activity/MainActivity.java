/*
 * Runs the four-tab home screen and the flows that come back to it from other screens.
 * initController registers the tabs, hooks the unread-message badge to the message tab and starts
 * LocationSvc once location permission is held, while getFragmentList supplies the matching
 * workspaces. onActivityResult dispatches by request code: a read ID card goes straight to
 * tryNewTaskRecord, and a card photo goes through sendHttpPostBytes. That method's network
 * callback posts its outcome to photoGraphHandler on the main thread before tryNewTaskRecord runs,
 * and a scanned code goes to doWithQrCodeResult, which opens a follow-up, crowd or record screen.
 * onResume logs the chat client in again when its current user differs from the stored account.
 */
package com.telvevio.doctorcareapp.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.hyphenate.chat.EMClient;
import com.telvevio.atlas.log.Dog;
import com.telvevio.cardtool.reader.IDCardInfo;
import com.telvevio.dhcontrol.httpservice.callback.CSCallback;
import com.telvevio.dhcontrol.model.InPeopleInfo;
import com.telvevio.dhcontrol.model.OutArchivesInfo;
import com.telvevio.dhcontrol.model.OutDoctorUser;
import com.telvevio.dhcontrol.model.OutEscrowAccount;
import com.telvevio.dhcontrol.model.OutPeopleInfo;
import com.telvevio.dhcontrol.proxy.ArchivesProxy;
import com.telvevio.dhcontrol.proxy.IdCardProxy;
import com.telvevio.dhcontrol.proxy.LoginProxy;
import com.telvevio.dhcontrol.proxy.MessageProxy;
import com.telvevio.dhcontrol.utils.CheckIDCard;
import com.telvevio.dhcontrol.utils.FileSizeUtil;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.common.ExitDialog;
import com.telvevio.doctorcareapp.helper.EaseHelper;
import com.telvevio.doctorcareapp.utils.ToastUtil;
import com.telvevio.doctorcareapp.view.workspace.diagnose.DiagnoseWorkspace;
import com.telvevio.doctorcareapp.view.workspace.message.MessageWorkspace;
import com.telvevio.doctorcareapp.view.workspace.person.PersonWorkspace;
import com.telvevio.doctorcareapp.view.workspace.task.TaskWorkspace;
import com.telvevio.doctorcareapp.view.workspace.task.followtable.FollowTableSignatureActivity;
import com.telvevio.doctorcareapp.view.workspace.task.importantcrowd.ImportantCrowdActivity;
import com.telvevio.doctorcareapp.view.workspace.task.locate.LocationSvc;
import com.telvevio.doctorcareapp.view.workspace.task.sign.TaskRecordFastActivity;
import com.telvevio.doctorcareapp.view.workspace.task.sign.TaskResidentFileActivity;
import com.telvevio.uilibrary.launcher.KTabActivity;
import com.telvevio.uilibrary.launcher.workspace.IWorkspace;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 主页<br>
 * 包括工作台，消息，咨询，个人中心
 */
public class MainActivity extends KTabActivity {
    /**
     * The photo success and failure codes below are Handler message what values read by
     * photoGraphHandler, not activity request codes; the read-card, photos and camera codes are
     * the ones compared in onActivityResult.
     */
    private final Dog dog = Dog.getDog("doctorapp", MainActivity.class);
    // 拍照成功
    private static final int REQUEST_CODE_PHOTO_SUCCESS = 0x1;
    // 拍照失败
    private static final int REQUEST_CODE_PHOTO_FAILURE = 0x3;
    // 读取身份证的请求码
    public static final int REQUEST_CODE_READ_CARD = 0;
    // 拍摄身份证照片的请求码
    public static final int REQUEST_CODE_PHOTOS = 2;
    /**
     * Stays null until the first recognition; sendHttpPostBytes creates it just before the upload
     * and photoGraphHandler dismisses it, so the handler must only receive messages after that
     * method has run.
     */
    private ProgressDialog progressDialogCard = null;
    // 打开相机扫描二维码的码值
    public static final int OPEN_CAMERA_CODE = 0x9;
    // 进行定位授权
    private static final int CODE_FOR_LOCATION_PERMISSION = 103;

    /**
     * Keys passed to addTab; MESSAGE is also the key addTabTip uses to put the unread value on the
     * message tab.
     */
    private interface Tab {
        String WORK = "work";
        String MESSAGE = "message";
        String DIAGNOSE = "diagnose";
        String MY = "my";
    }

    /**
     * Adds the four tabs in the same order as the workspaces returned by getFragmentList, then
     * attaches the badge listener. Location tracking starts at once if fine location is already
     * granted; otherwise both location permissions are requested and onRequestPermissionsResult
     * starts the service on a grant.
     */
    @Override
    protected void initController() {
        //初始化tab信息
        addTab(Tab.WORK, R.mipmap.navi_home_normal, R.mipmap.navi_home_focus, "汇大夫健康管家",
                Color.GRAY, Color.parseColor("#3FC2BD"));
        addTab(Tab.MESSAGE, R.mipmap.navi_message_normal, R.mipmap.navi_message_focus, "消息",
                Color.GRAY, Color.parseColor("#3FC2BD"));
        addTab(Tab.DIAGNOSE, R.mipmap.navi_diagnose_normal, R.mipmap.navi_diagnose_focus, "全部咨询",
                Color.GRAY, Color.parseColor("#3FC2BD"));
        addTab(Tab.MY, R.mipmap.navi_my_info_normal, R.mipmap.navi_my_info_focus, "我的",
                Color.GRAY, Color.parseColor("#3FC2BD"));

        addMessageNotification();

        // 申请定位权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            startLocationService();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, CODE_FOR_LOCATION_PERMISSION);
        }

    }

    /**
     * 消息Tab图标增加消息个数提示
     */
    private void addMessageNotification() {
        // Each value the proxy reports is logged and shown as a tip on the message tab; onDestroy
        // later registers null in its place.
        MessageProxy.getInstance(this).addUnReadMessageViewListener(message -> {
            dog.i("addMessageNotification[" + message + "]");
            addTabTip(Tab.MESSAGE, message);
        });
    }

    /**
     * Builds a fresh list on each call: task, message, diagnose and person workspaces, matching
     * the tab order set in initController.
     */
    @Override
    public List<IWorkspace> getFragmentList() {
        List<IWorkspace> fragments = new ArrayList<>();
        fragments.add(TaskWorkspace.newInstance("汇大夫健康管家"));
        fragments.add(MessageWorkspace.newInstance("消息中心"));
        fragments.add(DiagnoseWorkspace.newInstance("全部咨询"));
        fragments.add(PersonWorkspace.newInstance("个人中心"));
        return fragments;
    }

    @Override
    public void onTabSelected(int position) {
    }

    @Override
    public void onPause() {
        super.onPause();
        //友盟统计
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        // The chat login check and the statistics resume both run on every return to this screen.
        super.onResume();
        OutDoctorUser loginUser = LoginProxy.getInstance(this).getLoginUser();
        // 自动登入环信
        if (loginUser != null && EMClient.getInstance().isLoggedInBefore()) {
            // Logs in again only when the chat client reports an earlier login, the login user's
            // escrow account map holds key "01", and the client's current user differs from that
            // account's id; an equal id skips the call, so repeated resumes do not log in again.
            if (loginUser.getEscrowAccountMap().containsKey("01")) {
                OutEscrowAccount user = (OutEscrowAccount) loginUser.getEscrowAccountMap().get("01");
                if (!EMClient.getInstance().getCurrentUser().equals(user.getAccountId())) {
                    EaseHelper.getInstance().easeLogin(user.getAccountId(), user.getAccountPwd());
                }
            }
        }
        //友盟统计
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onDestroy() {
        // Registers null in place of the badge listener added in addMessageNotification before the
        // activity is torn down.
        MessageProxy.getInstance(MainActivity.this).addUnReadMessageViewListener(null);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A missing pageIndex extra gives 0, the position of the work tab in the order
        // initController adds them.
        int pageIndex = intent.getIntExtra("pageIndex", 0);
        dog.i(intent + "pageIndex:" + pageIndex);
        clickTabIndex(pageIndex);
    }

    /**
     * Called from initController when permission is already granted and from
     * onRequestPermissionsResult after a grant.
     */
    private void startLocationService() {
        Intent intent = new Intent();
        intent.setClass(this, LocationSvc.class);
        this.startService(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored; only RESULT_OK reaches the switch.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_READ_CARD:
                    if (data != null) {
                        IDCardInfo card = data.getParcelableExtra("cardInfo");
                        // A card with an empty number is dropped here, so no status check is made
                        // for it.
                        if (!TextUtils.isEmpty(card.getCardNumber())) {
                            tryNewTaskRecord(card);
                        }
                    }
                    break;
                case REQUEST_CODE_PHOTOS:
                    // The photo result carries no path; the image is read from the fixed temp file
                    // built from LOCAL_TEMP_IMG_DIR and LOCAL_TEMP_IMG_FILE_NAME, and nothing is
                    // uploaded when that file is absent.
                    File filePath = new File(FileSizeUtil.createDirectory(LOCAL_TEMP_IMG_DIR), LOCAL_TEMP_IMG_FILE_NAME);
                    if (filePath.isFile() && filePath.exists()) {
                        sendHttpPostBytes(filePath.getPath());
                    }
                    break;
                case OPEN_CAMERA_CODE://二维码扫描跳转档案回调
                    if (data != null) {
                        Bundle bundle = data.getExtras();
                        if (bundle != null) {
                            // The scanned text arrives under the "result" extra; a null value
                            // still reaches doWithQrCodeResult and ends in the empty-code toast.
                            String qrScanResultString = bundle.getString("result");
                            doWithQrCodeResult(qrScanResultString);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Routes a scanned string by its form, checked in this order: an "AGC:" prefix, an "FF:"
     * prefix, text containing "apply_00", and otherwise an ID card number. Every rejected form
     * ends in a short toast instead of a new screen.
     */
    private void doWithQrCodeResult(String qrScanResultString) {
        if (!TextUtils.isEmpty(qrScanResultString)) {
            boolean isStart = qrScanResultString.startsWith("AGC:");
            Intent intent;
            if (isStart) {//智能管理方案
                // replace removes every "AGC:" in the string, not just the prefix. Example:
                // "AGC:123456789" gives followPlanId "123456789", nine characters, which passes
                // the more-than-8 check and opens FollowTableSignatureActivity with type "AGC";
                // "AGC:1234" gets the service error toast.
                String followPlanId = qrScanResultString.replace("AGC:", "");
                if (!TextUtils.isEmpty(followPlanId)) {
                    if (followPlanId.length() > 8) {
                        intent = new Intent(this, FollowTableSignatureActivity.class);
                        intent.putExtra("followId", followPlanId);
                        intent.putExtra("type", "AGC");
                        startActivity(intent);
                    } else {
                        ToastUtil.showShortToast(MainActivity.this, R.string.workspace_item_er_code_wrong_service);
                    }

                } else {
                    ToastUtil.showShortToast(MainActivity.this, R.string.workspace_item_er_code_wrong_service);
                }
            } else {
                isStart = qrScanResultString.startsWith("FF:");
                if (isStart) {//随访
                    String followPlanId = qrScanResultString.replace("FF:", "");
                    if (!TextUtils.isEmpty(followPlanId) && followPlanId.contains("|fft")) {
                        // The bar is escaped because split takes a regex. Example:
                        // "FF:123456789|fft01" becomes "123456789|fft01" and splits into
                        // "123456789" and "fft01", opening the signature screen with that followId
                        // and type "fft01". A third segment, an empty side or an id of 8 or fewer
                        // characters gives the follow-up error toast.
                        String[] strArace = followPlanId.split("\\|");
                        if (strArace.length == 2 && !(TextUtils.isEmpty(strArace[0]) || TextUtils.isEmpty(strArace[1]))) {
                            if (strArace[0].length() > 8 && strArace[1].contains("fft")) {
                                intent = new Intent(this, FollowTableSignatureActivity.class);
                                intent.putExtra("followId", strArace[0]);
                                intent.putExtra("type", strArace[1]);
                                startActivity(intent);
                            } else {
                                ToastUtil.showShortToast(MainActivity.this, R.string.workspace_item_er_code_wrong_follow);
                            }

                        } else {
                            ToastUtil.showShortToast(MainActivity.this, R.string.workspace_item_er_code_wrong_follow);
                        }

                    } else {
                        ToastUtil.showShortToast(MainActivity.this, R.string.workspace_item_er_code_wrong_follow);
                    }
                } else {
                    // 档案申请码仅做提示
                    isStart = qrScanResultString.contains("apply_00");
                    // A code containing "apply_00" anywhere only shows a toast and stops here.
                    if (isStart) {
                        ToastUtil.showShortToast(MainActivity.this, R.string.workspace_item_person_edit_wrong_id_un);
                        return;
                    }
                    //条码为"xxxxxxx,xxxxxx"形式时取第一个非空部分
                    if (qrScanResultString.contains(",")) {
                        // split drops trailing empty parts and the loop keeps the first non-empty
                        // one. Example: ",abc,def" yields "abc"; a string made only of commas
                        // splits into nothing and is left unchanged.
                        String[] strArace = qrScanResultString.split(",");
                        for (String str : strArace) {
                            if (!TextUtils.isEmpty(str)) {
                                qrScanResultString = str;
                                break;
                            }
                        }
                    }
                    // 跳转档案人群界面（二维码为身份证格式）
                    String checkFalg = CheckIDCard.IDCardValidate(qrScanResultString);
                    // A "0" result and any other non-"ok" result from CheckIDCard give the same
                    // length toast; only "ok" lets the text through as the condition_key for
                    // ImportantCrowdActivity.
                    if ("0".equals(checkFalg)) {
                        ToastUtil.showShortToast(MainActivity.this, R.string.workspace_item_person_edit_wrong_id_length);
                        return;
                    } else if (!"ok".equals(checkFalg)) {
                        ToastUtil.showShortToast(MainActivity.this, R.string.workspace_item_person_edit_wrong_id_length);
                        return;
                    }
                    intent = new Intent(this, ImportantCrowdActivity.class);
                    intent.putExtra("condition_key", qrScanResultString);
                    startActivity(intent);
                }
            }
        } else {
            // Reached for null or empty scan text.
            ToastUtil.showShortToast(MainActivity.this, R.string.workspace_item_er_code_wrong_null);
        }
    }

    /**
     * Shared by the photos branch of onActivityResult and photoGraphHandler: the camera result is
     * read from this directory and name, and the handler deletes the file once recognition ends.
     */
    public static final String LOCAL_TEMP_IMG_DIR = "telvevio";
    public static final String LOCAL_TEMP_IMG_FILE_NAME = "card.jpg";

    /**
     * Receives the outcome posted from the OkHttp callback thread and handles it on the thread
     * whose looper was current when this field was built, the activity's main thread, where
     * dialogs and toasts can be touched.
     */
    private final Handler photoGraphHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The temp photo is deleted first, for success and failure alike, so a later photos
            // result finds no stale image to upload again.
            File filePath = new File(FileSizeUtil.createDirectory(LOCAL_TEMP_IMG_DIR), LOCAL_TEMP_IMG_FILE_NAME);
            if (filePath.isFile()) {
                if (filePath.exists()) {
                    filePath.delete();
                }
            }
            progressDialogCard.dismiss();
            switch (msg.what) {
                case REQUEST_CODE_PHOTO_SUCCESS:
                    // The instanceof check also skips a success message with no IDCardInfo
                    // attached.
                    if (msg.obj instanceof IDCardInfo) {
                        tryNewTaskRecord((IDCardInfo) msg.obj);
                    }
                    break;
                case REQUEST_CODE_PHOTO_FAILURE:
                    ToastUtil.showShortToast(MainActivity.this, R.string.toast_card_recognition_fail);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * 识别身份证照片 构建一个请求,异步
     *
     * @param filePath 身份证照片路径
     */
    private void sendHttpPostBytes(String filePath) {
        dog.i("sendHttpPostBytes:filePath=" + filePath);
        // The dialog is shown before the request starts so photoGraphHandler has one to dismiss.
        progressDialogCard = ProgressDialog.show(this, "提示", "正在识别身份证...");
        IdCardProxy.sendHttpPostBytes(filePath, new okhttp3.Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                dog.i("sendHttpPostBytes:onFailure=call=" + call + "e=" + e);
                Message msg = new Message();
                msg.what = REQUEST_CODE_PHOTO_FAILURE;
                photoGraphHandler.sendMessage(msg);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                dog.i("sendHttpPostBytes:onResponse=call=" + call + "response=" + response);
                // A non-200 status closes the response without reading it and reports failure.
                if (response.code() != 200) {
                    response.close();
                    Message msg = new Message();
                    msg.what = REQUEST_CODE_PHOTO_FAILURE;
                    photoGraphHandler.sendMessage(msg);
                } else {
                    ResponseBody responseBody = response.body();
                    if (null != responseBody) {
                        String contentBodyStr = new String(responseBody.bytes());
                        JSONObject responseJSONObject = JSON.parseObject(contentBodyStr);
                        // The body is unwrapped step by step: outputs, its first element parsed
                        // again as an object, then outputValue, then the dataValue string, which
                        // itself holds JSON. A missing level leaves null behind, and the null
                        // check below turns a null parse into a failure message.
                        JSONArray outputs = responseJSONObject == null ? null : responseJSONObject.getJSONArray("outputs");
                        JSONObject outputObject = outputs == null || outputs.isEmpty() ? null : JSON.parseObject(outputs.getString(0));
                        JSONObject outputValue = outputObject == null ? null : outputObject.getJSONObject("outputValue");
                        String dataValue = outputValue == null ? null : outputValue.getString("dataValue");
                        JSONObject dataValueObject = JSON.parseObject(dataValue);
                        if (dataValueObject == null) {
                            Message msg = new Message();
                            msg.what = REQUEST_CODE_PHOTO_FAILURE;
                            photoGraphHandler.sendMessage(msg);
                            return;
                        }
                        IDCardInfo idCardInfo = new IDCardInfo();
                        idCardInfo.setName(dataValueObject.getString("name"));
                        // Sex is "1" only for the literal 男 value; anything else, including a
                        // missing field, becomes "2". Nation is set to "1" here, which
                        // tryNewTaskRecord turns into "national_01".
                        idCardInfo.setSex("男".equals(dataValueObject.getString("sex")) ? "1" : "2");
                        idCardInfo.setNation("1");
                        idCardInfo.setAddress(dataValueObject.getString("address"));
                        idCardInfo.setBirthday(dataValueObject.getString("birth"));
                        idCardInfo.setCardNumber(dataValueObject.getString("num"));
                        dog.i("IDCardInfo:" + idCardInfo);
                        // The recognized number must pass the same CheckIDCard test as scanned
                        // codes; a "0" or any other non-"ok" result is reported as a failed
                        // recognition, and only "ok" sends the card on to the handler.
                        String rusultCheck = CheckIDCard.IDCardValidate(idCardInfo.getCardNumber());
                        if ("0".equals(rusultCheck)) {
                            Message msg = new Message();
                            msg.what = REQUEST_CODE_PHOTO_FAILURE;
                            photoGraphHandler.sendMessage(msg);
                        } else if (!"ok".equals(rusultCheck)) {
                            Message msg = new Message();
                            msg.what = REQUEST_CODE_PHOTO_FAILURE;
                            photoGraphHandler.sendMessage(msg);
                        } else {
                            Message msg = new Message();
                            msg.what = REQUEST_CODE_PHOTO_SUCCESS;
                            msg.obj = idCardInfo;
                            photoGraphHandler.sendMessage(msg);
                        }
                    }
                }
            }
        });
    }

    /**
     * 根据身份证信息创建一条记录
     *
     * @param info 身份证信息
     */
    private void tryNewTaskRecord(IDCardInfo info) {
        // Asks ArchivesProxy for the card's status and opens TaskRecordFastActivity only when the
        // result is exactly "apply_00"; any other result shows toast_resident_has, and a failure
        // is only logged.
        final String cardNum = info.getCardNumber();

        InPeopleInfo inPeopleInfo = new InPeopleInfo();
        inPeopleInfo.setIdCard(cardNum);

        ArchivesProxy.getInstance(this).checkCardStatus(cardNum, new CSCallback.ResultStringCallback() {
            @Override
            public void onResultStringSuccess(@NonNull String result) {
                dog.i("onCardStatusSuccess:" + result);
                if ("apply_00".equals(result)) {
                    ToastUtil.showShortToast(MainActivity.this, R.string.task_sign_fast_dialog_toast_success);
                    OutPeopleInfo people = new OutPeopleInfo();
                    people.setIdCard(cardNum);
                    // The nation code is mapped only when it is a positive integer with optional
                    // leading zeros. Example: "1" becomes "national_01", "007" becomes
                    // "national_07" and "10" becomes "national_10"; "0" or a non-numeric value
                    // leaves national unset.
                    if (info.getNation().matches("^0*[1-9]\\d*")) {
                        people.setNational(String.format("national_%02d", Integer.parseInt(info.getNation())));
                    }
                    people.setName(info.getName().trim());
                    // The recognizer's "1" maps to "sex_01"; every other value, null included,
                    // maps to "sex_02".
                    people.setSex("1".equals(info.getSex()) ? "sex_01" : "sex_02");
                    people.setHouseholdCommunity(info.getAddress());

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("out_people_info_key", people);
                    Intent intent = new Intent(MainActivity.this, TaskRecordFastActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    ToastUtil.showShortToast(MainActivity.this, R.string.toast_resident_has);
                }
            }

            @Override
            public void onFail(int resultCode, String errDescription, String... arg2) {
                dog.i("onCardStatusFail:" + resultCode + errDescription);
            }
        });
    }

    /**
     * 处理重新确认信息,暂时废用
     *
     * @param cardNum      IDCard
     * @param archivesInfo 已有的档案信息
     */
    @SuppressLint("StringFormatInvalid")
    private void reDialog(final String cardNum, final OutArchivesInfo archivesInfo) {
        // Nothing happens when the archive has no people info. If the login user's team id equals
        // the archive's, a dialog offers to open TaskResidentFileActivity for that person;
        // otherwise a toast names the creating unit and team.
        if (null != archivesInfo.getPeopleInfo()) {

            OutDoctorUser user = LoginProxy.getInstance(MainActivity.this).getLoginUser();
            if (user != null && user.getTeamId().equals(archivesInfo.getPeopleInfo().getTeamId())) {
                new ExitDialog.Builder(this)
                        .setMessage(R.string.task_sign_fast_dialog_title)
                        .setNegativeButton(R.string.workspace_txt_cancel, (dialog, which) -> dialog.dismiss())
                        .setPositiveButton(R.string.task_sign_fast_dialog_btn_select, (dialog, which) -> {
                            dialog.dismiss();
                            OutPeopleInfo peopleInfo = new OutPeopleInfo();
                            peopleInfo.setIdCard(cardNum);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("out_people_info_key", peopleInfo);
                            Intent intent = new Intent(MainActivity.this, TaskResidentFileActivity.class);
                            intent.putExtras(bundle);
                            intent.putExtra("carId", peopleInfo.getIdCard());
                            intent.putExtra("peopleId", archivesInfo.getPeopleInfo().getId());
                            startActivity(intent);
                        }).create().show();
            } else {
                // 其他团队创建的档案-重复用户
                Object unitName = archivesInfo.getPeopleInfo().getMapValue().get("createArchivesUnits");
                Object teamName = archivesInfo.getPeopleInfo().getMapValue().get("teamId");
                // String.valueOf turns a missing map value into the text "null", which is then
                // shown as is.
                String unitNameStr = String.valueOf(unitName);
                String teamNameStr = String.valueOf(teamName);
                /**
                 * 去掉尾部“医院”显示
                 */
                if (unitNameStr.length() > 2 && "医院".equals(unitNameStr.substring(unitNameStr.length() - 2, unitNameStr.length()))) {
                    unitNameStr = unitNameStr.substring(0, unitNameStr.length() - 2);
                }
                /**
                 * 去掉尾部“团队”显示
                 */
                if (teamNameStr.length() > 2 && "团队".equals(teamNameStr.substring(teamNameStr.length() - 2, teamNameStr.length()))) {
                    teamNameStr = teamNameStr.substring(0, teamNameStr.length() - 2);
                }
                ToastUtil.showShortToast(
                        MainActivity.this,
                        String.format(this.getResources().getString(R.string.task_sign_fast_dialog_other_team_format), unitNameStr, teamNameStr));
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case CODE_FOR_LOCATION_PERMISSION:
                // Both fine and coarse location were requested, but only grantResults[0], the fine
                // permission listed first, decides whether LocationSvc starts; an empty result
                // array counts as denied.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startLocationService();
                } else {
                    ToastUtil.showShortToast(getApplicationContext(), "位置权限被拒绝");
                }
                break;
            default:
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
