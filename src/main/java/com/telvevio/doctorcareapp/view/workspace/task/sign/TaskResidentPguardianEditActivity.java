/*
 * Loads one existing guardian record into an edit form, checks the edited fields and sends the
 * change to the server. initData starts the relationship dictionary request and the guardian
 * detail request; both run asynchronously, and their results fill cultrueResults,
 * mOutGuardianInfo, mPhone and the form views. On submit, onClick runs local checks and then goes
 * one of three ways. Changed phone goes to checkOnlyGuardian; a changed ID card goes to guardList;
 * otherwise, or once those checks pass, changeGuard saves and finishes. hasChangedUserInfo
 * compares the form against the loaded record for both submit and back navigation, and the view
 * tags carry the codes sent in place of the displayed names.
 */
package com.telvevio.doctorcareapp.view.workspace.task.sign;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.telvevio.atlas.log.Dog;
import com.telvevio.dhcontrol.httpservice.callback.CSCallback;
import com.telvevio.dhcontrol.httpservice.callback.ResultBeanCallback;
import com.telvevio.dhcontrol.httpservice.callback.ResultListCallback;
import com.telvevio.dhcontrol.model.InGuardianInfo;
import com.telvevio.dhcontrol.model.OutDictionary;
import com.telvevio.dhcontrol.model.OutGuardianInfo;
import com.telvevio.dhcontrol.proxy.DictionaryProxy;
import com.telvevio.dhcontrol.proxy.ResidentProxy;
import com.telvevio.dhcontrol.utils.CheckIDCard;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.annotation.ActivityInject;
import com.telvevio.doctorcareapp.base.BaseActivity;
import com.telvevio.doctorcareapp.common.CityDialogSelectAbnormal;
import com.telvevio.doctorcareapp.common.ColumnInfoTaskBaseTextView;
import com.telvevio.doctorcareapp.common.ColumnInfoTaskCardIdEditView;
import com.telvevio.doctorcareapp.common.ColumnInfoTaskIntergerEditView;
import com.telvevio.doctorcareapp.common.ColumnInfoTaskNameEditView;
import com.telvevio.doctorcareapp.common.ExitDialog;
import com.telvevio.doctorcareapp.utils.StaticMethod;
import com.telvevio.doctorcareapp.utils.ToastUtil;
import com.telvevio.uilibrary.ui.PopUpSelectView;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 修改监护人的Activity
 */
@ActivityInject(contentViewId = R.layout.activity_pguardian_add,
        toolbarTitle = R.string.pguardian_manage_edit,
        toolbarIndicator = R.mipmap.title_bar_back_icon
)
public class TaskResidentPguardianEditActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Logger used to trace each server callback result below.
     */
    private static final Dog dog = Dog.getDog("doctorapp", TaskResidentPguardianEditActivity.class);
    /**
     * Guardians of the resident as returned by guardList; used only for the duplicate ID card
     * scan.
     */
    private List<OutGuardianInfo> mOutGuardianInfos;
    /**
     * Written by the checkOnlyGuardian success callback with the server's uniqueness answer for
     * the entered phone.
     */
    private boolean isTure = false;//判断手机号是否可用
    /**
     * Reset to true at the start of each guardList call and set false when another guardian
     * already has the entered ID card.
     */
    private boolean isCheckCardTure = true;

    /**
     * Record loaded by detailGuard and the baseline for hasChangedUserInfo; while it is null,
     * hasChangedUserInfo returns false, so submit reports no change and back exits directly.
     */
    private OutGuardianInfo mOutGuardianInfo;
    /**
     * Guardian ID card passed in the intent; when the card field still equals it, the duplicate
     * scan in guardList is skipped.
     */
    private String guardianIdCard;
    /**
     * Resident's own ID card from the intent; it is sent with every change and the guardian card
     * must not equal it.
     */
    private String idCard;
    private String id;//监护人的Id
    /**
     * Resident id from the intent, sent to the phone uniqueness check and to the guardian list
     * request.
     */
    private String peopleId;
    /**
     * Resident's phone from the intent; the guardian phone may not equal it.
     */
    private String peoplePhone;

    private ColumnInfoTaskBaseTextView mPguardianView, mAddressView;//与居民关系，现居地
    private ColumnInfoTaskNameEditView mNameView;//监护人姓名
    private ColumnInfoTaskIntergerEditView mPhoneView;//联系电话
    private ColumnInfoTaskCardIdEditView mCardNumberView;//身份证号
    private RelativeLayout mAddressDetailView;//详细居住地
    private EditText mAddressDetailEditView;
    private CheckBox mAddressDetailCheckBox;

    private DictionaryProxy mDictionaryProxy;//字典数据代理
    /**
     * Relationship code to display name map; starts empty and is replaced on dictionary success,
     * so the relationship popup has no entries until then.
     */
    private Map<String, String> cultrueResults = new HashMap<>();
    private View mSubmitButtonView;//提交按钮

    private InputMethodManager imm;

    /**
     * Phone as loaded from the server; an unchanged phone skips the uniqueness check and selects
     * the plain success toast.
     */
    private String mPhone;

    /**
     * Region data loaded once in initData and handed to each city dialog.
     */
    private JSONObject mJsonObj;//地区联动数据源
    private RelativeLayout errNetworkRl;
    private RelativeLayout errPageRl;
    /**
     * Page name for manual analytics tracking, paired between onResumeView and onPause.
     */
    private final String mPageName = "/Home/Health/Guardian/Edit";

    /**
     * Binds the views and sets up analytics; listeners are attached separately in initListener.
     */
    @Override
    protected void initView() {
        MobclickAgent.setDebugMode(true);
        // 关闭Activity自带的页面统计，改为手动统计页面
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.setScenarioType(mContext, MobclickAgent.EScenarioType.E_UM_NORMAL);


        // Kept for hideSoft, which closes the keyboard before a popup or dialog opens.
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        errNetworkRl = (RelativeLayout) findViewById(R.id.err_network_rl);
        errPageRl = (RelativeLayout) findViewById(R.id.err_page_rl);
        mSubmitButtonView = findViewById(R.id.pguardian_manage_submit_btn);
        mPguardianView = (ColumnInfoTaskBaseTextView) findViewById(R.id.pguardian_manage_relationship_tv_id);
        mNameView = (ColumnInfoTaskNameEditView) findViewById(R.id.pguardian_manage_name_tv_id);
        mPhoneView = (ColumnInfoTaskIntergerEditView) findViewById(R.id.pguardian_manage_phone_tv_id);
        mCardNumberView = (ColumnInfoTaskCardIdEditView) findViewById(R.id.pguardian_manage_card_number_tv_id);
        mAddressView = (ColumnInfoTaskBaseTextView) findViewById(R.id.pguardian_manage_address_now_tv_id);
        mAddressDetailView = (RelativeLayout) findViewById(R.id.pguardian_manage_address_detail_tv_id);
        mAddressDetailEditView = (EditText) findViewById(R.id.pguardian_manage_address_detail_et_id);
        mAddressDetailCheckBox = (CheckBox) findViewById(R.id.pguardian_manage_address_detail_cb_id);
    }

    @Override
    protected void initListener() {
        mSubmitButtonView.setOnClickListener(this);
        mAddressView.setOnClickListener(this);
        mPguardianView.setOnClickListener(this);
        // Checked hides the detail field with INVISIBLE, so the layout keeps its space;
        // changeGuard and hasEmptyInfo read the checkbox, not the field's visibility.
        mAddressDetailCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mAddressDetailEditView.requestFocus();
                mAddressDetailEditView.setVisibility(View.INVISIBLE);
            } else {
                mAddressDetailEditView.requestFocus();
                mAddressDetailEditView.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * Ends the page tracking that onResumeView starts, so each visible period is counted once.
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
     * The dictionary request is started before the detail request, but both are asynchronous; if
     * the detail returns first, detailGuard falls back to the server's own contact name.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        mDictionaryProxy = DictionaryProxy.getInstance(mContext);
        guardianDictionary();
        id = getIntent().getStringExtra("id");
        idCard = getIntent().getStringExtra("idCard");
        guardianIdCard = getIntent().getStringExtra("guardianIdCard");
        peopleId = getIntent().getStringExtra("peopleId");
        peoplePhone = getIntent().getStringExtra("peoplePhone");
        // Without an id no record is loaded, so the form stays empty and hasChangedUserInfo stays
        // false.
        if (id != null) {
            detailGuard(id);
        }
        mJsonObj = StaticMethod.initJsonData(TaskResidentPguardianEditActivity.this);
    }

    /**
     * Fills cultrueResults from the guardian relationship dictionary; on failure shows one of the
     * two error layouts.
     */
    private void guardianDictionary() {
        mDictionaryProxy.wordGuardian(new ResultListCallback<OutDictionary>() {
            @Override
            public void onResultListSuccess(List<OutDictionary> list) {
                // A null or empty list leaves the previous map in place, which is empty on first
                // load.
                if (list == null || list.size() <= 0) {
                    return;
                }
                // Keys are built by appending "" to the code, so a code of 2 becomes the key "2",
                // matching the string contact codes from the detail record.
                cultrueResults = new HashMap<>();
                for (OutDictionary dictionary : list) {
                    cultrueResults.put(dictionary.getBianma() + "", dictionary.getName());
                }
            }

            @Override
            public void onFail(int failCase, String msg, String... message) {
                //无网 或者拉取超时的操作
                if (failCase == 1 || failCase == 2
                        || failCase == 3 || failCase == 4) {
                    errNetworkRl.setVisibility(View.VISIBLE);
                    errPageRl.setVisibility(View.GONE);

                } else {
                    errNetworkRl.setVisibility(View.GONE);
                    errPageRl.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Asks the server whether the entered phone is free for this resident. The success callback
     * continues the submit chain: a taken phone shows a toast. A free phone with an unchanged card
     * goes straight to changeGuard, and a changed card goes to guardList for the duplicate scan.
     */
    private boolean checkOnlyGuardian() {
        ResidentProxy.getInstance(TaskResidentPguardianEditActivity.this).checkOnlyGuardian(peopleId, mPhoneView.getRightName(),
                new CSCallback.ResultBooleanCallback() {
                    @Override
                    public void onResultBooleanSuccess(Boolean isOnly) {
                        dog.i("onCheckOnlyGuardianSuccess" + isOnly);

                        isTure = isOnly;
                        if (!isOnly) {
                            ToastUtil.showShortToast(mContext, R.string.workspace_item_person_add_err_re_call_phone);
                        } else if (mCardNumberView.getRightName().equals(guardianIdCard)) {
                            changeGuard();
                        } else {
                            guardList(peopleId);
                        }
                    }

                    @Override
                    public void onFail(int failCase, String msg, String... message) {
                        dog.i("onCheckOnlyGuardianFail:" + msg);
                        // The button may already be gone when the response arrives; the check
                        // avoids touching a null view.
                        if (mSubmitButtonView == null) {
                            return;
                        }
                        mSubmitButtonView.setEnabled(true);
                    }
                }
        );
        return isTure;
    }

    /**
     * Loads the guardian by id and copies each field into the form, setting tags to the codes that
     * changeGuard will send.
     */
    private void detailGuard(String memberId) {
        ResidentProxy.getInstance(TaskResidentPguardianEditActivity.this).showGuardianDetail(memberId,
                new ResultBeanCallback<OutGuardianInfo>() {
                    @Override
                    public void onGetDataSuccess(OutGuardianInfo outGuardianInfo) {

                        mOutGuardianInfo = outGuardianInfo;
                        // Stored before the form is filled so later comparisons use the server's
                        // phone, not the edited one.
                        mPhone = mOutGuardianInfo.getPhone();
                        dog.i("onGuardianDetailSuccess:" + outGuardianInfo.getContact());
                        if (!TextUtils.isEmpty(outGuardianInfo.getContact())) {
                            // Display name comes from the dictionary when it has the code,
                            // otherwise from the record's mapValue "contact", otherwise null; the
                            // tag keeps the raw code either way.
                            String contackValue = cultrueResults.get(outGuardianInfo.getContact());
                            Object contactName = outGuardianInfo.getMapValue().get("contact");
                            mPguardianView.setRightName(TextUtils.isEmpty(contackValue) ? contactName == null ? null : String.valueOf(contactName) : contackValue);
                            mPguardianView.setTag(outGuardianInfo.getContact());
                        } else {
                            // A blank contact shows an empty name and leaves the tag as it was, so
                            // changeGuard then sends the display text.
                            mPguardianView.setRightName("");
                        }
                        mNameView.setRightName(outGuardianInfo.getName());
                        mPhoneView.setRightName(outGuardianInfo.getPhone());
                        mCardNumberView.setRightName(outGuardianInfo.getGuardianIdCard());
                        // String.valueOf turns a missing mapValue entry into the text "null";
                        // hasChangedUserInfo builds its comparison the same way, so an untouched
                        // field still counts as unchanged.
                        mAddressView.setRightName(String.valueOf(outGuardianInfo.getMapValue().get("areaId")));
                        mAddressView.setTag(outGuardianInfo.getAreaId());
                        // The fixed unknown-address marker is shown as a checked box with the
                        // detail field hidden rather than as text.
                        if ("[地址不详]".equals(outGuardianInfo.getAddress())) {
                            mAddressDetailCheckBox.setChecked(true);
                            mAddressDetailEditView.setVisibility(View.INVISIBLE);
                        } else {
                            mAddressDetailEditView.setVisibility(View.VISIBLE);
                            mAddressDetailEditView.setText(outGuardianInfo.getAddress());
                        }
                    }

                    @Override
                    public void onFail(int failCase, String msg, String... message) {
                        // Only fail cases 1 and 3 show a toast; other detail failures leave the
                        // form blank.
                        if (failCase == 1 || failCase == 3) {
                            ToastUtil.showShortToast(getApplicationContext(), R.string.toast_connect_fail);
                        }
                    }
                });
    }

    /**
     * Builds the change request from the form and sends it. Tags, when set, win over display text,
     * so a picked relationship or area is sent as its code.
     */
    private void changeGuard() {
        ResidentProxy proxy = ResidentProxy.getInstance(TaskResidentPguardianEditActivity.this);
        InGuardianInfo inGuardianInfo = new InGuardianInfo();
        inGuardianInfo.setId(id);
        if (mPguardianView.getTag() != null) {
            inGuardianInfo.setContact(mPguardianView.getTag());
        } else {
            inGuardianInfo.setContact(mPguardianView.getRightName());
        }
        if (mAddressView.getTag() != null) {
            inGuardianInfo.setAreaId(mAddressView.getTag());
        } else {
            inGuardianInfo.setAreaId(mAddressView.getRightName());
        }
        // A checked box sends the fixed marker in place of whatever text the hidden field still
        // holds.
        if (mAddressDetailCheckBox.isChecked()) {
            inGuardianInfo.setAddress("[地址不详]");
        } else {
            inGuardianInfo.setAddress(mAddressDetailEditView.getText().toString());
        }
        // The resident's card travels with the guardian's own card in the same request.
        inGuardianInfo.setIdCard(idCard);
        inGuardianInfo.setGuardianIdCard(mCardNumberView.getRightName());
        inGuardianInfo.setName(mNameView.getRightName());
        inGuardianInfo.setPhone(mPhoneView.getRightName());
        proxy.changeGuardian(inGuardianInfo,
                new CSCallback.ResultStringCallback() {
                    @Override
                    public void onResultStringSuccess(@NonNull String message) {
                        dog.i("onChangeGuardianSuccess" + String.valueOf(inGuardianInfo));
                        // Both layouts are checked to confirm the views still exist before the
                        // response updates the screen.
                        if (errNetworkRl == null || errPageRl == null) {
                            return;
                        }
                        //电话未改变时提示修改成功，否则提示新电话已激活
                        if (mPhoneView.getRightName().equals(mPhone)) {
                            ToastUtil.showShortToast(mContext, R.string.pguardian_edit_success);
                        } else {
                            ToastUtil.showShortToast(mContext, R.string.pguardian_edit_change_phone_success);
                        }
                        mSubmitButtonView.setEnabled(true);
                        // Closes the editor after a successful save.
                        finish();
                    }

                    @Override
                    public void onFail(int failCase, String msg, String... message) {
                        if (errNetworkRl == null || errPageRl == null) {
                            return;
                        }
                        mSubmitButtonView.setEnabled(true);
                        // Fail cases 1 and 3 get the connection toast; every other failure gets
                        // the generic edit error.
                        if (failCase == 1 || failCase == 3) {
                            ToastUtil.showShortToast(getApplicationContext(), R.string.toast_connect_fail);
                        } else {
                            ToastUtil.showShortToast(mContext, R.string.pguardian_edit_err);
                        }
                    }
                });
    }

    /**
     * Compares the form field by field with the loaded record and returns true at the first
     * difference. Relationship is compared against the dictionary name of the stored code, and the
     * ID card against the normalized stored card. Area is compared with the same String.valueOf
     * text that detailGuard displayed.
     */
    private boolean hasChangedUserInfo() {
        if (mOutGuardianInfo != null) {
            if (!mNameView.getRightName().equals(mOutGuardianInfo.getName())) {
                return true;
            }

            if (!mPguardianView.getRightName().equals(cultrueResults.get(mOutGuardianInfo.getContact()))) {
                return true;
            }

            if (!mPhoneView.getRightName().equals(mOutGuardianInfo.getPhone())) {
                return true;
            }

            // nullToSpace maps stored placeholder cards to "", so an empty card field matches a
            // record whose card reads, for example, "null".
            if (!mCardNumberView.getRightName().equals(nullToSpace(mOutGuardianInfo.getGuardianIdCard()))) {
                return true;
            }

            if (!mAddressView.getRightName().equals(String.valueOf(mOutGuardianInfo.getMapValue().get("areaId")))) {
                return true;
            }

            // With the box checked only the marker counts as unchanged; with it unchecked the
            // typed text must equal the stored address exactly.
            if (mAddressDetailCheckBox.isChecked()) {
                if (!"[地址不详]".equals(mOutGuardianInfo.getAddress())) {
                    return true;
                }
            } else {
                if (!mAddressDetailEditView.getText().toString().equals(mOutGuardianInfo.getAddress())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns "" for null or empty input and for any value containing "NULL" in any case or a
     * hyphen; for example "null" and "--" both give "", while "110101199001011234" is returned
     * unchanged.
     */
    private String nullToSpace(String source) {
        if (!TextUtils.isEmpty(source)) {
            if (source.toUpperCase().contains("NULL")) {
                return "";
            } else if (source.toUpperCase().contains("-")) {
                return "";
            }
        } else {
            return "";
        }
        return source;
    }

    /**
     * 编辑信息不能为空
     */
    private boolean hasEmptyInfo() {
        // Fields are checked in form order and only the first empty one is reported; trim makes
        // whitespace-only input count as empty. The ID card is not required here.
        if (TextUtils.isEmpty(mNameView.getRightName().trim())) {
            ToastUtil.showShortToast(this, R.string.workspace_item_person_edit_empty_name);
            return true;
        }
        if (TextUtils.isEmpty(mPguardianView.getRightName().trim())) {
            ToastUtil.showShortToast(this, R.string.workspace_item_person_edit_empty_pguardian);
            return true;
        }
        if (TextUtils.isEmpty(mPhoneView.getRightName().trim())) {
            ToastUtil.showShortToast(this, R.string.workspace_item_person_edit_empty_phone);
            return true;
        }

        if (TextUtils.isEmpty(mAddressView.getRightName().trim())) { //现住地
            ToastUtil.showShortToast(this, R.string.workspace_item_person_edit_empty_address1);
            return true;
        }
        else if (!mAddressDetailCheckBox.isChecked()&&TextUtils.isEmpty(mAddressDetailEditView.getText().toString().trim())) { //现住地详细
            ToastUtil.showShortToast(this, R.string.workspace_item_person_edit_empty_pguardian_address_community);
            return true;
        }
        return false;
    }

    /**
     * 修改按钮点击事件
     * @param v
     */
    @Override
    public void onClick(View v) {
        //点击控制按钮快速点击事件
        if (!StaticMethod.enableClick()){
            return;
        }
        switch (v.getId()) {
            case R.id.pguardian_manage_relationship_tv_id://与居民关系点击事件
                hideSoft();
                // Options come from cultrueResults; the pick stores the name for display and the
                // code as the tag.
                PopUpSelectView popu = new PopUpSelectView(mContext,
                        cultrueResults,
                        (id, code, message) -> {
                            mPguardianView.setRightName(message);
                            mPguardianView.setTag(code);
                        }, v.getId());
                popu.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            // Checks run cheapest first, each stopping with its own toast: required fields, any
            // change, phone format, phone equal to the resident's, then, if a card is entered, its
            // validity and equality with the resident's card.
            case R.id.pguardian_manage_submit_btn:
                if (hasEmptyInfo())return;
                if (!hasChangedUserInfo()) {
                    ToastUtil.showShortToast(this, R.string.workspace_item_person_edit_without_change);
                    return;
                }
                String userPhone = mPhoneView.getRightName();
                //电话不对
                if (!StaticMethod.isPhone(userPhone)) {
                    ToastUtil.showShortToast(mContext, R.string.workspace_item_person_edit_err_call_phone);
                    return;
                }

                //监护人电话不能与居民电话相同
                if (userPhone.equals(peoplePhone)) {
                    ToastUtil.showShortToast(mContext, R.string.workspace_item_person_add_err_re_people_phone);
                    return;
                }

                String userCard = mCardNumberView.getRightName();
                if (!TextUtils.isEmpty(userCard)) {
                    // IDCardValidate is called up to twice; "0" gets the length toast and any
                    // other result besides "ok" gets the general invalid-ID toast.
                    if ("0".equals(CheckIDCard.IDCardValidate(userCard))) {//长度错误
                        ToastUtil.showShortToast(this, R.string.workspace_item_person_edit_wrong_id_length);
                        return;
                    } else if (!"ok".equals(CheckIDCard.IDCardValidate(userCard))) {
                        ToastUtil.showShortToast(this, R.string.workspace_item_person_edit_wrong_identify);
                        return;
                    }
                    //监护人身份证不能与居民身份证相同
                    if(userCard.equals(idCard)){
                        ToastUtil.showShortToast(mContext, R.string.workspace_item_pguardian_edit_wrong_re_me);
                        return;
                    }

                }
                // A changed phone first needs the server uniqueness check, whose callback decides
                // the next step. An unchanged phone skips it.
                if(!mPhoneView.getRightName().equals(mPhone)) {//电话改变时验证电话是否可用
                    boolean result = checkOnlyGuardian();
                    if (!result) {
                        if (mSubmitButtonView == null) {
                            return;
                        }
                        mSubmitButtonView.setEnabled(true);
                        return;
                    }
                }else {
                    // An unchanged card needs no duplicate scan; a new card is checked against the
                    // resident's other guardians first.
                    if (mCardNumberView.getRightName().equals(guardianIdCard)) {
                        changeGuard();
                    } else {
                        guardList(peopleId);
                    }
                }
                break;
            case R.id.pguardian_manage_address_now_tv_id://现住址点击事件
                hideSoft();
                // The current area tag is passed in as the starting selection; the result updates
                // both the displayed name and the tag.
                CityDialogSelectAbnormal cityDialog = new CityDialogSelectAbnormal(
                        TaskResidentPguardianEditActivity.this,
                        mJsonObj,
                        mAddressView.getTag(),
                        R.style.Dialog);
                cityDialog.display((id, message) -> {
                    mAddressView.setRightName(message);
                    mAddressView.setTag(id);
                });
                break;
            default:
                break;
        }
    }

    /**
     * Fetches the resident's guardians and blocks the save when any of them already holds the
     * entered ID card; otherwise calls changeGuard.
     */
    private void guardList(String id) {
        // Reset on each call so a duplicate found by an earlier submit does not block this one.
        isCheckCardTure = true;
        ResidentProxy.getInstance(TaskResidentPguardianEditActivity.this).getGuardians(id,
                new ResultListCallback<OutGuardianInfo>() {
                    @Override
                    public void onResultListSuccess(List<OutGuardianInfo> list) {
                        dog.i("onGuardianInfoSuccess:" + list);
                        mOutGuardianInfos = list;

                        for (OutGuardianInfo pguardian : mOutGuardianInfos) {
                            // Guardians with no card are skipped, so a blank entry never counts as
                            // a match.
                            if (!TextUtils.isEmpty(pguardian.getGuardianIdCard())) {
                                if (mCardNumberView.getRightName().equals(pguardian.getGuardianIdCard())) {
                                    ToastUtil.showShortToast(mContext, R.string.workspace_item_pguardian_edit_wrong_re_other);
                                    isCheckCardTure = false;
                                    if (mSubmitButtonView == null) {
                                        return;
                                    }
                                    mSubmitButtonView.setEnabled(true);
                                    return;
                                }
                            }
                        }
                        // Reached only after no guardian matched, so the change is saved.
                        if (isCheckCardTure) {
                            changeGuard();
                        }
                    }

                    @Override
                    public void onFail(int failCase, String msg, String... message) {
                        if (mSubmitButtonView == null) {
                            return;
                        }
                        mSubmitButtonView.setEnabled(true);
                        // Fail case 200 proceeds to the save as if the list had no conflict; cases
                        // 1 and 3 show the connection toast and all others the add error toast.
                        if(failCase == 200) {
                            changeGuard();
                        }else if (failCase == 1 || failCase == 3) {
                            ToastUtil.showShortToast(getApplicationContext(), R.string.toast_connect_fail);
                        } else {
                            ToastUtil.showShortToast(mContext, R.string.pguardian_add_err);
                        }
                    }
                });
    }

    /**
     * Hides the keyboard from both clickable rows' windows when the input method is active, so
     * popups are not covered.
     */
    private void hideSoft() {
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(mPguardianView.getWindowToken(), 0);
            imm.hideSoftInputFromWindow(mAddressView.getWindowToken(), 0);
        }
    }

    /**
     * Leaves directly when nothing changed; otherwise asks for confirmation before discarding the
     * edits.
     */
    @Override
    public void onBackPressed() {
        hideSoft();
        if (hasChangedUserInfo())
            abandonDialog();
        else
            super.onBackPressed();
    }

    //是否放弃编辑
    private void abandonDialog() {
        // The negative button discards the edits and finishes; the positive button only dismisses,
        // keeping the user on the form.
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
