/*
 * Shows the user profile returned by PersonProxy.getDetailInfo and lets the user edit the name,
 * sex, birthday, address and "good at" text, then sends the changes back through
 * PersonProxy.changeUserInfo. initData starts two requests. One loads the sex dictionary that
 * feeds the sex picker. The other fills the form, keeps the loaded OutDoctorUser as the baseline
 * mUserInfo, and either clears the loading dialog or shows a network or page error layout. Saving
 * validates the required fields, compares the form against mUserInfo, copies the values into the
 * shared inUserInfo and finishes on success. The head image has its own chain (picker popup,
 * gallery or camera, system crop, then display and immediate upload), and onActivityResult joins
 * the steps by request code.
 */
package com.telvevio.doctorcareapp.view.workspace.person;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvevio.atlas.log.Dog;
import com.telvevio.dhcontrol.httpservice.callback.CSCallback;
import com.telvevio.dhcontrol.httpservice.callback.ResultBeanCallback;
import com.telvevio.dhcontrol.httpservice.callback.ResultBitmapCallback;
import com.telvevio.dhcontrol.httpservice.callback.ResultListCallback;
import com.telvevio.dhcontrol.model.InDoctorUser;
import com.telvevio.dhcontrol.model.OutDictionary;
import com.telvevio.dhcontrol.model.OutDoctorUser;
import com.telvevio.dhcontrol.proxy.DictionaryProxy;
import com.telvevio.dhcontrol.proxy.PersonProxy;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.annotation.ActivityInject;
import com.telvevio.doctorcareapp.base.BaseActivity;
import com.telvevio.doctorcareapp.common.ColumnInfoNewTaskEditView;
import com.telvevio.doctorcareapp.common.ColumnInfoTaskBaseTextView;
import com.telvevio.doctorcareapp.common.ColumnInfoTaskNameEditView;
import com.telvevio.doctorcareapp.common.ExitDialog;
import com.telvevio.doctorcareapp.utils.StaticMethod;
import com.telvevio.doctorcareapp.utils.ToastUtil;
import com.telvevio.doctorcareapp.view.workspace.common.CommProgressDialog;
import com.telvevio.uilibrary.ui.PopUpSelectView;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 查看个人信息页面
 */
@ActivityInject(contentViewId = R.layout.activity_person_info,
        toolbarTitle = R.string.person_info,
        toolbarIndicator = R.mipmap.title_bar_back_icon,
        toolbarDoTitle = R.string.title_activity_save)
public class PersonInfoActivity extends BaseActivity implements BaseActivity.ToolbarListener, View.OnClickListener {
    private static final Dog dog = Dog.getDog("doctorapp", PersonInfoActivity.class);
    /**
     * Page name passed to MobclickAgent.onPageStart in onResumeView and to onPageEnd in onPause;
     * both calls must use the same value so the page visit is paired.
     */
    private final String mPageName = "/Person/PeopleTypeCheckInfo";
    /**
     * Request body reused for the whole page: the sex picker writes the sex code into it at once,
     * and onToolbarDo fills the remaining fields just before upload.
     */
    private final InDoctorUser inUserInfo = new InDoctorUser();
    private boolean changeHeadImg = false;
    /**
     * Save action in the toolbar; it is enabled only after the detail request returns a user and
     * disabled when that request fails.
     */
    private TextView toolbarDoTitle;
    /**
     * Loading dialog shown from initView until the detail request answers; cancelling it closes
     * the page.
     */
    private CommProgressDialog progressDialogLoading = null;

    /**
     * Error layout for network failures; errPageRl covers other failures, and at most one of the
     * two is made visible.
     */
    private RelativeLayout errNetworkRl;
    private RelativeLayout errPageRl;

    /**
     * 上传到服务器进度框
     */
    private ProgressDialog progressDialog;

    /**
     * 拍照获取裁剪图
     */
    private static final int REQUEST_CODE_LOCAL_IMAGES = 1;
    /**
     * Request codes that onActivityResult uses to tell which step returned: gallery pick, camera
     * capture, crop, and the good-at editor.
     */
    private static final int REQUEST_CODE_PHOTOS = 2;
    private static final int REQUEST_CODE_CROP_IMAGE = 3;
    /**
     * 照相临时图片文件存储文件夹
     */
    private static final String LOCAL_TEMP_IMG_DIR = "telvevio";
    /**
     * The camera writes its picture to this temp file, and onActivityResult reads it back when the
     * camera returns no data Uri.
     */
    private static final String LOCAL_TEMP_IMG_FILE_NAME = "doctor.jpg";
    /**
     * The crop step writes its output to this temp file; the crop result falls back to it when the
     * returned Intent has no Uri.
     */
    private static final String LOCAL_TEMP_CORP_IMG_FILE_NAME = "corp_doctor.jpg";

    /**
     * Photo source labels; the order matters because the popup listener treats position 0 as
     * gallery and position 1 as camera.
     */
    private List<String> listPhotos;

    private ColumnInfoNewTaskEditView mAddressView;
    private ColumnInfoTaskBaseTextView mBirthdayView;
    private ColumnInfoTaskNameEditView mNameView;
    private ColumnInfoTaskBaseTextView mPhoneView;
    private ColumnInfoTaskBaseTextView mSexView;
    //部门
    private ColumnInfoTaskBaseTextView mDepartmentView;
    //职称
    private ColumnInfoTaskBaseTextView mTitleView;
    private ColumnInfoTaskBaseTextView mHospitalView;
    private RelativeLayout mGoodView;
    private TextView mGoodTextView;
    private RelativeLayout mHeadLinearView;
    private ImageView mHeadView;
    private static final int REQUEST_CODE_GOOD = 4;
    /**
     * Baseline loaded from the server; it stays null until the detail request succeeds, so
     * hasChangedUserInfo returns false before then and onToolbarDo never reaches
     * mUserInfo.getType() without it.
     */
    private OutDoctorUser mUserInfo;
    private Map<String, String> sexResults;
    private DictionaryProxy mDictionaryProxy;
    private PersonProxy mPersonProxy;
    private static final int SHOW_DATE_PICK = 0;
    private static final int DATE_DIALOG_ID = 1;
    /**
     * Date fields shared by the picker and updateDateDisplay; mMonth is zero-based as Calendar and
     * DatePickerDialog use it, so January is 0.
     */
    private int mYear;
    private int mMonth;
    private int mDay;

    /**
     * The managed-dialog API calls this only the first time an id is shown through showDialog;
     * later opens reuse the same picker, so the birthday text is parsed just once.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case DATE_DIALOG_ID:
                String bir = mBirthdayView.getRightName();
                if (!TextUtils.isEmpty(bir)){
                    // Expects the text as three dash-separated integers; for example "1985-03-07"
                    // gives mYear 1985, mMonth 2 (after subtracting 1) and mDay 7.
                    String[] birArr = bir.split("-");
                    mYear = Integer.valueOf(birArr[0]);
                    mMonth = Integer.valueOf(birArr[1]) - 1;
                    mDay = Integer.valueOf(birArr[2]);
                }
                // The picked date replaces the shared fields and is written back to the birthday
                // view as text.
                return new DatePickerDialog(PersonInfoActivity.this,
                        (view, year, monthOfYear, dayOfMonth) -> {
                    mYear = year;
                    mMonth = monthOfYear;
                    mDay = dayOfMonth;
                    updateDateDisplay();
                }, mYear, mMonth, mDay);
        }
        // Any other id gets no dialog.
        return null;
    }

    @Override
    protected void initView() {
        // Turning off automatic activity duration tracking leaves the manual onPageStart and
        // onPageEnd calls as the page statistics.
        MobclickAgent.setDebugMode(true);
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.setScenarioType(mContext, MobclickAgent.EScenarioType.E_UM_NORMAL);

        toolbarDoTitle = findViewById(R.id.toolbar_do_title);

        errNetworkRl = findViewById(R.id.err_network_rl);
        errPageRl = findViewById(R.id.err_page_rl);

        mHeadLinearView = findViewById(R.id.column_info_view_head_ll_id);
        mHeadView = findViewById(R.id.column_info_view_head_id);
        mNameView = findViewById(R.id.person_info_base_name_tv_id);
        mSexView = findViewById(R.id.person_info_base_sex_tv_id);
        mPhoneView = findViewById(R.id.person_info_base_phone_tv_id);
        mBirthdayView = findViewById(R.id.person_info_base_birthday_tv_id);
        mAddressView = findViewById(R.id.person_info_base_address_tv_id);

        mHospitalView = findViewById(R.id.person_info_professional_hosptial_tv_id);
        mDepartmentView = findViewById(R.id.person_info_professional_department_tv_id);
        mTitleView = findViewById(R.id.person_info_professional_title_tv_id);
        mGoodView = findViewById(R.id.person_info_professional_good_tv_id);
        mGoodTextView = findViewById(R.id.person_info_professional_good_right_name_id);


        // Defaults the picker to today; onCreateDialog overrides this when a birthday is already
        // shown.
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);

        // The dialog is shown before any request starts and is dismissed in the detail callbacks;
        // cancelling it abandons the page instead of leaving an empty form.
        if (progressDialogLoading == null) {
            progressDialogLoading = new CommProgressDialog(mContext);
        }
        progressDialogLoading.show();
        progressDialogLoading.setOnCancelListener(dialog -> {
            progressDialogLoading.dismiss();
            finish();
        });
    }

    /**
     * Fills sexResults from the dictionary service; the sex view's click handler opens the picker
     * only once this map holds entries.
     */
    private void sexDictionary() {
        sexResults = new HashMap<>();
        mDictionaryProxy.wordSex(new ResultListCallback<OutDictionary>() {
            @Override
            public void onResultListSuccess(List<OutDictionary> resultList) {
                if (resultList != null && resultList.size() > 0) {
                    for (OutDictionary outDic : resultList) {
                        // Keys are the code turned into a String, so that they match the user's
                        // sex code. The map fills asynchronously and
                        // stays empty if the request fails.
                        sexResults.put(outDic.getBianma() + "", outDic.getName());
                    }
                }
            }

            @Override
            public void onFail(int errorCode, String msg, String... strings) {
            }
        });
    }

    @Override
    protected void initListener() {
        addToolbarListener(this);

        mHeadLinearView.setOnClickListener(this);
        mSexView.setOnClickListener(this);
        mBirthdayView.setOnClickListener(this);
        mGoodView.setOnClickListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // 友盟连接结束
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
    }

    @Override
    public void onResumeView() {
        // 友盟页面统计 + 1，用于统计页面的访问量
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(mContext);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mPersonProxy = PersonProxy.getInstance(this);
        mDictionaryProxy = DictionaryProxy.getInstance(this);

        //初始化性别
        sexDictionary();

        // 选择照片方式列表：相册、拍照
        listPhotos = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.sign_protocol_re_upload_array2)));

        mPersonProxy.getDetailInfo(new ResultBeanCallback<OutDoctorUser>() {
            @Override
            public void onGetDataSuccess(OutDoctorUser userInfo) {
                dog.i("onGetDetailInfoSuccess:" + userInfo);
                // Ignores the answer when the error layouts are not bound, so a reply that arrives
                // without views does not touch the UI.
                if (errNetworkRl == null || errPageRl == null) {
                    return;
                }

                progressDialogLoading.dismiss();

                // A null user still dismisses the loading dialog but leaves the save action and
                // the error layouts unchanged.
                if(userInfo != null){
                    toolbarDoTitle.setEnabled(true);
                    errNetworkRl .setVisibility(View.GONE);
                    errPageRl .setVisibility(View.GONE);
                    mUserInfo = userInfo;

                    // Health commissioners have no department, job title or good-at rows, so those
                    // rows are hidden; hasChangedUserInfo and onToolbarDo skip good-at for the
                    // same type.
                    if ("type_healthcommissioner".equals(mUserInfo.getType())) {
                        mDepartmentView.setVisibility(View.GONE);
                        mTitleView.setVisibility(View.GONE);
                        mGoodView.setVisibility(View.GONE);
                    }

                    if (!TextUtils.isEmpty(userInfo.getHeadImg())) {
                        setHeadImageView(userInfo.getHeadImg());
                    }
                    // 姓名
                    mNameView.setRightName(userInfo.getName());
                    // 性别
                    if (!TextUtils.isEmpty(userInfo.getSex())) {
                        // The view shows the label from the map value, while the tag keeps the raw
                        // sex code; the tag is what gets compared and saved.
                        mSexView.setRightName((String) userInfo.getMapValue().get("sex"));
                    }
                    mSexView.setTag(userInfo.getSex());
                    // 电话
                    mPhoneView.setRightHint(userInfo.getPhone());
                    // 出生年月
                    mBirthdayView.setRightName(userInfo.getBirthday());
                    // 戶籍地址
                    mAddressView.setRightName(userInfo.getAddress());
                    // 所属医院 + 部门
                    mHospitalView.setRightHint(String.valueOf(userInfo.getMapValue().get("hospitalId")));
                    mDepartmentView.setRightHint(String.valueOf(userInfo.getMapValue().get("departmentId")));

                    // The job title comes from a different map key for doctors and nursing staff;
                    // any other type fills neither the title nor the good-at text.
                    if("type_doctor".equals(userInfo.getType())){
                        if (!TextUtils.isEmpty(userInfo.getDoctorJobTitle())) {
                            mTitleView.setRightHint(userInfo.getMapValue().get("doctorJobTitle").toString());
                        }
                        mGoodTextView.setText(userInfo.getGoodAt());
                    }else if("type_nursingstaff".equals(userInfo.getType())){
                        if (!TextUtils.isEmpty(userInfo.getNurseJobTitle())) {
                            mTitleView.setRightHint(userInfo.getMapValue().get("nurseJobTitle").toString());
                        }
                        mGoodTextView.setText(userInfo.getGoodAt());
                    }
                }
            }

            @Override
            public void onFail(int errorCode, String msg, String... strings) {
                if (errNetworkRl == null || errPageRl == null) {
                    return;
                }
                progressDialogLoading.dismiss();
                toolbarDoTitle.setEnabled(false);
                // Error codes 1 to 4 are treated as network failures and get the network layout;
                // every other code shows the generic page error.
                if (errorCode == 1 || errorCode == 2 || errorCode == 3 || errorCode == 4) {
                    errNetworkRl .setVisibility(View.VISIBLE);
                    errPageRl .setVisibility(View.GONE);
                } else {
                    errNetworkRl .setVisibility(View.GONE);
                    errPageRl .setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 加载头像图像
     */
    private void setHeadImageView(String url) {
        String info = "w148_h148_q5";
        mPersonProxy.downloadHeadImage(url, info, new ResultBitmapCallback() {
            @Override
            public void onGetBitmapSuccess(Bitmap response) {
                // If the view is no longer bound, the downloaded bitmap is recycled at once
                // instead of being kept.
                if (mHeadView == null) {
                    response.recycle();
                    return;
                }

                mHeadView.setImageBitmap(response);
            }

            @Override
            public void onFail(int errorCode, String msg, String... strings) {
            }
        });
    }

    @Override
    public void onClick(View view) {
        // StaticMethod.enableClick gates taps; when it returns false the tap is dropped before any
        // branch runs.
        if(!StaticMethod.enableClick()){
            return;
        }
        switch (view.getId()) {
            case R.id.column_info_view_head_ll_id:
                getPhotoType(view.getId());
                break;
            case R.id.person_info_base_birthday_tv_id:
                // The birthday tap does not open the picker directly; it posts SHOW_DATE_PICK, and
                // dateAndTimeHandler calls showDialog when the message is handled.
                final Message message = new Message();
                message.what = SHOW_DATE_PICK;
                dateAndTimeHandler.sendMessage(message);
                break;
            case R.id.person_info_base_sex_tv_id:
                // If the dictionary request has not filled the map or has failed, the sex tap does
                // nothing.
                if (sexResults != null && sexResults.size() > 0) {
                    new PopUpSelectView(mContext, sexResults, (position, code, name) -> {
                        mSexView.setRightName(name);
                        mSexView.setTag(code);
                        inUserInfo.setSex(code);
                    }, view.getId()).showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
                break;
            case R.id.person_info_professional_good_tv_id:
                // The editor receives the current text and returns the edited text in the "data"
                // extra under REQUEST_CODE_GOOD.
                Intent intent = new Intent(this, PersonGoodActivity.class);
                intent.putExtra("good", mGoodTextView.getText().toString());
                startActivityForResult(intent, REQUEST_CODE_GOOD);
                break;
            default:
                break;
        }
    }

    /**
     * 显示日期
     */
    private void updateDateDisplay() {
        // Pads month and day to two digits and adds 1 to the zero-based month; for example 1990,
        // 0, 5 gives "1990-01-05", the same form onCreateDialog parses.
        StringBuilder time = new StringBuilder().append(mYear).append("-")
                .append((mMonth + 1) < 10 ? "0" + (mMonth + 1) : (mMonth + 1))
                .append("-").append((mDay < 10) ? "0" + mDay : mDay);
        mBirthdayView.setRightName(time.toString());
    }

    /**
     * Created without a Looper argument, so it is bound to the looper of the thread that builds
     * the activity.
     */
    private final Handler dateAndTimeHandler =  new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == SHOW_DATE_PICK) {
                showDialog(DATE_DIALOG_ID);
            }
        }
    };

    /**
     * Starts from changeHeadImg and sets the result to true if any editable field differs from the
     * loaded user; the phone is not compared because it is shown only as a hint.
     */
    private boolean hasChangedUserInfo() {
        if (null != mUserInfo) {
            boolean haveChanged = changeHeadImg;

            // 对比姓名
            if (!mNameView.getRightName().equals(mUserInfo.getName())) {
                haveChanged = true;
            }

            // 对比性别
            Object sexTag = mSexView.getTag();
            // Null-safe comparison: a null tag counts as unchanged only when the stored sex is
            // also null.
            if (sexTag == null ? mUserInfo.getSex() != null : !sexTag.equals(mUserInfo.getSex())) {
                haveChanged = true;
            }

            // 对比生日
            if (!mBirthdayView.getRightName().equals(mUserInfo.getBirthday())) {
                haveChanged = true;
            }

            // 户籍地址
            if (!mAddressView.getRightName().equals(mUserInfo.getAddress())) {
                haveChanged = true;
            }

            //护顾人员没有擅长描述
            if (!"type_healthcommissioner".equals(mUserInfo.getType())) {
                if (!mGoodTextView.getText().toString().equals(mUserInfo.getGoodAt())) {
                    haveChanged = true;
                }
            }
            return haveChanged;
        }
        return false;
    }

    /**
     * Checks name, phone and address in that order and toasts only the first one that is empty;
     * trim makes whitespace-only input count as empty.
     */
    private boolean hasEmptyInfo() {
        // 检查姓名、手机、地址
        if (TextUtils.isEmpty(mNameView.getRightName().trim())) {
            ToastUtil.showShortToast(this, R.string.workspace_item_person_edit_empty_name);
            return true;
        } else if (TextUtils.isEmpty(mPhoneView.getRightHint().trim())) {
            ToastUtil.showShortToast(this, R.string.workspace_item_person_edit_empty_phone);
            return true;
        } else if (TextUtils.isEmpty(mAddressView.getRightName().trim())) {
            ToastUtil.showShortToast(this, R.string.workspace_item_person_edit_empty_address);
            return true;
        }
        return false;
    }

    @Override
    public void onToolbarDo() {
        if (hasEmptyInfo()) {
            return;
        }
        if (!hasChangedUserInfo()) {
            ToastUtil.showShortToast(this, R.string.workspace_item_person_edit_without_change);
            return;
        }

        progressDialog = ProgressDialog.show(mContext, "提示", "正在保存...");
        // 保存,上传到服务器
        inUserInfo.setName(mNameView.getRightName());
        inUserInfo.setSex(mSexView.getTag());
        inUserInfo.setBirthday(mBirthdayView.getRightName());
        inUserInfo.setAddress(mAddressView.getRightName());
        inUserInfo.setType(mUserInfo.getType());

        if (!"type_healthcommissioner".equals(mUserInfo.getType())) {
            inUserInfo.setGoodAt(mGoodTextView.getText().toString());
        }

        mPersonProxy.changeUserInfo(inUserInfo, new CSCallback.ResultBooleanCallback() {
            @Override
            public void onResultBooleanSuccess(Boolean successed) {
                // On success the progress dialog closes and the page finishes; on failure, below,
                // it stays open so the user can try again.
                progressDialog.dismiss();
                ToastUtil.showShortToast(mContext, R.string.person_info_edit_success);
                finish();
            }

            @Override
            public void onFail(int errorCode, String msg, String... strings) {
                progressDialog.dismiss();
                ToastUtil.showShortToast(mContext, R.string.person_info_edit_err);
            }
        });
    }

    /**
     * 获去照片的提示:拍照或者从相册中选择照片，并同保存至本地（如果点击拍照）
     */
    private void getPhotoType(int id) {
        // Nothing is shown if the source list is empty.
        if (listPhotos != null && listPhotos.size() > 0) {
            new PopUpSelectView(this, listPhotos, listener, id).showAtLocation(mHeadView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }

    }

    /**
     * Reacts only to the head-image popup; position 0 picks from the gallery and position 1 opens
     * the camera.
     */
    private final PopUpSelectView.OnPopUpItemClickListener listener = (position, viewId) -> {
        if(viewId == R.id.column_info_view_head_ll_id){
            if(position == 0){
                loadHeadImageByLocal();
            }else if(position == 1){
                loadHeadImageByPhoto();
            }
        }
    };

    /**
     * 相册、拍照、裁剪及擅长编辑的结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK, such as a cancelled pick, are ignored, but super still
        // receives every result.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_LOCAL_IMAGES:
                    // The gallery Uri goes straight into cropPhoto, so each image source passes
                    // through the same crop step.
                    Uri uri = data.getData();
                    cropPhoto(uri);
                    break;
                case REQUEST_CODE_PHOTOS:
                    try {
                        // 为了兼容部分拍照能返回data-Uri的机型
                        Uri photoUri = (data != null && data.getData() != null) ? data.getData() : StaticMethod.getUriFromTempPath(LOCAL_TEMP_IMG_DIR, LOCAL_TEMP_IMG_FILE_NAME);
                        cropPhoto(photoUri);
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                    break;
                case REQUEST_CODE_CROP_IMAGE:
                    if (data != null) {
                        Uri cropUri = data.getData();
                        if(cropUri == null){
                            cropUri = StaticMethod.getUriFromTempPath(LOCAL_TEMP_IMG_DIR, LOCAL_TEMP_CORP_IMG_FILE_NAME, false);
                        }
                        // The cropped head image is shown and uploaded at once, apart from the
                        // save button. changeHeadImg is set in loadCropImage when the image can
                        // be read, so this alone makes the page count as changed.
                        boolean hadChangedHeadImg = changeHeadImg;
                        changeHeadImg = false;
                        loadCropImage(cropUri);
                        if (changeHeadImg) {
                            uploadServer(cropUri);
                        } else {
                            changeHeadImg = hadChangedHeadImg;
                        }
                    }
                    break;
                case REQUEST_CODE_GOOD:
                    // Reads the edited good-at text from the "data" extra that the editor returns.
                    String content = data.getStringExtra("data");
                    mGoodTextView.setText(content);
                    break;
                default:
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 上传图片到服务器
     */
    private void uploadServer(Uri filePath) {
        // Converts the content Uri into a file path, because uploadHeadImage is given a path
        // rather than a Uri.
        String realFilePath = StaticMethod.getRealFilePath(mContext, filePath);
        mPersonProxy.uploadHeadImage(realFilePath, new CSCallback.ResultBooleanCallback() {
            @Override
            public void onResultBooleanSuccess(Boolean successed) {
                dog.i("onUploadImageSuccess:" + successed);
                //上传成功，重新获取下用户信息
                mPersonProxy.getDetailInfo(new ResultBeanCallback<OutDoctorUser>() {
                    @Override
                    public void onGetDataSuccess(OutDoctorUser userInfo) {

                    }

                    @Override
                    public void onFail(int errorCode, @Nullable String msg, String... strings) {

                    }
                });
            }

            @Override
            public void onFail(int errorCode, String msg, String... strings) {
                ToastUtil.showShortToast(mContext, R.string.person_info_edit_err);
            }
        });
    }

    /**
     * 从拍照或者相册图片中完成裁剪，并显示在界面
     */
    private void loadCropImage(Uri imageUri) {
        // The flag is set only after the bitmap is decoded and shown; an IOException leaves
        // changeHeadImg as it was.
        try {
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(mContext.getContentResolver(), imageUri);
            mHeadView.setImageBitmap(bitmap);
            changeHeadImg = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * 裁剪照片
     */
    private void cropPhoto(Uri filePath) {
        // The crop writes into the temp crop file; if no Uri can be built for it, a toast is shown
        // and no crop is started.
        Uri outUri = StaticMethod.getUriFromTempPath(LOCAL_TEMP_IMG_DIR, LOCAL_TEMP_CORP_IMG_FILE_NAME, false);
        if (outUri == null) {
            ToastUtil.showLongToast(mContext.getApplicationContext(), "没有找到储存目录");
            return;
        }

        // Asks the system crop activity for a 1:1 image of 200 by 200; with return-data false the
        // result goes to outUri instead of the Intent, which is why the crop result falls back to
        // the temp file.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(filePath, "image/*");
        intent.putExtra("crop", "true");

        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outUri);
        intent.putExtra("noFaceDetection", false);

        // Lets the crop activity read the source Uri and write to the output Uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
    }

    /**
     * 通过本地图集获得图片
     */
    private void loadHeadImageByLocal() {
        // When checkWritePermission returns true the picker opens at once; the lambda handles an
        // answer that comes later through its callback. Below API 23, which has no runtime
        // permission requests, a false return shows the settings hint directly.
        if(StaticMethod.checkWritePermission(this, isAllow -> {
            if (isAllow) {
                Intent imgBrowseIntent = new Intent(Intent.ACTION_PICK, null);
                imgBrowseIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(imgBrowseIntent, REQUEST_CODE_LOCAL_IMAGES);
            } else {
                showPermissionDialog("请在[设置-权限管理]选项中允许App的存储权限");
            }

        })){
            Intent imgBrowseIntent = new Intent(Intent.ACTION_PICK, null);
            imgBrowseIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(imgBrowseIntent, REQUEST_CODE_LOCAL_IMAGES);
        }else if(Build.VERSION.SDK_INT < 23) {
            showPermissionDialog("请在[设置-权限管理]选项中允许App的存储权限");
        }

    }

    /**
     * 通过拍照获取一张图片
     */
    private void loadHeadImageByPhoto() {
        // Follows the same pattern as the gallery path: open the camera at once when permitted,
        // use the callback for a later answer, and show the settings hint directly below API 23.
        if(StaticMethod.checkCameraPermission(mContext, isAllow -> {
           if(isAllow) {
               openCamera();
           }else {
               showPermissionDialog("请在[设置-权限管理]选项中允许App访问你的相机");
           }
        })){
            openCamera();
        }else if(Build.VERSION.SDK_INT < 23){
            showPermissionDialog("请在[设置-权限管理]选项中允许App访问你的相机");
        }
    }

    /**
     * 显示权限设置提示Dialog
     */
    private void showPermissionDialog(String msg){
        // The dialog cannot be cancelled; its single button only dismisses it.
        new AlertDialog.Builder(mContext)
                .setTitle("权限设置")
                .setMessage(msg)
                .setNegativeButton("确定",null)
                .setCancelable(false)
                .show();
    }

    private void openCamera(){
        // The camera saves the full image to the temp file through EXTRA_OUTPUT, and the capture
        // result reads that file back when no data Uri is returned.
        Uri imageUri = StaticMethod.getUriFromTempPath(LOCAL_TEMP_IMG_DIR, LOCAL_TEMP_IMG_FILE_NAME);
        if (imageUri != null) {
            Intent imgCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            imgCaptureIntent.putExtra("orientation", 0);
            imgCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(imgCaptureIntent, REQUEST_CODE_PHOTOS);
        } else {
            ToastUtil.showLongToast(mContext.getApplicationContext(), "没有找到储存目录");
        }
    }

    @Override
    public void onBackPressed() {
        // A back press with unsaved changes, including a new head image, asks before leaving;
        // otherwise the page closes at once.
        if (hasChangedUserInfo()) {
            abandonDialog();
        } else {
            finish();
        }
    }

    private void abandonDialog() {
        // The negative button discards the edits and finishes the page, and the positive button
        // only closes the dialog and keeps the user on the form.
        new ExitDialog.Builder(mContext)
                .setMessage(R.string.common_dialog_abandon_title)
                .setNegativeButton(R.string.common_dialog_abandon, (dialog, which) -> {
                    dialog.dismiss();
                    finish();
                })
                .setPositiveButton(R.string.workspace_item_person_setting_version_cancel, (dialog, which) -> dialog.dismiss())
                .create().show();
    }
}
