/*
 * Edits the medication section of a diabetes follow-up form through three radio groups and a
 * free-text field for adverse reactions. setupView binds the widgets, and initListener makes every
 * choice and every edit write straight into the held OutDiabetesFormInfo. setContent sets the
 * widgets from a model, and saveData validates that model and copies it into an
 * InDiabetesFormInfo. Choosing position 2 in the adverse-reaction group shows the text field and a
 * divider line, and position 1 hides them.
 */
package com.telvevio.doctorcareapp.view.workspace.task.followtable.adapter.child.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.telvevio.dhcontrol.model.InDiabetesFormInfo;
import com.telvevio.dhcontrol.model.OutDiabetesFormInfo;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.common.ColumnInfoFollowRadioButtonView;
import com.telvevio.doctorcareapp.utils.ToastUtil;
import com.telvevio.doctorcareapp.view.workspace.task.followtable.adapter.child.BaseAdapterView;

public class DiabetesTakeMedicineInfoView extends BaseAdapterView
{
    private View rootView;
    private ColumnInfoFollowRadioButtonView medicationAdherenceView;
    private ColumnInfoFollowRadioButtonView lowBloodGlucoseReactionView;

    private ColumnInfoFollowRadioButtonView adverseDrugReactionsView;
    private EditText mAdverseReactionsEtView;
    /**
     * Updated by every listener and replaced by setContent; saveData validates it and getContent
     * returns it.
     */
    private OutDiabetesFormInfo mOutDiabetesFormInfo=new OutDiabetesFormInfo();
    private View mFollowTableTnbLine;
    public DiabetesTakeMedicineInfoView(Context context)
    {
        super(context);
    }

    @Override
    public View getView(LayoutInflater layoutInflater)
    {
        rootView=layoutInflater.inflate(R.layout.follow_table_tnb_take_medicine,null);
        return rootView;
    }

    @Override
    public void setContent(Object obj)
    {
        if(obj instanceof OutDiabetesFormInfo)
        {
            mOutDiabetesFormInfo=(OutDiabetesFormInfo)obj;
        }
        // Widget updates are skipped until setupView has run. A code other than the three listed
        // leaves its group as it is.
        if(medicationAdherenceView!=null)
        {
            if("ma_01".equals(mOutDiabetesFormInfo.getMedicationAdherence()))
            {
                medicationAdherenceView.setRightSelect(1);
            }
            else if("ma_02".equals(mOutDiabetesFormInfo.getMedicationAdherence()))
            {
                medicationAdherenceView.setRightSelect(2);
            }
            else if("ma_03".equals(mOutDiabetesFormInfo.getMedicationAdherence()))
            {
                medicationAdherenceView.setRightSelect(3);
            }
            
            if("lbgr_01".equals(mOutDiabetesFormInfo.getLowBloodGlucoseReaction()))
            {
                lowBloodGlucoseReactionView.setRightSelect(1);
            }
            else if("lbgr_02".equals(mOutDiabetesFormInfo.getLowBloodGlucoseReaction()))
            {
                lowBloodGlucoseReactionView.setRightSelect(2);
            }
            else if("lbgr_03".equals(mOutDiabetesFormInfo.getLowBloodGlucoseReaction()))
            {
                lowBloodGlucoseReactionView.setRightSelect(3);
            }
            
            if(mOutDiabetesFormInfo.getAdverseDrugReactions()!=null)
            {
                // The stored value and the radio position are crossed: value 1 selects position 2
                // and value 0 selects position 1, matching the mapping in the adverse-reaction
                // listener.
                if(mOutDiabetesFormInfo.getAdverseDrugReactions() == 1)
                {
                    adverseDrugReactionsView.setRightSelect(2);
                }
                else if(mOutDiabetesFormInfo.getAdverseDrugReactions() == 0)
                {
                    adverseDrugReactionsView.setRightSelect(1);
                }
            }
            if(mAdverseReactionsEtView != null)
            {
                // Only a non-empty description is written, so an empty model never clears text the
                // field already holds.
                if(!TextUtils.isEmpty(mOutDiabetesFormInfo.getResponseDescribe()))
                {
                    mAdverseReactionsEtView.setText(mOutDiabetesFormInfo.getResponseDescribe());
                }
            }

        }
    }

    @Override
    public void setupView(View view)
    {
        medicationAdherenceView=(ColumnInfoFollowRadioButtonView)view.findViewById(R.id.follow_table_tnb_eat_medication_medication_adherence_frb);
        lowBloodGlucoseReactionView=(ColumnInfoFollowRadioButtonView)view.findViewById(R.id.follow_table_tnb_eat_medication_low_blood_glucose);
        adverseDrugReactionsView=(ColumnInfoFollowRadioButtonView)view.findViewById(R.id.follow_table_tnb_eat_medication_adverse_reactions_frb);
        mAdverseReactionsEtView=(EditText)view.findViewById(R.id.follow_table_tnb_eat_medication_et);

        mFollowTableTnbLine=view.findViewById(R.id.follow_table_tnb_line);
    }

    @Override
    public void initListener()
    {
        // Positions 1 to 3 map to codes ma_01 to ma_03; any other position leaves the stored code
        // unchanged.
        medicationAdherenceView.addCheckedChangeListener((view,which) -> {
            if(which==1)
            {

                mOutDiabetesFormInfo.setMedicationAdherence("ma_01");
            }
            else if(which==2)
            {
                mOutDiabetesFormInfo.setMedicationAdherence("ma_02");
            }
            else if(which==3)
            {
                mOutDiabetesFormInfo.setMedicationAdherence("ma_03");
            }

        });
        // Same mapping for low blood glucose: positions 1 to 3 give lbgr_01 to lbgr_03.
        lowBloodGlucoseReactionView.addCheckedChangeListener((view1,which1) ->  {
            if(which1==1)
            {
                mOutDiabetesFormInfo.setLowBloodGlucoseReaction("lbgr_01");
            }
            else if(which1==2)
            {
                mOutDiabetesFormInfo.setLowBloodGlucoseReaction("lbgr_02");
            }
            else if(which1==3)
            {
                mOutDiabetesFormInfo.setLowBloodGlucoseReaction("lbgr_03");
            }
        });

        // Position 1 stores 0 and hides the field and line, and position 2 stores 1 and shows
        // them. Hiding the field does not clear the stored description.
        adverseDrugReactionsView.addCheckedChangeListener((view1,which1) ->  {
            if(which1==1)
            {
                mAdverseReactionsEtView.setVisibility(View.GONE);
                mFollowTableTnbLine.setVisibility(View.GONE);
                mOutDiabetesFormInfo.setAdverseDrugReactions(0);
            }
            else if(which1==2)
            {
                mAdverseReactionsEtView.setVisibility(View.VISIBLE);
                mFollowTableTnbLine.setVisibility(View.VISIBLE);
                mOutDiabetesFormInfo.setAdverseDrugReactions(1);
            }
        });
        mAdverseReactionsEtView.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // Every edit copies the whole text, so the model keeps what the field shows.
                mOutDiabetesFormInfo.setResponseDescribe(mAdverseReactionsEtView.getText().toString());
            }
        });

    }

    /**
     * Checks run in order and the first failure shows a toast and returns false: adherence must be
     * chosen, an adverse-reaction choice must exist, and value 1 needs a non-empty description.
     * The low blood glucose code is copied even when unset, and the description only for value 1.
     * Any other object type also returns false.
     */
    @Override
    public boolean saveData(Object obj)
    {
        if(obj instanceof InDiabetesFormInfo)
        {
            InDiabetesFormInfo inDiabetesFormInfo = (InDiabetesFormInfo)obj;
            if(TextUtils.isEmpty(mOutDiabetesFormInfo.getMedicationAdherence()))
            {
                ToastUtil.showShortToast(mContext,R.string.follow_table_gxy_eat_medication_compliance_null);
                return false;
            }
            if(mOutDiabetesFormInfo.getAdverseDrugReactions() == null)
            {
                ToastUtil.showShortToast(mContext,R.string.follow_table_gxy_eat_medication_adverse_reactions_null);
                return false;
            }
            inDiabetesFormInfo.setLowBloodGlucoseReaction(mOutDiabetesFormInfo.getLowBloodGlucoseReaction());
            inDiabetesFormInfo.setMedicationAdherence(mOutDiabetesFormInfo.getMedicationAdherence());
            if(mOutDiabetesFormInfo.getAdverseDrugReactions() != null)
            {
                inDiabetesFormInfo.setAdverseDrugReactions(mOutDiabetesFormInfo.getAdverseDrugReactions());

                if(mOutDiabetesFormInfo.getAdverseDrugReactions()==1)
                {
                    if(TextUtils.isEmpty(mOutDiabetesFormInfo.getResponseDescribe()))
                    {
                        ToastUtil.showShortToast(mContext,R.string.follow_table_gxy_eat_medication_adverse_reactions_error);
                        return false;
                    }
                    inDiabetesFormInfo.setResponseDescribe(mOutDiabetesFormInfo.getResponseDescribe());
                }

            }
            return true;
        }
        return false;
    }

    @Override
    public Object getContent()
    {
        // Returns the held model itself, so later edits show through the returned reference.
        return mOutDiabetesFormInfo;
    }
}
