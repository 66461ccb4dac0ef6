/*
 * Edits the genetic-disability section of an archive. A two-way radio choice offers a first option
 * tagged disability_01 and a second that reveals seven tagged checkboxes, the last of which opens
 * a free-text field. setContent loads an OutGeneticDisability and mirrors its tag string onto the
 * widgets, and the listeners from initListener keep that model's string and other-text updated as
 * the user acts. saveData validates the widgets and writes a freshly built string into an
 * InArchivesInfo. setupView must run before initListener, which dereferences every widget it looks
 * up.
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

import com.telvevio.dhcontrol.model.InArchivesInfo;
import com.telvevio.dhcontrol.model.OutArchivesInfo;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.common.ColumnInfoTaskRadioButtonView;
import com.telvevio.doctorcareapp.common.ContainsEmojiEditView;
import com.telvevio.doctorcareapp.utils.StaticMethod;
import com.telvevio.doctorcareapp.utils.ToastUtil;
import com.telvevio.doctorcareapp.view.workspace.task.sign.adapter.child.BaseAdapterView;

public class DisabilitiesView extends BaseAdapterView {

    /**
     * Widget fields stay null until setupView. setViewInfo and saveData test the radio group for
     * null to tell whether the layout has been built.
     */
    private ColumnInfoTaskRadioButtonView mDisabilitiesRadioGroupView;
    private LinearLayout mDisabilitiesLiView;
    private CheckBox mTaskRecordNewDisabilitiesCheckView2;
    private CheckBox mTaskRecordNewDisabilitiesCheckView3;
    private CheckBox mTaskRecordNewDisabilitiesCheckView4;
    private CheckBox mTaskRecordNewDisabilitiesCheckView5;
    private CheckBox mTaskRecordNewDisabilitiesCheckView6;
    private CheckBox mTaskRecordNewDisabilitiesCheckView7;
    private CheckBox mDisabilitiesOtherCb;
    private ContainsEmojiEditView mDisabilitiesOtherTet;
    private View mLine;

    private OutArchivesInfo outArchivesInfo = new OutArchivesInfo();
    /**
     * Default model used until setContent supplies one, and again whenever the supplied one
     * resolves to null.
     */
    private OutArchivesInfo.OutGeneticDisability mGeneticDisability = outArchivesInfo.getGeneticDisability();

    public DisabilitiesView(Context context) {
        super(context);
    }

    @Override
    public View getView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.task_record_new_disabilities, null);
    }

    @Override
    public void setContent(Object object) {
        if (object instanceof OutArchivesInfo.OutGeneticDisability) {
            mGeneticDisability = (OutArchivesInfo.OutGeneticDisability) object;
        }
        if (object instanceof OutArchivesInfo) {
            mGeneticDisability = ((OutArchivesInfo) object).getGeneticDisability();
        }
        // A null result, such as an OutArchivesInfo with no disability part, falls back to the
        // default so the listeners have a model to write to.
        if (mGeneticDisability == null) {
            mGeneticDisability = outArchivesInfo.getGeneticDisability();
        }
        setViewInfo(mGeneticDisability);
    }

    private void setViewInfo(OutArchivesInfo.OutGeneticDisability outGeneticDisability) {
        // Does nothing until setupView has run, or when the model has no tag string. disability_01
        // is tested first and wins, selecting option 1 and hiding the checkbox list. Otherwise,
        // when StaticMethod.checkBoxStatus accepts the bare "disability" tag, option 2 is
        // selected, the list is shown and each box is set from its own tag. If neither test
        // passes, the widgets are left as they are.
        if (mDisabilitiesRadioGroupView != null && outGeneticDisability.getDisabilityContent() != null) {
            if (StaticMethod.checkBoxStatus(outGeneticDisability.getDisabilityContent(), "disability_01")) {
                mDisabilitiesRadioGroupView.setRightSelect(1);
                mDisabilitiesLiView.setVisibility(View.GONE);
            } else if (StaticMethod.checkBoxStatus(outGeneticDisability.getDisabilityContent(), "disability")) {
                mDisabilitiesRadioGroupView.setRightSelect(2);
                mDisabilitiesLiView.setVisibility(View.VISIBLE);
                // Once initListener has run, these setChecked calls fire the box listeners, which
                // add or remove the same tags in the model.
                mTaskRecordNewDisabilitiesCheckView2.setChecked(StaticMethod.checkBoxStatus(outGeneticDisability.getDisabilityContent(), "disability_02"));
                mTaskRecordNewDisabilitiesCheckView3.setChecked(StaticMethod.checkBoxStatus(outGeneticDisability.getDisabilityContent(), "disability_03"));
                mTaskRecordNewDisabilitiesCheckView4.setChecked(StaticMethod.checkBoxStatus(outGeneticDisability.getDisabilityContent(), "disability_04"));
                mTaskRecordNewDisabilitiesCheckView5.setChecked(StaticMethod.checkBoxStatus(outGeneticDisability.getDisabilityContent(), "disability_05"));
                mTaskRecordNewDisabilitiesCheckView6.setChecked(StaticMethod.checkBoxStatus(outGeneticDisability.getDisabilityContent(), "disability_06"));
                mTaskRecordNewDisabilitiesCheckView7.setChecked(StaticMethod.checkBoxStatus(outGeneticDisability.getDisabilityContent(), "disability_07"));
                mDisabilitiesOtherCb.setChecked(StaticMethod.checkBoxStatus(outGeneticDisability.getDisabilityContent(), "disability_08"));
                // The free-text field and its divider are shown, filled with the stored other
                // text, only when disability_08 is among the tags.
                if (StaticMethod.checkBoxStatus(outGeneticDisability.getDisabilityContent(), "disability_08")) {
                    mDisabilitiesOtherCb.setChecked(true);
                    mDisabilitiesOtherTet.setVisibility(View.VISIBLE);
                    mLine.setVisibility(View.VISIBLE);
                    mDisabilitiesOtherTet.setText(outGeneticDisability.getOtherDisability());
                } else {
                    mDisabilitiesOtherCb.setChecked(false);
                    mLine.setVisibility(View.GONE);
                    mDisabilitiesOtherTet.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public Object getContent() {
        return mGeneticDisability;
    }


    @Override
    public void setupView(View rootView) {
        mDisabilitiesRadioGroupView = rootView.findViewById(R.id.task_recode_new_disabilities_radio_group_id);
        mDisabilitiesLiView = rootView.findViewById(R.id.task_recode_new_disabilities_ll_id);
        mTaskRecordNewDisabilitiesCheckView2 = rootView.findViewById(R.id.task_recode_new_disabilties2);
        mTaskRecordNewDisabilitiesCheckView3 = rootView.findViewById(R.id.task_recode_new_disabilties3);
        mTaskRecordNewDisabilitiesCheckView4 = rootView.findViewById(R.id.task_recode_new_disabilties4);
        mTaskRecordNewDisabilitiesCheckView5 = rootView.findViewById(R.id.task_recode_new_disabilties5);
        mTaskRecordNewDisabilitiesCheckView6 = rootView.findViewById(R.id.task_recode_new_disabilties6);
        mTaskRecordNewDisabilitiesCheckView7 = rootView.findViewById(R.id.task_recode_new_disabilties7);
        mDisabilitiesOtherCb = rootView.findViewById(R.id.task_recode_new_disabilties8);
        mDisabilitiesOtherTet = rootView.findViewById(R.id.task_recode_new_disabilties8_tet);
        mLine = rootView.findViewById(R.id.task_recode_new_disabilties8_line);


    }

    /**
     * Appends value to the comma-separated tag string unless the string already contains it as a
     * substring; a null string counts as empty. Example: "disability_02" plus disability_05 gives
     * "disability_02,disability_05", and an empty string gives just "disability_05".
     */
    private void saveBoxStatus(String value) {
        String allType = mGeneticDisability.getDisabilityContent();
        allType = allType == null ? "" : allType;
        if (!allType.contains(value)) {
            allType = TextUtils.isEmpty(allType) ? value : (allType + "," + value);
        }
        mGeneticDisability.setDisabilityContent(allType);
    }

    /**
     * Tries the comma-prefixed form first, then the comma-suffixed form, then the bare value, so
     * the neighbouring separator goes with the tag. Example: from "disability_02,disability_05",
     * removing disability_05 matches ",disability_05" and leaves "disability_02". Removing
     * disability_02 finds no ",disability_02", matches "disability_02," and leaves
     * "disability_05".
     */
    private void removeBoxStatus(String value) {
        String allType = mGeneticDisability.getDisabilityContent();
        allType = allType == null ? "" : allType;
        if (allType.contains("," + value)) {
            allType = allType.replace("," + value, "");
        } else if (allType.contains(value + ",")) {
            allType = allType.replace(value + ",", "");
        } else if (allType.contains(value)) {
            allType = allType.replace(value, "");
        }
        mGeneticDisability.setDisabilityContent(allType);
    }


    @Override
    public void initListener() {
        // Choosing the first option adds disability_01 and hides the list but leaves any checkbox
        // tags in the model string; choosing the second removes disability_01. While the layout
        // exists, saveData rebuilds the string from the widgets instead of reading this model
        // string.
        mDisabilitiesRadioGroupView.addCheckedChangeListener((radioGroup, i) -> {
            if (i == R.id.column_info_view_radio_1_id) {//无
                mDisabilitiesLiView.setVisibility(View.GONE);
                saveBoxStatus("disability_01");
            } else if (i == R.id.column_info_view_radio_2_id) {
                mDisabilitiesLiView.setVisibility(View.VISIBLE);
                removeBoxStatus("disability_01");
            }
        });

        // Each box adds its tag to the model when ticked and removes it when unticked.
        mTaskRecordNewDisabilitiesCheckView2.setOnCheckedChangeListener((compoundButton, isCheck) -> {
            if (isCheck) {
                saveBoxStatus("disability_02");
            } else {
                removeBoxStatus("disability_02");
            }
        });
        mTaskRecordNewDisabilitiesCheckView3.setOnCheckedChangeListener((compoundButton, isCheck) -> {
            if (isCheck) {
                saveBoxStatus("disability_03");
            } else {
                removeBoxStatus("disability_03");
            }
        });
        mTaskRecordNewDisabilitiesCheckView4.setOnCheckedChangeListener((compoundButton, isCheck) -> {
            if (isCheck) {
                saveBoxStatus("disability_04");
            } else {
                removeBoxStatus("disability_04");
            }
        });
        mTaskRecordNewDisabilitiesCheckView5.setOnCheckedChangeListener((compoundButton, isCheck) -> {
            if (isCheck) {
                saveBoxStatus("disability_05");
            } else {
                removeBoxStatus("disability_05");
            }
        });
        mTaskRecordNewDisabilitiesCheckView6.setOnCheckedChangeListener((compoundButton, isCheck) -> {
            if (isCheck) {
                saveBoxStatus("disability_06");
            } else {
                removeBoxStatus("disability_06");
            }
        });

        mTaskRecordNewDisabilitiesCheckView7.setOnCheckedChangeListener((compoundButton, isCheck) -> {
            if (isCheck) {
                saveBoxStatus("disability_07");
            } else {
                removeBoxStatus("disability_07");
            }
        });
        // Ticking shows the field and its divider. Unticking clears the field: setText("") fires
        // the watcher below, which already nulls the other text, and the model is nulled again
        // after it.
        mDisabilitiesOtherCb.setOnCheckedChangeListener((compoundButton, isCheck) -> {
            if (isCheck) {
                mDisabilitiesOtherTet.setVisibility(View.VISIBLE);
                mLine.setVisibility(View.VISIBLE);
                saveBoxStatus("disability_08");
            } else {
                mDisabilitiesOtherTet.setVisibility(View.GONE);
                mLine.setVisibility(View.GONE);
                removeBoxStatus("disability_08");
                mDisabilitiesOtherTet.setText("");
                mGeneticDisability.setOtherDisability(null);
            }

        });
        mDisabilitiesOtherTet.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text is stored as null rather than as an empty string, matching what
                // unticking the other box leaves.
                if (!TextUtils.isEmpty(mDisabilitiesOtherTet.getText().toString())) {
                    mGeneticDisability.setOtherDisability(mDisabilitiesOtherTet.getText().toString());
                } else {
                    mGeneticDisability.setOtherDisability(null);
                }

            }
        });
    }

    /**
     * Returns false after a toast, blocking the save, when option 2 has no box ticked or when the
     * other box is ticked with an empty field. Otherwise it returns true, including for a
     * non-InArchivesInfo argument.
     */
    @Override
    public boolean saveData(Object object) {
        if (object instanceof InArchivesInfo) {
            InArchivesInfo info = (InArchivesInfo) object;
            InArchivesInfo.InGeneticDisability inGeneticDisability = info.getGeneticDisability();

            if (mDisabilitiesRadioGroupView != null) {
                String str = "";
                String otherStr = "";
                // Option 1 writes only disability_01. Option 2 joins the ticked tags in box order
                // through StaticMethod.paymentMethodString, starting from an empty string. If
                // neither option is selected, both strings stay empty.
                if (mDisabilitiesRadioGroupView.getRightSelect() == 1) {
                    str = "disability_01";
                } else if (mDisabilitiesRadioGroupView.getRightSelect() == 2) {
                    str = StaticMethod.paymentMethodString(mTaskRecordNewDisabilitiesCheckView2, str, "disability_02");
                    str = StaticMethod.paymentMethodString(mTaskRecordNewDisabilitiesCheckView3, str, "disability_03");
                    str = StaticMethod.paymentMethodString(mTaskRecordNewDisabilitiesCheckView4, str, "disability_04");
                    str = StaticMethod.paymentMethodString(mTaskRecordNewDisabilitiesCheckView5, str, "disability_05");
                    str = StaticMethod.paymentMethodString(mTaskRecordNewDisabilitiesCheckView6, str, "disability_06");
                    str = StaticMethod.paymentMethodString(mTaskRecordNewDisabilitiesCheckView7, str, "disability_07");
                    str = StaticMethod.paymentMethodString(mDisabilitiesOtherCb, str, "disability_08");
                    if (TextUtils.isEmpty(str)){
                        ToastUtil.showShortToast(mContext,R.string.task_recode_new_disabilities_error);
                        return false;
                    }else {
                        if (mDisabilitiesOtherCb.isChecked()) {
                            otherStr = mDisabilitiesOtherTet.getText().toString();
                            if (TextUtils.isEmpty(otherStr)) {
                                ToastUtil.showShortToast(mContext,R.string.task_recode_new_disabilities_other_error);
                                return false;
                            }
                        }
                    }
                }
                // Empty values are not written, so the target keeps whatever it held before for
                // that field.
                if (!TextUtils.isEmpty(otherStr)) {
                    inGeneticDisability.setOtherDisability(otherStr);
                }
                if (!TextUtils.isEmpty(str)) {
                    inGeneticDisability.setDisabilityContent(str);
                }
            } else {
                // Without a built layout, the loaded model's values are copied across without
                // validation.
                inGeneticDisability.setOtherDisability(mGeneticDisability.getOtherDisability());
                inGeneticDisability.setDisabilityContent(mGeneticDisability.getDisabilityContent());
            }
            info.setGeneticDisability(inGeneticDisability);
        }
        return true;
    }
}
