/*
 * Collects a patient's name, sex, ID card, phone and living area, plus medical-record photos
 * picked from the album and POCT results scanned by QR code. It then submits them as one
 * InPeopleAndMedicalRecord and moves on to AddDiagnoseDataActivity. initData fills the form from a
 * saved OutPeopleInfo, and the city dialog and the two adapters collect the rest. submit
 * validates, compresses photos and, for a person without an id, first checks the phone before
 * uploading. mPeopleInfo, peopleId and sweetAlertDialog are shared across the asynchronous
 * callbacks, and the next screen's result decides whether this screen finishes.
 */
package com.telvevio.doctorcareapp.view.workspace.diagnose;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.telvevio.atlas.log.Dog;
import com.telvevio.dhcontrol.httpservice.callback.CSCallback;
import com.telvevio.dhcontrol.httpservice.callback.ResultBeanCallback;
import com.telvevio.dhcontrol.httpservice.callback.ResultListCallback;
import com.telvevio.dhcontrol.model.InPeopleAndMedicalRecord;
import com.telvevio.dhcontrol.model.OutArchivesInfo;
import com.telvevio.dhcontrol.model.OutPeopleInfo;
import com.telvevio.dhcontrol.model.OutPoctData;
import com.telvevio.dhcontrol.proxy.ArchivesProxy;
import com.telvevio.dhcontrol.proxy.DiagnoseProxy;
import com.telvevio.dhcontrol.proxy.PoctProxy;
import com.telvevio.dhcontrol.utils.CheckIDCard;
import com.telvevio.dhcontrol.utils.FileSizeUtil;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.annotation.ActivityInject;
import com.telvevio.doctorcareapp.base.BaseActivity;
import com.telvevio.doctorcareapp.common.CityDialogSelectAbnormal;
import com.telvevio.doctorcareapp.common.ColumnInfoTaskBaseTextView;
import com.telvevio.doctorcareapp.common.ColumnInfoTaskIntergerEditView;
import com.telvevio.doctorcareapp.common.ColumnInfoTaskNameEditView;
import com.telvevio.doctorcareapp.common.ColumnInfoView;
import com.telvevio.doctorcareapp.common.ExitDialog;
import com.telvevio.doctorcareapp.utils.PictureUtil;
import com.telvevio.doctorcareapp.utils.StaticMethod;
import com.telvevio.doctorcareapp.utils.ToastUtil;
import com.telvevio.doctorcareapp.view.workspace.task.ipoct.adapter.PoctResultAdapter;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.util.DisplayUtils;
import com.zxing.activity.CaptureActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

/**
 * Screen for applying for a diagnosis. The toolbar's "next step" action runs submit, and the
 * screen closes once the follow-up diagnose-data screen returns.
 */
@ActivityInject(
        contentViewId = R.layout.activity_add_diagnose_no_people,
        toolbarTitle = R.string.diagnose_apply,
        toolbarIndicator = R.mipmap.title_bar_back_icon,
        toolbarDoTitle = R.string.next_step
)
public class AddDiagnoseNoPeopleActivity extends BaseActivity {
    /**
     * Page name passed to MobclickAgent.onPageStart in onResumeView and onPageEnd in onPause, so
     * both calls must use the same value.
     */
    private final String mPageName = "/Diagnose/Add/NoPeople";
    private final Dog dog = Dog.getDog("doctorapp", AddDiagnoseNoPeopleActivity.class);
    @BindView(R.id.txt_name)
    ColumnInfoTaskNameEditView txtName;
    @BindView(R.id.txt_id_card)
    ColumnInfoView txtIdCard;
    @BindView(R.id.rb_sex_male)
    RadioButton rbSexMale;
    @BindView(R.id.rb_sex_female)
    RadioButton rbSexFemale;
    @BindView(R.id.txt_contact)
    ColumnInfoTaskIntergerEditView txtContact;
    @BindView(R.id.rv_content_list)
    RecyclerView rvContentList;
    @BindView(R.id.txt_address)
    ColumnInfoTaskBaseTextView txtAddress;
    @BindView(R.id.txt_age)
    ColumnInfoView txtAge;
    @BindView(R.id.rv_poct_list)
    RecyclerView rvPoctList;
    /**
     * Region data loaded in initData and handed to the area selection dialog.
     */
    private JSONObject mJsonObj;
    /**
     * Person being edited: filled from saved state, updated with the chosen area name and code,
     * given the server id after a successful upload, and forwarded to the next screen.
     */
    private OutPeopleInfo mPeopleInfo = new OutPeopleInfo();
    private DiagnoseMedicalRecordAdapter mDiagnoseMedicalRecordAdapter;
    private PoctResultAdapter mPoctResultAdapter;

    /**
     * One progress dialog reused across submits; the network callbacks switch its type and title
     * or dismiss it.
     */
    private SweetAlertDialog sweetAlertDialog;

    private static final int ACTIVITY_REQUEST_SELECT_PHOTO = 0X65;    // 从相册选取图片的请求码
    private static final String LOCAL_TEMP_IMG_DIR = "doccare_tmp";    // 本地存放压缩图片的临时目录
    private static final int ACTIVITY_REQUEST_ADD_DIAGNOSE = 0X66;    // 添加诊断数据的请求码
    private static final int ACTIVITY_REQUEST_CAMERA_SCAN = 0X67;    // 扫描二维码的请求码

    /**
     * Id of a restored existing person; when empty, submit checks the phone for an existing
     * archive before uploading.
     */
    private String peopleId;

    @Override
    protected void initView() {
        MobclickAgent.setDebugMode(true);
        // 关闭Activity自带的页面统计，改为手动统计页面
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.setScenarioType(mContext, MobclickAgent.EScenarioType.E_UM_NORMAL);
        // Binds the @BindView fields; the views are null until this call runs.
        ButterKnife.bind(this);
    }

    @Override
    protected void initListener() {
        DisplayUtils.initScreen(this);
        // Four photo tiles per row with 16dp margins on both sides. Example: a 1080px screen where
        // 16dp is 48px gives (1080 - 96) / 4 = 246px per tile, matching the GridLayoutManager span
        // of 4.
        int imgItemWidth = (DisplayUtils.screenWidth - 2 * DisplayUtils.dip2px(16.0F)) / 4;
        dog.i("itemSize:" + imgItemWidth + " screenWidth:" + DisplayUtils.screenWidth);
        mDiagnoseMedicalRecordAdapter = new DiagnoseMedicalRecordAdapter(this, imgItemWidth);
        mDiagnoseMedicalRecordAdapter.setAddPhotoClickListener((v, position) -> getGallery());
        rvContentList.setLayoutManager(new GridLayoutManager(this, 4));
        rvContentList.setAdapter(mDiagnoseMedicalRecordAdapter);

        mPoctResultAdapter = new PoctResultAdapter(this);
        // Removes one scanned POCT result, but only when StaticMethod.enableClick() allows the
        // click; the removed ids are then no longer submitted.
        mPoctResultAdapter.setRemoveViewClickListener((view, position) -> {
            if (StaticMethod.enableClick()) {
                dog.i("removeIpoct:" + position);
                mPoctResultAdapter.removeData(position);
                // Notifies only the removed position, so the remaining rows animate instead of the
                // whole list being rebuilt.
                mPoctResultAdapter.notifyItemRemoved(position);
            }

        });
        rvPoctList.setLayoutManager(new LinearLayoutManager(AddDiagnoseNoPeopleActivity.this));
        rvPoctList.setAdapter(mPoctResultAdapter);

        addToolbarListener(() -> {
            submit();
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        //获取选中的档案信息
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("out_people_info_key")) {
                OutPeopleInfo infos = (OutPeopleInfo) savedInstanceState.getSerializable("out_people_info_key");
                if (infos != null) {
                    mPeopleInfo = infos;
                    // A restored person with an id has identity fields locked and greyed out;
                    // because txtName becomes disabled, verifyData later skips all checks.
                    if (!TextUtils.isEmpty(mPeopleInfo.getId())) {
                        ColorStateList colorStateList = ContextCompat.getColorStateList(this, R.color.black_light_txt);
                        txtName.setRightColor(colorStateList);
                        txtName.setEnabled(false);
                        txtContact.setEnabled(false);
                        txtContact.setRightColor(colorStateList);
                        rbSexMale.setEnabled(false);
                        rbSexMale.setTextColor(colorStateList);
                        rbSexFemale.setEnabled(false);
                        rbSexFemale.setTextColor(colorStateList);
                    }
                    txtName.setRightName(infos.getName());
                    // "sex_01" is male and "sex_02" is female, the same codes submit writes back.
                    if ("sex_01".equals(infos.getSex())) {
                        rbSexMale.setChecked(true);
                    } else if ("sex_02".equals(infos.getSex())) {
                        rbSexFemale.setChecked(true);
                    }
                    txtIdCard.setRightName(infos.getIdCard());
                    txtContact.setRightName(infos.getPhone());
                    // The area name is shown as text while its code is kept in the view tag, so
                    // the city dialog can preselect it.
                    txtAddress.setRightName(StaticMethod.nullToSpace(String.valueOf(infos.getMapValue().get("addressBorough"))));
                    txtAddress.setTag(infos.getAddressBorough());
                    txtAge.setRightName(CheckIDCard.getAge(infos.getIdCard()));
                    peopleId = infos.getId();
                }
            }
        }
        // Region data is loaded whether or not saved state exists.
        mJsonObj = StaticMethod.initJsonData(mContext);
    }

    @Override
    protected void onResumeView() {
        // 统计页面
        MobclickAgent.onPageStart(mPageName);
        // 统计时长
        MobclickAgent.onResume(mContext);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the page and duration tracking started in onResumeView.
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
    }

    @OnClick({R.id.txt_address, R.id.txt_ipoct_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_address:
                String address = "";
                // Passes the stored area code for preselection only when an area name is currently
                // displayed; otherwise the dialog opens with an empty code.
                if (!TextUtils.isEmpty(txtAddress.getRightName())) {
                    address = txtAddress.getTag();
                }
                CityDialogSelectAbnormal citySelectDialog = new CityDialogSelectAbnormal(mContext, mJsonObj, address, R.style.Dialog);  //选择完成后显示区域名称，保存区域编码
                citySelectDialog.display((code, name) -> {
                    // Updates only when a different code is chosen, keeping the displayed name,
                    // tag, map name and area code in sync.
                    if (txtAddress.getTag() == null || !txtAddress.getTag().equals(code)) {
                        txtAddress.setRightName(StaticMethod.nullToSpace(name));
                        txtAddress.setTag(code);
                        mPeopleInfo.getMapValue().put("addressBorough", name);
                        mPeopleInfo.setAddressBorough(code);
                    }
                });
                break;
            case R.id.txt_ipoct_title:
                // Opens the QR scanner with a hint; the scanned text comes back in
                // onActivityResult under ACTIVITY_REQUEST_CAMERA_SCAN.
                startActivityForResult(new Intent(mContext, CaptureActivity.class).putExtra("CAPTURE_HINT_TXT", getString(R.string.ipoct_scan_tip))
                        , ACTIVITY_REQUEST_CAMERA_SCAN);
                break;
        }
    }

    /**
     * 开始预览相册的图片，最多选择9张
     */
    private void getGallery() {
        List<String> viewInfos = mDiagnoseMedicalRecordAdapter.getViewInfos();
        // At most nine photos; the current paths are passed as the checked list, so the album
        // returns the full new selection rather than only additions.
        if (viewInfos.size() < 9) {
            ArrayList<String> images = new ArrayList<>(viewInfos);
            dog.i("haveImage " + images.size());
            Album.album(this)
                    .requestCode(ACTIVITY_REQUEST_SELECT_PHOTO)
                    .toolBarColor(ContextCompat.getColor(this, R.color.colorDarkGreen))
                    .statusBarColor(ContextCompat.getColor(this, R.color.colorDarkGreen))
                    .navigationBarColor(ContextCompat.getColor(this, R.color.black))
                    .selectCount(9)                     // 最多选择的图片的数量。
                    .camera(true)
                    .title("选择病历图片")
                    .checkedList(images) /*已经选择的数据源，会标识为已经选择。*/
                    .columnCount(3)
                    .start();
        } else {
            ToastUtil.showShortToast(mContext, "最多只能添加9张图");
        }
    }

    /**
     * 压缩图片
     */
    private void compressPicture(Map<String, String> inPath) {
        // Writes each image to Medical_Temp_1.jpg, Medical_Temp_2.jpg and so on, in HashMap
        // iteration order. For example, two images give files 1 and 2, and the same names are
        // reused on every submit.
        int number = 1;
        for (String key : inPath.keySet()) {
            String fileName = "Medical_Temp_" + number + ".jpg";
            File localDir = FileSizeUtil.createDirectory(LOCAL_TEMP_IMG_DIR);
            String outPath = new File(localDir, fileName).getPath();
            // Compresses at quality 75 and replaces the map value with the compressed path,
            // leaving the image-id keys unchanged.
            String path = PictureUtil.compressImage(inPath.get(key), outPath, 75);
            inPath.put(key, path);
            number++;
        }
    }

    private void submit() {
        // Maps a random image id to its local file path; the same id goes into the record's
        // imageList so each upload can be matched to its entry.
        final Map<String, String> inPath = new HashMap<>();
        final InPeopleAndMedicalRecord inPeopleAndMedicalRecord = new InPeopleAndMedicalRecord();
        inPeopleAndMedicalRecord.setIdCard(txtIdCard.getRightName().toString());
        inPeopleAndMedicalRecord.setPeopleId(peopleId);
        inPeopleAndMedicalRecord.setAddressBorough(mPeopleInfo.getAddressBorough());
        String sex = null;
        if (rbSexMale.isChecked()) {
            sex = "sex_01";
        } else if (rbSexFemale.isChecked()) {
            sex = "sex_02";
        }
        inPeopleAndMedicalRecord.setSex(sex);
        inPeopleAndMedicalRecord.setName(txtName.getRightName());
        mPeopleInfo.setName(inPeopleAndMedicalRecord.getName());
        inPeopleAndMedicalRecord.setImageList(new ArrayList<>());
        inPeopleAndMedicalRecord.setPhone(txtContact.getRightName());

        // Birth date comes from mPeopleInfo's ID number, not from the text field. Example: an
        // 18-digit number whose characters 6–13 are 19900115 gives "1990-01-15", and a 15-digit
        // number with 900115 at characters 6–11 gives the same date with "19" prefixed. Any other
        // length sets a null birth date.
        String rawBirthday = mPeopleInfo.getIdCard();
        if (!TextUtils.isEmpty(rawBirthday)) {
            String birthday = null;
            if (rawBirthday.length() == 18) {
                birthday = String.format("%s-%s-%s", rawBirthday.substring(6, 10), rawBirthday.substring(10, 12), rawBirthday.substring(12, 14));
            } else if (rawBirthday.length() == 15) {
                birthday = String.format("%s-%s-%s", "19" + rawBirthday.substring(6, 8), rawBirthday.substring(8, 10), rawBirthday.substring(10, 12));
            }
            inPeopleAndMedicalRecord.setBirthDate(birthday);
        }
        // Validation runs before images are collected or the dialog is shown, so a failed check
        // leaves nothing to undo.
        if (!verifyData(inPeopleAndMedicalRecord)) {
            return;
        }

        List<String> haveImages = mDiagnoseMedicalRecordAdapter.getViewInfos();
        for (String imageInfo : haveImages) {
            Map<String, Object> mapValue = new HashMap<>();
            String imageId = UUID.randomUUID().toString();
            inPath.put(imageId, imageInfo);
            mapValue.put("imageId", imageId);
            inPeopleAndMedicalRecord.getImageList().add(mapValue);
        }

        // Each scan contributes its own id list; all are flattened into one reagent id list.
        List<List<String>> reagentIdList = mPoctResultAdapter.getIds();
        for (List<String> ids : reagentIdList) {
            inPeopleAndMedicalRecord.getReagentIdList().addAll(ids);
        }

        // A dialog left over from an earlier submit is dismissed and reused rather than recreated.
        if (sweetAlertDialog != null) {
            sweetAlertDialog.dismiss();
        } else {
            sweetAlertDialog = new SweetAlertDialog(mContext);
        }
        sweetAlertDialog.changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
        sweetAlertDialog.getProgressHelper().setBarColor(Color.parseColor("#5A9DF1"));
        sweetAlertDialog.setTitleText("正在提交，请稍候!");
        sweetAlertDialog.setCancelable(false);
        sweetAlertDialog.show();

        dog.i("inPath:" + inPath);

        // Compression runs synchronously inside submit, before any request is sent.
        compressPicture(inPath);

        // Same map object as inPath, now holding the compressed file paths.
        final Map<String, String> outPath = inPath;
        dog.i("outPath:" + outPath);


        // A record without a person id is a new person, so the phone is checked for an existing
        // archive first.
        if (TextUtils.isEmpty(inPeopleAndMedicalRecord.getPeopleId())) {
            verifyPhone(inPeopleAndMedicalRecord.getPhone(), inPeopleAndMedicalRecord, outPath);
        } else {
            addPeopleAndMedicalRecord(inPeopleAndMedicalRecord, outPath);
        }
    }

    /**
     * Returns true at once when the name field is locked for an existing person. Otherwise it
     * checks name, sex, phone presence and format, and area in that order; the first failure shows
     * a toast and returns false.
     */
    private boolean verifyData(InPeopleAndMedicalRecord inPeopleAndMedicalRecord) {
        if (!txtName.isEnabled()) {
            return true;
        }
        String name = inPeopleAndMedicalRecord.getName();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showShortToast(AddDiagnoseNoPeopleActivity.this, R.string.workspace_item_person_edit_empty_name);
        } else if (TextUtils.isEmpty(inPeopleAndMedicalRecord.getSex())) {
            ToastUtil.showShortToast(AddDiagnoseNoPeopleActivity.this, R.string.workspace_item_person_edit_choose_sex);
        } else {
            String phone = inPeopleAndMedicalRecord.getPhone();
            if (TextUtils.isEmpty(phone)) {
                ToastUtil.showShortToast(AddDiagnoseNoPeopleActivity.this, R.string.workspace_item_person_edit_empty_phone);
            } else if (!StaticMethod.isPhone(phone)) {
                ToastUtil.showShortToast(AddDiagnoseNoPeopleActivity.this, "请输入正确的手机号");
            } else if (TextUtils.isEmpty(inPeopleAndMedicalRecord.getAddressBorough())) {
                ToastUtil.showShortToast(AddDiagnoseNoPeopleActivity.this, "居住区域不能为空");
            } else {
                return true;
            }
        }
        return false;
    }

    private void verifyPhone(String phone, final InPeopleAndMedicalRecord inPeopleAndMedicalRecord, final Map<String, String> inPath) {
        ArchivesProxy.getInstance(AddDiagnoseNoPeopleActivity.this).getArchiveDetailByPhone(phone, new ResultBeanCallback<OutArchivesInfo>() {
            @Override
            public void onGetDataSuccess(OutArchivesInfo outArchivesInfo) {
                // Finding an archive means the phone is already registered, so the upload is
                // abandoned.
                sweetAlertDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                sweetAlertDialog.setTitle(R.string.person_info_edit_err_re);
                sweetAlertDialog.dismiss();
                ToastUtil.showShortToast(AddDiagnoseNoPeopleActivity.this, R.string.person_info_edit_err_re);
                dog.i(outArchivesInfo.toString());
            }

            @Override
            public void onFail(int i, String s, String... message) {
                // 200：该手机号尚无档案，可以新建
                if (i == 200) {
                    addPeopleAndMedicalRecord(inPeopleAndMedicalRecord, inPath);
                } else {
                    // Any other failure code stops the submit and reports that phone verification
                    // failed.
                    sweetAlertDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                    sweetAlertDialog.setTitle(R.string.person_info_edit_err_re);
                    sweetAlertDialog.dismiss();
                    ToastUtil.showShortToast(AddDiagnoseNoPeopleActivity.this, "验证手机号失败");
                }
                dog.i("onArchivesDetailFail:" + i);
            }
        });
    }

    private void addPeopleAndMedicalRecord(InPeopleAndMedicalRecord inPeopleAndMedicalRecord, final Map<String, String> inPath) {
        DiagnoseProxy.getInstance(mContext).addPeopleAndMedicalRecord(inPeopleAndMedicalRecord, inPath, new CSCallback.ResultStringCallback() {
            @Override
            public void onResultStringSuccess(@NonNull String result) {
                dog.i("addPeopleAndMedicalRecordSuccess:" + result);
                sweetAlertDialog.setTitle(R.string.task_project_submit_success);
                sweetAlertDialog.setConfirmText("确定");
                sweetAlertDialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                sweetAlertDialog.dismiss();

                // Deletes the compressed temporary files on a background thread once the upload
                // has succeeded.
                new Thread(() -> {
                    for (String path : inPath.values()) {
                        File file = new File(path);
                        if (file.isFile() && file.exists()) {
                            file.delete();
                        }
                    }
                }).start();
                // The returned string is stored as the person's id and forwarded to the next
                // screen.
                mPeopleInfo.setId(result);
                toAddDiagnoseData();
            }

            @Override
            public void onFail(int i, String s, String... strings) {
                // On failure the dialog is switched to an error state instead of dismissed, and
                // the image list is cleared.
                sweetAlertDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                sweetAlertDialog.setTitleText("提交失败!");
                inPeopleAndMedicalRecord.getImageList().clear();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case ACTIVITY_REQUEST_SELECT_PHOTO:
                    // The album result replaces the adapter's whole photo list, because the
                    // previous selection was sent as already checked.
                    ArrayList<String> pathList = Album.parseResult(data);
                    mDiagnoseMedicalRecordAdapter.notifyDataSetChanged(pathList);
                    break;
                case ACTIVITY_REQUEST_ADD_DIAGNOSE:
                    // The follow-up screen's success is passed on to this screen's caller, and
                    // this screen closes.
                    setResult(RESULT_OK);
                    finish();
                    break;
                case ACTIVITY_REQUEST_CAMERA_SCAN:
                    String result = "";
                    List<String> sns = new ArrayList<>();
                    if (data != null) {
                        Bundle bundle = data.getExtras();
                        if (bundle != null) {
                            result = bundle.getString("result");
                            if (!TextUtils.isEmpty(result)) {
                                // Scanned text holds one id per line. A scan counts as a duplicate
                                // only when its list string matches an existing one, so the same
                                // ids in another order are treated as new.
                                String[] ids = result.split("\n");
                                List<String> tempIdList = Arrays.asList(ids);
                                List<List<String>> lists = mPoctResultAdapter.getIds();
                                for (List<String> list : lists) {
                                    if (tempIdList.toString().equals(list.toString())) {
                                        ToastUtil.showShortToast(AddDiagnoseNoPeopleActivity.this, "本次检验结果已添加");
                                        return;
                                    }
                                }
                                sns.addAll(tempIdList);
                                getPoctDataByIds(sns);
                            } else {
                                ToastUtil.showShortToast(AddDiagnoseNoPeopleActivity.this, "扫描结果为空");
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        } else if (resultCode == RESULT_CANCELED) {
            switch (requestCode) {
                // Cancelling the follow-up screen also closes this one with RESULT_CANCELED.
                case ACTIVITY_REQUEST_ADD_DIAGNOSE:
                    setResult(RESULT_CANCELED);
                    finish();
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void getPoctDataByIds(final List<String> sns) {
        PoctProxy poctProxy = PoctProxy.getInstance(mContext);
        poctProxy.getIpoctResults(sns, new ResultListCallback<OutPoctData>() {
            @Override
            public void onResultListSuccess(List<OutPoctData> result) {
                dog.i("onGetPoctDataSuccess:" + result);
                checkBind(result, sns);
            }

            @Override
            public void onFail(int error, String errMsg, String... strings) {
                dog.i("onGetPoctDataFail:" + error + errMsg);
                // Codes 1 to 4 are treated as network errors; 200 and every other code show the
                // rescan message.
                if (error == 200) {
                    ToastUtil.showShortToast(AddDiagnoseNoPeopleActivity.this, "获取数据失败，请确认二维码正确后重新扫描");
                } else if (error == 1 || error == 2 || error == 3 || error == 4) {
                    // 网络类错误
                    ToastUtil.showShortToast(AddDiagnoseNoPeopleActivity.this, R.string.exception_network_disconnect_tips);
                } else {
                    ToastUtil.showShortToast(AddDiagnoseNoPeopleActivity.this, "获取数据失败，请确认二维码正确后重新扫描");
                }
            }
        });
    }

    /**
     * Classifies scanned results by the person they are bound to. If any result is bound to a
     * different id than mPeopleInfo's, the user confirms before adding. If every result is bound
     * to this person, they count as already uploaded. Otherwise they are added directly. For a new
     * person with a null id, any bound result counts as another person's. An empty result list
     * leaves thisPeople true and only shows the toast.
     */
    private void checkBind(List<OutPoctData> result, List<String> sns) {
        if (result != null && mPeopleInfo != null) {
            boolean haveOthers = false;
            // 仅当所有结果都已绑定到当前居民时为 true
            boolean thisPeople = true;
            // Local variable, separate from the peopleId field.
            String peopleId = "";
            for (OutPoctData outPoctData : result) {
                peopleId = outPoctData.getPeopleId();
                if (!TextUtils.isEmpty(peopleId) && !peopleId.equals(mPeopleInfo.getId())) {
                    haveOthers = true;
                    break;
                } else if (TextUtils.isEmpty(peopleId)) {
                    thisPeople = false;
                }
            }
            if (haveOthers) {
                new ExitDialog.Builder(mContext)
                        .setMessage(R.string.have_other_bind_tip)
                        .setNegativeButton(R.string.single_no, (dialog, which) -> {
                            dialog.dismiss();
                        })
                        .setPositiveButton(R.string.single_yes, (dialog, which) -> {
                            dialog.dismiss();
                            mPoctResultAdapter.addData(result, sns);
                            // Notifies an insertion at the top and then refreshes the whole list.
                            mPoctResultAdapter.notifyItemInserted(0);
                            mPoctResultAdapter.notifyDataSetChanged();
                        }).create().show();
            } else if (thisPeople) {
                ToastUtil.showShortToast(AddDiagnoseNoPeopleActivity.this, "本次检验结果已上传");
            } else {
                mPoctResultAdapter.addData(result, sns);
                mPoctResultAdapter.notifyItemInserted(0);
                mPoctResultAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Forwards this screen's own intent extras with mPeopleInfo added. If the screen was started
     * without extras, the next screen receives none, not even the person.
     */
    private void toAddDiagnoseData() {
        Bundle bundle = getIntent().getExtras();
        Intent intent = new Intent(AddDiagnoseNoPeopleActivity.this, AddDiagnoseDataActivity.class);
        if (bundle != null) {
            bundle.putSerializable("out_people_info_key", mPeopleInfo);
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, ACTIVITY_REQUEST_ADD_DIAGNOSE);
    }
}
