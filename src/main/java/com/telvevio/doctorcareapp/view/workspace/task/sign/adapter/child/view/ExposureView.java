/*
 * Binds the allergy-exposure part of an archive record to a two-choice radio row and three check
 * boxes, and keeps the chosen options as a comma-separated code string in an OutAllergyExposed
 * model. setupView must run before initListener, because the listeners are attached to the
 * looked-up widgets without null checks. setContent takes the model from either the section object
 * or a whole OutArchivesInfo and paints the widgets. The listeners then edit the code string in
 * place, and saveData rebuilds the string from the widgets and writes it into an InArchivesInfo.
 */
package com.telvevio.doctorcareapp.view.workspace.task.sign.adapter.child.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.telvevio.dhcontrol.model.InArchivesInfo;
import com.telvevio.dhcontrol.model.OutArchivesInfo;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.common.ColumnInfoTaskRadioButtonView;
import com.telvevio.doctorcareapp.utils.StaticMethod;
import com.telvevio.doctorcareapp.utils.ToastUtil;
import com.telvevio.doctorcareapp.view.workspace.task.sign.adapter.child.BaseAdapterView;

public  class ExposureView extends BaseAdapterView{

    private CheckBox mExposureCb1;
    private CheckBox mExposureCb2;
    private CheckBox mExposureCb3;
    private LinearLayout mExposureLiView;
    private ColumnInfoTaskRadioButtonView mExposureRadioGroupView;

    /**
     * Default model taken from a fresh OutArchivesInfo; it is used until setContent replaces it.
     */
    private OutArchivesInfo outArchivesInfo = new OutArchivesInfo();
    private OutArchivesInfo.OutAllergyExposed mAllergyExposed  = outArchivesInfo.getAllergyExposed();

    public ExposureView(Context context) {
        super(context);
    }

    @Override
    public View getView(LayoutInflater layoutInflater) {
        return layoutInflater.inflate(R.layout.task_record_new_exposure,null);
    }

    @Override
    public void setContent(Object content) {
        // Both a section object and a whole record are accepted; any other content keeps the
        // current model and only repaints it.
        if(content instanceof OutArchivesInfo.OutAllergyExposed){
            mAllergyExposed = (OutArchivesInfo.OutAllergyExposed) content;
        }
        if(content instanceof OutArchivesInfo){
            mAllergyExposed= ((OutArchivesInfo) content).getAllergyExposed();
        }
        setViewInfo(mAllergyExposed);
    }

    /**
     * 设置界面信息
     * @param allergyExposed 接触史数据
     */
    private void setViewInfo(OutArchivesInfo.OutAllergyExposed allergyExposed) {
        // Widgets are touched only after setupView has found them; before that, the call just
        // keeps the model. The exp_01 test comes first, so when StaticMethod.checkBoxStatus
        // accepts it, choice 1 wins and the boxes are hidden even if other codes are present.
        if(mExposureRadioGroupView != null){
            if(allergyExposed.getExposed() != null){
                if(StaticMethod.checkBoxStatus(allergyExposed.getExposed(),"exp_01")){
                    mExposureRadioGroupView.setRightSelect(1);
                    mExposureLiView.setVisibility(View.GONE);
                }else if(StaticMethod.checkBoxStatus(allergyExposed.getExposed(),"exp")){
                    mExposureRadioGroupView.setRightSelect(2);
                    mExposureLiView.setVisibility(View.VISIBLE);
                    // Each box is set from its own code. If the listeners are already attached,
                    // these setChecked changes pass through saveBoxStatus or removeBoxStatus, and
                    // both leave an already-matching string unchanged.
                    mExposureCb1.setChecked(StaticMethod.checkBoxStatus(allergyExposed.getExposed(),"exp_02"));
                    mExposureCb2.setChecked(StaticMethod.checkBoxStatus(allergyExposed.getExposed(),"exp_03"));
                    mExposureCb3.setChecked(StaticMethod.checkBoxStatus(allergyExposed.getExposed(),"exp_04"));
                }
            }
        }
    }

    @Override
    public Object getContent() {
        return mAllergyExposed;
    }

    @Override
    public void setupView(View rootView) {
        mExposureRadioGroupView=rootView.findViewById(R.id.exposure_radio_group_id);
        mExposureLiView = rootView.findViewById(R.id.task_recode_new_base_exposure_cb_ll);
        mExposureCb1 = rootView.findViewById(R.id.task_recode_new_base_exposure_cb1);
        mExposureCb2 = rootView.findViewById(R.id.task_recode_new_base_exposure_cb2);
        mExposureCb3 = rootView.findViewById(R.id.task_recode_new_base_exposure_cb3);
    }

    @Override
    public void initListener() {
        // Choice 1 appends exp_01 to the existing list rather than replacing it, and choice 2
        // removes it. Other codes stay in the model string, but saveData rebuilds from the
        // widgets, so for choice 1 only exp_01 is written.
        mExposureRadioGroupView.addCheckedChangeListener((group, checkedId) -> {
            if(checkedId == R.id.column_info_view_radio_1_id){
                mExposureLiView.setVisibility(View.GONE);
                saveBoxStatus("exp_01");
            }else if(checkedId == R.id.column_info_view_radio_2_id){
                mExposureLiView.setVisibility(View.VISIBLE);
                removeBoxStatus("exp_01");
            }
        });

        mExposureCb1.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                saveBoxStatus("exp_02");
            }else{
                removeBoxStatus("exp_02");
            }
        });

        mExposureCb2.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                saveBoxStatus("exp_03");
            }else{
                removeBoxStatus("exp_03");
            }
        });

        mExposureCb3.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                saveBoxStatus("exp_04");
            }else{
                removeBoxStatus("exp_04");
            }
        });
    }

    /**
     * 存checkbox的值
     */
    private void saveBoxStatus(String key) {
        // Appends key after a comma unless the string already contains it, so repeated checks
        // never duplicate a code. For example, null becomes exp_02, exp_02 plus exp_03 becomes
        // exp_02,exp_03, and adding exp_03 again changes nothing.
        String nameString = mAllergyExposed.getExposed();
        if (nameString == null){
            nameString = "";
        }

        if (!nameString.contains(key)) {
            if (!TextUtils.isEmpty(nameString)) {
                key = nameString + "," + key;
            }
        } else {
            key = nameString;
        }
        mAllergyExposed.setExposed(key);
    }

    /**
     * 移除checkbox的值
     */
    private void removeBoxStatus(String key) {
        String nameString = mAllergyExposed.getExposed();
        if (nameString == null){
            nameString = "";
        }

        // The comma-prefixed form is tried first so that a later entry is removed together with
        // its separator. exp_02,exp_03 minus exp_03 gives exp_02, minus exp_02 falls to the next
        // branch and gives exp_03, and a lone exp_02 leaves an empty string rather than null.
        if (nameString.contains("," + key)) {
            nameString = nameString.replace("," + key,"");
        } else if (nameString.contains(key + ",")){
            nameString = nameString.replace(key + ",","");
        } else if(nameString.contains(key)){
            nameString = nameString.replace(key, "");
        }
        mAllergyExposed.setExposed(nameString);
    }

    @Override
    public boolean saveData(Object content) {
        if(content instanceof InArchivesInfo){
            InArchivesInfo inArchivesInfo = (InArchivesInfo) content;
            InArchivesInfo.InAllergyExposed inAllergyExposed = inArchivesInfo.getAllergyExposed();

            // When the widgets exist, the saved string is rebuilt from them instead of taken from
            // the model; when they do not, the model string is passed through as it is.
            if(mExposureRadioGroupView != null){
                String exposeString="";
                if(mExposureRadioGroupView.getRightSelect() == 1){
                    exposeString = "exp_01" ;
                }else if(mExposureRadioGroupView.getRightSelect() == 2){
                    // The three boxes are folded in the order exp_02, exp_03, exp_04 through
                    // StaticMethod.paymentMethodString. An empty result means none of them
                    // contributed, so the save is refused with a toast and false is returned
                    // before the target is written.
                    exposeString = StaticMethod.paymentMethodString(mExposureCb1, "", "exp_02");
                    exposeString = StaticMethod.paymentMethodString(mExposureCb2, exposeString, "exp_03");
                    exposeString = StaticMethod.paymentMethodString(mExposureCb3, exposeString, "exp_04");
                    if (TextUtils.isEmpty(exposeString)) {
                        ToastUtil.showShortToast(mContext, R.string.task_recode_new_base_exposure_error);
                        return false;
                    }
                }
                // If neither choice is selected, an empty string is written.
                inAllergyExposed.setExposed(exposeString);
            }else{
                inAllergyExposed.setExposed(mAllergyExposed.getExposed());
            }
            inArchivesInfo.setAllergyExposed(inAllergyExposed);
        }
        // Content that is not an InArchivesInfo is ignored and still reported as success.
        return true;
    }
}
