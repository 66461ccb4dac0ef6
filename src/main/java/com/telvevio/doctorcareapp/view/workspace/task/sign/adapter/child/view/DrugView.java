/*
 * Binds a drug-allergy section of a record form to an allergy model. setContent takes the allergy
 * object either directly or from a whole archive record, then pushes its stored codes into a
 * yes/no radio group, three checkboxes, and an "other" checkbox with a text field. Listeners keep
 * the model's comma-separated code string and free text in step with each tap. saveData rebuilds
 * the codes from the widgets, refuses an incomplete "yes" answer, and writes the result into the
 * outgoing record. setupView must run before initListener, because the listeners are attached to
 * the views it looks up.
 */
package com.telvevio.doctorcareapp.view.workspace.task.sign.adapter.child.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.telvevio.atlas.log.Dog;
import com.telvevio.dhcontrol.model.InArchivesInfo;
import com.telvevio.dhcontrol.model.OutArchivesInfo;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.common.ColumnInfoTaskRadioButtonView;
import com.telvevio.doctorcareapp.common.ContainsEmojiEditView;
import com.telvevio.doctorcareapp.utils.StaticMethod;
import com.telvevio.doctorcareapp.utils.ToastUtil;
import com.telvevio.doctorcareapp.view.workspace.task.sign.adapter.child.BaseAdapterView;

public class DrugView extends BaseAdapterView {
    private Dog dog = Dog.getDog("doctorapp", DrugView.class);

    private OutArchivesInfo outArchivesInfo;
    private OutArchivesInfo.OutAllergyExposed mAllergyExposed;
    private CheckBox mDrugCb1;
    private CheckBox mDrugCb2;
    private CheckBox mDrugCb3;
    private CheckBox mDrugOtherCb;
    private ContainsEmojiEditView mDrugOtherTet;
    private LinearLayout mDrugLiView;
    private ColumnInfoTaskRadioButtonView mDrugRadioGroupView;
    private View mLine;

    public DrugView(Context context) {
        super(context);
        outArchivesInfo = new OutArchivesInfo();
        // Starts with the allergy part of a fresh record, so getContent and the listeners have a
        // model to edit even if setContent is never called.
        mAllergyExposed = outArchivesInfo.getAllergyExposed();
    }

    @Override
    public View getView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.task_record_new_drug, null);
    }

    @Override
    public void setContent(Object o) {
        if (o instanceof OutArchivesInfo.OutAllergyExposed) {
            mAllergyExposed = (OutArchivesInfo.OutAllergyExposed) o;
        }
        if (o instanceof OutArchivesInfo) {
            mAllergyExposed = ((OutArchivesInfo) o).getAllergyExposed();
        }
        // Runs for any argument; an object of another type leaves the previous model in place and
        // just redisplays it.
        setViewInfo(mAllergyExposed);
    }

    private void setViewInfo(OutArchivesInfo.OutAllergyExposed mAllergyExposed) {
        // Skipped until setupView has found the views, and also when no codes are stored, so the
        // widgets keep their layout defaults.
        if (mDrugRadioGroupView != null && mAllergyExposed.getDrugAllergy() != null) {
            // "allergy_01" is tested first and maps to radio position 1 with the checkbox list
            // hidden; otherwise, when checkBoxStatus matches "allergy", position 2 is selected and
            // each checkbox follows its own code.
            if (StaticMethod.checkBoxStatus(mAllergyExposed.getDrugAllergy(), "allergy_01")) {
                mDrugRadioGroupView.setRightSelect(1);
                mDrugLiView.setVisibility(View.GONE);
            } else if (StaticMethod.checkBoxStatus(mAllergyExposed.getDrugAllergy(), "allergy")) {
                mDrugRadioGroupView.setRightSelect(2);
                mDrugLiView.setVisibility(View.VISIBLE);
                mDrugCb1.setChecked(StaticMethod.checkBoxStatus(mAllergyExposed.getDrugAllergy(), "allergy_02"));
                mDrugCb2.setChecked(StaticMethod.checkBoxStatus(mAllergyExposed.getDrugAllergy(), "allergy_03"));
                mDrugCb3.setChecked(StaticMethod.checkBoxStatus(mAllergyExposed.getDrugAllergy(), "allergy_04"));
                // The text field and its divider are shown only with "allergy_05"; the field's
                // text comes from the separate otherAllergy value.
                if (StaticMethod.checkBoxStatus(mAllergyExposed.getDrugAllergy(), "allergy_05")) {
                    mDrugOtherCb.setChecked(true);
                    mDrugOtherTet.setVisibility(View.VISIBLE);
                    mLine.setVisibility(View.VISIBLE);
                    mDrugOtherTet.setText(mAllergyExposed.getOtherAllergy());
                } else {
                    mDrugOtherTet.setVisibility(View.GONE);
                    mLine.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Adds one code to the comma-separated drugAllergy string, treating null as empty. Example:
     * "allergy_02" plus "allergy_04" gives "allergy_02,allergy_04", while on an empty string the
     * code is stored alone.
     */
    private void saveBoxStatus(String mCurrentBox) {
        String status = mAllergyExposed.getDrugAllergy();
        if (status == null) {
            status = "";
        }
        // Matching is by substring, so a string that already holds the code is stored back
        // unchanged.
        if (status.contains(mCurrentBox)) {
            mCurrentBox = status;
        } else {
            if (!TextUtils.isEmpty(status)) {
                mCurrentBox = status + "," + mCurrentBox;
            }
        }
        mAllergyExposed.setDrugAllergy(mCurrentBox);
    }

    /**
     * Removes one code together with one adjoining comma. From "allergy_02,allergy_04", removing
     * "allergy_04" hits the ",allergy_04" case and leaves "allergy_02". Removing "allergy_02"
     * instead hits "allergy_02," and leaves "allergy_04". A lone code leaves "", and a null string
     * is stored back as "".
     */
    private void removeBoxStatus(String mCurrentBox) {
        String status = mAllergyExposed.getDrugAllergy();
        if (status == null) {
            status = "";
        }
        // The leading-comma form is tried first, so a code in the middle drops only the comma
        // before it and keeps the one that follows.
        if (status.contains("," + mCurrentBox)) {
            status = status.replace("," + mCurrentBox, "");
        } else if (status.contains(mCurrentBox + ",")) {
            status = status.replace(mCurrentBox + ",", "");
        } else if (status.contains(mCurrentBox)) {
            status = status.replace(mCurrentBox, "");
        }
        mAllergyExposed.setDrugAllergy(status);
    }

    @Override
    public Object getContent() {
        // Returns the same model object the listeners have been editing.
        return mAllergyExposed;
    }

    @Override
    public void setupView(View v) {
        // Every lookup must succeed before initListener and setViewInfo run; both use these fields
        // without null checks, except setViewInfo's check on the radio group.
        mDrugRadioGroupView = (ColumnInfoTaskRadioButtonView) v.findViewById(R.id.task_recode_new_base_drug_allergy_frb);
        mDrugLiView = (LinearLayout) v.findViewById(R.id.task_recode_new_base_drug_allergy_cb_ll);
        mDrugCb1 = (CheckBox) v.findViewById(R.id.task_recode_new_base_drug_allergy_cb1);
        mDrugCb2 = (CheckBox) v.findViewById(R.id.task_recode_new_base_drug_allergy_cb2);
        mDrugCb3 = (CheckBox) v.findViewById(R.id.task_recode_new_base_drug_allergy_cb3);
        mDrugOtherCb = (CheckBox) v.findViewById(R.id.task_recode_new_base_drug_allergy_cb4);
        mDrugOtherTet = (ContainsEmojiEditView) v.findViewById(R.id.task_recode_new_base_drug_allergy_cb4_tet);
        mLine = v.findViewById(R.id.task_recode_new_base_drug_allergy_cb4_line);
    }

    @Override
    public void initListener() {
        mDrugRadioGroupView.addCheckedChangeListener((group, checkedId) -> {
            // Radio 1 hides the checkboxes and adds "allergy_01". Radio 2 shows them and removes
            // only that code, leaving any checkbox codes already in the string.
            if (checkedId == R.id.column_info_view_radio_1_id) {
                mDrugLiView.setVisibility(View.GONE);
                saveBoxStatus("allergy_01");
            } else if (checkedId == R.id.column_info_view_radio_2_id) {
                mDrugLiView.setVisibility(View.VISIBLE);
                removeBoxStatus("allergy_01");
            }
        });
        //相关药物过敏是否有
        mDrugCb1.setOnCheckedChangeListener((compoundButton, b) -> {
            // Checking adds this box's code and unchecking removes it; once attached, the
            // setChecked calls in setViewInfo can also fire this listener.
            if (b) {
                saveBoxStatus("allergy_02");
            } else {
                removeBoxStatus("allergy_02");
            }
        });
        //相关药物过敏是否有
        mDrugCb2.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                saveBoxStatus("allergy_03");
            } else {
                removeBoxStatus("allergy_03");
            }
        });
        //相关药物过敏是否有
        mDrugCb3.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                saveBoxStatus("allergy_04");
            } else {
                removeBoxStatus("allergy_04");
            }
        });
        //相关药物过敏是否有
        mDrugOtherCb.setOnCheckedChangeListener((compoundButton, b) -> {
            // Unchecking clears the text before removing "allergy_05"; clearing fires the text
            // watcher, which sets otherAllergy to null.
            if (b) {
                mLine.setVisibility(View.VISIBLE);
                mDrugOtherTet.setVisibility(View.VISIBLE);
                saveBoxStatus("allergy_05");
            } else {
                mLine.setVisibility(View.GONE);
                mDrugOtherTet.setVisibility(View.GONE);
                mDrugOtherTet.setText("");
                removeBoxStatus("allergy_05");
            }
        });
        mDrugOtherTet.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field stores null rather than "", so the model never keeps empty
                // other-allergy text.
                if (TextUtils.isEmpty(mDrugOtherTet.getText().toString())) {
                    mAllergyExposed.setOtherAllergy(null);
                } else {
                    mAllergyExposed.setOtherAllergy(mDrugOtherTet.getText().toString());
                }
            }
        });
    }

    @Override
    public boolean saveData(Object o) {
        // Only an InArchivesInfo is filled in; any other argument is ignored and the method still
        // returns true.
        if (o instanceof InArchivesInfo) {
            InArchivesInfo inArchivesInfo = (InArchivesInfo) o;
            InArchivesInfo.InAllergyExposed allergyExposed = inArchivesInfo.getAllergyExposed();
            String drugAllergy = "";
            String drugOthers = "";
            // With the views set up, the answer is rebuilt from the widgets; otherwise the model's
            // stored values are copied across as they are.
            if (mDrugRadioGroupView != null) {
                if (mDrugRadioGroupView.getRightSelect() == 1) {
                    drugAllergy = "allergy_01";
                } else if (mDrugRadioGroupView.getRightSelect() == 2) {
                    drugAllergy = StaticMethod.paymentMethodString(mDrugCb1, "", "allergy_02");
                    drugAllergy = StaticMethod.paymentMethodString(mDrugCb2, drugAllergy, "allergy_03");
                    drugAllergy = StaticMethod.paymentMethodString(mDrugCb3, drugAllergy, "allergy_04");
                    drugAllergy = StaticMethod.paymentMethodString(mDrugOtherCb, drugAllergy, "allergy_05");
                    // A "yes" with no box ticked shows an error toast and returns false, so
                    // nothing is written and the caller sees the refusal.
                    if (TextUtils.isEmpty(drugAllergy)) {
                        ToastUtil.showShortToast(mContext, R.string.task_recode_new_base_drug_allergy_error);
                        return false;
                    }
                    // A ticked "other" box needs non-empty text; otherwise a second toast is shown
                    // and false is returned.
                    if (mDrugOtherCb.isChecked()) {
                        drugOthers = mDrugOtherTet.getText().toString();
                        if (TextUtils.isEmpty(drugOthers)) {
                            ToastUtil.showShortToast(mContext, R.string.task_recode_new_base_drug_allergy_other_error);
                            return false;
                        }
                    }
                }
                // Empty values are not written, so when neither radio is selected the target's
                // existing fields stay as they were.
                if (!TextUtils.isEmpty(drugAllergy))
                    allergyExposed.setDrugAllergy(drugAllergy);
                if (!TextUtils.isEmpty(drugOthers))
                    allergyExposed.setOtherAllergy(drugOthers);
            } else {
                allergyExposed.setDrugAllergy(mAllergyExposed.getDrugAllergy());
                allergyExposed.setOtherAllergy(mAllergyExposed.getOtherAllergy());
            }
            inArchivesInfo.setAllergyExposed(allergyExposed);
        }
        return true;
    }
}
