/*
 * Lets a user quickly create a resident record. They enter the name, phone, district and
 * community, the detail address, height, weight, the resident-category checkboxes and the
 * responsible doctor. The service team comes from the logged-in session or, if missing, from the
 * network; until it arrives the form and the toolbar action stay hidden. The toolbar action checks
 * the form and re-checks the phone with the server. It then builds an InArchivesInfo with fixed
 * default answers, submits it, and on success hands the new record to AddServicePackageActivity.
 * The "to complete" button instead copies the entered data into mOutPeopleInfo and opens
 * TaskRecordNewActivity for full entry.
 */
package com.telvevio.doctorcareapp.view.workspace.task.sign;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvevio.atlas.log.Dog;
import com.telvevio.dhcontrol.httpservice.callback.CSCallback;
import com.telvevio.dhcontrol.httpservice.callback.ResultBeanCallback;
import com.telvevio.dhcontrol.httpservice.callback.ResultListCallback;
import com.telvevio.dhcontrol.model.InArchivesInfo;
import com.telvevio.dhcontrol.model.InPeopleInfo;
import com.telvevio.dhcontrol.model.OutDictionary;
import com.telvevio.dhcontrol.model.OutDoctorUser;
import com.telvevio.dhcontrol.model.OutPeopleInfo;
import com.telvevio.dhcontrol.model.OutServiceTeam;
import com.telvevio.dhcontrol.model.OutStreetInfo;
import com.telvevio.dhcontrol.proxy.ArchivesProxy;
import com.telvevio.dhcontrol.proxy.DictionaryProxy;
import com.telvevio.dhcontrol.proxy.LoginProxy;
import com.telvevio.dhcontrol.proxy.PersonProxy;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.annotation.ActivityInject;
import com.telvevio.doctorcareapp.base.BaseActivity;
import com.telvevio.doctorcareapp.common.CityDialogSelectAbnormal;
import com.telvevio.doctorcareapp.common.ColumnInfoGxyDecimalTextView;
import com.telvevio.doctorcareapp.common.ColumnInfoNewTaskBaseTextView;
import com.telvevio.doctorcareapp.common.ColumnInfoNewTaskEditView;
import com.telvevio.doctorcareapp.common.ColumnInfoNewTaskIntergerEditView;
import com.telvevio.doctorcareapp.common.ColumnInfoNewTaskNameEditView;
import com.telvevio.doctorcareapp.common.ExitDialog;
import com.telvevio.doctorcareapp.common.NumberPickerDialog;
import com.telvevio.doctorcareapp.utils.StaticMethod;
import com.telvevio.doctorcareapp.utils.ToastUtil;
import com.telvevio.doctorcareapp.view.slidedialog.SlideItemInfo;
import com.telvevio.doctorcareapp.view.workspace.common.CommProgressDialog;
import com.telvevio.doctorcareapp.view.workspace.common.StreetSelectDialog;
import com.telvevio.doctorcareapp.view.workspace.task.healthservice.AddServicePackageActivity;
import com.telvevio.uilibrary.ui.PopUpSelectView;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 快速新建档案信息录入
 */
@ActivityInject(
        contentViewId = R.layout.activity_task_sign_fast,
        toolbarIndicator = R.mipmap.title_bar_back_icon,
        toolbarTitle = R.string.task_recode_new,
        toolbarDoTitle = R.string.title_activity_next_step
)
public class TaskRecordFastActivity extends BaseActivity implements BaseActivity.ToolbarListener {
    /**
     * Toolbar action button. It is hidden in initView and shown by setInitServiceTeam once a team
     * is known. onToolbarDo disables it while a submission is pending.
     */
    @BindView(R.id.toolbar_do_title)
    TextView toolbarDoTitle;

    /**
     * Logger for the phone checks, the restored state and the network callbacks.
     */
    final Dog dog = Dog.getDog("doctorapp", TaskRecordFastActivity.class);

    @BindView(R.id.task_sign_fast_classification_left_name_id)
    TextView taskSignFastClassificationLeftNameId;

    /**
     * The thirteen category checkboxes, 0 to 12. savePeopleTypeList turns them, in order, into the
     * codes people_00 to people_12. initListener makes some of them exclude each other.
     */
    @BindView(R.id.task_record_new_classification_cb0)
    CheckBox mClassificationCheckBox0;
    @BindView(R.id.task_record_new_classification_cb1)
    CheckBox mClassificationCheckBox1;
    @BindView(R.id.task_record_new_classification_cb2)
    CheckBox mClassificationCheckBox2;
    @BindView(R.id.task_record_new_classification_cb3)
    CheckBox mClassificationCheckBox3;
    @BindView(R.id.task_record_new_classification_cb4)
    CheckBox mClassificationCheckBox4;
    @BindView(R.id.task_record_new_classification_cb5)
    CheckBox mClassificationCheckBox5;
    @BindView(R.id.task_record_new_classification_cb6)
    CheckBox mClassificationCheckBox6;
    @BindView(R.id.task_record_new_classification_cb7)
    CheckBox mClassificationCheckBox7;
    @BindView(R.id.task_record_new_classification_cb8)
    CheckBox mClassificationCheckBox8;
    @BindView(R.id.task_record_new_classification_cb9)
    CheckBox mClassificationCheckBox9;
    @BindView(R.id.task_record_new_classification_cb10)
    CheckBox mClassificationCheckBox10;
    @BindView(R.id.task_record_new_classification_cb11)
    CheckBox mClassificationCheckBox11;
    @BindView(R.id.task_record_new_classification_cb12)
    CheckBox mClassificationCheckBox12;

    /**
     * Container for the whole form. setInitServiceTeam makes it visible once a team has been
     * loaded.
     */
    @BindView(R.id.content_task_sign_fast_ll)
    LinearLayout taskSignFastLl;

    //基本信息
    @BindView(R.id.task_sign_fast_name_tv_id)
    ColumnInfoNewTaskNameEditView taskSignFastNameTvId;
    /**
     * Shows the ID card number as a hint. It is filled only from restored state and is not edited
     * here.
     */
    @BindView(R.id.task_sign_fast_cardNum_id)
    ColumnInfoNewTaskBaseTextView taskSignFastCardNumId;
    @BindView(R.id.task_sign_fast_phone_tv_id)
    ColumnInfoNewTaskIntergerEditView taskSignFastPhoneTvId;
    /**
     * District picker. Its tag holds the selected district key, and chooseCity compares against
     * that key to detect a real change.
     */
    @BindView(R.id.task_sign_fast_address_city_tv_id)
    ColumnInfoNewTaskBaseTextView taskSignFastAddressCityTvId;
    /**
     * Community picker. Its tag holds the selected community key, which onToolbarDo uses to derive
     * the street code.
     */
    @BindView(R.id.task_sign_fast_address_street_tv_id)
    ColumnInfoNewTaskBaseTextView taskSignFastAddressStreetTvId;
    @BindView(R.id.task_sign_fast_address_detail_tv_id)
    ColumnInfoNewTaskEditView taskSignFastAddressDetailTvId;
    @BindView(R.id.task_sign_fast_birthday_tv_id)
    ColumnInfoNewTaskBaseTextView taskSignFastBirthdayTvId;
    @BindView(R.id.task_sign_fast_sex_id)
    ColumnInfoNewTaskBaseTextView taskSignFastSexId;
    /**
     * Height and weight are read from the middle text via getMidName and written by the
     * number-picker dialogs.
     */
    @BindView(R.id.task_sign_fast_height_id)
    ColumnInfoGxyDecimalTextView taskSignFastHeightId;
    @BindView(R.id.task_sign_fast_weight_id)
    ColumnInfoGxyDecimalTextView taskSignFastWeightId;
    /**
     * Team and doctor rows. The team name is set from mOutServiceTeam, and the doctor row opens
     * popUpSelectView.
     */
    @BindView(R.id.task_sign_fast_team_tv_id)
    ColumnInfoNewTaskBaseTextView taskSignFastTeamTvId;
    @BindView(R.id.task_sign_fast_doctor_tv_id)
    ColumnInfoNewTaskBaseTextView taskSignFastDoctorTvId;

    /**
     * Button that opens toCompleteDialog to continue in the full record screen.
     */
    @BindView(R.id.content_task_sign_card_to_complete_btn)
    TextView contentTaskSignCardToCompleteBtn;

    /**
     * Tip line. onToolbarDo resets it to the default hint, and hasEmptyInfo overwrites it with the
     * first missing-field message in error colours.
     */
    @BindView(R.id.content_task_sign_card_tip)
    TextView contentTaskSignCardTip;

    @BindView(R.id.task_sign_fast_radio_group_id)
    LinearLayout taskSignFastRadioGroupId;

    /**
     * Scroll container. Validation scrolls it up for fields near the top and down for fields near
     * the bottom.
     */
    @BindView(R.id.task_sign_fast_sv)
    ScrollView taskSignFastSv;

    //快速添加居民信息
    private final String mPageName = "/Home/Health/Fast";//统计用
    /**
     * Fetched in initView and used by hideSoft.
     */
    private InputMethodManager imm;

    /**
     * Empty, network-error and page-error views. The failure callback of the team request shows
     * exactly one of them.
     */
    @BindView(R.id.list_null_rl_id)
    RelativeLayout nullRl;
    //网络异常时
    @BindView(R.id.err_network_rl)
    RelativeLayout errNetworkRl;
    //页面异常时
    @BindView(R.id.err_page_rl)
    RelativeLayout errPageRl;

    /**
     * Used by chooseStreet to load the communities of the selected district.
     */
    private DictionaryProxy mDictionaryProxy;

    private List<OutDictionary> outDictionaryList = new ArrayList<>();

    /**
     * District data loaded once in initData and passed to every CityDialogSelectAbnormal.
     */
    private JSONObject mJsonObj;  //存储省市区

    /**
     * Working copy of the resident. Pickers and text listeners write into it, and onToolbarDo and
     * toCompleteDialog read from it. Besides the typed setters, its map value keeps display names
     * such as addressBorough, addressVillage and doctorId.
     */
    OutPeopleInfo mOutPeopleInfo;

    /**
     * Read from saved state and forwarded unchanged to TaskRecordNewActivity under
     * "from_add_resident".
     */
    private boolean fromAddServiceResident = false;

    /**
     * 当前团队
     */
    private OutServiceTeam mOutServiceTeam;

    /**
     * The "location" preferences. onToolbarDo reads longitude and latitude from them.
     */
    private SharedPreferences myLocationSharePreferences;
    /**
     * 类型数据
     */
    private SlideItemInfo typeItem;
    /**
     * 手机是否唯一校验
     */
    private boolean isPhoneTrue = false;

    /**
     * Last raw result of the background phone-uniqueness check.
     */
    private String appleStatus = "";

    /**
     * Key of the doctor picked in the popup. It stays empty until a doctor is chosen, and
     * hasEmptyInfo rejects submission while the doctor id on mOutPeopleInfo is empty.
     */
    private String doctorId = "";

    /**
     * Stays null when the team has no doctor of type dt_01, and chooseDoctor then does nothing.
     */
    private PopUpSelectView popUpSelectView;

    /**
     * onActivityResult finishes this screen when a result with this request code comes back as
     * RESULT_OK.
     */
    private final static int REQUEST_CODE_FAST = 21;                 //快速建档

    public static final String ACTION_NAME_SIGN_TYPE = "signType";        //提交步骤
    public static final String ACTION_NAME_SIGN_TYPE_FAST = "signTypeFast";    //建档后的步骤
    public static final String ACTION_NAME_SIGN_TYPE_COMPLETE = "signTypeComplete";    //完成后的步骤

    /**
     * The "0.0" pattern makes the height one-decimal before it is split, e.g. "170" becomes
     * "170.0".
     */
    private DecimalFormat heightDf = new DecimalFormat("0.0");
    private DecimalFormat weightDf = new DecimalFormat("0.00");

    /**
     * Phone and id taken from a restored resident. Only the phone is forwarded, as the
     * "toFilePhone" extra.
     */
    private String toFilePhone = "";
    private String toFileId = null;
    /**
     * Created lazily, only when the team must be fetched. Cancelling it finishes the activity.
     */
    private CommProgressDialog progressLoadDialog = null;

    /**
     * Shown while the submission requests run. Every success or failure branch dismisses it.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void initView() {
        // Analytics session setup. The page-level tracking itself runs in onResumeView and onPause
        // using mPageName.
        MobclickAgent.setDebugMode(true);
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.setScenarioType(mContext, MobclickAgent.EScenarioType.E_UM_NORMAL);

        ButterKnife.bind(this);
        toolbarDoTitle.setVisibility(View.GONE);
        // Kept in the imm field for hideSoft.
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        //初始化社区信息，便于修改社区位置时的选择比对
        taskSignFastAddressCityTvId.setTag(null);
        taskSignFastAddressStreetTvId.setTag(null);

    }

    @Override
    protected void initListener() {
        // Registers this activity for toolbar events, so onToolbarDo receives the toolbar action.
        addToolbarListener(this);
        // Each edit of the phone copies it into mOutPeopleInfo, resets the uniqueness flag and
        // starts a new server check.
        taskSignFastPhoneTvId.addTextChangeListener(() -> {
            mOutPeopleInfo.setPhone(taskSignFastPhoneTvId.getRightName());
            isPhoneTrue = false;
            checkPhone();
        });
        // Category 0 excludes 1, 2, 7, 8 and 12. Checking it clears those boxes, and checking any
        // of them clears 0. Unchecking does nothing, so these listeners do not bounce back and
        // forth.
        mClassificationCheckBox0.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mClassificationCheckBox1.setChecked(false);
                mClassificationCheckBox2.setChecked(false);
                mClassificationCheckBox7.setChecked(false);
                mClassificationCheckBox8.setChecked(false);
                mClassificationCheckBox12.setChecked(false);
            }
        });
        mClassificationCheckBox1.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mClassificationCheckBox0.setChecked(false);
            }
        });
        mClassificationCheckBox2.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mClassificationCheckBox0.setChecked(false);
            }
        });

        // Checking 6 clears 3, 4 and 5. The reverse is not enforced, and initData may disable box
        // 6 outright.
        mClassificationCheckBox6.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mClassificationCheckBox3.setChecked(false);
                mClassificationCheckBox4.setChecked(false);
                mClassificationCheckBox5.setChecked(false);
            }
        });
        mClassificationCheckBox7.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mClassificationCheckBox0.setChecked(false);
            }
        });
        mClassificationCheckBox8.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mClassificationCheckBox0.setChecked(false);
            }
        });
        // Boxes 9 and 10 exclude each other: checking either one clears the other.
        mClassificationCheckBox9.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mClassificationCheckBox10.setChecked(false);
            }
        });
        mClassificationCheckBox10.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mClassificationCheckBox9.setChecked(false);
            }
        });
        mClassificationCheckBox12.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mClassificationCheckBox0.setChecked(false);
            }
        });
    }

    /**
     * Builds the category string by passing the running result through
     * StaticMethod.paymentMethodString once per box, 0 through 12, each with its own code. The
     * order of the calls is the order of the codes in the result. It must run before hasEmptyInfo,
     * which checks that the stored list is not empty.
     */
    private void savePeopleTypeList() {
        String str = StaticMethod.paymentMethodString(mClassificationCheckBox0, "",
                "people_00");
        str = StaticMethod.paymentMethodString(mClassificationCheckBox1, str,
                "people_01");
        str = StaticMethod.paymentMethodString(mClassificationCheckBox2, str,
                "people_02");
        str = StaticMethod.paymentMethodString(mClassificationCheckBox3, str,
                "people_03");
        str = StaticMethod.paymentMethodString(mClassificationCheckBox4, str,
                "people_04");
        str = StaticMethod.paymentMethodString(mClassificationCheckBox5, str,
                "people_05");
        str = StaticMethod.paymentMethodString(mClassificationCheckBox6, str,
                "people_06");
        str = StaticMethod.paymentMethodString(mClassificationCheckBox7, str,
                "people_07");
        str = StaticMethod.paymentMethodString(mClassificationCheckBox8, str,
                "people_08");
        str = StaticMethod.paymentMethodString(mClassificationCheckBox9, str,
                "people_09");
        str = StaticMethod.paymentMethodString(mClassificationCheckBox10, str,
                "people_10");
        str = StaticMethod.paymentMethodString(mClassificationCheckBox11, str,
                "people_11");
        str = StaticMethod.paymentMethodString(mClassificationCheckBox12, str,
                "people_12");
        mOutPeopleInfo.setPeopleTypeList(str);
    }

    /**
     * Asks the server whether the phone is already used. It does this only when the field is
     * non-empty and passes StaticMethod.isPhone.
     */
    private void checkPhone() {
        String phone = taskSignFastPhoneTvId.getRightName();
        if (!TextUtils.isEmpty(phone)) {
            if (StaticMethod.isPhone(phone)) {
                ArchivesProxy.getInstance(mContext).checkOnlyNum(phone, new CSCallback.ResultStringCallback() {
                    @Override
                    public void onResultStringSuccess(@NonNull String result) {
                        dog.i("onCheckOnlyNumSuccess" + result);
                        appleStatus = result;
                        // Only the result apply_00 marks the phone as usable. Any other result
                        // keeps the flag false and shows the duplicate-phone toast.
                        if ("apply_00".equals(result)) {
                            isPhoneTrue = true;
                        } else {
                            isPhoneTrue = false;
                            ToastUtil.showShortToast(mContext, R.string.person_info_edit_err_re);
                        }
                    }

                    @Override
                    public void onFail(int status, String message, String... values) {
                        dog.i("onCheckOnlyNumFail" + status + message);
                    }
                });
            }
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        myLocationSharePreferences = getSharedPreferences("location", Context.MODE_PRIVATE);
        mOutPeopleInfo = new OutPeopleInfo();

        mDictionaryProxy = DictionaryProxy.getInstance(mContext);

        //省市区json数据
        mJsonObj = StaticMethod.initJsonData(mContext);

        if (savedInstanceState != null) {
            fromAddServiceResident = savedInstanceState.getBoolean("from_add_resident");

            // A restored resident fills the ID, birthday, sex, age-based categories, name and
            // phone. A null entry under the key is only logged.
            if (savedInstanceState.containsKey("out_people_info_key")) {
                if (savedInstanceState.getSerializable("out_people_info_key") != null) {
                    mOutPeopleInfo = (OutPeopleInfo) savedInstanceState.getSerializable("out_people_info_key");
                    dog.i("InPeople:" + mOutPeopleInfo);
                    toFilePhone = mOutPeopleInfo.getPhone();
                    toFileId = mOutPeopleInfo.getId();
                    //设置身份证
                    String cardNum = mOutPeopleInfo.getIdCard();
                    taskSignFastCardNumId.setRightHint(cardNum);

                    //设置生日
                    String year = cardNum.length() == 15 ? "19" + cardNum.substring(6, 8) : cardNum.substring(6, 10);
                    String month = cardNum.length() == 15 ? cardNum.substring(8, 10) : cardNum.substring(10, 12);
                    String day = cardNum.length() == 15 ? cardNum.substring(10, 12) : cardNum.substring(12, 14);
                    taskSignFastBirthdayTvId.setRightHint(year + "年" + month + "月" + day + "日");
                    mOutPeopleInfo.setBirthDate(year + "-" + month + "-" + day);

                    //设置性别
                    String sex = StaticMethod.getGenderByIdCard(cardNum);
                    mOutPeopleInfo.setSex(sex);
                    // Age drives the preset category, first match wins. 65 or more checks box 4,
                    // 60 to 64 checks box 3, under 7 checks box 5; each of these also disables box
                    // 6. Ages 7 to 59 check nothing.
                    int age = StaticMethod.getAge(year + "-" + month + "-" + day);
                    dog.i("age=" + age);
                    if (age >= 65) {
                        mClassificationCheckBox4.setChecked(true);
                        canNotClick6();
                    } else if (age >= 60) {
                        mClassificationCheckBox3.setChecked(true);
                        canNotClick6();
                    } else if (age < 7) {
                        mClassificationCheckBox5.setChecked(true);
                        canNotClick6();
                    }
                    // Boxes 3, 4 and 5 are disabled for every restored resident, so an age-based
                    // preset cannot be changed by hand.
                    canNotClick3();
                    canNotClick4();
                    canNotClick5();

                    if (!TextUtils.isEmpty(mOutPeopleInfo.getSex())) {
                        switch (mOutPeopleInfo.getSex()) {
                            // Known sex codes are shown as labels. sex_01 also disables category
                            // 6. An unknown code leaves the hint unchanged.
                            case "sex_01":
                                taskSignFastSexId.setRightHint("男");
                                canNotClick6();
                                break;
                            case "sex_02":
                                taskSignFastSexId.setRightHint("女");
                                break;
                            case "sex_09":
                                taskSignFastSexId.setRightHint("未说明");
                                break;
                            default:
                                break;
                        }
                    }
                    //设置名字
                    taskSignFastNameTvId.setRightName(mOutPeopleInfo.getName());

                    //设置电话
                    taskSignFastPhoneTvId.setRightName(mOutPeopleInfo.getPhone());
                } else {
                    dog.e("null peopleInfo");
                }
            }
        }

        mOutServiceTeam = LoginProxy.getInstance(this).getLoginTeam();
        if (mOutServiceTeam != null) {
            setInitServiceTeam();
        } else {
            // No team in the session. A cancelable progress dialog is shown, and cancelling it
            // closes this screen.
            if (progressLoadDialog == null)
                progressLoadDialog = new CommProgressDialog(mContext);
            progressLoadDialog.show();
            progressLoadDialog.setOnCancelListener((dialog)->{
                progressLoadDialog.dismiss();
                finish();
            });
            // Fetches the doctor's team. The null-checks on the bound error views skip the
            // callback once the views are gone.
            PersonProxy.getInstance(mContext).getDoctorTeamInfo(null, new ResultBeanCallback<OutServiceTeam>() {
                @Override
                public void onGetDataSuccess(OutServiceTeam lists) {
                    if (errNetworkRl != null && errPageRl != null) {
                        progressLoadDialog.dismiss();
                        mOutServiceTeam = lists;
                        setInitServiceTeam();
                    }
                }

                @Override
                public void onFail(int bcErrorGrade, String msg, String... values) {
                    if (errNetworkRl != null && errPageRl != null) {
                        progressLoadDialog.dismiss();
                        // Error grade 200 shows the empty view, grades 1–4 show the network-error
                        // view, and any other grade shows the page-error view. In each case the
                        // other two are hidden.
                        if (bcErrorGrade == 200) {
                            nullRl.setVisibility(View.VISIBLE);
                            errNetworkRl.setVisibility(View.GONE);
                            errPageRl.setVisibility(View.GONE);
                        } else if (bcErrorGrade == 1 || bcErrorGrade == 2 || bcErrorGrade == 3 || bcErrorGrade == 4) {
                            errNetworkRl.setVisibility(View.VISIBLE);
                            errPageRl.setVisibility(View.GONE);
                            nullRl.setVisibility(View.GONE);
                        } else {
                            errNetworkRl.setVisibility(View.GONE);
                            errPageRl.setVisibility(View.VISIBLE);
                            nullRl.setVisibility(View.GONE);
                        }
                    }
                }
            });
        }
    }

    /**
     * Shows the form and the toolbar action, then copies the team's hospital and team ids into
     * mOutPeopleInfo. It also builds the doctor popup from the team's doctors. It needs a non-null
     * mOutServiceTeam.
     */
    private void setInitServiceTeam() {

        taskSignFastLl.setVisibility(View.VISIBLE);
        toolbarDoTitle.setVisibility(View.VISIBLE);

        mOutPeopleInfo.setCreateArchivesUnits(mOutServiceTeam.getHospitalId());
        mOutPeopleInfo.setTeamId(mOutServiceTeam.getId());
        taskSignFastTeamTvId.setRightName(mOutServiceTeam.getName());
        List<OutDoctorUser> outDoctorUsers = mOutServiceTeam.getDoctorUsers();
        addDoctorListView(taskSignFastDoctorTvId, outDoctorUsers);
        mOutPeopleInfo.getMapValue().put("createArchivesUnits", mOutServiceTeam.getMapValue().get("hospitalId") + "");
        mOutPeopleInfo.getMapValue().put("teamId", mOutServiceTeam.getName() + "");
    }

    /**
     * Builds the doctor popup from doctors of type dt_01 only, keyed by the id as a string.
     * Doctors sharing an id collapse to the last one. A null or empty list creates no popup.
     */
    private void addDoctorListView(ColumnInfoNewTaskBaseTextView doctor, List<OutDoctorUser> outDoctorUsers) {
        if (outDoctorUsers != null) {
            if (outDoctorUsers.size() > 0) {
                Map<String, String> doctorMap = new HashMap<>();
                for (OutDoctorUser outDoctorUser : outDoctorUsers) {
                    dog.i("addDoctorListView:" + outDoctorUser.getId() + ";code=" + outDoctorUser.getDoctorCode() + " outDoctorUser.getName():" + outDoctorUser.getName());
                    if ("dt_01".equals(outDoctorUser.getDoctorType())) {
                        doctorMap.put(outDoctorUser.getId() + "", outDoctorUser.getName());
                    }
                }
                // Picking a doctor updates the row text and tag, doctorId and the resident's
                // doctorId, and stores the doctor's name under "doctorId" in the map value.
                popUpSelectView = new PopUpSelectView(mContext, doctorMap, (code, key, name) -> {
                    doctor.setRightName(name);
                    doctor.setTag(key);
                    TaskRecordFastActivity.this.doctorId = key;
                    TaskRecordFastActivity.this.mOutPeopleInfo.setDoctorId(key);
                    TaskRecordFastActivity.this.mOutPeopleInfo.getMapValue().put("doctorId", name);
                }, doctor.getId());
            }
        }
    }

    /**
     * Ends the analytics page and session for this screen, paired with onResumeView.
     */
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

    /**
     * 选择省市区
     */
    @OnClick(R.id.task_sign_fast_address_city_tv_id)
    void chooseCity() {
        // Returns at once when StaticMethod.enableClick() reports false, before the keyboard is
        // hidden or any dialog opens. The other pickers and buttons use the same guard.
        if (!StaticMethod.enableClick()) {
            return;
        }
        hideSoft();
        // Preselects the current district only when both the shown name and the tag are non-empty.
        // Otherwise the dialog opens with an empty key.
        String key = "";
        if (!TextUtils.isEmpty(taskSignFastAddressCityTvId.getRightName()) && !TextUtils.isEmpty(taskSignFastAddressCityTvId.getTag())) {
            key = taskSignFastAddressCityTvId.getTag();
        }
        new CityDialogSelectAbnormal(mContext, mJsonObj, key, R.style.Dialog).display((key1, cityNamrStr) -> {
            // Picking the same district key again changes nothing. A different key stores the new
            // district and clears the community and street in the view and the model, so a stale
            // community from the old district cannot be submitted.
            if (taskSignFastAddressCityTvId.getTag() == null || !taskSignFastAddressCityTvId.getTag().equals(key1)) {
                taskSignFastAddressCityTvId.setRightName(cityNamrStr);
                taskSignFastAddressCityTvId.setTag(key1);
                mOutPeopleInfo.setAddressBorough(key1);
                mOutPeopleInfo.getMapValue().put("addressBorough", cityNamrStr);
                taskSignFastAddressStreetTvId.setRightName(null);
                taskSignFastAddressStreetTvId.setTag("");
                mOutPeopleInfo.getMapValue().put("addressVillage", "");
                mOutPeopleInfo.setAddressVillage("");
                mOutPeopleInfo.setAddressStreet("");
            }
        });
    }

    /**
     * 选择社区
     */
    @OnClick(R.id.task_sign_fast_address_street_tv_id)
    void chooseStreet() {
        // Needs a district first. Otherwise it shows a toast and makes no request.
        if (!StaticMethod.enableClick()) {
            return;
        }
        hideSoft();
        if (TextUtils.isEmpty(mOutPeopleInfo.getAddressBorough())) {
            ToastUtil.showShortToast(mContext, R.string.task_sign_fast_choose_city_please);
        } else {
            // Loads the communities of the chosen district and opens a selector preselected with
            // the current community key.
            mDictionaryProxy.wordStreet(mOutPeopleInfo.getAddressBorough(), new ResultListCallback<OutStreetInfo>() {
                @Override
                public void onResultListSuccess(List<OutStreetInfo> streetLists) {
                    StreetSelectDialog streetSelectDialog = new StreetSelectDialog(mContext, R.style.Dialog, streetLists);
                    streetSelectDialog.setSelectKey(mOutPeopleInfo.getAddressVillage());
                    streetSelectDialog.display((key, name) -> {
                        // On a new key, the community key is stored as addressVillage, and the
                        // street code is its first nine characters plus "000". For example,
                        // "123456789012" gives "123456789000".
                        if (taskSignFastAddressStreetTvId.getTag() == null || !taskSignFastAddressStreetTvId.getTag().equals(key)) {
                            dog.i(String.format("name:%s key:%s", name, key));
                            taskSignFastAddressStreetTvId.setRightName(StaticMethod.nullToSpace(name));
                            taskSignFastAddressStreetTvId.setTag(key);
                            mOutPeopleInfo.getMapValue().put("addressVillage", name);
                            mOutPeopleInfo.setAddressVillage(key);
                            dog.i("key==" + key.substring(0, 9) + "000");
                            mOutPeopleInfo.setAddressStreet(key.substring(0, 9) + "000");
                        }
                    });
                }

                @Override
                public void onFail(int bcErrorGrade, String msg, String... values) {

                }
            });
        }
    }

    /**
     * Shows the doctor popup at the bottom of the screen. Nothing happens if no popup was built.
     */
    @OnClick(R.id.task_sign_fast_doctor_tv_id)
    void chooseDoctor() {
        if (!StaticMethod.enableClick()) {
            return;
        }
        hideSoft();

        if (popUpSelectView != null) {
            popUpSelectView.showAtLocation(taskSignFastDoctorTvId, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /**
     * Confirmation before switching to full entry. The negative button proceeds and the positive
     * button just closes the dialog.
     */
    private void toCompleteDialog() {
        new ExitDialog.Builder(mContext)
                .setMessage(R.string.task_sign_fast_dialog_to_com_title)
                .setNegativeButton(R.string.task_sign_fast_dialog_to_com_do, (dialog, which) -> {
                    dialog.dismiss();
                    // Copies the category list, name, detail address, phone and doctor into
                    // mOutPeopleInfo. It then passes that object, plus the height and weight text
                    // and toFilePhone, to TaskRecordNewActivity and closes this screen.
                    savePeopleTypeList();
                    mOutPeopleInfo.setName(taskSignFastNameTvId.getRightName());
                    mOutPeopleInfo.setAddressCommunity(taskSignFastAddressDetailTvId.getRightName());
                    mOutPeopleInfo.setPhone(taskSignFastPhoneTvId.getRightName());
                    mOutPeopleInfo.setDoctorId(doctorId);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("out_people_info_key", mOutPeopleInfo);
                    bundle.putBoolean("from_add_resident", fromAddServiceResident);

                    Intent intent = new Intent(mContext, TaskRecordNewActivity.class);
                    intent.putExtras(bundle);
                    intent.putExtra("height", taskSignFastHeightId.getMidName());
                    intent.putExtra("weight", taskSignFastWeightId.getMidName());
                    intent.putExtra("toFilePhone", toFilePhone);
                    startActivity(intent);
                    finish();
                })
                .setPositiveButton(R.string.workspace_item_person_setting_version_cancel,
                        (dialog, which) -> dialog.dismiss()).create().show();
    }

    /**
     * Confirmation before leaving. Proceeding clears the whole "test" preferences file and
     * finishes this screen. No request is sent.
     */
    private void abandonDialog() {
        new ExitDialog.Builder(mContext)
                .setMessage(R.string.task_sign_fast_dialog_abandon_title)
                .setNegativeButton(R.string.task_sign_fast_dialog_abandon, (dialog, which) -> {
                    dialog.dismiss();
                    SharedPreferences preferences = getSharedPreferences("test", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.clear();
                    editor.apply();
                    finish();
                })
                .setPositiveButton(R.string.workspace_item_person_setting_version_cancel,
                        (dialog, which) -> dialog.dismiss()).create().show();
    }

    /**
     * Back always asks through abandonDialog instead of closing directly.
     */
    @Override
    public void onBackPressed() {
        abandonDialog();
    }

    //删除建档居民
    private void deleteSignResident(String id) {
        // Deletes the resident with the given id on the server. Success shows a toast and finishes
        // this screen; failure shows a toast and keeps it open.
        ArchivesProxy.getInstance(mContext).deleteArchivesInfo(id, new CSCallback.ResultStringCallback() {
            @Override
            public void onResultStringSuccess(@NonNull String result) {
                ToastUtil.showShortToast(mContext, R.string.toast_resident_delete_success);
                finish();
            }

            @Override
            public void onFail(int status, String message, String... values) {
                ToastUtil.showShortToast(mContext, R.string.toast_resident_delete_fail);
            }
        });
    }

    /**
     * 身高
     */
    @OnClick(R.id.task_sign_fast_height_id)
    void chooseHeight() {
        if (!StaticMethod.enableClick()) {
            return;
        }
        hideSoft();
        // Passes the current height text, trimmed, to the picker, which supplies 165.0 when it is
        // empty.
        String height = taskSignFastHeightId.getMidName().trim();

        numberHeightPickerDialog(height);
    }

    /**
     * 体重
     */
    @OnClick(R.id.task_sign_fast_weight_id)
    void chooseWeight() {
        if (!StaticMethod.enableClick()) {
            return;
        }
        hideSoft();
        // Passes the current weight text, trimmed, to the picker, which supplies 60.00 when it is
        // empty.
        String weight = taskSignFastWeightId.getMidName().trim();
        numberWeightPickerDialog(weight);
    }

    /**
     * 放弃建档
     */
    @OnClick(R.id.content_task_sign_card_abandon_btn)
    void abandonTaskSign() {
        hideSoft();
        abandonDialog();
    }

    @OnClick(R.id.content_task_sign_card_to_complete_btn)
    void toCompleteTaskSign() {
        if (!StaticMethod.enableClick()) {
            return;
        }
        hideSoft();
        toCompleteDialog();
    }

    /**
     * Checks required fields in a fixed order: phone, name, district, community, detail address,
     * categories, height, weight, doctor. The first empty one writes its message into the tip and
     * returns true. Top fields scroll up and take focus; bottom ones scroll down. The category
     * check reads mOutPeopleInfo, so savePeopleTypeList must run first.
     */
    @CheckResult
    private boolean hasEmptyInfo() {
        if (TextUtils.isEmpty(taskSignFastPhoneTvId.getRightName().trim())) {
            taskSignFastSv.fullScroll(ScrollView.FOCUS_UP);

            contentTaskSignCardTip.setText(mContext.getResources().getString(R.string.workspace_item_person_edit_empty_tel_phone));
            taskSignFastPhoneTvId.requestFocus();
            return true;
        }
        if (TextUtils.isEmpty(taskSignFastNameTvId.getRightName().trim())) {
            taskSignFastSv.fullScroll(ScrollView.FOCUS_UP);
            contentTaskSignCardTip.setText(mContext.getResources().getString(R.string.workspace_item_person_edit_empty_name));
            taskSignFastNameTvId.requestFocus();
            return true;
        }
        if (TextUtils.isEmpty(taskSignFastAddressCityTvId.getRightName().trim())) {
            contentTaskSignCardTip.setText(mContext.getResources().getString(R.string.workspace_item_person_edit_empty_address1));
            return true;
        }
        if (TextUtils.isEmpty(taskSignFastAddressStreetTvId.getRightName().trim())) {
            contentTaskSignCardTip.setText(mContext.getResources().getString(R.string.workspace_item_person_edit_empty_address_street));
            return true;
        }
        if (TextUtils.isEmpty(taskSignFastAddressDetailTvId.getRightName().trim())) {
            taskSignFastSv.fullScroll(ScrollView.FOCUS_UP);
            contentTaskSignCardTip.setText(mContext.getResources().getString(R.string.workspace_item_person_edit_empty_address2));
            taskSignFastAddressDetailTvId.requestFocus();
            return true;
        }
        if (TextUtils.isEmpty(mOutPeopleInfo.getPeopleTypeList())) {
            contentTaskSignCardTip.setText(mContext.getResources().getString(R.string.task_sign_resident_select_menu_people_type_error));
            taskSignFastSv.fullScroll(ScrollView.FOCUS_DOWN);
            return true;
        }
        if (TextUtils.isEmpty(taskSignFastHeightId.getMidName().trim())) {
            contentTaskSignCardTip.setText(mContext.getResources().getString(R.string.workspace_item_person_edit_empty_height));
            taskSignFastSv.fullScroll(ScrollView.FOCUS_DOWN);
            return true;
        }
        if (TextUtils.isEmpty(taskSignFastWeightId.getMidName().trim())) {
            contentTaskSignCardTip.setText(mContext.getResources().getString(R.string.workspace_item_person_edit_empty_weight));
            taskSignFastSv.fullScroll(ScrollView.FOCUS_DOWN);
            return true;
        }
        if (TextUtils.isEmpty(mOutPeopleInfo.getDoctorId())) {
            contentTaskSignCardTip.setText(mContext.getResources().getString(R.string.task_recode_new_base_recode_doctor_error));
            taskSignFastSv.fullScroll(ScrollView.FOCUS_DOWN);
            return true;
        }
        return false;
    }

    /**
     * Weight picker. The left wheel is the whole part, from 0 to 199. The right wheel shows the
     * two-digit labels 00–99 built here.
     */
    private void numberWeightPickerDialog(String weight) {
        String[] decimalNums = new String[100];
        for (int i = 0; i < decimalNums.length; i++) {
            decimalNums[i] = String.format("%02d", i);
        }
        // An empty field starts the picker at 60.00. A value with no decimal point splits into one
        // part, and then no dialog is shown.
        if (TextUtils.isEmpty(weight)) {
            weight = "60.00";

        }
        String[] str = weight.split("\\.");
        if (str.length > 1)
            new NumberPickerDialog.Builder(mContext, (hour, minute) -> {
                // Fractions under 10 get a leading zero, so whole part 72 and fraction 5 give
                // "72.05" rather than "72.5".
                if (minute < 10) {
                    taskSignFastWeightId.setMidName(hour + ".0" + minute);
                } else {
                    taskSignFastWeightId.setMidName(hour + "." + minute);
                }
                taskSignFastSv.fullScroll(ScrollView.FOCUS_DOWN);
            })
                    .setHour(Integer.parseInt(str[0]))
                    .setMinute(Integer.parseInt(str[1]))
                    .setHourMax(199)
                    .setHourMin(0)
                    .setDisplayedValues(decimalNums)
                    .setMinuteMin(0)
                    .setMinuteMax(decimalNums.length - 1)
                    .setNegativeButton(R.string.workspace_item_person_setting_version_confirm, (dialogInterface, i) -> dialogInterface.dismiss())
                    .setPositiveButton(R.string.workspace_item_person_setting_version_cancel, (dialogInterface, i) -> dialogInterface.dismiss())
                    .create().show();
    }

    /**
     * Height picker with one decimal place. The value is first normalised through heightDf, so
     * "170" becomes "170.0" and splits into 170 and 0.
     */
    private void numberHeightPickerDialog(String height) {
        if (TextUtils.isEmpty(height)) {
            height = "165.0";
        }
        height = heightDf.format(Double.parseDouble(height));
        String[] str = height.split("\\.");
        if (str.length > 1)
            new NumberPickerDialog.Builder(mContext, (hour, minute) -> {
                // The fraction wheel only goes from 0 to 9, so joining the parts directly gives
                // one decimal, e.g. 170 and 5 give "170.5".
                taskSignFastHeightId.setMidName(hour + "." + minute);
                taskSignFastSv.fullScroll(ScrollView.FOCUS_DOWN);
            })
                    .setHour(Integer.parseInt(str[0]))
                    .setMinute(Integer.parseInt(str[1]))
                    .setHourMax(299)
                    .setMinuteMin(0)
                    .setMinuteMax(9)
                    .setNegativeButton(R.string.workspace_item_person_setting_version_confirm, (dialogInterface, i) -> dialogInterface.dismiss())
                    .setPositiveButton(R.string.workspace_item_person_setting_version_cancel, (dialogInterface, i) -> dialogInterface.dismiss())
                    .create().show();
    }

    @Override
    public void onToolbarDo() {
        savePeopleTypeList();

        //重置提示
        contentTaskSignCardTip.setText(mContext.getResources().getString(R.string.task_sign_fast_hint));
        contentTaskSignCardTip.setBackgroundColor(ContextCompat.getColor(mContext, R.color.three_hint_bg));
        contentTaskSignCardTip.setTextColor(ContextCompat.getColor(mContext, R.color.three_main));

        //检测数据的完整性
        if (hasEmptyInfo()) {
            contentTaskSignCardTip.setBackgroundColor(ContextCompat.getColor(mContext, R.color.three_err_hint_bg));
            contentTaskSignCardTip.setTextColor(ContextCompat.getColor(mContext, R.color.three_err_hint_txt));
            return;
        }
        if (!StaticMethod.isPhone(taskSignFastPhoneTvId.getRightName().trim())) {
            contentTaskSignCardTip.setBackgroundColor(ContextCompat.getColor(mContext, R.color.three_err_hint_bg));
            contentTaskSignCardTip.setTextColor(ContextCompat.getColor(mContext, R.color.three_err_hint_txt));
            contentTaskSignCardTip.setText(mContext.getResources().getString(R.string.workspace_item_person_edit_err_call_phone));
            taskSignFastPhoneTvId.requestFocus();
            return;
        }
        // Disabled from here until a failure path turns it back on. After success the activity
        // finishes instead.
        toolbarDoTitle.setEnabled(false);
        final InArchivesInfo inArchivesInfo = new InArchivesInfo();
        InPeopleInfo inPeopleInfo = new InPeopleInfo();
        dog.i("InPeople5:" + mOutPeopleInfo.getId());
        // The id and ID card come from mOutPeopleInfo. For a resident not restored from state they
        // are whatever a fresh OutPeopleInfo holds.
        inPeopleInfo.setId(mOutPeopleInfo.getId());
        inPeopleInfo.setIdCard(mOutPeopleInfo.getIdCard());
        inPeopleInfo.setName(taskSignFastNameTvId.getRightName());
        inPeopleInfo.setPhone(taskSignFastPhoneTvId.getRightName());
        inPeopleInfo.setDoctorId(doctorId);
        // The district and community are sent only when their tags are set and the shown names are
        // non-empty.
        if (taskSignFastAddressCityTvId.getTag() != null && !TextUtils.isEmpty(taskSignFastAddressCityTvId.getRightName())) {
            inPeopleInfo.setAddressBorough(taskSignFastAddressCityTvId.getTag());
        }
        if (taskSignFastAddressStreetTvId.getTag() != null && !TextUtils.isEmpty(taskSignFastAddressStreetTvId.getRightName())) {
            inPeopleInfo.setAddressVillage(taskSignFastAddressStreetTvId.getTag());
            // The street code is derived only from a 12-character community key: the first nine
            // characters plus "000".
            if (!TextUtils.isEmpty(taskSignFastAddressStreetTvId.getTag()) && taskSignFastAddressStreetTvId.getTag().length() == 12) {
                inPeopleInfo.setAddressStreet(taskSignFastAddressStreetTvId.getTag().substring(0, 9) + "000");
            }
        }
        inPeopleInfo.setAddressCommunity(taskSignFastAddressDetailTvId.getRightName());
        // Sex is derived again from the ID card rather than taken from the shown label.
        inPeopleInfo.setSex(StaticMethod.getGenderByIdCard(mOutPeopleInfo.getIdCard()));
        inPeopleInfo.setBirthDate(mOutPeopleInfo.getBirthDate());
        inPeopleInfo.setPeopleTypeList(mOutPeopleInfo.getPeopleTypeList());
        // The creation date is today's date in yyyy-MM-dd, in the device's default time zone.
        inPeopleInfo.setCreateArchivesTime(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        OutDoctorUser loginUser = LoginProxy.getInstance(this).getLoginUser();
        if (loginUser != null) {
            inPeopleInfo.setCreateArchivesPeople(loginUser.getName());
        }
        inPeopleInfo.setCreateArchivesUnits(mOutPeopleInfo.getCreateArchivesUnits());
        inArchivesInfo.setPeopleInfo(inPeopleInfo);

        //设置坐标
        String longitude;
        String latitude;
        longitude = myLocationSharePreferences.getString("longitude", "");
        latitude = myLocationSharePreferences.getString("latitude", "");
        dog.i("people1longitude" + longitude + "latitude" + latitude);
        // Location is set only when both saved values are present, as longitude then latitude.
        if (!TextUtils.isEmpty(longitude) && !TextUtils.isEmpty(latitude)) {
            inArchivesInfo.setLocation(new Double[]{StaticMethod.parseDouble(longitude), StaticMethod.parseDouble(latitude)});
        }
        InArchivesInfo.InPhysiologicalIndex physiologicalIndex = inArchivesInfo.getPhysiologicalIndex();
        // Height text is divided by 100, so 170.5 becomes 1.705, before BMI is computed from
        // weight and this height.
        physiologicalIndex.setHeight(StaticMethod.parseDouble(taskSignFastHeightId.getMidName()) / 100);
        physiologicalIndex.setWeight(StaticMethod.parseDouble(taskSignFastWeightId.getMidName()));
        Double bim = StaticMethod.getBim(physiologicalIndex.getWeight(), physiologicalIndex.getHeight());
        physiologicalIndex.setBmi(bim);
        // The BMI analysis is filled only for sex_01 or sex_02. Any other sex leaves it unset.
        if (!TextUtils.isEmpty(inPeopleInfo.getSex()) && inPeopleInfo.getSex().contains("sex") && ("sex_01".equals(inPeopleInfo.getSex()) || "sex_02".equals(inPeopleInfo.getSex()))) {
            physiologicalIndex.setBmiAnalysis(StaticMethod.getBmiAnalysis(bim, inPeopleInfo.getSex()));
        }
        inArchivesInfo.setPhysiologicalIndex(physiologicalIndex);
        InArchivesInfo.InAllergyExposed allergyExposed = inArchivesInfo.getAllergyExposed();
        //暴露史、药物过敏史默认值
        allergyExposed.setExposed("exp_01");
        allergyExposed.setDrugAllergy("allergy_01");
        inArchivesInfo.setAllergyExposed(allergyExposed);
        InArchivesInfo.InFamilyHistory familyHistory = inArchivesInfo.getFamilyHistory();
        //家族史默认值
        familyHistory.setFatherDisease("fh_01");
        familyHistory.setMotherDisease("fh_01");
        familyHistory.setBasDisease("fh_01");
        familyHistory.setChildrenDisease("fh_01");
        inArchivesInfo.setFamilyHistory(familyHistory);
        InArchivesInfo.InGeneticDisability geneticDisability = inArchivesInfo.getGeneticDisability();
        //遗传病、残疾情况默认值
        geneticDisability.setDisabilityContent("disability_01");
        geneticDisability.setGenetic(0);
        inArchivesInfo.setGeneticDisability(geneticDisability);
        InArchivesInfo.InLivingEnvironment livingEnvironment = inArchivesInfo.getLivingEnvironment();
        //居住环境默认值
        livingEnvironment.setKitchenExhaust("ke_02");
        livingEnvironment.setKitchenFuel("kf_03");
        livingEnvironment.setDrinkingWater("dw_01");
        livingEnvironment.setToilet("toilet_03");
        inArchivesInfo.setLivingEnvironment(livingEnvironment);

        // An empty household community is filled with "暂无".
        if(TextUtils.isEmpty(inArchivesInfo.getPeopleInfo().getHouseholdCommunity())){
            inArchivesInfo.getPeopleInfo().setHouseholdCommunity("暂无");
        }

        progressDialog = ProgressDialog.show(mContext, "提示", "正在创建...");
        //在线建档
        ArchivesProxy.getInstance(mContext).checkOnlyNum(taskSignFastPhoneTvId.getRightName(), new CSCallback.ResultStringCallback() {
            @Override
            public void onResultStringSuccess(@NonNull String result) {
                dog.i("onCheckOnlyNumSuccess" + result);
                // Only apply_00 continues to creation. The server's result string becomes the new
                // record's id, which is then passed on to the service-package screen.
                if ("apply_00".equals(result)) {
                    ArchivesProxy.getInstance(mContext).addArchivesInfo(inArchivesInfo, inArchivesInfo.getPeopleInfo().getLocalImagePath(), new CSCallback.ResultStringCallback() {
                        @Override
                        public void onResultStringSuccess(@NonNull String result) {
                            dog.i("onToolbarDo:onArchivesAddSuccess" + result);
                            progressDialog.dismiss();
                            ToastUtil.showShortToast(mContext, "居民建档成功");
                            inArchivesInfo.getPeopleInfo().setId(result);
                            toServiceActivity(inArchivesInfo);
                        }

                        @Override
                        public void onFail(int status, String msg, String... values) {
                            progressDialog.dismiss();
                            toolbarDoTitle.setEnabled(true);
                            ToastUtil.showShortToast(mContext, "居民建档不成功");
                            dog.i("onToolbarDo:onArchivesAddFail " + status + "-------" + msg);

                        }

                    });
                } else {
                    progressDialog.dismiss();
                    // After a duplicate phone the toolbar action is turned back on, so a corrected phone can be submitted.
                    toolbarDoTitle.setEnabled(true);
                    ToastUtil.showShortToast(mContext, R.string.person_info_edit_err_re);
                }
            }

            @Override
            public void onFail(int status, String message, String... values) {
                dog.i("onCheckOnlyNumFail" + status + message);
                progressDialog.dismiss();
                toolbarDoTitle.setEnabled(true);
                ToastUtil.showShortToast(mContext, "居民建档不成功");
            }
        });
    }

    /**
     * Passes the created archive and the chosen doctor's name to AddServicePackageActivity,
     * flagged as a new resident, and closes this screen.
     */
    private void toServiceActivity(InArchivesInfo inArchivesInfo) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("from_new_resident", true);
        bundle.putSerializable("archivesInfo_info_key", inArchivesInfo);
        Intent intent = new Intent(mContext, AddServicePackageActivity.class);
        intent.putExtras(bundle);
        intent.putExtra("doctorName", taskSignFastDoctorTvId.getRightName());
        startActivity(intent);
        finish();
    }

    /**
     * Closes this screen only when request 21 returns RESULT_OK. Other results are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_FAST) {
                finish();
            }
        }
    }

    /**
     * Hides the keyboard from each of the three text inputs, but only while the input method is
     * active.
     */
    private void hideSoft() {
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(taskSignFastNameTvId.getWindowToken(), 0);
            imm.hideSoftInputFromWindow(taskSignFastAddressDetailTvId.getWindowToken(), 0);
            imm.hideSoftInputFromWindow(taskSignFastPhoneTvId.getWindowToken(), 0);
        }
    }

    /**
     * Binds the views again right after the base class finishes its own creation.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Fully disables category box 6: not enabled, not clickable and not focusable. Nothing in this
     * screen turns it back on.
     */
    private void canNotClick6() {
        mClassificationCheckBox6.setEnabled(false);
        mClassificationCheckBox6.setClickable(false);
        mClassificationCheckBox6.setFocusable(false);
        mClassificationCheckBox6.setFocusableInTouchMode(false);
    }

    /**
     * Same full disabling for box 3. initData calls it for every restored resident.
     */
    private void canNotClick3() {
        mClassificationCheckBox3.setEnabled(false);
        mClassificationCheckBox3.setClickable(false);
        mClassificationCheckBox3.setFocusable(false);
        mClassificationCheckBox3.setFocusableInTouchMode(false);
    }

    /**
     * Same full disabling for box 4.
     */
    private void canNotClick4() {
        mClassificationCheckBox4.setEnabled(false);
        mClassificationCheckBox4.setClickable(false);
        mClassificationCheckBox4.setFocusable(false);
        mClassificationCheckBox4.setFocusableInTouchMode(false);
    }

    /**
     * Same full disabling for box 5.
     */
    private void canNotClick5() {
        mClassificationCheckBox5.setEnabled(false);
        mClassificationCheckBox5.setClickable(false);
        mClassificationCheckBox5.setFocusable(false);
        mClassificationCheckBox5.setFocusableInTouchMode(false);
    }
}
