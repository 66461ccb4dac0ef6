/*
 * Collects a person's ID card number, either typed or read by photographing the card for remote
 * recognition, then validates it, looks up the matching archive and opens the next diagnosis
 * screen. Typed input enables the next button only at 15 or 18 characters. nextStep validates the
 * number, disables input, queries ArchivesProxy and passes the result to toAddDiagnose, which
 * picks the target activity from the person's apply state. The photo path runs scanCard,
 * openCamera, onActivityResult and then sendHttpPostBytes, whose callback posts a Message to
 * photoGraphHandler. When the follow-up screen returns RESULT_OK, this screen opens the diagnosis
 * history and finishes.
 */
package com.telvevio.doctorcareapp.view.workspace.diagnose;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telvevio.dhcontrol.httpservice.callback.ResultBeanCallback;
import com.telvevio.dhcontrol.model.OutArchivesInfo;
import com.telvevio.dhcontrol.model.OutDiagnosisData;
import com.telvevio.dhcontrol.model.OutDoctorUser;
import com.telvevio.dhcontrol.model.OutPeopleInfo;
import com.telvevio.dhcontrol.proxy.ArchivesProxy;
import com.telvevio.dhcontrol.proxy.IdCardProxy;
import com.telvevio.dhcontrol.utils.CheckIDCard;
import com.telvevio.dhcontrol.utils.FileSizeUtil;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.annotation.ActivityInject;
import com.telvevio.doctorcareapp.base.BaseActivity;
import com.telvevio.doctorcareapp.utils.StaticMethod;
import com.telvevio.doctorcareapp.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 类描述：会诊 申请页面
 */
@ActivityInject(contentViewId = R.layout.activity_add_diagnose_card,
        toolbarTitle = R.string.diagnose_apply,toolbarIndicator = R.mipmap.title_bar_back_icon)
public class DiagnoseCheckCardActivity extends BaseActivity {
    /**
     * The same name is passed to onPageStart in onResumeView and to onPageEnd in onPause, so both
     * events refer to one page.
     */
    private final String mPageName = "/Diagnose/CheckCard";
    @BindView(R.id.add_diagnose_card)
    EditText addDiagnoseCard;
    @BindView(R.id.add_diagnose_next)
    Button addDiagnoseNext;
    @BindView(R.id.add_diagnose_doctor)
    TextView addDiagnoseDoctor;
    @BindView(R.id.add_diagnose_card_layout)
    TextInputLayout addDiagnoseCardLayout;
    /**
     * Request code for the follow-up diagnosis screen; a RESULT_OK under this code ends this
     * activity.
     */
    private static final int ACTIVITY_REQUEST_ADD_DIAGNOSE = 102;
    /**
     * Carries the chosen consultation doctor's id, which initData sets.
     */
    private OutDiagnosisData outDiagnosisData = new OutDiagnosisData();

    /**
     * 拍照请求码
     */
    private static final int REQUEST_CODE_PHOTOS = 111;
    /**
     * 拍照成功的返回码 正确的身份证号码
     */
    private static final int REQUEST_CODE_PHOTO_SUCCESS = 1;
    /**
     * 拍照返回码 身份证识别错误
     */
    private static final int REQUEST_CODE_PHOTO_FAILURE = 3;
    /**
     * 拍照缓存图片目录
     */
    private static final String LOCAL_TEMP_IMG_DIR = "telvevio";
    /**
     * 拍照缓存图片文件名
     */
    private static final String LOCAL_TEMP_IMG_FILE_NAME = "card.jpg";

    /**
     * Created in sendHttpPostBytes and dismissed by photoGraphHandler on every message it handles,
     * so the handler depends on a request having been started first.
     */
    private ProgressDialog progressDialogCard = null;

    @Override
    protected void initView() {
        // ButterKnife fills the @BindView fields here, and every later access to those views
        // depends on it.
        ButterKnife.bind(this);
        //设置模式为调试模式
        MobclickAgent.setDebugMode( true );
        //使用禁用activity自动页面采集功能
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.setScenarioType(mContext, MobclickAgent.EScenarioType.E_UM_NORMAL);
    }

    @Override
    protected void initListener() {
        addDiagnoseCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clears any earlier validation error as soon as the text changes.
                addDiagnoseCardLayout.setError(null);
                // This checks length only. For example, 15 or 18 characters enable the button and
                // 17 disable it. Checksum validity is checked later, in nextStep.
                if (s.length() == 18 || s.length() == 15) {
                    addDiagnoseNext.setEnabled(true);
                } else {
                    addDiagnoseNext.setEnabled(false);
                }
            }
        });

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if(outDiagnosisData == null){
            outDiagnosisData = new OutDiagnosisData();
        }

        // Reads the chosen doctor under out_doctor_info_key. When the key is absent or the value
        // is null, both the diagnosis doctor and the label stay unset.
        if(savedInstanceState.containsKey("out_doctor_info_key")){
            OutDoctorUser outDoctorUser = (OutDoctorUser) savedInstanceState.get("out_doctor_info_key");
            if(outDoctorUser != null){
                outDiagnosisData.setDiagnosisDoctor(outDoctorUser.getId());
                addDiagnoseDoctor.setText("你选择的会诊医生为： " + (outDoctorUser.getName() == null ? "" : outDoctorUser.getName()));
            }
        }
    }

    @Override
    protected void onResumeView() {
        MobclickAgent.onPageStart( mPageName );
        MobclickAgent.onResume(mContext);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,  Intent data) {
        // Results that are not OK, such as a cancelled camera, skip the switch but still reach the
        // re-enable lines below.
        if(resultCode == RESULT_OK){
            switch (requestCode){
                // The follow-up screen succeeded, so RESULT_OK is passed on to this activity's
                // caller, the history screen opens and this screen closes.
                case ACTIVITY_REQUEST_ADD_DIAGNOSE:
                    setResult(RESULT_OK);
                    startActivity(new Intent(DiagnoseCheckCardActivity.this,DiagnoseHistoryActivity.class));
                    finish();
                    break;
                case REQUEST_CODE_PHOTOS:
                    //拍照完毕后读取本地缓存的图片文件
                    File picture = new File(FileSizeUtil.createDirectory(LOCAL_TEMP_IMG_DIR), LOCAL_TEMP_IMG_FILE_NAME);
                    // The camera writes to the directory and file name that openCamera passed as
                    // EXTRA_OUTPUT. With no such file, no recognition request is sent.
                    if (picture.isFile() && picture.exists()) {
                        //图片存储的本地路径地址
                        String imgPath = picture.getPath();
                        //发送请求返回结果
                        sendHttpPostBytes(imgPath);
                    }
                    break;
                default:
                    break;
            }
        }
        // Runs for every returned result, including cancellation, and undoes the disabling done in
        // nextStep.
        addDiagnoseNext.setEnabled(true);
        addDiagnoseCard.setEnabled(true);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.add_diagnose_next, R.id.add_diagnose_scan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_diagnose_next:
                // Trimmed so that surrounding spaces are not counted during validation.
                String cardNum = addDiagnoseCard.getText().toString().trim();
                nextStep(cardNum);
                break;
            case R.id.add_diagnose_scan://拍照
                scanCard();
                break;
            default:
                break;
        }
    }

    /**
     * 扫描身份证号码
     */
    private void scanCard(){
        // checkCameraPermission can answer through its return value and also through the callback.
        // Both routes end in either openCamera or the settings dialog.
        boolean hasPermission =
            StaticMethod.checkCameraPermission(mContext, new StaticMethod.IPermissionCallback() {
                @Override
                public void callback(boolean permission) {
                    if (!permission) {
                        showPermissionDialog("请在[设置-权限管理]选项中允许App访问你的相机");
                    } else {
                        openCamera();
                    }
                }
            });

        if (hasPermission) {
            openCamera();
        } else {
            // On M and later this branch shows nothing, and the outcome is left to the callback
            // above.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                showPermissionDialog("请在[设置-权限管理]选项中允许App访问你的相机");
            }
        }
    }

    /**
     * 打开相机
     */
    private void openCamera(){
        //当前存储图片的Uri
        Uri uri = StaticMethod.getUriFromTempPath(LOCAL_TEMP_IMG_DIR, LOCAL_TEMP_IMG_FILE_NAME);
        // A null URI means there is no place to store the photo, so the user gets a toast instead
        // of the camera.
        if (uri != null) {
            // 启动相机
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra("orientation", 0);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            // The captured result returns to onActivityResult under REQUEST_CODE_PHOTOS.
            startActivityForResult(intent, REQUEST_CODE_PHOTOS);
        } else {
            ToastUtil.showLongToast(getApplicationContext(), "没有找到储存目录");
        }
    }

    /**
     * 显示权限设置对话框
     *
     * @param message 提示信息
     */
    private void showPermissionDialog(String message) {
        // The dialog is not cancelable and has a single dismiss button; the permission itself must
        // be changed in system settings.
        new AlertDialog.Builder(this.mContext).setTitle("权限设置")
                .setMessage(message)
                .setNegativeButton("确定", null)
                .setCancelable(false)
                .show();
    }

    /**
     * 下一步
     */
    private void nextStep(final String cardNum) {
        // IDCardValidate returns "ok" for a valid number. Any other string sets the error on the
        // input layout and stops before any request is made.
        if (!"ok".equals(CheckIDCard.IDCardValidate(cardNum))) {
            addDiagnoseCardLayout.setError(getString(R.string.workspace_item_person_edit_wrong_id_identify));
            return;
        }
        ArchivesProxy archivesProxy = ArchivesProxy.getInstance(mContext);

        // Both are disabled during the lookup to block duplicate requests. onActivityResult
        // or a failed lookup enables them again.
        addDiagnoseCard.setEnabled(false);
        addDiagnoseNext.setEnabled(false);

        archivesProxy.getArchiveDetailByIdCard(cardNum, new ResultBeanCallback<OutArchivesInfo>() {
            @Override
            public void onGetDataSuccess(OutArchivesInfo archives) {
                // addDiagnoseNext becomes null once unbind clears the bindings, so a response that
                // arrives after that is ignored.
                if(addDiagnoseNext == null){
                    return;
                }
                toAddDiagnose(archives.getPeopleInfo(), cardNum);
            }

            @Override
            public void onFail(int errorCode, String error, String... messages) {
                if(addDiagnoseNext == null){
                    return;
                }
                // Codes 1 and 3 show the connection-failure toast. Code 200 proceeds as if no
                // archive exists, with a blank person holding only the card number. Any other code
                // shows the network-failure toast. Every branch except 200 re-enables input.
                if (errorCode == 1 || errorCode == 3) {
                    ToastUtil.showShortToast(getApplicationContext(), R.string.toast_connect_fail);
                    addDiagnoseCard.setEnabled(true);
                    addDiagnoseNext.setEnabled(true);
                } else if (errorCode == 200) {
                    toAddDiagnose(null, cardNum);
                } else {
                    ToastUtil.showShortToast(mContext, R.string.toast_connect_net_fail);
                    addDiagnoseCard.setEnabled(true);
                    addDiagnoseNext.setEnabled(true);
                }
            }
        });
    }

    /**
     * 请求识别接口 解析图像的身份证号码
     *
     * @param filePath 图像文件路径
     */
    private void sendHttpPostBytes(String filePath) {
        // The dialog stays up until photoGraphHandler handles the result message.
        progressDialogCard = ProgressDialog.show(this, "提示", "正在识别身份证...");
        // Every outcome is posted as a Message, so all view work happens in photoGraphHandler
        // rather than in this callback.
        IdCardProxy.sendHttpPostBytes(filePath, new okhttp3.Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                Message message = new Message();
                message.what = REQUEST_CODE_PHOTO_FAILURE;
                photoGraphHandler.sendMessage(message);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                //认证识别的身份证号码
                String identityNum;
                // Walks outputs[0].outputValue.dataValue, parsing each nested JSON string again,
                // and reads its num field. A missing level throws a RuntimeException, which the
                // catch below reports as a failure.
                if (response.code() == 200) {
                    try {
                        JSONObject resultObject = JSON.parseObject(response.body().string());
                        JSONArray outputsData = resultObject.getJSONArray("outputs");
                        JSONObject webData = JSON.parseObject(outputsData.getString(0));
                        JSONObject outputValue = webData.getJSONObject("outputValue");
                        //dataValue
                        JSONObject valueData = JSON.parseObject(outputValue.getString("dataValue"));
                        identityNum = valueData.getString("num");
                        // Only an "ok" validation sends success, with the number as the message
                        // obj. A "0" result or any other non-ok string sends failure.
                        if (!"0".equals(CheckIDCard.IDCardValidate(identityNum))) {
                            if ("ok".equals(CheckIDCard.IDCardValidate(identityNum))) {
                                Message message = new Message();
                                message.what = REQUEST_CODE_PHOTO_SUCCESS;
                                message.obj = identityNum;
                                photoGraphHandler.sendMessage(message);
                            } else {
                                Message message = new Message();
                                message.what = REQUEST_CODE_PHOTO_FAILURE;
                                photoGraphHandler.sendMessage(message);
                            }
                        } else {
                            Message message = new Message();
                            message.what = REQUEST_CODE_PHOTO_FAILURE;
                            photoGraphHandler.sendMessage(message);
                        }
                    } catch (RuntimeException e) {
                        Message message = new Message();
                        message.what = REQUEST_CODE_PHOTO_FAILURE;
                        photoGraphHandler.sendMessage(message);
                    }
                } else {
                    // The body is closed unread because only a 200 response is parsed.
                    response.close();
                    Message message = new Message();
                    message.what = REQUEST_CODE_PHOTO_FAILURE;
                    photoGraphHandler.sendMessage(message);
                }
            }
        });
    }

    /**
     * 身份证号码识别后的结果
     */
    private Handler photoGraphHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The cached photo is deleted on every outcome, so onActivityResult's existence check
            // finds only the next capture.
            File photoFile = new File(FileSizeUtil.createDirectory(LOCAL_TEMP_IMG_DIR), LOCAL_TEMP_IMG_FILE_NAME);
            if (photoFile.isFile() && photoFile.exists()) {
                photoFile.delete();
            }
            progressDialogCard.dismiss();
            switch (msg.what) {
                //正确的身份证号码
                case REQUEST_CODE_PHOTO_SUCCESS:
                    // Setting the text triggers afterTextChanged, which enables next when the
                    // recognized number has 15 or 18 characters.
                    if (msg.obj instanceof CharSequence) {
                        addDiagnoseCard.setText((CharSequence) msg.obj);
                    }
                    break;
                //身份证无法识别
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
     * 跳转到新增会诊页面
     *
     * @param peopleInfo 人员信息
     * @param idCard     身份证号码
     */
    private void toAddDiagnose(OutPeopleInfo peopleInfo, String idCard) {
        // The person info travels inside the incoming extras bundle, so it is attached only when
        // this activity was started with extras.
        Bundle bundle = getIntent().getExtras();
        Intent intent = new Intent(DiagnoseCheckCardActivity.this, AddDiagnoseNoPeopleActivity.class);
        // For example, a person whose apply state is "apply_03" goes to AddDiagnoseDataActivity,
        // while a null person or any other state goes to AddDiagnoseNoPeopleActivity.
        if(peopleInfo!= null && "apply_03".equals(peopleInfo.getApplyState())){
            intent.setClass(DiagnoseCheckCardActivity.this, AddDiagnoseDataActivity.class);
        }
        // A lookup that found no archive yields a new OutPeopleInfo holding only the card number.
        if (peopleInfo == null) {
            peopleInfo = new OutPeopleInfo();
            peopleInfo.setIdCard(idCard);
        }
        if(bundle != null){
            bundle.putSerializable("out_people_info_key", peopleInfo);
            intent.putExtras(bundle);
        }
        // The result returns under ACTIVITY_REQUEST_ADD_DIAGNOSE and is handled in
        // onActivityResult.
        startActivityForResult(intent, ACTIVITY_REQUEST_ADD_DIAGNOSE);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the page that onResumeView started under the same name.
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
    }
}
