/*
 * Shows and edits the follow-up category as a radio selection. Hypertension content is drawn onto
 * the radio. Diabetes content only copies its category code into the working hypertension model.
 * The listener stores a code plus a display label in the model's mapValue. saveData rejects an
 * empty code and writes a code read from the radio's current selection. getDiabetesFormInfo pushes
 * the code and its label back into the diabetes object.
 */
package com.telvevio.doctorcareapp.view.workspace.task.followtable.adapter.child.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.telvevio.dhcontrol.model.InDiabetesFormInfo;
import com.telvevio.dhcontrol.model.InHypertensionFormInfo;
import com.telvevio.dhcontrol.model.OutDiabetesFormInfo;
import com.telvevio.dhcontrol.model.OutHypertensionFormInfo;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.common.ColumnInfoFollowRadioButtonView;
import com.telvevio.doctorcareapp.utils.ToastUtil;
import com.telvevio.doctorcareapp.view.workspace.task.followtable.adapter.child.BaseAdapterView;

/**
 * 随访表随访类别界面
 *
 */
public class FollowTableClassificationInfoView extends BaseAdapterView {

    private ColumnInfoFollowRadioButtonView mFollowTypeClassificationFrb;

    /**
     * Working model edited by the listener and read by saveData, whichever form type was loaded.
     */
    private OutHypertensionFormInfo mHypertensionFormInfo = new OutHypertensionFormInfo();

    private OutDiabetesFormInfo mDiabetesFormInfo = new OutDiabetesFormInfo();

    public FollowTableClassificationInfoView(Context context) {
        super(context);
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.follow_table_gxy_classification, null);
    }

    @Override
    public void setContent(Object object) {
        if (object instanceof OutHypertensionFormInfo) {
            mHypertensionFormInfo = (OutHypertensionFormInfo) object;
            //赋值界面显示
            setViewInfo(mHypertensionFormInfo);
        }
        // Only copies the category into the model and does not call setViewInfo, so the radio is
        // not redrawn here.
        if (object instanceof OutDiabetesFormInfo) {
            mDiabetesFormInfo = (OutDiabetesFormInfo) object;
            mHypertensionFormInfo.setFollowUpType(mDiabetesFormInfo.getFollowUpType());
        }
    }

    /**
     * 界面赋值
     */
    private void setViewInfo(OutHypertensionFormInfo hypertensionFormInfo) {
        // Skips drawing before setupView has bound the radio, and when the code is empty.
        if (mFollowTypeClassificationFrb != null && !TextUtils.isEmpty(hypertensionFormInfo.getFollowUpType())) {
            switch (hypertensionFormInfo.getFollowUpType()) {
                case "fut_01":
                    mFollowTypeClassificationFrb.setRightSelect(1);
                    break;
                case "fut_02":
                    mFollowTypeClassificationFrb.setRightSelect(2);
                    break;
                case "fut_03":
                    mFollowTypeClassificationFrb.setRightSelect(4);
                    break;
                case "fut_04":
                    mFollowTypeClassificationFrb.setRightSelect(5);
                    break;
            }
            // The index is then derived from the code's last digit, skipping index 3. fut_03 gives
            // 3 and then 4, fut_02 stays 2. This matches the switch above for all four codes. A
            // code whose last character is not a digit makes parseInt throw.
            String s = hypertensionFormInfo.getFollowUpType();
            int i = Integer.parseInt(s.substring(s.length() - 1));
            int result = i > 2 ? i + 1 : i;
            mFollowTypeClassificationFrb.setRightSelect(result);
        }
    }

    @Override
    public void setupView(View rootView) {
        mFollowTypeClassificationFrb = (ColumnInfoFollowRadioButtonView) rootView.findViewById(R.id.follow_table_gxy_classification_follow_type_frb);
    }

    /**
     * 监听器
     */
    @Override
    public void initListener() {
        //随访类型监听
        mFollowTypeClassificationFrb.addCheckedChangeListener(((group, checkedId) -> {
            // Codes map to indices 1, 2, 4 and 5. The label stored under "followUpType" in
            // mapValue is the text that getDiabetesFormInfo rebuilds. Any other index changes
            // nothing.
            if (checkedId == 1) {
                mHypertensionFormInfo.setFollowUpType("fut_01");
                mHypertensionFormInfo.getMapValue().put("followUpType", "控制满意");
            } else if (checkedId == 2) {
                mHypertensionFormInfo.setFollowUpType("fut_02");
                mHypertensionFormInfo.getMapValue().put("followUpType", "控制不满意");
            } else if (checkedId == 4) {
                mHypertensionFormInfo.setFollowUpType("fut_03");
                mHypertensionFormInfo.getMapValue().put("followUpType", "不良反应");
            } else if (checkedId == 5) {
                mHypertensionFormInfo.setFollowUpType("fut_04");
                mHypertensionFormInfo.getMapValue().put("followUpType", "并发症");
            }
        }));
    }

    @Override
    public Object getContent() {
        return mHypertensionFormInfo;
    }

    @Override
    public boolean saveData(Object object) {
        if (object instanceof InHypertensionFormInfo) {
            InHypertensionFormInfo inHypertensionFormInfo = (InHypertensionFormInfo) object;
            // Validation uses the model, but the saved code is re-read from the radio's current
            // index. An index outside 1, 2, 4 and 5 leaves the request's type unset while still
            // returning true.
            if (TextUtils.isEmpty(mHypertensionFormInfo.getFollowUpType())) {
                ToastUtil.showShortToast(mContext, R.string.follow_table_gxy_classification_choose_null);
                return false;
            } else {
                String followUpType = "";
                if (mFollowTypeClassificationFrb != null) {
                    switch (mFollowTypeClassificationFrb.getRightSelect()) {
                        case 1:
                            followUpType = "fut_01";
                            break;
                        case 2:
                            followUpType = "fut_02";
                            break;
                        case 4:
                            followUpType = "fut_03";
                            break;
                        case 5:
                            followUpType = "fut_04";
                            break;
                    }
                    if (!TextUtils.isEmpty(followUpType)) {
                        inHypertensionFormInfo.setFollowUpType(followUpType);
                    }
                } else {
                    // Without a bound radio, the model's code is copied as is.
                    inHypertensionFormInfo.setFollowUpType(mHypertensionFormInfo.getFollowUpType());
                }
            }
            return true;
        } else if (object instanceof InDiabetesFormInfo) {
            if (TextUtils.isEmpty(mHypertensionFormInfo.getFollowUpType())) {
                ToastUtil.showShortToast(mContext, R.string.follow_table_gxy_classification_choose_null);
                return false;
            } else {
                String followUpType = "";
                if (mFollowTypeClassificationFrb != null) {
                    switch (mFollowTypeClassificationFrb.getRightSelect()) {
                        case 1:
                            followUpType = "fut_01";
                            break;
                        case 2:
                            followUpType = "fut_02";
                            break;
                        case 4:
                            followUpType = "fut_03";
                            break;
                        case 5:
                            followUpType = "fut_04";
                            break;
                    }
                    if (!TextUtils.isEmpty(followUpType)) {
                        ((InDiabetesFormInfo) object).setFollowUpType(followUpType);
                    }
                } else {
                    ((InDiabetesFormInfo) object).setFollowUpType(mHypertensionFormInfo.getFollowUpType());
                }
            }
            return true;
        } else {
            // Unlike the basic info view, any other request type fails the save.
            return false;
        }
    }

    public OutDiabetesFormInfo getDiabetesFormInfo() {
        if (mDiabetesFormInfo != null) {
            // Syncs the code from the model and rebuilds its label. An unknown code stores an
            // empty label, and an empty code leaves mapValue untouched.
            mDiabetesFormInfo.setFollowUpType(mHypertensionFormInfo.getFollowUpType());
            String name = "";
            String followUpType = mDiabetesFormInfo.getFollowUpType();
            if (!TextUtils.isEmpty(followUpType)) {
                switch (followUpType) {
                    case "fut_01":
                        name = "控制满意";
                        break;
                    case "fut_02":
                        name = "控制不满意";
                        break;
                    case "fut_03":
                        name = "不良反应";
                        break;
                    case "fut_04":
                        name = "并发症";
                        break;
                }
                mDiabetesFormInfo.getMapValue().put("followUpType", name);
            }
        }
        return mDiabetesFormInfo;
    }
}
