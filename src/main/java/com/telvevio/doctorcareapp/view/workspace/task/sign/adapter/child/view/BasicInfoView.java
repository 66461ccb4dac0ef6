/*
 * Drives the basic-information section of a resident record form: it inflates the layout, fills
 * its widgets from an OutPeopleInfo, and copies every edit back into that same object through
 * listeners. The host must call getView, then setupView (which binds every widget field), then
 * initListener; setContent draws data only once setupView has run. Identity-card and phone edits
 * are first checked against the guardians' values and then sent to ArchivesProxy, whose replies
 * set the isIdCardTrue and isPhoneTrue flags. saveData reads those flags, rejects the form with a
 * toast on the first failed rule, and otherwise copies the fields into an InArchivesInfo. Head
 * photos come from the gallery, the camera, or a download, and are cached as one 300×300 drawable.
 */
package com.telvevio.doctorcareapp.view.workspace.task.sign.adapter.child.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.telvevio.atlas.log.Dog;
import com.telvevio.dhcontrol.httpservice.callback.CSCallback;
import com.telvevio.dhcontrol.httpservice.callback.ResultBeanCallback;
import com.telvevio.dhcontrol.httpservice.callback.ResultBitmapCallback;
import com.telvevio.dhcontrol.httpservice.callback.ResultListCallback;
import com.telvevio.dhcontrol.model.InArchivesInfo;
import com.telvevio.dhcontrol.model.InPeopleInfo;
import com.telvevio.dhcontrol.model.OutArchivesInfo;
import com.telvevio.dhcontrol.model.OutDictionary;
import com.telvevio.dhcontrol.model.OutDoctorUser;
import com.telvevio.dhcontrol.model.OutGuardianInfo;
import com.telvevio.dhcontrol.model.OutPeopleInfo;
import com.telvevio.dhcontrol.model.OutServiceTeam;
import com.telvevio.dhcontrol.model.OutStreetInfo;
import com.telvevio.dhcontrol.proxy.ArchivesProxy;
import com.telvevio.dhcontrol.proxy.DictionaryProxy;
import com.telvevio.dhcontrol.proxy.LoginProxy;
import com.telvevio.dhcontrol.proxy.PersonProxy;
import com.telvevio.dhcontrol.proxy.ResidentProxy;
import com.telvevio.dhcontrol.utils.CheckIDCard;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.common.CityDialogSelectAbnormal;
import com.telvevio.doctorcareapp.common.ColumnInfoNewTaskBaseTextView;
import com.telvevio.doctorcareapp.common.ColumnInfoNewTaskEditView;
import com.telvevio.doctorcareapp.common.ColumnInfoTaskRadioButtonView;
import com.telvevio.doctorcareapp.common.ContainsEmojiEditView;
import com.telvevio.doctorcareapp.common.leftcommon.ColumnInfoNewTaskNameLeftEditView;
import com.telvevio.doctorcareapp.common.leftcommon.ColumnInfoTaskBaseLeftTextView;
import com.telvevio.doctorcareapp.common.leftcommon.ColumnInfoTaskCardIdLeftEditView;
import com.telvevio.doctorcareapp.common.leftcommon.ColumnInfoTaskIntergerLeftEditView;
import com.telvevio.doctorcareapp.info.PaymentMethodView;
import com.telvevio.doctorcareapp.utils.StaticMethod;
import com.telvevio.doctorcareapp.utils.ToastUtil;
import com.telvevio.doctorcareapp.view.workspace.common.StreetSelectDialog;
import com.telvevio.doctorcareapp.view.workspace.task.sign.adapter.child.BaseAdapterView;
import com.telvevio.uilibrary.ui.CircleImageView;
import com.telvevio.uilibrary.ui.PopUpSelectView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 基本信息界面
 **/

public class BasicInfoView extends BaseAdapterView implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Its i(...) calls below record each setContent payload, payment string and server reply as
     * they pass through.
     */
    private final Dog dog = Dog.getDog("doctorapp", BasicInfoView.class);

    /**
     * Divider shown and hidden together with the free-text box for payment_08; only
     * payCheckedChanged toggles it.
     */
    private View mLine;
    /**
     * Filled by setupView with eight checkbox wrappers in order payment_01 to payment_08, so the
     * last element is always the payment_08 box that saveData tests.
     */
    private final List<PaymentMethodView> mPayCheckBoxViews = new ArrayList<>();
    /**
     * Row and divider for the health record number; setViewInfo makes them visible only when the
     * person already has such a number.
     */
    private View mTaskRecordNewIdLineView;
    private ColumnInfoTaskBaseLeftTextView mTaskRecordNewIdView;
    private ColumnInfoNewTaskBaseTextView mTaskRecordNewTeamView;

    ColumnInfoNewTaskBaseTextView mTaskRecordNewAddressStreetView;
    private ContainsEmojiEditView mTaskRecordNewHouseholdCommunityView;
    private ColumnInfoTaskRadioButtonView mTaskRecordNewRhNegativeView;
    /**
     * Created empty only so that mOutGuardianInfoLists has an initial value; setContent later
     * replaces that list with the incoming archive's guardians.
     */
    private final OutArchivesInfo mOutArchivesInfo = new OutArchivesInfo();
    private ColumnInfoNewTaskBaseTextView mTaskRecordNewAddressCityView;
    private ColumnInfoNewTaskEditView mTaskRecordNewAddressDetailView;
    private ColumnInfoTaskBaseLeftTextView mTaskRecordNewBloodTypeView;
    private ColumnInfoTaskBaseLeftTextView mTaskRecordNewNumberTvView;
    private ColumnInfoTaskIntergerLeftEditView mTaskRecordNewPhoneView;
    private CircleImageView mTaskRecordNewPicView;
    private ColumnInfoTaskBaseLeftTextView mTaskRecordNewSexView;
    private ColumnInfoTaskRadioButtonView mTaskRecordNewHouseholdTypeView;
    private ColumnInfoTaskBaseLeftTextView mTaskRecordNewBirthdayView;
    ContainsEmojiEditView mTaskRecordNewBelongsCommunityView;
    private ColumnInfoNewTaskNameLeftEditView mTaskRecordNewNameView;
    private ColumnInfoTaskCardIdLeftEditView mTaskRecordNewNumberEtView;
    private ContainsEmojiEditView mTaskRecordNewWorkUnitsView;
    ColumnInfoTaskBaseLeftTextView mTaskRecordNewNationalView;
    ColumnInfoTaskBaseLeftTextView mTaskRecordNewEducationLevelView;
    ColumnInfoTaskBaseLeftTextView mTaskRecordNewMaritalStatusView;
    ColumnInfoNewTaskBaseTextView mTaskRecordNewProfessionalView;
    private ColumnInfoTaskBaseLeftTextView mTaskRecordNewRecodeArchivesUnitsView;
    private ColumnInfoTaskBaseLeftTextView mTaskRecordNewRecodeArchivesPeopleView;
    private ColumnInfoTaskBaseLeftTextView mTaskRecordNewRecodeArchivesTimeView;
    private ColumnInfoNewTaskBaseTextView mTaskRecordNewDoctorView;
    private ContainsEmojiEditView mTaskRecordNewPay8TetView;

    /**
     * Display names for blood types, loaded by setupView; list position i matches the stored code
     * ending in digit i + 1.
     */
    private List<String> bloodListTerms;
    /**
     * Code-to-name maps rebuilt on each successful dictionary fetch in onClick and handed to
     * PopUpSelectView.
     */
    Map<String, String> nationResults;
    Map<String, String> cultureResults;
    Map<String, String> workResults;
    Map<String, String> marryResults;
    /**
     * Cached head image; once set by a download or loadPhotoImage, setViewInfo reuses it rather
     * than fetching filePath again.
     */
    private Drawable headDrawable;

    /**
     * Province and district data for CityDialogSelectAbnormal, loaded once in the constructor.
     */
    private JSONObject mJsonObj;
    /**
     * The single working record: setContent swaps it in, every listener writes into it, getContent
     * returns it, and saveData reads its coded fields.
     */
    OutPeopleInfo mPeopleInfo = new OutPeopleInfo();
    /**
     * Guardians whose ID cards and phone numbers the person's own values must not match;
     * checkIdCard and checkPhone scan it before any server call.
     */
    private List<OutGuardianInfo> mOutGuardianInfoLists = mOutArchivesInfo.getGuardianInfo();
    /**
     * Set to true only by a reply equal to "apply_00", or when the card field returns to mIdCard;
     * every edit resets it to false first.
     */
    private boolean isIdCardTrue = false;

    private final DictionaryProxy mDictionaryProxy;
    private final Activity mActivity;
    private final PersonProxy mPersonProxy;
    /**
     * "add" shows the card number read-only and always runs the phone check; "edit" makes the card
     * editable and checks only changed values.
     */
    private String mType;
    /**
     * Values the screen opened with; an edited field that still equals one of these skips the
     * server check.
     */
    private String mPhone;
    private String mIdCard;
    private String mBirthDate;
    /**
     * Becomes true only on an "apply_00" reply from checkOnlyNum; saveData requires it in add
     * mode, and in edit mode once the phone differs from mPhone.
     */
    private boolean isPhoneTrue = false;
    /**
     * Phone held in mPeopleInfo just before the latest keystroke, used to warn in edit mode that
     * the number changed.
     */
    private String mOutPhone = "";
    /**
     * Id of the person last drawn by setViewInfo.
     */
    private String toFileId = null;

    /**
     * Labels for the photo-source popup; the listener treats position 0 as the gallery and
     * position 1 as the camera.
     */
    private List<String> listPhotos;
    /**
     * Local file of a newly chosen photo, set by loadPhotoImage and sent by saveData as the local
     * image path.
     */
    private String photoPath;

    /**
     * Request codes passed to startActivityForResult, so the hosting activity can tell gallery
     * results from camera results.
     */
    private static final int REQUEST_CODE_LOCAL_IMAGES = 1;
    private static final int GET_IMAGE_VIA_CAMERA = 11;
    /**
     * Folder and file name under which openCamera asks StaticMethod for the capture URI.
     */
    private static final String LOCAL_TEMP_IMG_DIR = "telvevio";
    private static final String LOCAL_TEMP_IMG_FILE_NAME = "photo.jpg";

    /**
     * Phone the guardian check restores when the typed number clashes with a guardian, unless this
     * value is that guardian's own number.
     */
    private String toFilePhone;
    /**
     * Logged-in doctor, whose name fills the archive-creator field for people without a health
     * record number.
     */
    private final OutDoctorUser mOutDoctorUser;

    /**
     * Stores the start values and proxies only; no widget exists yet, so setupView and
     * initListener must follow before data can be shown.
     */
    public BasicInfoView(Activity activity, OutDoctorUser outDoctorUser, String phone, String idCard, String birthDate, String type, String filePhone) {
        super(activity);
        mActivity = activity;
        mType = type;
        mPhone = phone;
        mIdCard = idCard;
        mBirthDate = birthDate;
        toFilePhone = filePhone;
        mOutDoctorUser = outDoctorUser;
        mDictionaryProxy = DictionaryProxy.getInstance(activity);
        mJsonObj = StaticMethod.initJsonData(mContext);
        // Copied into a mutable ArrayList from the string-array resource; getPhotoType passes it
        // to the popup.
        listPhotos = new ArrayList<String>(Arrays.asList(mContext.getResources().getStringArray(R.array.sign_protocol_re_upload_array2)));
        mPersonProxy = PersonProxy.getInstance(mContext);
    }

    /**
     * Inflates with a null parent, so layout parameters from a parent container are not applied
     * here.
     */
    public View getView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.task_record_new_base, null);
    }

    /**
     * Accepts either a bare OutPeopleInfo or a whole OutArchivesInfo; any other object leaves the
     * current mPeopleInfo and is simply redrawn.
     */
    public void setContent(Object object) {
        dog.i("setContent:" + object);
        if (object instanceof OutPeopleInfo) {
            mPeopleInfo = (OutPeopleInfo) object;
        }

        // An archive supplies both the person and the guardian list used by the duplicate checks,
        // replacing the list from construction.
        if (object instanceof OutArchivesInfo) {
            OutArchivesInfo outPatientEntity = (OutArchivesInfo) object;
            mPeopleInfo = outPatientEntity.getPeopleInfo();
            mOutGuardianInfoLists = outPatientEntity.getGuardianInfo();
        }


        setViewInfo(mPeopleInfo);
    }

    private void setViewInfo(OutPeopleInfo peopleInfo) {
        // Null until setupView has bound the widgets, so content set earlier is stored but not
        // drawn.
        if (mTaskRecordNewNumberTvView != null) {
            toFileId = peopleInfo.getId();
            // Add mode shows the card in the read-only view and hides the editable one; other
            // modes do the reverse, and saveData reads whichever is visible.
            if ("add".equals(mType)) {
                mTaskRecordNewNumberTvView.setVisibility(View.VISIBLE);
                mTaskRecordNewNumberEtView.setVisibility(View.GONE);
                mTaskRecordNewNumberTvView.setRightName(peopleInfo.getIdCard());
            } else {
                mTaskRecordNewNumberTvView.setVisibility(View.GONE);
                mTaskRecordNewNumberEtView.setVisibility(View.VISIBLE);
                mTaskRecordNewNumberEtView.setRightName(peopleInfo.getIdCard());
            }
            dog.i("peopleInfo.getHealthRecordsId()==" + peopleInfo.getHealthRecordsId());
            // A person with a health record number shows the stored creation time and creator;
            // otherwise today's date in yyyy-MM-dd and the logged-in doctor's name are shown as
            // the new record's values.
            if (peopleInfo.getHealthRecordsId() != null) {
                mTaskRecordNewIdView.setVisibility(View.VISIBLE);
                mTaskRecordNewIdLineView.setVisibility(View.VISIBLE);
                mTaskRecordNewIdView.setRightName(peopleInfo.getHealthRecordsId() + "");
                mTaskRecordNewRecodeArchivesTimeView.setRightName(peopleInfo.getCreateArchivesTime());
                mTaskRecordNewRecodeArchivesPeopleView.setRightName(peopleInfo.getCreateArchivesPeople());
            } else {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                String date = simpleDateFormat.format(new Date());
                mTaskRecordNewRecodeArchivesTimeView.setRightName(date);
                mTaskRecordNewRecodeArchivesPeopleView.setRightName(mOutDoctorUser.getName());
            }
            // Display names come from the getMapValue map while codes go into view tags;
            // String.valueOf turns a missing key into "null", which is why nullToSpace wraps the
            // other lookups.
            mTaskRecordNewRecodeArchivesUnitsView.setRightName(peopleInfo.getMapValue().get("createArchivesUnits") + "");
            mTaskRecordNewNameView.setRightName(peopleInfo.getName());//姓名
            mTaskRecordNewAddressDetailView.setRightName(peopleInfo.getAddressCommunity());//户籍地址
            mTaskRecordNewHouseholdCommunityView.setText(peopleInfo.getHouseholdCommunity());//所在小区
            mTaskRecordNewAddressCityView.setRightName(StaticMethod.nullToSpace(String.valueOf(peopleInfo.getMapValue().get("addressBorough"))));//所在区县
            // The tag carries the district code that saveData requires and sends, while the
            // visible text is only its name.
            mTaskRecordNewAddressCityView.setTag(peopleInfo.getAddressBorough());
            mTaskRecordNewAddressStreetView.setRightName(StaticMethod.nullToSpace(String.valueOf(peopleInfo.getMapValue().get("addressVillage"))));//所在街道
            mTaskRecordNewAddressStreetView.setTag(peopleInfo.getAddressVillage());
            if (!TextUtils.isEmpty(peopleInfo.getBelongsCommunity())) {
                mTaskRecordNewBelongsCommunityView.setText(peopleInfo.getBelongsCommunity());//所属社区
            }
            mTaskRecordNewPhoneView.setRightName(peopleInfo.getPhone());//电话
            // 性别
            if (!TextUtils.isEmpty(peopleInfo.getSex())) {
                // Maps the three sex codes to Chinese labels; any other code leaves the sex view
                // unchanged, which saveData then rejects if it is empty.
                switch (peopleInfo.getSex()) {
                    case "sex_01":
                        mTaskRecordNewSexView.setRightName("男");//性别
                        break;
                    case "sex_02":
                        mTaskRecordNewSexView.setRightName("女");//性别
                        break;
                    case "sex_09":
                        mTaskRecordNewSexView.setRightName("未说明");//性别
                        break;
                }
            }
            // 出生年月
            if (!TextUtils.isEmpty(peopleInfo.getBirthDate())) {
                // A stored birth date wins; otherwise one is derived from the card number and also
                // written back into mPeopleInfo so saveData and the listeners see it.
                mTaskRecordNewBirthdayView.setRightName(peopleInfo.getBirthDate());
            } else if (!TextUtils.isEmpty(peopleInfo.getIdCard())) {
                String birthDate = StaticMethod.getBirthByCardId(peopleInfo.getIdCard(), null);
                mTaskRecordNewBirthdayView.setRightName(birthDate);
                mPeopleInfo.setBirthDate(birthDate);
            }
            //工作单位
            mTaskRecordNewWorkUnitsView.setText(peopleInfo.getWorkUnits());
            if (StaticMethod.checkBoxStatus(peopleInfo.getHouseholdType(), "household")) {
                // Only the final character of the code is parsed: "household_02" gives 2 for
                // setRightSelect. checkBoxStatus gates this so the substring is not parsed for an
                // unrelated value.
                mTaskRecordNewHouseholdTypeView.setRightSelect(Integer.parseInt(peopleInfo.getHouseholdType().substring(peopleInfo.getHouseholdType().length() - 1, peopleInfo.getHouseholdType().length())));//户籍类型
            }
            if (StaticMethod.checkBoxStatus(peopleInfo.getBloodType(), "blood")) {
                // Last digit minus one picks the name: "blood_03" parses to 3 and selects
                // bloodListTerms.get(2). Because one character is read, codes map to list
                // positions one to nine only.
                mTaskRecordNewBloodTypeView.setRightName(bloodListTerms.get(Integer.parseInt(peopleInfo.getBloodType().substring(peopleInfo.getBloodType().length() - 1, peopleInfo.getBloodType().length())) - 1));//血型
            }
            if (StaticMethod.checkBoxStatus(peopleInfo.getRhNegative(), "rh")) {
                mTaskRecordNewRhNegativeView.setRightSelect(Integer.parseInt(peopleInfo.getRhNegative().substring(peopleInfo.getRhNegative().length() - 1, peopleInfo.getRhNegative().length())));//RH阴性血
            }
            dog.i("paymentMethod--out--" + peopleInfo.getPaymentMethod());
            // Each box is checked when checkBoxStatus finds its code in the stored string; a null
            // string leaves every box and the free-text field as they were.
            if (peopleInfo.getPaymentMethod() != null) {
                if (mPayCheckBoxViews.size() > 0) {
                    for (PaymentMethodView paymentMethodView : mPayCheckBoxViews) {
                        paymentMethodView.checkBox.setChecked(StaticMethod.checkBoxStatus(peopleInfo.getPaymentMethod(), paymentMethodView.value));
                    }
                }
                mTaskRecordNewPay8TetView.setText(peopleInfo.getOtherPaymentMethod());
            }

            mTaskRecordNewNationalView.setRightName(StaticMethod.nullToSpace(String.valueOf(peopleInfo.getMapValue().get("national"))));//民族
            mTaskRecordNewNationalView.setTag(peopleInfo.getNational());
            mTaskRecordNewEducationLevelView.setRightName(StaticMethod.nullToSpace(String.valueOf(peopleInfo.getMapValue().get("educationLevel"))));//文化程度
            mTaskRecordNewEducationLevelView.setTag(peopleInfo.getEducationLevel());
            mTaskRecordNewProfessionalView.setRightName(StaticMethod.nullToSpace(String.valueOf(peopleInfo.getMapValue().get("professional"))));//职业
            mTaskRecordNewProfessionalView.setTag(peopleInfo.getProfessional());
            mTaskRecordNewMaritalStatusView.setRightName(StaticMethod.nullToSpace(String.valueOf(peopleInfo.getMapValue().get("maritalStatus"))));//婚姻状况
            mTaskRecordNewMaritalStatusView.setTag(peopleInfo.getMaritalStatus());
            // The team name is written only when the map has one, so a blank value does not
            // overwrite text already on screen.
            if (!TextUtils.isEmpty(StaticMethod.nullToSpace(String.valueOf(peopleInfo.getMapValue().get("teamId"))))) {
                mTaskRecordNewTeamView.setRightName(StaticMethod.nullToSpace(String.valueOf(peopleInfo.getMapValue().get("teamId"))));//所属团队
            }
            mTaskRecordNewDoctorView.setRightName(StaticMethod.nullToSpace(String.valueOf(peopleInfo.getMapValue().get("doctorId"))));//责任医生
            mTaskRecordNewDoctorView.setTag(peopleInfo.getDoctorId());
            ResidentProxy residentProxy = ResidentProxy.getInstance(mActivity);
            String filePath = peopleInfo.getHeadImg();
            // A cached drawable is shown without a download; a fresh gallery or camera photo
            // therefore survives redraws.
            if (headDrawable != null) {
                mTaskRecordNewPicView.setImageDrawable(headDrawable);
            } else if (!TextUtils.isEmpty(filePath)) {
                // The downloaded bitmap is cut to a 300×300 centre thumbnail and cached; a failed
                // download leaves the previous image untouched.
                residentProxy.downResidentHeadImage(filePath, "w300_h300_q5", new ResultBitmapCallback() {
                    @Override
                    public void onGetBitmapSuccess(Bitmap bitmap) {
                        if (bitmap != null) {
                            Bitmap thumbBitmap = ThumbnailUtils.extractThumbnail(bitmap, 300, 300);
                            BitmapDrawable bitmapDrawable = new BitmapDrawable(thumbBitmap);
                            headDrawable = bitmapDrawable;
                            mTaskRecordNewPicView.setImageDrawable(bitmapDrawable);
                        }
                    }

                    @Override
                    public void onFail(int failStatusCode, String responseString, String... params) {
                    }
                });
            }
        }

    }

    public void setupView(View convertView) {
        // Loaded here rather than in the constructor because setViewInfo and the blood popup both
        // index into it after binding.
        bloodListTerms = new ArrayList<String>(Arrays.asList(mContext.getResources().getStringArray(R.array.blood_type_array)));
        mTaskRecordNewIdLineView = convertView.findViewById(R.id.task_recode_new_base_id_line_id);
        mTaskRecordNewIdView = (ColumnInfoTaskBaseLeftTextView) convertView.findViewById(R.id.task_recode_new_base_id_id);
        //身份证
        mTaskRecordNewNumberTvView = (ColumnInfoTaskBaseLeftTextView) convertView.findViewById(R.id.task_recode_new_base_cardNum_id);
        mTaskRecordNewNumberEtView = (ColumnInfoTaskCardIdLeftEditView) convertView.findViewById(R.id.task_recode_new_base_cardNum_et_id);
        //头像
        mTaskRecordNewPicView = (CircleImageView) convertView.findViewById(R.id.resident_new_pic_id);
        //姓名
        mTaskRecordNewNameView = (ColumnInfoNewTaskNameLeftEditView) convertView.findViewById(R.id.task_recode_new_base_name_tv_id);
        //所属团队
        mTaskRecordNewTeamView = (ColumnInfoNewTaskBaseTextView) convertView.findViewById(R.id.task_recode_new_base_team_tv_id);
        //责任医生
        mTaskRecordNewDoctorView = (ColumnInfoNewTaskBaseTextView) convertView.findViewById(R.id.task_recode_new_base_doctor_tv_id);
        mTaskRecordNewAddressCityView = (ColumnInfoNewTaskBaseTextView) convertView.findViewById(R.id.task_recode_new_base_province_address_tv_id);
        //所在街道
        mTaskRecordNewAddressStreetView = (ColumnInfoNewTaskBaseTextView) convertView.findViewById(R.id.task_recode_new_base_street_tv_id);
        //户籍地址
        mTaskRecordNewAddressDetailView = (ColumnInfoNewTaskEditView) convertView.findViewById(R.id.task_recode_new_base_number_tv_id);
        //所在小区
        mTaskRecordNewHouseholdCommunityView = (ContainsEmojiEditView) convertView.findViewById(R.id.task_recode_new_base_number2_tv_id);
        //所属社区
        mTaskRecordNewBelongsCommunityView = (ContainsEmojiEditView) convertView.findViewById(R.id.task_recode_new_base_house_tv_id);
        //电话
        mTaskRecordNewPhoneView = (ColumnInfoTaskIntergerLeftEditView) convertView.findViewById(R.id.task_recode_new_base_phone_tv_id);
        //性别
        mTaskRecordNewSexView = (ColumnInfoTaskBaseLeftTextView) convertView.findViewById(R.id.task_recode_new_base_sex_id);
        //出生年月
        mTaskRecordNewBirthdayView = (ColumnInfoTaskBaseLeftTextView) convertView.findViewById(R.id.task_recode_new_base_birthday_tv_id);
        //工作单位
        mTaskRecordNewWorkUnitsView = (ContainsEmojiEditView) convertView.findViewById(R.id.task_recode_new_base_work_tv_id);
        //户籍类型
        mTaskRecordNewHouseholdTypeView = (ColumnInfoTaskRadioButtonView) convertView.findViewById(R.id.task_recode_new_base_household_type_tv_id);
        //民族
        mTaskRecordNewNationalView = (ColumnInfoTaskBaseLeftTextView) convertView.findViewById(R.id.task_recode_new_base_nation_tv_id);
        mTaskRecordNewBloodTypeView = (ColumnInfoTaskBaseLeftTextView) convertView.findViewById(R.id.task_recode_new_base_blood_tv_id);
        //RH阴性血
        mTaskRecordNewRhNegativeView = (ColumnInfoTaskRadioButtonView) convertView.findViewById(R.id.task_recode_new_base_rh_tv_id);
        //文化程度
        mTaskRecordNewEducationLevelView = (ColumnInfoTaskBaseLeftTextView) convertView.findViewById(R.id.task_recode_new_base_educationlevel_tv_id);
        //职业
        mTaskRecordNewProfessionalView = (ColumnInfoNewTaskBaseTextView) convertView.findViewById(R.id.task_recode_new_base_professional_tv_id);
        //婚姻状况
        mTaskRecordNewMaritalStatusView = (ColumnInfoTaskBaseLeftTextView) convertView.findViewById(R.id.task_recode_new_base_maritalstatus_tv_id);
        // Cleared first so that binding a recycled view twice does not leave sixteen wrappers, two
        // per checkbox.
        mPayCheckBoxViews.clear();
        //支付方式
        mPayCheckBoxViews.add(new PaymentMethodView(convertView, R.id.task_recode_new_base_pay1_cb_id, "payment_01"));
        mPayCheckBoxViews.add(new PaymentMethodView(convertView, R.id.task_recode_new_base_pay2_cb_id, "payment_02"));
        mPayCheckBoxViews.add(new PaymentMethodView(convertView, R.id.task_recode_new_base_pay3_cb_id, "payment_03"));
        mPayCheckBoxViews.add(new PaymentMethodView(convertView, R.id.task_recode_new_base_pay4_cb_id, "payment_04"));
        mPayCheckBoxViews.add(new PaymentMethodView(convertView, R.id.task_recode_new_base_pay5_cb_id, "payment_05"));
        mPayCheckBoxViews.add(new PaymentMethodView(convertView, R.id.task_recode_new_base_pay6_cb_id, "payment_06"));
        mPayCheckBoxViews.add(new PaymentMethodView(convertView, R.id.task_recode_new_base_pay7_cb_id, "payment_07"));
        mPayCheckBoxViews.add(new PaymentMethodView(convertView, R.id.task_recode_new_base_pay8_cb_id, "payment_08"));

        // Free-text box for the eighth payment type, paired with mLine; saveData requires it to be
        // filled while payment_08 is checked.
        mTaskRecordNewPay8TetView = (ContainsEmojiEditView) convertView.findViewById(R.id.task_recode_new_base_pay8_tet_id);
        mLine = (View) convertView.findViewById(R.id.task_recode_new_base_pay8_line);

        mTaskRecordNewRecodeArchivesUnitsView = (ColumnInfoTaskBaseLeftTextView) convertView.findViewById(R.id.task_recode_new_base_recode_danwei_date_tv_id);
        mTaskRecordNewRecodeArchivesPeopleView = (ColumnInfoTaskBaseLeftTextView) convertView.findViewById(R.id.task_recode_new_base_recode_people_date_tv_id);
        mTaskRecordNewRecodeArchivesTimeView = (ColumnInfoTaskBaseLeftTextView) convertView.findViewById(R.id.task_recode_new_base_recode_date_tv_id);
    }


    /**
     * Needs every widget bound by setupView; each text and choice listener writes straight into
     * mPeopleInfo, so the object always holds the current form state.
     */
    public void initListener() {
        mTaskRecordNewPicView.setOnClickListener(BasicInfoView.this);
        mTaskRecordNewAddressCityView.setOnClickListener(BasicInfoView.this);
        mTaskRecordNewAddressStreetView.setOnClickListener(BasicInfoView.this);
        mTaskRecordNewEducationLevelView.setOnClickListener(BasicInfoView.this);//文化程度
        mTaskRecordNewProfessionalView.setOnClickListener(BasicInfoView.this);//职业
        mTaskRecordNewMaritalStatusView.setOnClickListener(BasicInfoView.this);//婚姻状况
        mTaskRecordNewNationalView.setOnClickListener(BasicInfoView.this);//民族
        mTaskRecordNewBloodTypeView.setOnClickListener(BasicInfoView.this);
        mTaskRecordNewDoctorView.setOnClickListener(BasicInfoView.this);//责任医生
        //支付方式
        for (PaymentMethodView paymentMethodView : mPayCheckBoxViews) {
            // One shared handler serves all eight boxes; onCheckedChanged tells them apart by view
            // id.
            paymentMethodView.checkBox.setOnCheckedChangeListener(BasicInfoView.this);
        }
        // Name and detailed address are copied on every change without trimming or emptiness
        // checks; saveData does the validation.
        mTaskRecordNewNameView.addTextChangeListener(() -> mPeopleInfo.setName(mTaskRecordNewNameView.getRightName()));
        mTaskRecordNewAddressDetailView.addTextChangeListener(() -> mPeopleInfo.setAddressCommunity(mTaskRecordNewAddressDetailView.getRightName()));
        mTaskRecordNewHouseholdCommunityView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty community field stores null rather than an empty string.
                if (!TextUtils.isEmpty(mTaskRecordNewHouseholdCommunityView.getText().toString())) {
                    mPeopleInfo.setHouseholdCommunity(mTaskRecordNewHouseholdCommunityView.getText().toString());
                } else {
                    mPeopleInfo.setHouseholdCommunity(null);
                }
            }
        });
        mTaskRecordNewBelongsCommunityView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(mTaskRecordNewBelongsCommunityView.getText().toString())) {
                    mPeopleInfo.setBelongsCommunity(mTaskRecordNewBelongsCommunityView.getText().toString());
                } else {
                    mPeopleInfo.setBelongsCommunity(null);
                }
            }
        });

        // A changed card number is saved at once and marked unchecked; only a value that differs
        // from the original triggers validation and the server call.
        mTaskRecordNewNumberEtView.addTextChangeListener(() -> {
            mPeopleInfo.setIdCard(mTaskRecordNewNumberEtView.getRightName());
            isIdCardTrue = false;
            if (!mTaskRecordNewNumberEtView.getRightName().equals(mIdCard)) {
                checkIdCard();
            } else {
                isIdCardTrue = true;
                // 数据带不过来判断身份证转为出生日期
                if (!TextUtils.isEmpty(mBirthDate)) {
                    // Returning to the original card restores the birth date the screen opened
                    // with, or derives it from mIdCard when none was passed in.
                    mTaskRecordNewBirthdayView.setRightName(mBirthDate);
                } else if (!TextUtils.isEmpty(mIdCard)) {
                    mTaskRecordNewBirthdayView.setRightName(StaticMethod.getBirthByCardId(mIdCard, null));
                }
                mPeopleInfo.setBirthDate(mTaskRecordNewBirthdayView.getRightName());
            }
        });

        mTaskRecordNewPhoneView.addTextChangeListener(() -> {
            // Captures the phone held before this edit, used when the uniqueness reply arrives to
            // decide whether to warn of a change.
            mOutPhone = mPeopleInfo.getPhone();
            mPeopleInfo.setPhone(mTaskRecordNewPhoneView.getRightName());
            isPhoneTrue = false;
            // In add mode every edit is checked; in edit mode a value equal to mPhone skips the
            // check and leaves isPhoneTrue false, which saveData accepts for an unchanged number.
            if ("add".equals(mType)) {
                checkPhone();
            } else if (!mTaskRecordNewPhoneView.getRightName().equals(mPhone)) {
                checkPhone();
            }
        });

        // Like the community fields, an empty work unit is stored as null.
        mTaskRecordNewWorkUnitsView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(mTaskRecordNewWorkUnitsView.getText().toString())) {
                    mPeopleInfo.setWorkUnits(mTaskRecordNewWorkUnitsView.getText().toString());
                } else {
                    mPeopleInfo.setWorkUnits(null);
                }
            }
        });

        // Radio ids map to household_01 or household_02; the last digit is what setViewInfo later
        // parses back into setRightSelect.
        mTaskRecordNewHouseholdTypeView.addCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.column_info_view_radio_1_id) {
                mPeopleInfo.setHouseholdType("household_01");
            } else if (checkedId == R.id.column_info_view_radio_2_id) {
                mPeopleInfo.setHouseholdType("household_02");
            }
        });

        // Three radio ids give rh_01, rh_02 and rh_03; an id outside the switch leaves the stored
        // value unchanged.
        mTaskRecordNewRhNegativeView.addCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.column_info_view_radio_1_id:
                    mPeopleInfo.setRhNegative("rh_01");
                    break;
                case R.id.column_info_view_radio_2_id:
                    mPeopleInfo.setRhNegative("rh_02");
                    break;
                case R.id.column_info_view_radio_3_id:
                    mPeopleInfo.setRhNegative("rh_03");
                    break;
            }
        });
        // The other-payment text is copied even when empty, unlike the community and work fields.
        mTaskRecordNewPay8TetView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mPeopleInfo.setOtherPaymentMethod(mTaskRecordNewPay8TetView.getText().toString());
            }
        });


    }

    /**
     * Builds a comma-prefixed list: from null, checking payment_02 then payment_05 gives
     * ",payment_02,payment_05". A code already present is not added twice.
     */
    private void saveBoxStatus(String value) {
        String payBoxStatus = mPeopleInfo.getPaymentMethod();
        if (payBoxStatus == null) {
            payBoxStatus = "";
        }
        // contains tests for a substring, so a code that appears inside a longer stored code also
        // counts as present.
        if (!payBoxStatus.contains(value)) {
            payBoxStatus = payBoxStatus + "," + value;
        }
        mPeopleInfo.setPaymentMethod(payBoxStatus);
    }

    /**
     * Removes the comma-prefixed form made by saveBoxStatus: unchecking payment_02 turns
     * ",payment_02,payment_05" into ",payment_05".
     */
    private void removeBoxStatus(String value) {
        String payBoxStatus = mPeopleInfo.getPaymentMethod();
        if (payBoxStatus == null) {
            payBoxStatus = "";
        }
        if (payBoxStatus.contains(value)) {
            payBoxStatus = payBoxStatus.replace("," + value, "");
        }
        mPeopleInfo.setPaymentMethod(payBoxStatus);
    }

    /**
     * 身份证  合法性校验， 后台唯一性校验
     */
    private void checkIdCard() {
        // Does nothing for an empty field or a card that CheckIDCard does not return "ok" for;
        // saveData reports those cases when the user saves.
        String id_card = mTaskRecordNewNumberEtView.getRightName();
        if (!TextUtils.isEmpty(id_card)) {
            String ivc = CheckIDCard.IDCardValidate(id_card);
            if ("ok".equals(ivc)) {
                // 身份证号码重复判断
                boolean isRepeat = true;
                // A card equal to any guardian's card is rejected locally, and the field reverts
                // to mIdCard before any server call.
                if (mOutGuardianInfoLists != null && mOutGuardianInfoLists.size() > 0) {
                    for (OutGuardianInfo guardianInfo : mOutGuardianInfoLists) {
                        if (guardianInfo != null && guardianInfo.getIdCard() != null && !TextUtils.isEmpty(guardianInfo.getIdCard()) && id_card.equals(guardianInfo.getIdCard())) {
                            ToastUtil.showShortToast(mContext, R.string.workspace_item_person_add_err_re_people_id_card);
                            isRepeat = false;
                            mTaskRecordNewNumberEtView.setRightName(mIdCard);
                            break;
                        }
                    }
                }
                if (isRepeat) {
                    // isIdCardTrue stays false until this reply arrives. On failure the user is
                    // told and the field reverts to the original card, as for a rejected one.
                    ArchivesProxy.getInstance(mContext).checkCardStatus(id_card, new CSCallback.ResultStringCallback() {

                        @Override
                        public void onResultStringSuccess(@NonNull String s) {
                            dog.i("onCardStatusSuccess:" + s);
                            // Only "apply_00" counts as accepted; on it, birth date and sex are
                            // derived from the card, shown, stored, and the age-based people types
                            // are recomputed.
                            if ("apply_00".equals(s)) {
                                isIdCardTrue = true;
                                String birthDate = StaticMethod.getBirthByCardId(id_card, null);
                                mTaskRecordNewBirthdayView.setRightName(birthDate);//出生日期
                                mPeopleInfo.setBirthDate(birthDate);
                                String sexData = StaticMethod.getGenderByIdCard(id_card);
                                mPeopleInfo.setSex(sexData);
                                // getGenderByIdCard's code selects the label; a code outside these
                                // three is still stored in mPeopleInfo but the sex view keeps its
                                // text.
                                switch (sexData) {
                                    case "sex_01":
                                        mTaskRecordNewSexView.setRightName("男");//性别
                                        break;
                                    case "sex_02":
                                        mTaskRecordNewSexView.setRightName("女");//性别
                                        break;
                                    case "sex_09":
                                        mTaskRecordNewSexView.setRightName("未说明");//性别
                                        break;
                                }
                                // 根据生日设置年龄，判断是否为老人或则是儿童
                                newPeopleTypeList(birthDate, sexData);
                            } else {
                                // Any other reply string is a rejection: the user is told and the
                                // field reverts to the original card.
                                ToastUtil.showShortToast(mContext, R.string.task_sign_fast_dialog_title);
                                mTaskRecordNewNumberEtView.setRightName(mIdCard);
                            }
                        }

                        @Override
                        public void onFail(int failCode, String msg, String... arges) {
                            dog.i("onCardStatusFail" + failCode);
                            ToastUtil.showShortToast(mContext, R.string.toast_connect_net_fail);
                            mTaskRecordNewNumberEtView.setRightName(mIdCard);
                        }
                    });
                }
            }
        }
    }

    /**
     * Sets at most one age group in peopleTypeList and clears the others: age 70 adds people_04,
     * age 62 adds people_03, age 5 adds people_05, and age 30 clears all three. An empty birth
     * date skips the age step.
     */
    private void newPeopleTypeList(String birthDate, String sexData) {
        if (!TextUtils.isEmpty(birthDate)) {
            int mAge = StaticMethod.getAge(birthDate);
            // The 65 test comes first, so anyone 65 or older never falls into the 60 band.
            if (mAge >= 65) {
                saveBoxStatusPeopleTypeList("people_04");
                removeBoxStatusPeopleTypeList("people_03");
                removeBoxStatusPeopleTypeList("people_05");
                removeBoxStatusPeopleTypeList("people_06");
            } else if (mAge >= 60) {
                saveBoxStatusPeopleTypeList("people_03");
                removeBoxStatusPeopleTypeList("people_04");
                removeBoxStatusPeopleTypeList("people_05");
                removeBoxStatusPeopleTypeList("people_06");
            } else if (mAge < 7) {
                saveBoxStatusPeopleTypeList("people_05");
                removeBoxStatusPeopleTypeList("people_03");
                removeBoxStatusPeopleTypeList("people_04");
                removeBoxStatusPeopleTypeList("people_06");
            } else {
                removeBoxStatusPeopleTypeList("people_03");
                removeBoxStatusPeopleTypeList("people_04");
                removeBoxStatusPeopleTypeList("people_05");
            }
        }
        // sex_01 also drops people_06, even when the birth date was empty.
        if ("sex_01".equals(sexData)) {
            removeBoxStatusPeopleTypeList("people_06");
        }
    }

    /**
     * Joins with a comma only when the list is non-empty: "" with people_04 gives "people_04", and
     * "people_03" with people_04 gives "people_03,people_04".
     */
    private void saveBoxStatusPeopleTypeList(String value) {
        String payBoxStatus = mPeopleInfo.getPeopleTypeList();
        if (payBoxStatus == null) {
            payBoxStatus = "";
        }
        if (!payBoxStatus.contains(value)) {
            if (!TextUtils.isEmpty(payBoxStatus)) {
                payBoxStatus = payBoxStatus + "," + value;
            } else {
                payBoxStatus = payBoxStatus + value;
            }
        }
        mPeopleInfo.setPeopleTypeList(payBoxStatus);
    }

    /**
     * Tries the three placements in order so no stray comma is left: removing people_05 from
     * "people_03,people_05" gives "people_03", and removing people_03 from the same gives
     * "people_05".
     */
    private void removeBoxStatusPeopleTypeList(String value) {
        String payBoxStatus = mPeopleInfo.getPeopleTypeList();
        if (payBoxStatus == null) {
            payBoxStatus = "";
        }
        // The leading-comma form is tried first so that a middle entry takes its preceding comma
        // with it.
        if (payBoxStatus.contains("," + value)) {
            payBoxStatus = payBoxStatus.replace("," + value, "");
        } else if (payBoxStatus.contains(value + ",")) {
            payBoxStatus = payBoxStatus.replace(value + ",", "");
        } else if (payBoxStatus.contains(value)) {
            payBoxStatus = payBoxStatus.replace(value, "");
        }
        mPeopleInfo.setPeopleTypeList(payBoxStatus);
    }

    /**
     * Empty or malformed numbers return silently; saveData reports them when the user saves.
     */
    private void checkPhone() {
        String phone = mTaskRecordNewPhoneView.getRightName();
        if (!TextUtils.isEmpty(phone)) {
            if (StaticMethod.isPhone(phone)) {
                boolean isPhoneRepeat = true;
                if (mOutGuardianInfoLists != null && mOutGuardianInfoLists.size() > 0) {
                    for (OutGuardianInfo guardianInfo : mOutGuardianInfoLists) {
                        if (guardianInfo != null && guardianInfo.getPhone() != null && !TextUtils.isEmpty(guardianInfo.getPhone()) && phone.equals(guardianInfo.getPhone())) {
                            ToastUtil.showShortToast(mContext, R.string.workspace_item_person_add_err_re_people_phone);
                            isPhoneRepeat = false;
                            // On a guardian clash the field falls back to toFilePhone, or is
                            // cleared when toFilePhone is empty or is that guardian's own number.
                            if (!TextUtils.isEmpty(toFilePhone) && !toFilePhone.equals(guardianInfo.getPhone())) {
                                mTaskRecordNewPhoneView.setRightName(toFilePhone);
                            } else {
                                mTaskRecordNewPhoneView.setRightName("");
                            }
                            break;
                        }
                    }
                }
                // isPhoneTrue was reset by the listener, so it stays false until this reply
                // arrives; a failed request leaves it false.
                if (isPhoneRepeat) {
                    ArchivesProxy.getInstance(mContext).checkOnlyNum(phone, new CSCallback.ResultStringCallback() {
                        @Override
                        public void onResultStringSuccess(@NonNull String s) {
                            dog.i("onCheckOnlyNumSuccess" + s);
                            if ("apply_00".equals(s)) {
                                isPhoneTrue = true;
                                // In edit mode an accepted number that differs from the value held
                                // before the edit shows a change warning.
                                if ("edit".equals(mType) && !TextUtils.isEmpty(mOutPhone) && !mTaskRecordNewPhoneView.getRightName().equals(mOutPhone)) {
                                    ToastUtil.showShortToast(mContext, R.string.person_info_edit_phone_change);
                                }
                            } else {
                                // Any reply other than "apply_00" marks the number as taken and
                                // tells the user.
                                isPhoneTrue = false;
                                ToastUtil.showShortToast(mContext, R.string.person_info_edit_err_re);
                            }
                        }

                        @Override
                        public void onFail(int failCode, String msg, String... arges) {
                            dog.i("onCheckOnlyNumFail" + failCode);
                        }
                    });
                }
            }
        }
    }

    /**
     * Returns false after a toast at the first failed rule, checking in order doctor, card, phone,
     * name, district and street, address, sex, birth date, and other-payment text. A
     * non-InArchivesInfo argument is accepted untouched with true.
     */
    public boolean saveData(Object object) {
        // The InPeopleInfo from the archive is filled in place and set back on it at the end.
        if (object instanceof InArchivesInfo) {
            InArchivesInfo inArchivesInfo = (InArchivesInfo) object;
            InPeopleInfo inPatientEntity = inArchivesInfo.getPeopleInfo();
            inPatientEntity.setId(mPeopleInfo.getId());
            inPatientEntity.setTeamId(mPeopleInfo.getTeamId());
            // Both the doctor tag and name must be present; only initServiceTeam's popup and
            // setViewInfo set them.
            if (mTaskRecordNewDoctorView.getTag() == null || TextUtils.isEmpty(mTaskRecordNewDoctorView.getRightName())) {
                ToastUtil.showShortToast(mContext, R.string.task_recode_new_base_recode_doctor_error);
                return false;
            } else {
                inPatientEntity.setDoctorId(mPeopleInfo.getDoctorId());
            }
            String id_card;
            // 判断新增还是编辑
            if ("add".equals(mType)) {
                // Add mode takes the card from the read-only view, so none of the card rules below
                // apply to it.
                id_card = mTaskRecordNewNumberTvView.getRightName();
                // 新增
            } else {
                // 编辑
                inPatientEntity.setHealthRecordsId(mPeopleInfo.getHealthRecordsId());
                inPatientEntity.setDoctorId(mPeopleInfo.getDoctorId());
                id_card = mTaskRecordNewNumberEtView.getRightName();

                // An unchanged card passes without checks; a changed one must be non-empty, valid
                // and server-approved.
                if (!id_card.equals(mIdCard)) {
                    if (TextUtils.isEmpty(id_card)) {
                        ToastUtil.showShortToast(mContext, R.string.workspace_item_person_edit_empty_identify);
                        return false;
                    } else if ("0".equals(CheckIDCard.IDCardValidate(id_card))) {
                        ToastUtil.showShortToast(mContext, R.string.workspace_item_person_edit_wrong_id_length);
                        return false;
                    } else if (!"ok".equals(CheckIDCard.IDCardValidate(id_card))) {
                        ToastUtil.showShortToast(mContext, R.string.workspace_item_person_edit_wrong_identify);
                        return false;
                    } else if (!isIdCardTrue) {
                        ToastUtil.showShortToast(mContext, R.string.person_info_edit_err_has);
                        return false;
                    }
                }
            }

            // Phone rules: required, matching StaticMethod.isPhone, and server-approved in add
            // mode or when changed in edit mode.
            String phone = mTaskRecordNewPhoneView.getRightName();
            // 判断手机号正则
            if (TextUtils.isEmpty(phone)) {
                ToastUtil.showShortToast(mContext, R.string.workspace_item_person_edit_empty_tel_phone);
                return false;
            } else if (!StaticMethod.isPhone(phone)) {
                ToastUtil.showShortToast(mContext, R.string.workspace_item_person_edit_err_call_phone);
                return false;
            } else if ("add".equals(mType) && !isPhoneTrue) {
                ToastUtil.showShortToast(mContext, R.string.person_info_edit_err_re);
                return false;
            } else if ("edit".equals(mType) && (!mTaskRecordNewPhoneView.getRightName().equals(mPhone)) && (!isPhoneTrue)) {
                ToastUtil.showShortToast(mContext, R.string.person_info_edit_err_re);
                return false;
            }
            // 姓名不能为空
            String name = mTaskRecordNewNameView.getRightName();
            if (TextUtils.isEmpty(name)) {
                ToastUtil.showShortToast(mContext, R.string.workspace_item_person_edit_empty_name);
                return false;
            }
            // 省市区不能为空
            if (mTaskRecordNewAddressCityView.getTag() == null || mTaskRecordNewAddressStreetView.getTag() == null || TextUtils.isEmpty(mTaskRecordNewAddressCityView.getRightName()) || TextUtils.isEmpty(mTaskRecordNewAddressStreetView.getRightName())) {
                // Both tags carry the codes that are sent, so a name shown without a code still
                // fails here.
                ToastUtil.showShortToast(mContext, R.string.workspace_item_person_edit_empty_address_community);
                return false;
            }

            // 地址不能为空
            String addressCommunity = mTaskRecordNewAddressDetailView.getRightName();
            if (TextUtils.isEmpty(addressCommunity)) {
                ToastUtil.showShortToast(mContext, R.string.workspace_item_person_edit_empty_address2);
                return false;
            }
            // 判断性别
            if (TextUtils.isEmpty(mTaskRecordNewSexView.getRightName())) {
                ToastUtil.showShortToast(mContext, R.string.workspace_item_person_edit_choose_sex);
                return false;
            }
            //出生日期
            String birthday = mTaskRecordNewBirthdayView.getRightName();
            if (TextUtils.isEmpty(birthday)) {
                ToastUtil.showShortToast(mContext, R.string.workspace_item_person_edit_empty_birthday);
                return false;
            }

            // The last wrapper is payment_08, whose free text must not be empty while its box is
            // checked.
            if (mPayCheckBoxViews.size() > 0 && mPayCheckBoxViews.get(mPayCheckBoxViews.size() - 1).checkBox.isChecked() && TextUtils.isEmpty(mTaskRecordNewPay8TetView.getText().toString())) {
                ToastUtil.showShortToast(mContext, R.string.task_recode_new_base_pay8_error);
                return false;
            }
            inPatientEntity.setIdCard(id_card);//身份证
            inPatientEntity.setName(name);//姓名
            inPatientEntity.setPhone(phone);//电话
            inPatientEntity.setAddressCommunity(addressCommunity);//地址
            inPatientEntity.setHouseholdCommunity(mTaskRecordNewHouseholdCommunityView.getText().toString());//所在小区
            inPatientEntity.setBirthDate(birthday);//出生日期
            inPatientEntity.setAddressBorough(mTaskRecordNewAddressCityView.getTag());//所在区县
            inPatientEntity.setAddressVillage(mTaskRecordNewAddressStreetView.getTag());//所在街道
            // Street codes of exactly 12 characters also give a town code: "123456789012" becomes
            // "123456789000". Other lengths leave addressStreet unset here.
            if (!TextUtils.isEmpty(mTaskRecordNewAddressStreetView.getTag()) && mTaskRecordNewAddressStreetView.getTag().length() == 12) {
                inPatientEntity.setAddressStreet(mTaskRecordNewAddressStreetView.getTag().substring(0, 9) + "000");//所在街道镇
            }
            // An empty field is sent as an empty string, while the listener stores null in
            // mPeopleInfo for the same case.
            if (!TextUtils.isEmpty(mTaskRecordNewBelongsCommunityView.getText().toString())) {
                inPatientEntity.setBelongsCommunity(mTaskRecordNewBelongsCommunityView.getText().toString());//所属社区
            } else {
                inPatientEntity.setBelongsCommunity("");
            }
            inPatientEntity.setWorkUnits(mTaskRecordNewWorkUnitsView.getText().toString());//工作单位
            // Coded choices come from mPeopleInfo, where the popups and radio listeners stored
            // them, not from the visible text.
            inPatientEntity.setBloodType(mPeopleInfo.getBloodType());//血型
            inPatientEntity.setSex(mPeopleInfo.getSex());//性别
            inPatientEntity.setHouseholdType(mPeopleInfo.getHouseholdType());//户籍状态类型
            inPatientEntity.setRhNegative(mPeopleInfo.getRhNegative());//RH阴性血
            inPatientEntity.setNational(mPeopleInfo.getNational());//民族
            inPatientEntity.setEducationLevel(mPeopleInfo.getEducationLevel());//文化程度
            inPatientEntity.setProfessional(mPeopleInfo.getProfessional());//职业
            inPatientEntity.setMaritalStatus(mPeopleInfo.getMaritalStatus());//婚姻状况
            inPatientEntity.setCreateArchivesUnits(mPeopleInfo.getCreateArchivesUnits());//档案创建单位
            inPatientEntity.setCreateArchivesPeople(mTaskRecordNewRecodeArchivesPeopleView.getRightName());//档案创建人
            inPatientEntity.setCreateArchivesTime(mTaskRecordNewRecodeArchivesTimeView.getRightName());//档案创建时间

            inPatientEntity.setHeadImg(mPeopleInfo.getHeadImg());  //新建患者头像传递方式

            // The payment string is rebuilt from the checkbox states via
            // StaticMethod.paymentMethodString, not taken from the comma list kept in mPeopleInfo.
            if (mPayCheckBoxViews.size() > 0) {
                String data = "";
                for (PaymentMethodView paymentMethodView : mPayCheckBoxViews) {
                    data = StaticMethod.paymentMethodString(paymentMethodView.checkBox, data, paymentMethodView.value);
                }
                dog.i("paymentMethod--in--" + data);
                inPatientEntity.setPaymentMethod(data);//支付方式
            }
            inPatientEntity.setOtherPaymentMethod(mTaskRecordNewPay8TetView.getText().toString());//其它支付方式

            // Null when no new photo was chosen during this session.
            inPatientEntity.setLocalImagePath(photoPath);
            inArchivesInfo.setPeopleInfo(inPatientEntity);
        }
        return true;
    }

    /**
     * Returns the live working object, not a copy, so callers see later edits.
     */
    public Object getContent() {
        return mPeopleInfo;
    }

    /**
     * When permission is already granted the camera opens at once; otherwise the callback decides,
     * and before API level 23 a false result shows the settings dialog directly.
     */
    private void scanProtocol() {
        if (null == mContext) {
            return;
        }
        //动态申请相机权限
        boolean isGranted = StaticMethod.checkCameraPermission(mContext, aBoolean -> {
            //回调权限申请结果
            if (aBoolean) {
                openCamera();
            } else {
                showPermissionDialog();
            }
        });

        // A false return on API level 23 or newer leaves the camera or dialog to the permission
        // callback.
        if (isGranted) {
            openCamera();
        } else {
            if (Build.VERSION.SDK_INT < 23) {
                //no runtime permission
                showPermissionDialog();
            }
        }
    }

    /**
     * Non-cancelable, with a single button that only closes it, directing the user to grant camera
     * access in the device settings.
     */
    private void showPermissionDialog() {
        new AlertDialog.Builder(mContext).setTitle("权限设置").setMessage("请在[设置-权限管理]选项中允许App访问你的相机").setNegativeButton("确定", null).setCancelable(false).show();
    }

    /**
     * EXTRA_OUTPUT makes the camera write the full picture to the temp URI; the result reaches
     * mActivity with GET_IMAGE_VIA_CAMERA.
     */
    private void openCamera() {
        // 点击按钮，拍照
        Uri captureUri = StaticMethod.getUriFromTempPath(LOCAL_TEMP_IMG_DIR, LOCAL_TEMP_IMG_FILE_NAME);
        // A null URI shows a long toast and no camera is started.
        if (captureUri != null) {
            Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // 指定开启系统相机的Action
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
            captureIntent.putExtra("orientation", 0);
            // 把地址传递给系统相机
            mActivity.startActivityForResult(captureIntent, GET_IMAGE_VIA_CAMERA);
        } else {
            ToastUtil.showLongToast(mContext.getApplicationContext(), "没有找到储存目录");
        }
    }

    /**
     * 初始化团队医生数据，并显示
     */
    private void initServiceTeam(OutServiceTeam serviceTeam) {
        // Offers only team members whose doctor type is "dt_01", keyed by id; a null or empty
        // doctor list returns without any message.
        List<OutDoctorUser> mOutDoctorUsers = serviceTeam.getDoctorUsers();
        if (mOutDoctorUsers != null && mOutDoctorUsers.size() > 0) {
            Map<String, String> doctorInfos = new HashMap<>();
            for (OutDoctorUser outDoctorUser : mOutDoctorUsers) {
                dog.i("addDoctorListView:" + outDoctorUser.getId() + ";" + "code=" + outDoctorUser.getDoctorCode() + " outDoctorUser.getName():" + outDoctorUser.getName());
                if ("dt_01".equals(outDoctorUser.getDoctorType())) {
                    doctorInfos.put(outDoctorUser.getId() + "", outDoctorUser.getName());
                }
            }
            // An empty filtered map, or a missing doctor view, shows a "nothing to choose" toast
            // instead of the popup.
            if (null != mTaskRecordNewDoctorView && doctorInfos.size() > 0) {
                // A selection writes the name to the view and to the map under "doctorId" and the
                // id to the tag and the doctorId field, the two values saveData checks.
                PopUpSelectView popUpSelectView = new PopUpSelectView(mContext, doctorInfos, (index, key, value) -> {
                    mTaskRecordNewDoctorView.setRightName(value);
                    mTaskRecordNewDoctorView.setTag(key);
                    mPeopleInfo.getMapValue().put("doctorId", value);
                    mPeopleInfo.setDoctorId(key);
                }, mTaskRecordNewDoctorView.getId());
                // Anchored at the nation view, placed centred at the bottom of the window.
                popUpSelectView.showAtLocation(mTaskRecordNewNationalView, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
            } else {
                ToastUtil.showShortToast(mContext, "无可选择责任医生");
            }
        }
    }

    @Override
    public void onClick(View v) {
        // StaticMethod.enableClick gates rapid repeat taps, and the keyboard is hidden before any
        // popup opens.
        if (!StaticMethod.enableClick()) {
            return;
        }

        int id = v.getId();
        //隐藏软键盘
        StaticMethod.hideSoft(mContext, v);
        switch (id) {
            case R.id.resident_new_pic_id:
                //相片
                getPhotoType(id);
                break;
            case R.id.task_recode_new_base_blood_tv_id://血型
                // Selecting item index stores "blood_0" plus index + 1, so the third item gives
                // "blood_03", which setViewInfo maps back to list position 2.
                if (bloodListTerms != null && bloodListTerms.size() > 0) {
                    PopUpSelectView popUpSelectView = new PopUpSelectView(mContext, bloodListTerms, (index, key) -> {
                        mTaskRecordNewBloodTypeView.setRightName(bloodListTerms.get(index));
                        mPeopleInfo.setBloodType("blood_0" + (index + 1));
                    }, mTaskRecordNewBloodTypeView.getId());
                    popUpSelectView.showAtLocation(mTaskRecordNewBloodTypeView,
                            Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
                }
                break;
            case R.id.task_recode_new_base_doctor_tv_id://责任医生
                // A team cached at login is used directly; otherwise it is fetched, with the
                // doctor view disabled until either callback runs so repeated taps cannot start
                // more requests.
                OutServiceTeam serviceTeam = LoginProxy.getInstance(mContext).getLoginTeam();
                if (serviceTeam != null) {
                    initServiceTeam(serviceTeam);
                } else {
                    mTaskRecordNewDoctorView.setEnabled(false);
                    mPersonProxy.getDoctorTeamInfo(null, new ResultBeanCallback<OutServiceTeam>() {
                        @Override
                        public void onGetDataSuccess(OutServiceTeam outServiceTeam) {
                            // Both callbacks check the view first because the reply can arrive
                            // after the view field changed.
                            if (mTaskRecordNewDoctorView == null) {
                                return;
                            }
                            mTaskRecordNewDoctorView.setEnabled(true);
                            initServiceTeam(outServiceTeam);
                        }

                        @Override
                        public void onFail(int failCode, String responseString, String... params) {
                            if (mTaskRecordNewDoctorView == null) {
                                return;
                            }
                            mTaskRecordNewDoctorView.setEnabled(true);
                            toastErrorStringShow(failCode, "责任医生");
                        }
                    });
                }
                break;
            case R.id.task_recode_new_base_educationlevel_tv_id://文化程度
                // Each of the four dictionary cases rebuilds its code-to-name map and ordered name
                // list on every tap, then shows the popup; an empty or null reply shows a "nothing
                // to choose" toast.
                mDictionaryProxy.wordCultrue(new ResultListCallback<OutDictionary>() {
                    @Override
                    public void onResultListSuccess(List<OutDictionary> outDictionarys) {
                        if (null != mTaskRecordNewEducationLevelView && null != outDictionarys && outDictionarys.size() > 0) {
                            cultureResults = new HashMap<>();
                            List<String> terms = new ArrayList<>(outDictionarys.size());
                            for (OutDictionary outDictionary : outDictionarys) {
                                cultureResults.put(outDictionary.getBianma(), outDictionary.getName());
                                terms.add(outDictionary.getName());
                            }
                            // A selection stores the display name in the map and the code in the
                            // tag and the model field, so setViewInfo can later show the name
                            // again.
                            PopUpSelectView pv = new PopUpSelectView(mContext, cultureResults, terms, (index, key, value) -> {
                                mTaskRecordNewEducationLevelView.setRightName(StaticMethod.nullToSpace(value));
                                mTaskRecordNewEducationLevelView.setTag(key);
                                mPeopleInfo.getMapValue().put("educationLevel", value);
                                mPeopleInfo.setEducationLevel(key);
                            }, mTaskRecordNewEducationLevelView.getId());
                            pv.showAtLocation(mTaskRecordNewEducationLevelView, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
                        } else {
                            ToastUtil.showShortToast(mContext, "无可选择文化程度");
                        }
                    }

                    @Override
                    public void onFail(int code, String errMsg, String... params) {
                        toastErrorStringShow(code, "文化程度");
                    }
                });
                break;
            case R.id.task_recode_new_base_professional_tv_id://职业
                // Same pattern for occupation; the name goes under "professional" and the code
                // into setProfessional.
                mDictionaryProxy.wordWork(new ResultListCallback<OutDictionary>() {
                    @Override
                    public void onResultListSuccess(List<OutDictionary> outDictionarys) {
                        if (null != mTaskRecordNewProfessionalView && null != outDictionarys && outDictionarys.size() > 0) {
                            workResults = new HashMap<>();
                            List<String> terms = new ArrayList<>(outDictionarys.size());
                            for (OutDictionary outDictionary : outDictionarys) {
                                workResults.put(outDictionary.getBianma(), outDictionary.getName());
                                terms.add(outDictionary.getName());
                            }
                            PopUpSelectView pv = new PopUpSelectView(mContext, workResults, terms, (index, key, value) -> {
                                mTaskRecordNewProfessionalView.setRightName(StaticMethod.nullToSpace(value));
                                mTaskRecordNewProfessionalView.setTag(key);
                                mPeopleInfo.getMapValue().put("professional", value);
                                mPeopleInfo.setProfessional(key);
                            }, mTaskRecordNewProfessionalView.getId());
                            pv.showAtLocation(mTaskRecordNewProfessionalView, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
                        } else {
                            ToastUtil.showShortToast(mContext, "无可选择职业");
                        }
                    }

                    @Override
                    public void onFail(int code, String errMsg, String... params) {
                        toastErrorStringShow(code, "职业");
                    }
                });
                break;
            case R.id.task_recode_new_base_maritalstatus_tv_id://婚姻状况
                // Same pattern for marital status, stored under "maritalStatus".
                mDictionaryProxy.wordMarry(new ResultListCallback<OutDictionary>() {
                    @Override
                    public void onResultListSuccess(List<OutDictionary> outDictionarys) {
                        if (null != mTaskRecordNewMaritalStatusView && null != outDictionarys && outDictionarys.size() > 0) {
                            marryResults = new HashMap<>();
                            List<String> terms = new ArrayList<>(outDictionarys.size());
                            for (OutDictionary outDictionary : outDictionarys) {
                                marryResults.put(outDictionary.getBianma(), outDictionary.getName());
                                terms.add(outDictionary.getName());
                            }
                            PopUpSelectView pv = new PopUpSelectView(mContext, marryResults, terms, (index, key, value) -> {
                                mTaskRecordNewMaritalStatusView.setRightName(StaticMethod.nullToSpace(value));
                                mTaskRecordNewMaritalStatusView.setTag(key);
                                mPeopleInfo.getMapValue().put("maritalStatus", value);
                                mPeopleInfo.setMaritalStatus(key);
                            }, mTaskRecordNewMaritalStatusView.getId());
                            pv.showAtLocation(mTaskRecordNewMaritalStatusView, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
                        } else {
                            ToastUtil.showShortToast(mContext, "无可选择婚姻状况");
                        }
                    }

                    @Override
                    public void onFail(int code, String errMsg, String... params) {
                        toastErrorStringShow(code, "婚姻状况");
                    }
                });
                break;
            case R.id.task_recode_new_base_nation_tv_id://民族
                // Same pattern for nationality, stored under "national".
                mDictionaryProxy.wordNation(new ResultListCallback<OutDictionary>() {
                    @Override
                    public void onResultListSuccess(List<OutDictionary> outDictionarys) {
                        if (null != mTaskRecordNewNationalView && null != outDictionarys && outDictionarys.size() > 0) {
                            nationResults = new HashMap<>();
                            List<String> terms = new ArrayList<>(outDictionarys.size());
                            for (OutDictionary outDictionary : outDictionarys) {
                                nationResults.put(outDictionary.getBianma(), outDictionary.getName());
                                terms.add(outDictionary.getName());
                            }
                            PopUpSelectView pv = new PopUpSelectView(mContext, nationResults, terms, (index, key, value) -> {
                                mTaskRecordNewNationalView.setRightName(StaticMethod.nullToSpace(value));
                                mTaskRecordNewNationalView.setTag(key);
                                mPeopleInfo.getMapValue().put("national", value);
                                mPeopleInfo.setNational(key);
                            }, mTaskRecordNewNationalView.getId());

                            pv.showAtLocation(mTaskRecordNewNationalView,
                                    Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
                        } else {
                            ToastUtil.showShortToast(mContext, "无可选择民族");
                        }
                    }

                    @Override
                    public void onFail(int code, String errMsg, String... params) {
                        toastErrorStringShow(code, "民族");
                    }
                });
                break;
            case R.id.task_recode_new_base_province_address_tv_id://选择省份地址
                // The current code is preselected only when a name is shown; otherwise the dialog
                // opens with an empty position.
                String mTagCityPosition = "";
                if (!TextUtils.isEmpty(mTaskRecordNewAddressCityView.getRightName())) {
                    mTagCityPosition = (String) mTaskRecordNewAddressCityView.getTag();
                }
                CityDialogSelectAbnormal cityDialogSelect = new CityDialogSelectAbnormal(mContext, mJsonObj, mTagCityPosition, R.style.Dialog);
                cityDialogSelect.display((position, name) -> {
                    // Choosing the same district changes nothing; a new one clears the street and
                    // the belonging community, which depend on it.
                    if (mTaskRecordNewAddressCityView.getTag() == null || !mTaskRecordNewAddressCityView.getTag().equals(position)) {
                        setAddressView(mTaskRecordNewAddressCityView, "addressBorough", name, position);
                        setAddressView(mTaskRecordNewAddressStreetView, "addressVillage", "", "");
                        mTaskRecordNewBelongsCommunityView.setText("");
                        mPeopleInfo.setBelongsCommunity("");
                    }
                });
                break;
            case R.id.task_recode_new_base_street_tv_id:
                // Street lists are fetched per district code, so a district must be chosen first.
                if (TextUtils.isEmpty(mPeopleInfo.getAddressBorough())) {
                    ToastUtil.showShortToast(mContext, "请先选择省市区");
                    return;
                }
                mDictionaryProxy.wordStreet(mPeopleInfo.getAddressBorough(), new ResultListCallback<OutStreetInfo>() {
                    @Override
                    public void onFail(int failCode, @Nullable String responseString, @Nullable String... params) {
                        toastErrorStringShow(failCode, "街道居委会");
                    }

                    @Override
                    public void onResultListSuccess(List<OutStreetInfo> outStreetInfoList) {
                        if (null == mTaskRecordNewAddressStreetView) {
                            return;
                        }
                        // The current street code is preselected; choosing a different street
                        // clears the belonging community.
                        StreetSelectDialog streetSelectDialog = new StreetSelectDialog(mContext, R.style.Dialog, outStreetInfoList);
                        streetSelectDialog.setSelectKey(mPeopleInfo.getAddressVillage());
                        streetSelectDialog.display((position, name) -> {
                            if (mTaskRecordNewAddressStreetView.getTag() == null || !mTaskRecordNewAddressStreetView.getTag().equals(position)) {
                                setAddressView(mTaskRecordNewAddressStreetView, "addressVillage", name, position);
                                mTaskRecordNewBelongsCommunityView.setText("");
                                mPeopleInfo.setBelongsCommunity("");
                            }
                        });
                    }
                });

                break;

        }
    }

    /**
     * 保存数据，并设置数据
     */
    final void setAddressView(ColumnInfoNewTaskBaseTextView textView, String key, String name, String position) {
        // Keeps the name in the view text and map, and the code in the view tag and model field;
        // the key selects which model field is written.
        textView.setRightName(StaticMethod.nullToSpace(name));
        textView.setTag(position);
        mPeopleInfo.getMapValue().put(key, name);
        // Keys outside the three cases update only the view and the map.
        switch (key) {
            case "addressBorough":
                mPeopleInfo.setAddressBorough(position);
                break;
            case "addressVillage":
                mPeopleInfo.setAddressVillage(position);
                if (TextUtils.isEmpty(position)) {
                    mPeopleInfo.setAddressStreet("");
                } else {
                    // Clearing the street also clears the town code; a 12-character street code
                    // gives one ending in "000", and other lengths leave it unchanged.
                    if (position.length() == 12) {
                        mPeopleInfo.setAddressStreet(position.substring(0, 9) + "000");
                    }
                }
                break;
            case "belongsCommunity":
                mPeopleInfo.setBelongsCommunity(position);
                break;
        }
    }

    /**
     * Codes 1 to 4 share one connection message, 200 becomes "无可选择" plus the field name, and every
     * other code gets the network-failure message.
     */
    final void toastErrorStringShow(int failCode, String text) {
        switch (failCode) {
            case 1:
            case 2:
            case 3:
            case 4:
                ToastUtil.showShortToast(mContext, R.string.toast_connect_fail);
                break;
            case 200:
                ToastUtil.showShortToast(mContext, "无可选择" + text);
                break;
            default:
                ToastUtil.showShortToast(mContext, R.string.toast_connect_net_fail);
                break;
        }
    }

    /**
     * Decodes the file, cuts a 300×300 centre thumbnail and caches it as headDrawable, so later
     * setViewInfo calls show it instead of downloading.
     */
    public void loadPhotoImage(String photoPath) {
        this.photoPath = photoPath;
        BitmapDrawable bitmapDrawable = new BitmapDrawable(ThumbnailUtils.extractThumbnail(BitmapFactory.decodeFile(photoPath), 300, 300));
        headDrawable = bitmapDrawable;
        mTaskRecordNewPicView.setImageDrawable(bitmapDrawable);
    }


    /**
     * Returns null until setupView has bound the name view.
     */
    public EditText getEditText() {
        return mTaskRecordNewNameView == null ? null : mTaskRecordNewNameView.getmRightTitleView();
    }

    public String getPhotoPath() {
        return photoPath;
    }

    /**
     * Requires setupView to have run, since it reads the doctor view directly.
     */
    public String getDoctorName() {
        return mTaskRecordNewDoctorView.getRightName();
    }

    /**
     * Finds the wrapper whose resource id matches the toggled box; a box not in the list is
     * ignored.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int id = buttonView.getId();
        PaymentMethodView paymentMethodView = null;
        for (PaymentMethodView method : mPayCheckBoxViews) {
            if (method.resId == id) {
                paymentMethodView = method;
                break;
            }
        }
        if (paymentMethodView != null) {
            payCheckedChanged(paymentMethodView.value, isChecked);
        }
    }

    /**
     * Checking adds the code to the comma list; for payment_08 it also shows the text box and
     * divider, and unchecking hides them and clears the text in both the view and the model.
     */
    private void payCheckedChanged(String index, boolean isChecked) {
        if (isChecked) {
            saveBoxStatus(index);
            if ("payment_08".equals(index)) {
                mLine.setVisibility(View.VISIBLE);
                mTaskRecordNewPay8TetView.setVisibility(View.VISIBLE);
            }
        } else {
            removeBoxStatus(index);
            if ("payment_08".equals(index)) {
                mLine.setVisibility(View.GONE);
                mTaskRecordNewPay8TetView.setVisibility(View.GONE);
                mTaskRecordNewPay8TetView.setText("");
                mPeopleInfo.setOtherPaymentMethod("");
            }
        }
    }

    /**
     * Nothing opens when the photo label list is empty.
     */
    private void getPhotoType(int id) {
        if (listPhotos != null && listPhotos.size() > 0) {
            PopUpSelectView popUpSelectView = new PopUpSelectView(mContext, listPhotos, listener, id);
            //在底部显示选择框
            popUpSelectView.showAtLocation(mTaskRecordNewPicView, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Acts only for popups opened from the photo view: index 0 picks from the gallery and index 1
     * takes a camera photo.
     */
    private final PopUpSelectView.OnPopUpItemClickListener listener = (index, id) -> {
        if (id == R.id.resident_new_pic_id) {
            if (index == 0) {
                loadHeadImageByLocal();
            } else if (index == 1) {
                scanProtocol();
            }
        }
    };

    /**
     * Mirrors scanProtocol with the write permission: the picker opens at once when granted,
     * otherwise through the callback, with a direct dialog before API level 23.
     */
    private void loadHeadImageByLocal() {
        boolean isGranted = StaticMethod.checkWritePermission(mContext, aBoolean -> {
            //回调权限申请结果
            if (aBoolean) {
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                mActivity.startActivityForResult(intent, REQUEST_CODE_LOCAL_IMAGES);
            } else {
                showPermissionDialog();
            }
        });
        // The pick result reaches mActivity with REQUEST_CODE_LOCAL_IMAGES, which lets it be told
        // apart from camera results.
        if (isGranted) {
            Intent intent = new Intent(Intent.ACTION_PICK, null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            mActivity.startActivityForResult(intent, REQUEST_CODE_LOCAL_IMAGES);
        } else {
            if (Build.VERSION.SDK_INT < 23) {
                //no runtime permission
                showPermissionDialog();
            }
        }
    }

}
