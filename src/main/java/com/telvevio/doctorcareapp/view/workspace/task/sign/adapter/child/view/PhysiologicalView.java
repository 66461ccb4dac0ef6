/*
 * Edits height and weight for a new check record through two number-picker dialogs and keeps them
 * in an OutPhysiologicalIndex. Height is shown in the widget at one decimal and stored as that
 * figure divided by 100, while weight is shown at two decimals and stored unchanged. setContent
 * loads the model into the widgets once setupView has bound them, each picker callback updates
 * both the widget and the model, and saveData checks both values and copies them into the
 * InArchivesInfo.
 */
package com.telvevio.doctorcareapp.view.workspace.task.sign.adapter.child.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.telvevio.dhcontrol.model.InArchivesInfo;
import com.telvevio.dhcontrol.model.OutArchivesInfo;
import com.telvevio.dhcontrol.model.OutArchivesInfo.OutPhysiologicalIndex;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.common.ColumnInfoGxyDecimalTextView;
import com.telvevio.doctorcareapp.common.NumberPickerDialog;
import com.telvevio.doctorcareapp.utils.StaticMethod;
import com.telvevio.doctorcareapp.utils.ToastUtil;
import com.telvevio.doctorcareapp.view.workspace.task.sign.adapter.child.BaseAdapterView;

import java.text.DecimalFormat;

/**
 * 新增检查录-生理指标
 *
 */
public class PhysiologicalView extends BaseAdapterView implements View.OnClickListener {

    private ColumnInfoGxyDecimalTextView mHeightPhysiologicalView;
    private ColumnInfoGxyDecimalTextView mWeightPhysiologicalView;

    private OutArchivesInfo outArchivesInfo = new OutArchivesInfo();
    /**
     * Replaced by setContent when it receives an OutPhysiologicalIndex or an OutArchivesInfo; both
     * the pickers and saveData use this object.
     */
    private OutPhysiologicalIndex mPhysiologicalIndex = outArchivesInfo.getPhysiologicalIndex();

    /**
     * The widget display uses these formats: height with one decimal, weight with two.
     */
    private DecimalFormat heightDf = new DecimalFormat("0.0");
    private DecimalFormat weightDf = new DecimalFormat("0.00");

    public PhysiologicalView(Context context) {
        super(context);
    }

    @Override
    public View getView(LayoutInflater mInflater) {
        View view = mInflater.inflate(R.layout.task_record_new_physiological, null);
        return view;
    }

    @Override
    public void setContent(Object content) {
        if (content instanceof OutPhysiologicalIndex) {
            mPhysiologicalIndex = (OutPhysiologicalIndex) content;
        }
        // An OutArchivesInfo takes priority because its check comes second, though no object is
        // expected to match both checks.
        if (content instanceof OutArchivesInfo) {
            mPhysiologicalIndex = ((OutArchivesInfo) content).getPhysiologicalIndex();
        }
        setViewInfo(mPhysiologicalIndex);
    }

    /**
     * Does nothing until setupView has bound the widgets; a later setContent call fills them in.
     */
    private void setViewInfo(OutPhysiologicalIndex mPhysiologicalIndex) {
        if (mHeightPhysiologicalView != null) {
            if (mPhysiologicalIndex.getHeight() != null && !TextUtils.isEmpty(mPhysiologicalIndex.getHeight() + "")) {
                // The stored height is multiplied by 100 for display; for example, 1.5 becomes
                // heightDf.format(150.0) = "150.0".
                mHeightPhysiologicalView.setMidName(heightDf.format(mPhysiologicalIndex.getHeight() * 100));
            }
            if (mPhysiologicalIndex.getWeight() != null && !TextUtils.isEmpty(mPhysiologicalIndex.getWeight() + "")) {
                mWeightPhysiologicalView.setMidName(weightDf.format(mPhysiologicalIndex.getWeight()));
            }
        }
    }

    @Override
    public Object getContent() {
        return mPhysiologicalIndex;
    }

    @Override
    public void setupView(View mView) {
        mHeightPhysiologicalView = (ColumnInfoGxyDecimalTextView) mView.findViewById(R.id.task_recode_new_physiological_high_id);
        mWeightPhysiologicalView = (ColumnInfoGxyDecimalTextView) mView.findViewById(R.id.task_recode_new_physiological_weight_id);
        setTxHint();
    }

    private void setTxHint() {
        mHeightPhysiologicalView.setHint(mContext.getString(R.string.please_select_height));
        mWeightPhysiologicalView.setHint(mContext.getString(R.string.please_select_weight));
    }

    @Override
    public void initListener() {
        mHeightPhysiologicalView.setOnClickListener(this);
        mWeightPhysiologicalView.setOnClickListener(this);
    }

    @Override
    public boolean saveData(Object content) {
        // The model values are checked first, then, when the widgets exist, their text; either
        // empty value stops the save with a toast.
        if (content instanceof InArchivesInfo) {
            InArchivesInfo inArchivesInfo = (InArchivesInfo) content;
            InArchivesInfo.InPhysiologicalIndex physiologicalIndex = inArchivesInfo.getPhysiologicalIndex();
            if (TextUtils.isEmpty(StaticMethod.nullToSpace(mPhysiologicalIndex.getHeight() + ""))) {
                ToastUtil.showShortToast(mContext, R.string.workspace_item_person_edit_empty_height);
                return false;
            }
            if (TextUtils.isEmpty(StaticMethod.nullToSpace(mPhysiologicalIndex.getWeight() + ""))) {
                ToastUtil.showShortToast(mContext, R.string.workspace_item_person_edit_empty_weight);
                return false;
            }

            if (mHeightPhysiologicalView != null) {
                String height = mHeightPhysiologicalView.getMidName();
                if (TextUtils.isEmpty(height)) {
                    ToastUtil.showShortToast(mContext, R.string.workspace_item_person_edit_empty_height);
                    return false;
                }
                String weight = mWeightPhysiologicalView.getMidName();
                if (TextUtils.isEmpty(weight)) {
                    ToastUtil.showShortToast(mContext, R.string.workspace_item_person_edit_empty_weight);
                    return false;
                }
                // The conversion is reversed when saving: shown "172.5" is stored as 1.725, and
                // the weight text is parsed as it stands.
                physiologicalIndex.setHeight(StaticMethod.parseDouble(height) / 100);
                physiologicalIndex.setWeight(StaticMethod.parseDouble(weight));
            } else {
                physiologicalIndex.setHeight(mPhysiologicalIndex.getHeight());
                physiologicalIndex.setWeight(mPhysiologicalIndex.getWeight());
            }
            inArchivesInfo.setPhysiologicalIndex(physiologicalIndex);
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        // When StaticMethod.enableClick returns false, the tap is ignored.
        if(!StaticMethod.enableClick())
            return;
        int id = v.getId();
        switch (id) {
            case R.id.task_recode_new_physiological_high_id:
                numberHeightPickerDialog(mHeightPhysiologicalView.getMidName());
                break;
            case R.id.task_recode_new_physiological_weight_id:
                numberWaistPickerDialog(mWeightPhysiologicalView.getMidName());
                break;
        }
    }

    /**
     * 选择身高
     */
    private void numberHeightPickerDialog(String startTime) {
        // An empty field opens the picker at 165.0.
        if (TextUtils.isEmpty(startTime)) {
            startTime = "165.0";
        }

        // The one-decimal format guarantees a whole part and a tenth: "172.5" splits into ["172",
        // "5"], giving an integer wheel of 172 (max 299) and a tenth wheel of 5 (0 to 9).
        String[] nums = heightDf.format(Double.parseDouble(startTime)).split("\\.");
        if (nums.length > 1) {
            // The builder callback rebuilds the text from the two wheels, for example 172 and 5
            // giving "172.5", and stores 1.725 in the model; both dialog buttons only dismiss.
            new NumberPickerDialog.Builder(mContext, (num1, num2) -> {
                mHeightPhysiologicalView.setMidName(num1 + "." + num2);
                if(!TextUtils.isEmpty(mHeightPhysiologicalView.getMidName())){
                    mPhysiologicalIndex.setHeight(Double.parseDouble(mHeightPhysiologicalView.getMidName()) / 100);
                }else{
                    mPhysiologicalIndex.setHeight(null);
                }
            }).setHour(Integer.parseInt(nums[0])).setMinute(Integer.parseInt(nums[1])).setHourMax(299).setMinuteMin(0).setMinuteMax(9).setNegativeButton(R.string.workspace_item_person_setting_version_confirm,
                    (dialog, which) -> {
                        dialog.dismiss();
                    }).setPositiveButton(R.string.workspace_item_person_setting_version_cancel, (dialog, which) -> {
                        dialog.dismiss();
                    }).create().show();
        }
    }

    /**
     * 选择体重
     */
    private void numberWaistPickerDialog(String startTime) {
        // Labels "00" to "99" let the second wheel show two-digit hundredths while its values stay
        // 0 to 99.
        String nums[] = new String[100];
        for (int a = 0; a < 100; a++) {
            nums[a] = String.format("%02d", a);
        }
        if (TextUtils.isEmpty(startTime)) {
            startTime = "60.00";
        }
        // Unlike height, the text is split without reformatting, so a shown "60.05" gives 60 and
        // Integer.parseInt("05") = 5 as starting values.
        String[] split = startTime.split("\\.");
        if (split.length > 1) {

            new NumberPickerDialog.Builder(mContext, (num1, num2) -> {
                // Hundredths below 10 are zero-padded: 60 and 5 become "60.05"; without the pad
                // the text would be "60.5", meaning 60.50.
                if (num2 < 10) {
                    mWeightPhysiologicalView.setMidName(num1 + ".0" + num2);
                } else {
                    mWeightPhysiologicalView.setMidName(num1 + "." + num2);
                }
                if(!TextUtils.isEmpty(mWeightPhysiologicalView.getMidName())){
                    mPhysiologicalIndex.setWeight(Double.parseDouble(mWeightPhysiologicalView.getMidName()));
                }else{
                    mPhysiologicalIndex.setWeight(null);
                }
            }).setHour(Integer.parseInt(split[0])).setMinute(Integer.parseInt(split[1])).setHourMax(199).setHourMin(0).setDisplayedValues(nums).setMinuteMin(0).setMinuteMax(nums.length - 1).setNegativeButton(R.string.workspace_item_person_setting_version_confirm,
                    (dialog, which) -> {
                        dialog.dismiss();
                    }).setPositiveButton(R.string.workspace_item_person_setting_version_cancel, (dialog, which) -> {
                        dialog.dismiss();
                    }).create().show();
        }
    }
}
