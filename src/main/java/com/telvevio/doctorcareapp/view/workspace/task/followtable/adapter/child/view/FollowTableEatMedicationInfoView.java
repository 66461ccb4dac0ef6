/*
 * Edits the medication part of a hypertension follow-up form: the adherence choice, whether there
 * were adverse drug reactions, and a description of them, all held in one OutHypertensionFormInfo.
 * setupView finds the widgets, setContent adopts a form and fills the widgets from it, and
 * initListener attaches listeners that write every change back into that same form. setViewInfo
 * skips widgets that are still null, so content given before setupView is stored but not shown,
 * and initListener fails unless setupView has already run. saveData checks the required answers,
 * shows a toast and returns false at the first one missing, and otherwise copies the answers into
 * an InHypertensionFormInfo; getContent hands back the held form.
 */
package com.telvevio.doctorcareapp.view.workspace.task.followtable.adapter.child.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;

import com.telvevio.atlas.log.Dog;
import com.telvevio.dhcontrol.model.InHypertensionFormInfo;
import com.telvevio.dhcontrol.model.OutHypertensionFormInfo;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.common.ColumnInfoFollowRadioButtonView;
import com.telvevio.doctorcareapp.common.ContainsEmojiEditView;
import com.telvevio.doctorcareapp.utils.ToastUtil;
import com.telvevio.doctorcareapp.view.workspace.task.followtable.adapter.child.BaseAdapterView;

/**
 *
 *  随访表高血压用药信息界面
 *
 */

public class FollowTableEatMedicationInfoView extends BaseAdapterView {

    private Dog dog = Dog.getDog("doctorapp", FollowTableEatMedicationInfoView.class);

    private ColumnInfoFollowRadioButtonView mFollowTableEatMedicationAdherenceFrb, mFollowTableEatMedicationAdverseReactionsFrb;
    private ContainsEmojiEditView mAdverseReactionsEtView;
    private View mFollowTableGxyLine;

    /**
     * Starts as an empty form so the listeners and saveData always have a target, even if
     * setContent never receives an OutHypertensionFormInfo.
     */
    private OutHypertensionFormInfo mHypertensionFormInfo = new OutHypertensionFormInfo();

    public FollowTableEatMedicationInfoView(Context context) {
        super(context);
    }

    @Override
    public View getView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.follow_table_gxy_eat_medication, null);
    }

    @Override
    public void setContent(Object o) {
        // Any other argument keeps the current form, and the widgets are still refilled from it.
        if(o instanceof OutHypertensionFormInfo){
            mHypertensionFormInfo = (OutHypertensionFormInfo) o;
        }
        setViewInfo(mHypertensionFormInfo);
    }

    private void setViewInfo(final OutHypertensionFormInfo patientFollowFormInfo) {
        if(mFollowTableEatMedicationAdverseReactionsFrb != null && patientFollowFormInfo.getAdverseDrugReactions() != null){
            // The listener stores 0 for option 1 and 1 for option 2, so adding 1 turns the stored
            // flag back into the option number, e.g. a stored 1 selects option 2.
            mFollowTableEatMedicationAdverseReactionsFrb.setRightSelect(patientFollowFormInfo.getAdverseDrugReactions() + 1);
        }
        // Only non-empty text is written, so an empty stored description leaves whatever the box
        // already shows.
        if(mAdverseReactionsEtView != null && !TextUtils.isEmpty(patientFollowFormInfo.getResponseDescribe())){
            mAdverseReactionsEtView.setText(patientFollowFormInfo.getResponseDescribe());
        }
        if(mFollowTableEatMedicationAdherenceFrb != null && !TextUtils.isEmpty(patientFollowFormInfo.getMedicationAdherence())){
            // The last character of the adherence code is the option number, e.g. "ma_02" gives
            // "2" and selects option 2; a code ending in a non-digit makes parseInt throw
            // NumberFormatException.
            mFollowTableEatMedicationAdherenceFrb.setRightSelect(
                    Integer.parseInt(patientFollowFormInfo.getMedicationAdherence().substring(patientFollowFormInfo.getMedicationAdherence().length()-1,patientFollowFormInfo.getMedicationAdherence().length())) );
        }
    }

    @Override
    public void setupView(View view) {
        // The ids must exist in follow_table_gxy_eat_medication; initListener calls methods on all
        // four fields without null checks.
        mFollowTableEatMedicationAdverseReactionsFrb = view.findViewById(R.id.follow_table_gxy_eat_medication_adverse_reactions_frb);
        mFollowTableEatMedicationAdherenceFrb = view.findViewById(R.id.follow_table_gxy_eat_medication_medication_adherence_frb);
        mAdverseReactionsEtView = view.findViewById(R.id.follow_table_gxy_eat_medication_et);
        mFollowTableGxyLine = view.findViewById(R.id.follow_table_gxy_line);
    }

    @Override
    public void initListener() {
        // Options 1 to 3 map to the codes "ma_01" to "ma_03"; any other id leaves the stored code
        // unchanged.
        mFollowTableEatMedicationAdherenceFrb.addCheckedChangeListener( (group, checkedId) ->{
                if(checkedId == 1){
                    mHypertensionFormInfo.setMedicationAdherence("ma_01");
                }else if(checkedId == 2){
                    mHypertensionFormInfo.setMedicationAdherence("ma_02");
                }else if(checkedId == 3){
                    mHypertensionFormInfo.setMedicationAdherence("ma_03");
                }
        });
        // Option 1 means no reaction: it hides the description box and its divider, stores 0 and
        // clears the text. Option 2 stores 1 and shows both views again.
        mFollowTableEatMedicationAdverseReactionsFrb.addCheckedChangeListener((group, checkedId) -> {
            if(checkedId == 1){
                mAdverseReactionsEtView.setVisibility(View.GONE);
                mFollowTableGxyLine.setVisibility(View.GONE);
                mHypertensionFormInfo.setAdverseDrugReactions(0);
                // Clearing the text triggers the watcher below, which stores an empty description,
                // so a hidden box leaves no stale text in the form; the check skips a redundant
                // change when the box is already empty.
                if(!TextUtils.isEmpty(mAdverseReactionsEtView.getText().toString())){
                    mAdverseReactionsEtView.setText("");
                }
            }else if(checkedId == 2){
                mAdverseReactionsEtView.setVisibility(View.VISIBLE);
                mFollowTableGxyLine.setVisibility(View.VISIBLE);
                mHypertensionFormInfo.setAdverseDrugReactions(1);
            }
        });

        mAdverseReactionsEtView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit replaces the stored description with the box's whole current text, not
                // just the changed part.
                mHypertensionFormInfo.setResponseDescribe(mAdverseReactionsEtView.getText().toString());
            }
        });
    }

    @Override
    public Object getContent() {
        return mHypertensionFormInfo;
    }

    @Override
    public boolean saveData(Object object) {
        // Any argument that is not an InHypertensionFormInfo skips every check, and the method
        // returns true.
        if(object instanceof InHypertensionFormInfo) {
            InHypertensionFormInfo patientFollowFormInfo = (InHypertensionFormInfo)object;
            if (TextUtils.isEmpty(mHypertensionFormInfo.getMedicationAdherence())) {
                ToastUtil.showShortToast(mContext, R.string.follow_table_gxy_eat_medication_compliance_null);
                return false;
            }
            // A null flag means neither reaction option was ever chosen; the check also keeps the
            // unboxing at the comparison below from throwing.
            if (mHypertensionFormInfo.getAdverseDrugReactions() == null) {
                ToastUtil.showShortToast(mContext, R.string.follow_table_gxy_eat_medication_adverse_reactions_null);
                return false;
            }
            // These two values are written before the description is checked, so a false return
            // for a missing description still leaves them set on the target.
            patientFollowFormInfo.setMedicationAdherence(mHypertensionFormInfo.getMedicationAdherence());
            patientFollowFormInfo.setAdverseDrugReactions(mHypertensionFormInfo.getAdverseDrugReactions());
            // The description is copied only when reactions are marked present; with the flag at 0
            // the target's own description is left as it was.
            if (mHypertensionFormInfo.getAdverseDrugReactions() == 1) {
                if (TextUtils.isEmpty(mHypertensionFormInfo.getResponseDescribe())) {
                    ToastUtil.showShortToast(mContext, R.string.follow_table_gxy_eat_medication_adverse_reactions_error);
                    return false;
                } else {
                    patientFollowFormInfo.setResponseDescribe(mHypertensionFormInfo.getResponseDescribe());
                }
            }
        }
        return true;
    }
}
