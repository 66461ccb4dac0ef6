/*
 * Lets the user create or edit a medical record made of a title plus up to nine images, each shown
 * as a row with a description. initData copies an incoming record into the outgoing request object
 * and setUpView draws its stored images. Photos from the camera or gallery return through
 * onActivityResult and are added as rows tagged with their local path. submit walks the rows in
 * order, pairs each with the stored image at the same index, gives new local files a random id,
 * compresses them and hands request and files to the proxy. A weak-reference handler closes the
 * progress dialog after a delay and, on success, finishes the activity.
 */
package com.telvevio.doctorcareapp.view.workspace.task.medical;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.telvevio.atlas.log.Dog;
import com.telvevio.dhcontrol.httpservice.callback.CSCallback;
import com.telvevio.dhcontrol.model.InMedicalRecord;
import com.telvevio.dhcontrol.model.OutMedicalRecord;
import com.telvevio.dhcontrol.model.OutPeopleInfo;
import com.telvevio.dhcontrol.proxy.MedicalRecordProxy;
import com.telvevio.dhcontrol.utils.FileSizeUtil;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.annotation.ActivityInject;
import com.telvevio.doctorcareapp.base.BaseActivity;
import com.telvevio.doctorcareapp.utils.PictureUtil;
import com.telvevio.doctorcareapp.utils.StaticMethod;
import com.telvevio.doctorcareapp.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.album.Album;

import java.io.File;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * This activity is for editing medical record.
 */
@ActivityInject(
        toolbarTitle = R.string.medical_record_add_title,
        toolbarIndicator = R.mipmap.title_bar_back_icon,
        contentViewId = R.layout.activity_add_medical_record
)
@SuppressLint("InflateParams")
public class EditMedicalRecordActivity extends BaseActivity {
    /**
     * Request object sent on submit; its image list is rebuilt from the on-screen rows each time
     * submit runs and is cleared again when validation or the upload fails.
     */
    InMedicalRecord inMedicalRecord;
    SweetAlertDialog sweetAlertDialog;
    /**
     * Record shown on screen; its image list holds maps keyed "imagePath", "imageId" and
     * "imageDescribe" and stays index-aligned with the first rows of the layout, because deleting
     * such a row also removes its map.
     */
    private OutMedicalRecord medicalRecord;
    @BindView(R.id.add_medical_record_input_card)
    CardView addMedicalRecordInputCard;
    @BindView(R.id.add_medical_record_ll)
    LinearLayout addMedicalRecordLl;
    @BindView(R.id.add_medical_record_name)
    EditText addMedicalRecordName;
    @BindView(R.id.add_medical_record_submit)
    Button addMedicalRecordSubmit;
    // 请求相机
    private static final int REQUEST_CODE_PHOTOS = 100;
    private static final int ACTIVITY_REQUEST_SELECT_PHOTO = 101;
    private static final String LOCAL_TEMP_IMG_DIR = "telvevio";
    /**
     * openCamera replaces this with a timestamped name before each capture, and onActivityResult
     * reads it back when the camera returns no uri.
     */
    private String localTempRawImgFileName = "medicalRecord.jpg";
    private PopupWindow popup;
    // 相册和拍照按钮
    private View localBtn, cameraBtn;
    /**
     * Upper bound on rows in the image layout, counting stored and newly added images together.
     */
    private final int maxPictureSize = 9;
    private final Dog dog = Dog.getDog("doctorapp", EditMedicalRecordActivity.class);
    private final String mPageName = "/Home/Health/Medical/Record/Edit";

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        MobclickAgent.setDebugMode(true);
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.setScenarioType(mContext, MobclickAgent.EScenarioType.E_UM_NORMAL);
        // The popup is built once here and reused; initListener wires its two buttons, so initView
        // must run before it.
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.head_img_pop, null);
        popup = new PopupWindow(rootView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setBackgroundDrawable(new ColorDrawable(0));
        popup.setOutsideTouchable(true);
        popup.setFocusable(true);
        // 设置popupWindow消失时背景颜色恢复
        popup.setOnDismissListener(() -> {
            // Alpha 1.0 undoes the 0.5 dimming that selectPicType applies when showing the popup.
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha = 1.0f;
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getWindow().setAttributes(lp);
        });

        localBtn = rootView.findViewById(R.id.local);
        cameraBtn = rootView.findViewById(R.id.camera);
        TextView title = (TextView) rootView.findViewById(R.id.title);
        title.setText("上传病历图片");
    }

    @Override
    protected void initListener() {
        sweetAlertDialog = new SweetAlertDialog(mContext);
        localBtn.setOnClickListener(selectPicListener);
        cameraBtn.setOnClickListener(selectPicListener);

    }

    @Override
    protected void initData(Bundle extras) {
        // peopleId stays empty unless an OutPeopleInfo is passed, and it is used only for a new
        // record, since editing copies the people id from the stored record.
        String peopleId = "";
        if (extras != null) {
            Serializable peopleInfo = extras.getSerializable("out_people_info_key");
            if (peopleInfo != null) {
                peopleId = ((OutPeopleInfo) peopleInfo).getId();
            }
            // When editing, the image list starts empty. submit fills it from the rows on screen.
            inMedicalRecord = new InMedicalRecord();
            if (extras.containsKey("medical_record")) {
                medicalRecord = (OutMedicalRecord) extras.getSerializable("medical_record");
                if (medicalRecord != null) {
                    inMedicalRecord.setCreateTime(medicalRecord.getCreateTime());
                    inMedicalRecord.setTitle(medicalRecord.getTitle());
                    inMedicalRecord.setUpdateTime(medicalRecord.getUpdateTime());
                    inMedicalRecord.setId(medicalRecord.getId());
                    inMedicalRecord.setReview(medicalRecord.getReview());
                    inMedicalRecord.setDescribe(medicalRecord.getDescribe());
                    inMedicalRecord.setPeopleId(medicalRecord.getPeopleId());
                    inMedicalRecord.setImageList(new ArrayList<>());
                }
            } else {
                // A new record gets an empty stored list, so setUpView draws nothing and every row
                // submit later sees is a newly added local file.
                medicalRecord = new OutMedicalRecord();
                medicalRecord.setImageList(new ArrayList<>());
                inMedicalRecord.setPeopleId(peopleId);
                inMedicalRecord.setImageList(new ArrayList<>());
            }
        }
        // If extras is null, medicalRecord is still null here and setUpView draws nothing.
        setUpView(medicalRecord);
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
    }

    @OnClick({R.id.add_medical_record_input_card, R.id.add_medical_record_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_medical_record_input_card:
                selectPicType(v);
                break;
            case R.id.add_medical_record_submit:
                submit();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Re-enables the card and submit button that openCamera disabled; it runs before the
        // result check so a cancelled capture also re-enables them.
        setButtonEnable(true);
        if (RESULT_OK != resultCode) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        String imagePath;
        Uri imageUri;
        switch (requestCode) {
            case REQUEST_CODE_PHOTOS:
                try {
                    if (data != null) {
                        imageUri = data.getData();
                        // Get uri fail when open camera, get it from temp path.
                        if (imageUri == null) {
                            imageUri = StaticMethod.getUriFromTempPath(LOCAL_TEMP_IMG_DIR, localTempRawImgFileName, false);
                        }
                    } else {
                        // When the camera wrote to the EXTRA_OUTPUT uri it may return no intent at
                        // all, so the uri is rebuilt from the file name chosen in openCamera.
                        imageUri = StaticMethod.getUriFromTempPath(LOCAL_TEMP_IMG_DIR, localTempRawImgFileName, false);
                    }
                    imagePath = imageUri.getPath();
                    addPicture(imagePath);
                } catch (NullPointerException e) {
                    // If no uri can be obtained, getPath throws and this catch skips adding a row.
                    e.printStackTrace();
                }
                break;
            case ACTIVITY_REQUEST_SELECT_PHOTO:
                // Album.parseResult yields local file paths; getGallery already capped the
                // selection at the free slots.
                ArrayList<String> photos = Album.parseResult(data);
                for (String s : photos) {
                    addPicture(s);
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * add pic view
     */
    private void addPicture(String imagePath) {
        // Rows added here carry their file path as tag, which is how submit tells new local images
        // from stored ones, whose rows have no tag; deleting one only removes the view because no
        // stored map exists for it.
        View childLayout = LayoutInflater.from(mContext).inflate(R.layout.add_medical_record_item, null);
        ImageView imageView = (ImageView) childLayout.findViewById(R.id.medical_record_image);
        View medicalDeleteView = childLayout.findViewById(R.id.medical_record_delete);
        medicalDeleteView.setOnClickListener(v -> addMedicalRecordLl.removeView(childLayout));
        int imageSize = getResources().getDimensionPixelSize(R.dimen.layout_big_head_size);
        dog.i("imagePath:" + imagePath);
        imageView.setImageBitmap(PictureUtil.getImageThumbnail(imagePath, imageSize, imageSize));
        childLayout.setTag(imagePath);
        addMedicalRecordLl.addView(childLayout);
    }

    private void setUpView(OutMedicalRecord medicalRecord) {
        if (medicalRecord != null) {
            addMedicalRecordName.setText(medicalRecord.getTitle());
            // Each stored map becomes one untagged row; its delete handler also removes the map so
            // that row positions and list positions keep matching for submit.
            for (final Map<String, Object> map : medicalRecord.getImageList()) {
                View childLayout = LayoutInflater.from(mContext).inflate(R.layout.add_medical_record_item, null);
                View medicalDelete = childLayout.findViewById(R.id.medical_record_delete);
                medicalDelete.setOnClickListener(v -> {
                    addMedicalRecordLl.removeView(childLayout);
                    medicalRecord.getImageList().remove(map);
                });
                ImageView medicalImage = (ImageView) childLayout.findViewById(R.id.medical_record_image);
                TextView medicalDescription = (TextView) childLayout.findViewById(R.id.medical_record_description);
                int imageSize = getResources().getDimensionPixelSize(R.dimen.layout_big_head_size);
                PictureUtil.loadPrivateImage(mContext, map.get("imagePath"), medicalImage, imageSize, imageSize, 5, false, R.mipmap.icon_refresh);
                // A missing description is passed as null, which the TextView shows as empty text.
                medicalDescription.setText(map.get("imageDescribe") == null ? null : map.get("imageDescribe").toString());
                addMedicalRecordLl.addView(childLayout);
            }
        }
    }

    /**
     * Submit new medical record or revise it.
     */
    private void submit() {
        // Rows are processed by index: row i reuses the path and id of stored image i when the
        // stored list is that long, which works because stored rows come first and addPicture
        // appends new rows after them.
        int imgCount = addMedicalRecordLl.getChildCount();
        String imageId;
        Map<String, String> uploadFiles = new HashMap<>();

        dog.i("viewCount:" + imgCount + " listCount:" + medicalRecord.getImageList().size());

        for (int i = 0; i < imgCount; i++) {
            Map<String, Object> transmit = new HashMap<>();
            View childLayout = addMedicalRecordLl.getChildAt(i);
            TextView medicalDescription = (TextView) childLayout.findViewById(R.id.medical_record_description);
            // Default id for a row with neither a stored id nor a new file, e.g. the third row
            // gets imageId_2.
            imageId = "imageId_" + i;
            if (medicalRecord.getImageList().size() > i) {
                Map<String, Object> item = medicalRecord.getImageList().get(i);
                transmit.put("imagePath", item.get("imagePath"));
                if (item.get("imageId") != null) {
                    imageId = String.valueOf(item.get("imageId"));
                }
            }

            // Only rows from addPicture have a tag. A tag with text after its last slash, such as
            // /sdcard/a.jpg (last slash at index 7, 8 < 13), gets a fresh UUID and is queued for
            // upload under that id; a tag ending in a slash keeps the earlier id.
            if (!TextUtils.isEmpty((String) childLayout.getTag())) {
                String fileName = (String) childLayout.getTag();
                if (fileName.lastIndexOf("/") + 1 < fileName.length()) {
                    imageId = UUID.randomUUID().toString();
                    uploadFiles.put(imageId, fileName);
                }
            }
            // Each row, stored or new, adds one map with its current description, so the request
            // lists exactly the rows on screen.
            transmit.put("imageDescribe", medicalDescription.getText().toString());
            transmit.put("imageId", imageId);
            inMedicalRecord.getImageList().add(transmit);
        }
        inMedicalRecord.setTitle(addMedicalRecordName.getText().toString());
        // An edited record keeps its copied creation time and only a new one gets the current
        // time, while the update time is refreshed on every submit.
        if (inMedicalRecord.getCreateTime() == null) {
            inMedicalRecord.setCreateTime(new Date());
        }
        inMedicalRecord.setUpdateTime(new Date());
        // The list is cleared on a failed check because the next submit appends to it again;
        // without the clear, rows would be sent twice.
        if (TextUtils.isEmpty(inMedicalRecord.getTitle()) || inMedicalRecord.getImageList().size() < 1) {
            inMedicalRecord.getImageList().clear();
            ToastUtil.showShortToast(mContext, "请填写疾病名称并上传照片");
        } else {
            // Disable add button while uploading to avoid modify the image list.
            setButtonEnable(false);
            // Any earlier dialog is closed and replaced so the handler messages below act on this
            // progress dialog.
            if (sweetAlertDialog != null) {
                sweetAlertDialog.dismiss();
            }
            sweetAlertDialog = new SweetAlertDialog(mContext);
            sweetAlertDialog.changeAlertType(5);
            sweetAlertDialog.getProgressHelper().setBarColor(Color.parseColor("#5A9DF1"));
            sweetAlertDialog.setTitleText("正在提交，请稍候!");
            sweetAlertDialog.setCancelable(false);
            sweetAlertDialog.show();
            dog.i("inPath:" + uploadFiles);
            // Compress picture.
            compressPicture(uploadFiles);
            // After compression the map values are the paths returned by compressImage, and these
            // are what get uploaded and later deleted.
            dog.i("outPath:" + uploadFiles);
            MedicalRecordProxy.getInstance(mContext)
                    .saveMedicalRecord(inMedicalRecord, uploadFiles, new CSCallback.ResultStringCallback() {
                        @Override
                        public void onResultStringSuccess(@NonNull String result) {
                            // RESULT_OK is set first so the caller sees success whether the user
                            // taps confirm or the 1300 ms message finishes the activity.
                            setResult(RESULT_OK);
                            sweetAlertDialog.setTitleText("提交成功!");
                            sweetAlertDialog.setConfirmText("确定");
                            sweetAlertDialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                            sweetAlertDialog.setConfirmClickListener(sweetAlertDialog1 -> {
                                // Tapping confirm cancels the pending auto-finish message so the
                                // handler does not dismiss and finish a second time.
                                mProgressHandler.removeMessages(MSG_DISMISS_FINISH);
                                sweetAlertDialog1.dismiss();
                                finish();
                            });
                            mProgressHandler.sendEmptyMessageDelayed(MSG_DISMISS_FINISH, 1300);
                            // Delete compressed file.
                            new Thread(() -> {
                                // The paths here are the compressed outputs from compressPicture;
                                // deletion runs off the main thread and each file is checked to
                                // exist first.
                                for (String path : uploadFiles.values()) {
                                    File temp = new File(path);
                                    if (temp.isFile() && temp.exists()) {
                                        temp.delete();
                                    }
                                }
                            }).start();
                        }

                        @Override
                        public void onFail(int code, String errorMsg, String... args) {
                            // Re-enabling lets the user edit and retry; the error dialog closes by
                            // itself after 2000 ms unless confirm is tapped, which cancels that
                            // message.
                            setButtonEnable(true);
                            sweetAlertDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                            sweetAlertDialog.setTitleText("提交失败!");
                            setResult(RESULT_CANCELED);
                            sweetAlertDialog.setConfirmClickListener(sweetAlertDialog12 -> {
                                mProgressHandler.removeMessages(MSG_DISMISS);
                                sweetAlertDialog12.dismissWithAnimation();
                            });
                            mProgressHandler.sendEmptyMessageDelayed(MSG_DISMISS, 2000);
                            // Emptying the request list lets a retry rebuild it from the rows
                            // instead of appending duplicates.
                            inMedicalRecord.getImageList().clear();
                        }
                    });
        }
    }

    /**
     * Compress picture which will be uploaded, the compressed data adapt to TelveVio.
     *
     * @param uploadFiles The map of the image id and the image path for uploading.
     */
    private void compressPicture(Map<String, String> uploadFiles) {
        // Output files are numbered from 1 in key iteration order, e.g. two uploads become
        // Medical_Temp_1.jpg and Medical_Temp_2.jpg; putting new values for existing keys while
        // iterating keySet is allowed because it does not change the map's structure.
        int i = 1;
        File file;
        for (String s : uploadFiles.keySet()) {
            file = FileSizeUtil.createDirectory(LOCAL_TEMP_IMG_DIR);
            String outPath = new File(file, "Medical_Temp_" + i + ".jpg").getPath();
            uploadFiles.put(s, PictureUtil.compressImage(uploadFiles.get(s), outPath, 75));
            i++;
        }
    }

    /**
     * Select add pic type: Photo or Camera.
     *
     * @param v The view of the card.
     */
    private void selectPicType(View v) {
        // The card toggles the popup, and the limit counts all rows, stored and new.
        if (popup.isShowing()) {
            popup.dismiss();
        } else if (addMedicalRecordLl.getChildCount() < maxPictureSize) {
            // set popupWindow pop dark effect
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            // The window is dimmed to half alpha while the popup shows; the popup's dismiss
            // listener restores it.
            lp.alpha = 0.5f;
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getWindow().setAttributes(lp);
            popup.showAtLocation(v, Gravity.CENTER, 0, 0);
        } else {
            ToastUtil.showShortToast(mContext, "最多只能添加9张图");
        }
    }

    /**
     * Handle click event to select photo.
     */
    private final View.OnClickListener selectPicListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.local:
                    // Dismissing the popup after starting the picker also runs its dismiss
                    // listener, which removes the dimming.
                    getGallery();
                    popup.dismiss();
                    break;
                case R.id.camera:
                    getPhoto();
                    popup.dismiss();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Photo select
     */
    private void getPhoto() {
        // checkCameraPermission returns true when the camera may be used now; otherwise the
        // callback, when it is invoked, opens the camera or shows the settings hint depending on
        // isGranted. Below API 23 there is no runtime request, so a false result shows the hint
        // directly.
        if (StaticMethod.checkCameraPermission(this, isGranted -> {
            if (isGranted) {
                openCamera();
            } else {
                showPermissionDialog("请在[设置-权限管理]选项中允许App访问你的相机");
            }
        })) {
            openCamera();
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            showPermissionDialog("请在[设置-权限管理]选项中允许App访问你的相机");
        }
    }

    /**
     * Select picture from gallery.
     */
    private void getGallery() {
        // Picker selection is capped at the free slots, e.g. with 6 rows present the user may pick
        // 3 more.
        int alreadySelected = addMedicalRecordLl.getChildCount();
        if (alreadySelected < maxPictureSize) {
            Album.album(this)
                    .requestCode(ACTIVITY_REQUEST_SELECT_PHOTO)
                    .toolBarColor(ContextCompat.getColor(this, R.color.colorDarkGreen))
                    .statusBarColor(ContextCompat.getColor(this, R.color.colorDarkGreen))
                    .navigationBarColor(ContextCompat.getColor(this, R.color.black))
                    .selectCount(maxPictureSize - alreadySelected)  // Select picture count.
                    .camera(true)
                    .title("选择病历图片")
                    .columnCount(3)
                    .start();
        } else {
            ToastUtil.showShortToast(mContext, "最多只能添加9张图");
        }
    }

    private void showPermissionDialog(String content) {
        new AlertDialog.Builder(mContext)
                .setTitle("权限设置")
                .setMessage(content)
                .setNegativeButton("确定", null)
                .setCancelable(false)
                .show();
    }

    /**
     * Open camera.
     */
    private void openCamera() {
        // The capture goes to external storage, so without mounted storage only a toast is shown.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // Generate pic file name with current local time.
            @SuppressLint("SimpleDateFormat") SimpleDateFormat formatLocalTime = new SimpleDateFormat("'MR'_yyyyMMdd_HHmmss");
            Date curDate = new Date(System.currentTimeMillis());
            // Each capture gets a fresh name, MR_ followed by yyyyMMdd_HHmmss digits, so a later
            // capture does not overwrite an earlier row's file unless both fall within one second.
            localTempRawImgFileName = formatLocalTime.format(curDate) + ".jpg";

            Uri imgUri = StaticMethod.getUriFromTempPath(LOCAL_TEMP_IMG_DIR, localTempRawImgFileName);
            if (imgUri == null) {
                ToastUtil.showShortToast(mContext, "没有找到储存目录");
                return;
            }
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            intent.putExtra("orientation", 0);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
            // Input stays disabled while the camera is open; onActivityResult turns it back on.
            setButtonEnable(false);
            startActivityForResult(intent, REQUEST_CODE_PHOTOS);
        } else {
            ToastUtil.showShortToast(mContext, "没有SD卡");
        }
    }

    /**
     * Set enable of the button.
     *
     * @param enable Boolean value to set enable.
     */
    final void setButtonEnable(boolean enable) {
        if (addMedicalRecordInputCard != null && addMedicalRecordSubmit != null) {
            addMedicalRecordInputCard.setEnabled(enable);
            addMedicalRecordSubmit.setEnabled(enable);
        }
    }

    /**
     * Show sweet dialog handler
     */
    final private static int MSG_DISMISS = 0;
    final private static int MSG_DISMISS_FINISH = 1;
    /**
     * The handler holds the activity through a weak reference, so a pending delayed message does
     * not keep a closed activity in memory.
     */
    final ProgressHandler mProgressHandler = new ProgressHandler(this);

    static class ProgressHandler extends Handler {
        final WeakReference<EditMedicalRecordActivity> mActivityReference;

        ProgressHandler(EditMedicalRecordActivity activity) {
            mActivityReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            EditMedicalRecordActivity activity = mActivityReference.get();
            // Messages are ignored once the activity has been collected or when no dialog exists;
            // MSG_DISMISS_FINISH also finishes the activity after a successful upload.
            if (activity != null && activity.sweetAlertDialog != null) {
                switch (msg.what) {
                    case MSG_DISMISS:
                        activity.sweetAlertDialog.dismiss();
                        break;
                    case MSG_DISMISS_FINISH:
                        activity.sweetAlertDialog.dismiss();
                        activity.finish();
                        break;
                    default:
                        break;
                }
            }

        }
    }
}
