/*
 * Lets a doctor view, replace or delete the signed service-agreement photo for a service package.
 * On startup the screen reads the package id, status and existing photo URL from the saved Bundle
 * and downloads that photo through ResidentProxy. The user can take a new photo with the camera or
 * mark the current one for deletion; either change enables the submit button. On submit, the
 * screen either returns the photo path to the calling screen or calls ResidentProxy to delete or
 * upload the photo, then closes. The fields realPath, oldPath and needDeleteProtocol, shared
 * across these callbacks, decide which of these actions submit takes.
 */
package com.telvevio.doctorcareapp.view.workspace.task.healthservice;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvevio.atlas.log.Dog;
import com.telvevio.dhcontrol.httpservice.callback.CSCallback;
import com.telvevio.dhcontrol.httpservice.callback.ResultBitmapCallback;
import com.telvevio.dhcontrol.model.InSearchId;
import com.telvevio.dhcontrol.proxy.ResidentProxy;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.annotation.ActivityInject;
import com.telvevio.doctorcareapp.base.BaseActivity;
import com.telvevio.doctorcareapp.utils.StaticMethod;
import com.telvevio.doctorcareapp.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * The layout, toolbar title and back icon come from this annotation rather than from
 * setContentView calls in this class.
 */
@ActivityInject(contentViewId = R.layout.activity_sign_protocol,
        toolbarTitle = R.string.task_resident_service_protocol_title,
        toolbarDoTitle = R.string.title_activity_null,
        toolbarIndicator = R.mipmap.title_bar_back_icon)
public class SignProtocolActivity extends BaseActivity implements View.OnClickListener {
    /**
     * These keys are read from the Bundle in initData, and the photo key is used as an Intent
     * extra only by NewServicePackageActivity's own constants.
     */
    public static final String EXTRA_PARAM_SERVICE_PACKAGE_ID = "extra_service_package_id";
    public static final String EXTRA_PARAM_LOCAL_IMAGE_PATH_ID = "extra_local_img_path";
    public static final String EXTRA_PARAM_PACKAGE_STATUS_ID = "extra_service_package_status_id";
    public static final String EXTRA_PARAM_SERVICE_PACKAGE_PHOTO = "extra_service_package_photo";

    /**
     * The directory and file name together locate the single temp file the camera writes to;
     * openCamera and onActivityResult both rebuild the same Uri from them.
     */
    private static final String LOCAL_TEMP_IMG_DIR = "telvevio";
    private static final String LOCAL_TEMP_IMG_FILE_NAME = "protocol.jpg";
    private static final int GET_IMAGE_VIA_CAMERA = 11;
    private static final int REQUEST_CODE_PHOTOS = 3;
    private static final Dog dog = Dog.getDog("doctorapp", SignProtocolActivity.class);

    private final String mPageName = "/Home/Health/ServicePackage/Protocol";

    /**
     * mOperationLayout holds the action buttons and is hidden for packages with status 2.
     */
    private View mDeleteButtonView, mReUploadButtonView,mSubmitButtonView, mNoImageTextView, mOperationLayout;
    private ImageView mProtocolView, mNoProtocolView;
    private String servicePackageID;
    /**
     * realPath is the photo currently shown and the one submit would upload: a server URL after
     * loading, a local file path after a camera shot, or the server's reply after upload.
     */
    private String realPath = "";
    /**
     * oldPath keeps the server photo URL as loaded; an empty value means there is nothing on the
     * server to delete.
     */
    private String oldPath = "";
    /**
     * servicePackageStatus stays null until initData reads it, and loadImageSource checks for null
     * before comparing it.
     */
    private Integer servicePackageStatus;
    private boolean needDeleteProtocol = false;
    private ProgressDialog submitProgressDialog;
    private ResidentProxy mResidentProxy;

    @Override
    protected void initView() {
        /**
         * 集成统计分析
         */
        MobclickAgent.setDebugMode(true);
        //禁用默认的页面统计方式，这样将不会再自动统计Activity。
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.setScenarioType(mContext, MobclickAgent.EScenarioType.E_UM_NORMAL);

        mNoProtocolView = (ImageView) findViewById(R.id.content_sign_protocol_no_image_iv);
        mProtocolView = (ImageView) findViewById(R.id.content_sign_protocol_image_id);
        mDeleteButtonView = findViewById(R.id.sign_protocol_delete_btn);
        mReUploadButtonView = findViewById(R.id.sign_protocol_re_upload_btn);
        mNoImageTextView = findViewById(R.id.content_sign_protocol_no_image_txt);
        mSubmitButtonView = findViewById(R.id.sign_protocol_re_submit_btn);
        mOperationLayout = findViewById(R.id.sign_protocol_operation_layout);
        // Submit starts disabled and is enabled only by a delete of a server photo or by a new
        // camera shot.
        mSubmitButtonView.setEnabled(false);
    }

    @Override
    protected void initListener() {
        // All three buttons share onClick, which tells them apart by view id.
        mDeleteButtonView.setOnClickListener(this);
        mReUploadButtonView.setOnClickListener(this);
        mSubmitButtonView.setOnClickListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        /**
         * 集成统计分析
         */
        MobclickAgent.onPageEnd(mPageName);
        //MobclickAgent.onPause必须调用在统计页面的onPause回调函数中，否则会导致!统计数据不准确。
        MobclickAgent.onPause(mContext);
    }

    @Override
    public void onResumeView() {
        /**
         * 集成统计分析
         */
        MobclickAgent.onPageStart(mPageName);
        //MobclickAgent.onResume必须调用在统计页面的onResume回调函数中，否则会导致统计数据不准确。
        MobclickAgent.onResume(mContext);
    }
    @Override
    protected void initData(Bundle savedInstanceState) {
        mResidentProxy = ResidentProxy.getInstance(mContext);

        // Nothing is loaded when the Bundle is null, so servicePackageID stays null and submit
        // then hands the photo back to the caller.
        if (savedInstanceState != null) {
            servicePackageID = savedInstanceState.getString(EXTRA_PARAM_SERVICE_PACKAGE_ID);
            // getInt returns 0 for a missing key, so the status is never null after this line and
            // a missing status does not hide the buttons.
            servicePackageStatus = savedInstanceState.getInt(EXTRA_PARAM_PACKAGE_STATUS_ID);
            // Status 2 is treated as read-only: the operation buttons are hidden here and the
            // delete button is never shown in loadImageSource.
            if (servicePackageStatus == 2) {
                mOperationLayout.setVisibility(View.GONE);
            }
            String servicePackagePhoto = savedInstanceState.getString(EXTRA_PARAM_SERVICE_PACKAGE_PHOTO);
            loadImageByServicePackageId(servicePackagePhoto);
        }
    }

    private void loadImageByServicePackageId(String imageURL) {
        // Both paths start equal, so until the user changes something realPath and oldPath name
        // the same server photo.
        realPath = imageURL;
        oldPath = imageURL;
        dog.i("loadImageByServicePackageId:" + imageURL);

        // With no existing photo the re-upload button is relabelled as a first upload and no
        // download is started.
        if (TextUtils.isEmpty(imageURL)) {
            ((TextView) mReUploadButtonView).setText(R.string.activity_sign_protocol_btn_new_upload);
        } else {
            loadImageSource(imageURL);
        }
    }
    private void loadImageSource(String imagePath) {
        mResidentProxy.downProtocolImage(imagePath, new ResultBitmapCallback(){
            @Override
            public void onGetBitmapSuccess(Bitmap bitmap) {
                // The view is checked before use because the download completes asynchronously; if
                // it is null the bitmap is recycled to free its pixel memory at once.
                if (mProtocolView != null) {
                    mProtocolView.setImageBitmap(bitmap);
                    mNoImageTextView.setVisibility(View.INVISIBLE);
                    mNoProtocolView.setVisibility(View.INVISIBLE);
                    // The delete button appears only when the status is known and is not 2,
                    // matching the read-only rule in initData.
                    if (servicePackageStatus != null && servicePackageStatus != 2) {
                        mDeleteButtonView.setVisibility(View.VISIBLE);
                    }
                } else {
                    bitmap.recycle();
                }
            }

            @Override
            public void onFail(int code, String message, String... errorMsg) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // The click is dropped when StaticMethod.enableClick() returns false, so repeated taps do
        // not each start a submit.
        if (!StaticMethod.enableClick()) {
            return;
        }

        switch (v.getId()) {
            case R.id.sign_protocol_delete_btn:
                // Deleting a photo that exists only locally needs no server call, so submit stays
                // disabled; only a loaded server photo makes the delete a change worth submitting.
                if (TextUtils.isEmpty(oldPath)) {
                    mSubmitButtonView.setEnabled(false);
                    needDeleteProtocol = false;
                } else {
                    mSubmitButtonView.setEnabled(true);
                    needDeleteProtocol = true;
                }
                // realPath is not cleared here, so submit can still see a non-empty path and take
                // the delete branch.
                mProtocolView.setImageBitmap(null);
                mNoImageTextView.setVisibility(View.VISIBLE);
                mNoProtocolView.setVisibility(View.VISIBLE);
                mDeleteButtonView.setVisibility(View.GONE);
                break;

            case R.id.sign_protocol_re_submit_btn:
                submitProtocol();
                break;

            case R.id.sign_protocol_re_upload_btn:
                scanProtocal();
                break;
        }
    }

    /**
     *  提交签约协议：删除原有协议或上传新的协议
     */
    private void submitProtocol() {
        // Opened from NewServicePackageActivity there is no service package yet: the photo's path
        // goes back to it, to be sent with the new package.
        if (servicePackageID == null) {
            setResult(NewServicePackageActivity.GET_PROTOCOL_RESULT_KEY,
                    new Intent().putExtra(NewServicePackageActivity.GET_PROTOCOL_IMG_KEY, realPath));
            finish();
            return;
        }
        // The dialog and the disabled button are released only in the delete or upload callbacks,
        // which dismiss the dialog and either finish or re-enable the button.
        submitProgressDialog = ProgressDialog.show(mContext, "提示", "正在提交...");
        mSubmitButtonView.setEnabled(false);
        dog.i("onUploadProtocolDeleteSuccess1==realPath==" + realPath);
        if (!TextUtils.isEmpty(realPath) && servicePackageID != null) {
            dog.i("onUploadProtocolDeleteSuccess1"+realPath);
            // Example: a server photo was loaded, so oldPath is its URL; tapping delete sets
            // needDeleteProtocol to true, and submit sends the delete with the package id as
            // agreement code. After a camera shot needDeleteProtocol is false, so the else branch
            // uploads instead.
            if (needDeleteProtocol && !TextUtils.isEmpty(oldPath)) {//删除原有协议
                InSearchId inSearchId = new InSearchId();
                inSearchId.setAgreementCode(servicePackageID);
                mResidentProxy.deleteProtocolImage(inSearchId, oldPath, new CSCallback.ResultStringCallback() {
                    @Override
                    public void onResultStringSuccess(@NonNull String s) {
                        dog.i("onUploadProtocolDeleteSuccess:" + s);
                        // The screen is reset and closed only while the view still exists, since
                        // the callback can arrive after the views are gone.
                        if (mProtocolView != null) {
                            realPath = "";
                            mProtocolView.setImageBitmap(null);
                            mNoImageTextView.setVisibility(View.VISIBLE);
                            mNoProtocolView.setVisibility(View.VISIBLE);
                            mDeleteButtonView.setVisibility(View.GONE);
                            submitProgressDialog.dismiss();
                            ToastUtil.showShortToast(mContext, "协议删除成功");
                            finish();
                        }
                    }

                    @Override
                    public void onFail(int code, String message, String... errorMsg) {
                        dog.i("onUploadProtocolDeleteFail");
                        // On failure the button is re-enabled so the user can submit again.
                        if (mSubmitButtonView != null) {
                            mSubmitButtonView.setEnabled(true);
                            submitProgressDialog.dismiss();
                            ToastUtil.showShortToast(mContext, "协议删除不成功");
                        }
                    }
                });
            } else {//上传新的协议
                if (realPath != null) {
                    uploadProtocolImage(servicePackageID, realPath);
                }
            }
        }

    }

    private void scanProtocal() {
        // If checkCameraPermission returns true the camera opens at once; otherwise the lambda
        // acts on the user's answer, opening the camera or showing the settings hint.
        if(StaticMethod.checkCameraPermission(this, granted -> {
            if (granted) {
                openCamera();
            }else{
                showPermissionDialog();
            }
        })){
            openCamera();
        }else {
            // Below API 23 a false result leads straight to the settings hint here.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                showPermissionDialog();
            }
        }
    }

    private void showPermissionDialog() {
        // The dialog cannot be dismissed by back or an outside tap; its one button only closes it.
        new AlertDialog.Builder(mContext)
        .setTitle("权限设置")
        .setMessage("请在[设置-权限管理]选项中允许App访问你的相机")
        .setNegativeButton("确定", null)
          .setCancelable(false)
        .show();
    }

    private void openCamera() {
        // A null Uri means no storage location could be made for the photo, so the camera is not
        // started.
        Uri imageUri = StaticMethod.getUriFromTempPath(LOCAL_TEMP_IMG_DIR, LOCAL_TEMP_IMG_FILE_NAME);
        if (imageUri != null) {
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            intent.putExtra(MediaStore.Images.Media.ORIENTATION, 0);
            // With EXTRA_OUTPUT the camera writes the full-size image to the temp file, which is
            // why onActivityResult ignores the returned Intent and reads the file instead.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(intent, GET_IMAGE_VIA_CAMERA);
        } else {
            ToastUtil.showShortToast(this, "没有找到储存目录");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful camera result is handled; cancelled results and other request codes
        // fall through to super unchanged.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case GET_IMAGE_VIA_CAMERA:
                        mSubmitButtonView.setEnabled(true);
                        // A new photo replaces any pending delete, so the next submit uploads this
                        // photo instead of deleting the old one.
                        needDeleteProtocol = false;
                        try {
                            Uri imageUri = StaticMethod.getUriFromTempPath(LOCAL_TEMP_IMG_DIR, LOCAL_TEMP_IMG_FILE_NAME, false);
                            loadProtocolImage(imageUri);
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                        break;
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * 上传协议图片到远程
     */
    private void uploadProtocolImage(String symptomReport,String imagePath) {
        // The first parameter is the package id passed from submitProtocol and is sent as the
        // agreement code.
        dog.i("uploadProtocolImage[" + symptomReport + "][" + imagePath+ "]");
        InSearchId inSearchId = new InSearchId();
        inSearchId.setAgreementCode(symptomReport);
        mResidentProxy.uploadProtocolImage(inSearchId, imagePath, new CSCallback.ResultStringCallback() {
            @Override
            public void onResultStringSuccess(@NonNull String s) {
                dog.i("onUploadProtocolSuccess" + s);
                // The server's reply becomes realPath just before the screen finishes.
                realPath = s;
                submitProgressDialog.dismiss();
                ToastUtil.showShortToast(mContext, "协议上传成功");
                finish();
            }

            @Override
            public void onFail(int code, String message, String... errorMsg) {
                dog.i("onUploadProtocolFail" + code);
                if (mSubmitButtonView != null) {
                    mSubmitButtonView.setEnabled(true);
                    submitProgressDialog.dismiss();
                    ToastUtil.showShortToast(mContext, "协议上传不成功");
                }
            }
        });
    }

    private void loadProtocolImage(Uri imageUri) {
        try {
            // realPath is set before decoding, so it names the temp file even if the decode below
            // fails.
            realPath = imageUri.getPath();
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the image's width and height without allocating pixels, so
            // a sample size can be chosen before the real decode.
            options.inJustDecodeBounds = true;
            options.inDither = false;
            // RGB_565 uses 2 bytes per pixel instead of 4: a 1000x800 photo takes about 1.6 MB
            // rather than 3.2 MB.
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            BitmapFactory.decodeFile(imageUri.getPath(), options);
            // The sample size comes from the image's bounds and the view's current size, so the
            // full camera image is not decoded at full resolution.
            options.inSampleSize = StaticMethod.calculateInSampleSize(options, mProtocolView.getWidth(), mProtocolView.getHeight());
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(realPath, options);

            mProtocolView.setImageBitmap(bitmap);
            mNoImageTextView.setVisibility(View.INVISIBLE);
            mNoProtocolView.setVisibility(View.INVISIBLE);
            mDeleteButtonView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            dog.e(e.toString());
        }
    }
}
