/*
 * Edits the referral part of a follow-up form (whether a referral is needed, the reason, the
 * hospital and the department) for both hypertension and diabetes forms. Incoming data from either
 * form type is folded into one OutHypertensionFormInfo working model, which setViewInfo shows in
 * the widgets. The listeners and the pickers write each edit back into that model. setupView must
 * bind the widgets before initListener runs, because initListener dereferences them without null
 * checks. The hospital and department pickers fill their choices from DictionaryProxy lookups, and
 * a department can only be picked once a hospital code is set. saveData then validates the state
 * and copies it into an InHypertensionFormInfo or InDiabetesFormInfo, and getDiabetesFormInfo
 * copies it back into the diabetes model.
 */
package com.telvevio.doctorcareapp.view.workspace.task.followtable.adapter.child.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.telvevio.atlas.log.Dog;
import com.telvevio.dhcontrol.httpservice.callback.ResultListCallback;
import com.telvevio.dhcontrol.model.InDiabetesFormInfo;
import com.telvevio.dhcontrol.model.InHypertensionFormInfo;
import com.telvevio.dhcontrol.model.OutDepartmentInfo;
import com.telvevio.dhcontrol.model.OutDiabetesFormInfo;
import com.telvevio.dhcontrol.model.OutHospitalInfo;
import com.telvevio.dhcontrol.model.OutHypertensionFormInfo;
import com.telvevio.dhcontrol.proxy.DictionaryProxy;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.common.ColumnInfoFollowRadioButtonView;
import com.telvevio.doctorcareapp.common.ColumnInfoNewTaskBaseTextView;
import com.telvevio.doctorcareapp.common.ContainsEmojiEditView;
import com.telvevio.doctorcareapp.utils.StaticMethod;
import com.telvevio.doctorcareapp.utils.ToastUtil;
import com.telvevio.doctorcareapp.view.workspace.task.followtable.adapter.child.BaseAdapterView;
import com.telvevio.uilibrary.ui.PopUpSelectView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Adapter child view for the referral section, listening to clicks on the hospital and department
 * rows to open dictionary pickers.
 */
public class FollowTableReferralInfoView extends BaseAdapterView implements View.OnClickListener{
    private final Dog dog = Dog.getDog("doctorapp", FollowTableReferralInfoView.class);
    /**
     * 是否转诊
     */
    private ColumnInfoFollowRadioButtonView mReferralFrb;
    /**
     * 转诊内容
     */
    private ContainsEmojiEditView mFollowTableReferralText;
    /**
     * 转诊医院
     */
    ColumnInfoNewTaskBaseTextView mFollowTableHospitalText;
    /**
     * 转诊科室
     */
    ColumnInfoNewTaskBaseTextView mFollowTableDepartmentText;

    /**
     * Container for the reason, hospital and department rows, shown only while the radio is on
     * option 2 (referral needed).
     */
    private LinearLayout mReferralLl;

    /**
     * Working model shared by both form types: diabetes input is merged into it, and every
     * listener and picker writes here.
     */
    OutHypertensionFormInfo mHypertensionFormInfo = new OutHypertensionFormInfo();
    /**
     * Kept so getDiabetesFormInfo can return the same diabetes object with the edited referral
     * fields written back.
     */
    private OutDiabetesFormInfo mDiabetesFormInfo = new OutDiabetesFormInfo();//糖尿病表单
    /**
     * Hospital code to name choices, rebuilt on each successful lookup before the picker opens.
     */
    Map<String, String> hospitalResults;
    /**
     * Department id (as a string) to name choices, rebuilt on each successful lookup for the
     * current hospital.
     */
    Map<String, String> departmentResults;

    private DictionaryProxy mDictionaryProxy;

    public FollowTableReferralInfoView(Context context) {
        super(context);
        mDictionaryProxy = DictionaryProxy.getInstance(mContext);
    }

    @Override
    public View getView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.follow_table_gxy_referral, null);
        return view;
    }

    @Override
    public void setContent(Object obj) {
        // A hypertension form replaces the working model outright, so its other fields travel with
        // it.
        if (obj instanceof OutHypertensionFormInfo) {
            mHypertensionFormInfo = (OutHypertensionFormInfo) obj;
        }

        // A diabetes form only has its referral fields and display map copied into the current
        // model; the model's other fields stay as they were.
        if (obj instanceof OutDiabetesFormInfo) {
            mDiabetesFormInfo = (OutDiabetesFormInfo) obj;
            mHypertensionFormInfo.setNeedReferral(mDiabetesFormInfo.getNeedReferral());
            mHypertensionFormInfo.setReferralReason(mDiabetesFormInfo.getReferralReason());
            mHypertensionFormInfo.setReferralHospital(mDiabetesFormInfo.getReferralHospital());
            mHypertensionFormInfo.setReferralDepartment(mDiabetesFormInfo.getReferralDepartment());
            mHypertensionFormInfo.setMapValue(mDiabetesFormInfo.getMapValue());
        }
        setViewInfo(mHypertensionFormInfo);
    }

    private void setViewInfo(OutHypertensionFormInfo tableInfo) {
        // Maps the stored flag onto radio options: 0 selects option 1 (no referral), 1 selects
        // option 2. Any other value, or null, leaves the radio untouched.
        if (mReferralFrb != null && tableInfo.getNeedReferral() != null) {
            switch (tableInfo.getNeedReferral()) {
                case 0:
                    mReferralFrb.setRightSelect(1);
                    break;
                case 1:
                    mReferralFrb.setRightSelect(2);
                    break;
            }
        }

        // An empty stored reason leaves whatever text the field already holds.
        if (mFollowTableReferralText != null && !TextUtils.isEmpty(tableInfo.getReferralReason())) {
            mFollowTableReferralText.setText(tableInfo.getReferralReason());
        }
        if (mFollowTableHospitalText != null) {
            // String.valueOf turns a missing map entry into the text "null", which nullToSpace
            // reduces to "", so the row shows blank rather than that word. The display name comes
            // from the map, while the tag holds the code that saveData later validates.
            mFollowTableHospitalText.setRightName(nullToSpace(String.valueOf(tableInfo.getMapValue().get("referralHospital"))));
            mFollowTableHospitalText.setTag(tableInfo.getReferralHospital());
        }
        if (mFollowTableDepartmentText != null) {
            mFollowTableDepartmentText.setRightName(nullToSpace(String.valueOf(tableInfo.getMapValue().get("referralDepartment"))));
            mFollowTableDepartmentText.setTag(tableInfo.getReferralDepartment());
        }
    }

    @Override
    public void setupView(View view) {
        // Each widget lookup has to run before initListener, which uses these fields directly.
        mReferralLl = (LinearLayout) view.findViewById(R.id.follow_table_gxy_referral_ll);
        mReferralFrb = (ColumnInfoFollowRadioButtonView) view.findViewById(R.id.follow_table_gxy_referral_frb);
        mFollowTableReferralText = (ContainsEmojiEditView) view.findViewById(R.id.follow_table_gxy_referral_et);
        mFollowTableHospitalText = (ColumnInfoNewTaskBaseTextView) view.findViewById(R.id.follow_table_gxy_referral_hospital_gdtv);
        mFollowTableDepartmentText = (ColumnInfoNewTaskBaseTextView) view.findViewById(R.id.follow_table_gxy_referral_department_gdtv);
    }

    @Override
    public void initListener() {
        mFollowTableHospitalText.setOnClickListener(this);
        mFollowTableDepartmentText.setOnClickListener(this);

        // Captured so the lambda below reads and writes this instance's fields.
        final FollowTableReferralInfoView view = this;
        // 1: no referral, 2: referral needed
        mReferralFrb.addCheckedChangeListener((radioView, select) -> {
            // Choosing "no referral" hides the detail rows and clears the reason in both the field
            // and the model. Clearing the field also fires the TextWatcher below, which writes ""
            // again. The hospital and department are left as they were.
            if (select == 1) {
                view.mReferralLl.setVisibility(View.GONE);
                view.mHypertensionFormInfo.setNeedReferral(0);
                view.mFollowTableReferralText.setText("");
                view.mHypertensionFormInfo.setReferralReason("");
            } else if (select == 2) {
                view.mReferralLl.setVisibility(View.VISIBLE);
                view.mHypertensionFormInfo.setNeedReferral(1);
            }
        });
        mFollowTableReferralText.addTextChangedListener(new TextWatcher() {//转诊说明

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            // Keeps the model's reason in step with every edit, which is what the edit-mode branch
            // of saveData reads.
            @Override
            public void afterTextChanged(Editable s) {
                mHypertensionFormInfo.setReferralReason(mFollowTableReferralText.getText().toString());
            }
        });
    }

    @Override
    public void onClick(final View v) {
        // Returns early without doing anything when StaticMethod.enableClick reports false.
        if(!StaticMethod.enableClick()){
            return;
        }
        int id = v.getId();
        StaticMethod.hideSoft(mContext,v);
        switch (id){
            case R.id.follow_table_gxy_referral_department_gdtv:{// 转诊科室
                // Departments are looked up per hospital code, so with no hospital chosen the user
                // is told to pick one first and no request is sent.
                if (TextUtils.isEmpty(mHypertensionFormInfo.getReferralHospital())) {
                    ToastUtil.showShortToast(mContext, R.string.follow_table_referral_hospital_choose);
                    return;
                }

                mDictionaryProxy.wordDepartment(mHypertensionFormInfo.getReferralHospital(), new ResultListCallback<OutDepartmentInfo>() {
                    @Override
                    public void onResultListSuccess(List<OutDepartmentInfo> list) {
                        if (list != null && list.size()>0){
                            departmentResults = new HashMap<>();
                            for (OutDepartmentInfo info : list) {
                                // Ids are prefixed with "" to build string keys; the chosen key
                                // becomes the department code stored in both the row tag and the
                                // model.
                                departmentResults.put("" + info.getId(), info.getName());
                            }

                            PopUpSelectView department = new PopUpSelectView(mContext, departmentResults,
                                    new PopUpSelectView.OnPopUpSelectChoosedListener() {
                                        @Override
                                        public void popUpSelectChoosedValue(int requestCode, String s_key, String s_value) {
                                            // The picker result updates the visible name, the tag
                                            // checked by saveData, the model code and the display
                                            // map together, so the four stay consistent.
                                            mFollowTableDepartmentText.setRightName(s_value);
                                            mFollowTableDepartmentText.setTag(s_key);
                                            mHypertensionFormInfo.setReferralDepartment(s_key);
                                            mHypertensionFormInfo.getMapValue().put("referralDepartment", s_value);
                                        }
                                    },v.getId());
                            department.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        }else {
                            // An empty or null list shows a toast instead of an empty picker.
                            ToastUtil.showShortToast(mContext, R.string.follow_table_referral_department_null);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String message,String... callbackID) {
                        ToastUtil.showShortToast(mContext, R.string.follow_table_referral_department_err);
                    }
                });

            }
            break;
            case R.id.follow_table_gxy_referral_hospital_gdtv:{//转诊医院
                // Unlike the department lookup, this call takes no argument and can always be
                // made.
                mDictionaryProxy.wordAdvancedHospital(new ResultListCallback<OutHospitalInfo>() {
                    @Override
                    public void onResultListSuccess(List<OutHospitalInfo> list) {

                        if (list != null && list.size()>0){
                            hospitalResults = new HashMap<>();
                            for (OutHospitalInfo info : list) {
                                hospitalResults.put(info.getId(), info.getName());
                            }

                            PopUpSelectView dialog = new PopUpSelectView(mContext, hospitalResults,
                                    new PopUpSelectView.OnPopUpSelectChoosedListener() {
                                        @Override
                                        public void popUpSelectChoosedValue(int requestCode, String s_key, String s_value) {
                                            // Switching to a different hospital clears the
                                            // department everywhere it is held, since it belonged
                                            // to the old hospital. For example, going from
                                            // hospital code "A" to "B" empties the department row,
                                            // its tag, the model code and the map entry. If no
                                            // hospital was set before, nothing is cleared.
                                            if (mHypertensionFormInfo.getReferralHospital() != null &&
                                                    !mHypertensionFormInfo.getReferralHospital().equals(s_key)) {
                                                mFollowTableDepartmentText.setRightName(null);
                                                mFollowTableDepartmentText.setTag(null);
                                                mHypertensionFormInfo.setReferralDepartment(null);
                                                mHypertensionFormInfo.getMapValue().put("referralDepartment", null);
                                            }
                                            mFollowTableHospitalText.setRightName(s_value);
                                            mFollowTableHospitalText.setTag(s_key);
                                            mHypertensionFormInfo.setReferralHospital(s_key);
                                            mHypertensionFormInfo.getMapValue().put("referralHospital", s_value);
                                        }
                                    },v.getId());
                            dialog.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        }else {
                            ToastUtil.showShortToast(mContext, R.string.follow_table_referral_hospital_null);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String message,String... callbackID) {
                        ToastUtil.showShortToast(mContext, R.string.follow_table_referral_hospital_err);
                    }
                });
            }
            break;
        }
    }

    @Override
    public Object getContent(){
        // Returns the live working model itself, reflecting all edits made so far.
        return mHypertensionFormInfo;
    }

    @Override
    public boolean saveData(Object obj) {
        if (obj instanceof InHypertensionFormInfo) {
            InHypertensionFormInfo tableInfo = (InHypertensionFormInfo) obj;
            // A bound radio means the form is being filled in, so values are read from the
            // widgets. Without it, the stored model is used instead.
            if (mReferralFrb != null) {//如果是添加随访表的情况下
                // If neither option is selected, the flag is left unset, no checks run and the
                // method still returns true.
                if (mReferralFrb.getRightSelect() == 1) {
                    tableInfo.setNeedReferral(0);
                }
                if (mReferralFrb.getRightSelect() == 2) {
                    tableInfo.setNeedReferral(1);

                    // With a referral requested, the reason, the hospital tag and the department
                    // tag are checked in that order. The first empty one shows its toast and
                    // returns false, leaving tableInfo with only the flag set.
                    if (TextUtils.isEmpty(mFollowTableReferralText.getText().toString())) {
                        ToastUtil.showShortToast(mContext, R.string.follow_table_gxy_referral_reason_error);
                        return false;
                    }
                    if (TextUtils.isEmpty(mFollowTableHospitalText.getTag())) {
                        ToastUtil.showShortToast(mContext, R.string.follow_table_gxy_referral_hospital_error);
                        return false;
                    }
                    if (TextUtils.isEmpty(mFollowTableDepartmentText.getTag())) {
                        ToastUtil.showShortToast(mContext, R.string.follow_table_gxy_referral_department_error);
                        return false;
                    }
                    tableInfo.setReferralReason(mFollowTableReferralText.getText().toString());
                    tableInfo.setReferralHospital(mFollowTableHospitalText.getTag());
                    tableInfo.setReferralDepartment(mFollowTableDepartmentText.getTag());
                }
            } else {//打开 编辑 随访表 的情况下
                // A null flag concatenates to "null", which nullToSpace empties, so nothing at all
                // is copied. A flag of 0 or 1 becomes "0" or "1" and proceeds.
                if (!TextUtils.isEmpty(nullToSpace(mHypertensionFormInfo.getNeedReferral() + ""))) {
                    tableInfo.setNeedReferral(mHypertensionFormInfo.getNeedReferral());

                    // A non-empty reason copies all three values, even a null hospital or
                    // department. The two checks after it then copy the hospital and department on
                    // their own whenever they are non-empty, even without a reason.
                    if (!TextUtils.isEmpty(nullToSpace(mHypertensionFormInfo.getReferralReason()))) {
                        tableInfo.setReferralReason(mHypertensionFormInfo.getReferralReason());
                        tableInfo.setReferralHospital(mHypertensionFormInfo.getReferralHospital());
                        tableInfo.setReferralDepartment(mHypertensionFormInfo.getReferralDepartment());
                    }
                    if (!TextUtils.isEmpty(nullToSpace(mHypertensionFormInfo.getReferralHospital()))) {
                        tableInfo.setReferralHospital(mHypertensionFormInfo.getReferralHospital());
                    }
                    if (!TextUtils.isEmpty(nullToSpace(mHypertensionFormInfo.getReferralDepartment()))) {
                        tableInfo.setReferralDepartment(mHypertensionFormInfo.getReferralDepartment());
                    }
                }
            }
            return true;
        }

        // Diabetes input goes through the same checks and copying as the hypertension branch,
        // reading from the same shared model and widgets.
        if (obj instanceof InDiabetesFormInfo) {
            InDiabetesFormInfo tableInfo = (InDiabetesFormInfo) obj;
            if (mReferralFrb != null) {//如果是添加随访表的情况下
                if (mReferralFrb.getRightSelect() == 1) {
                    tableInfo.setNeedReferral(0);
                }
                if (mReferralFrb.getRightSelect() == 2) {
                    tableInfo.setNeedReferral(1);

                    if (TextUtils.isEmpty(mFollowTableReferralText.getText().toString())) {
                        ToastUtil.showShortToast(mContext, R.string.follow_table_gxy_referral_reason_error);
                        return false;
                    }
                    if (TextUtils.isEmpty(mFollowTableHospitalText.getTag())) {
                        ToastUtil.showShortToast(mContext, R.string.follow_table_gxy_referral_hospital_error);
                        return false;
                    }
                    if (TextUtils.isEmpty(mFollowTableDepartmentText.getTag())) {
                        ToastUtil.showShortToast(mContext, R.string.follow_table_gxy_referral_department_error);
                        return false;
                    }
                    tableInfo.setReferralReason(mFollowTableReferralText.getText().toString());
                    tableInfo.setReferralHospital(mFollowTableHospitalText.getTag());
                    tableInfo.setReferralDepartment(mFollowTableDepartmentText.getTag());
                }
            } else {//打开 编辑 随访表 的情况下
                if (!TextUtils.isEmpty(nullToSpace(mHypertensionFormInfo.getNeedReferral() + ""))) {
                    tableInfo.setNeedReferral(mHypertensionFormInfo.getNeedReferral());

                    if (!TextUtils.isEmpty(nullToSpace(mHypertensionFormInfo.getReferralReason()))) {
                        tableInfo.setReferralReason(mHypertensionFormInfo.getReferralReason());
                        tableInfo.setReferralHospital(mHypertensionFormInfo.getReferralHospital());
                        tableInfo.setReferralDepartment(mHypertensionFormInfo.getReferralDepartment());
                    }
                    if (!TextUtils.isEmpty(nullToSpace(mHypertensionFormInfo.getReferralHospital()))) {
                        tableInfo.setReferralHospital(mHypertensionFormInfo.getReferralHospital());
                    }
                    if (!TextUtils.isEmpty(nullToSpace(mHypertensionFormInfo.getReferralDepartment()))) {
                        tableInfo.setReferralDepartment(mHypertensionFormInfo.getReferralDepartment());
                    }
                }
            }
            return true;
        }

        // Any other argument type saves nothing and reports failure.
        return false;
    }

    private String nullToSpace(String obj) {
        // Returns "" for null, empty, or any text containing "null" in any letter case, such as
        // the "null" that String.valueOf or concatenation produce from a null value. Anything else
        // comes back unchanged.
        if (TextUtils.isEmpty(obj) || obj.toUpperCase().contains("NULL")) {
            return "";
        }
        return obj;
    }

    /**
     * Writes the next follow-up time and the edited referral fields from the working model into
     * the diabetes model before returning it, so callers get the diabetes form with this section's
     * edits applied.
     */
    public OutDiabetesFormInfo getDiabetesFormInfo() {
        mDiabetesFormInfo.setNextFollowTime(mHypertensionFormInfo.getNextFollowTime());
        mDiabetesFormInfo.setNeedReferral(mHypertensionFormInfo.getNeedReferral());
        mDiabetesFormInfo.setReferralReason(mHypertensionFormInfo.getReferralReason());
        mDiabetesFormInfo.setReferralHospital(mHypertensionFormInfo.getReferralHospital());
        mDiabetesFormInfo.setReferralDepartment(mHypertensionFormInfo.getReferralDepartment());
        mDiabetesFormInfo.setMapValue(mHypertensionFormInfo.getMapValue());
        return mDiabetesFormInfo;
    }
}
