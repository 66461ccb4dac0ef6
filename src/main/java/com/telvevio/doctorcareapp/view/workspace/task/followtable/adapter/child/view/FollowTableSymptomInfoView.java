/*
 * Binds the symptom section of a hypertension follow-up form: ten checkboxes keyed by the codes
 * "sgxy_01" to "sgxy_10", plus rows of free-text other symptoms. setupView must run before
 * initListener and before setViewInfo can fill anything, since all three use the same found views.
 * Checkbox listeners edit the comma-separated code string in mHypertensionFormInfo as the user
 * clicks; box 1 and boxes 2 to 10 exclude each other, and box 10 opens the add-row button. Extra
 * rows are tracked in mOtherSymptoms by a row number, and getContent, saveData and
 * getHypertensionFormInfo join their names with commas to write them out.
 */
package com.telvevio.doctorcareapp.view.workspace.task.followtable.adapter.child.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvevio.atlas.log.Dog;
import com.telvevio.dhcontrol.model.InHypertensionFormInfo;
import com.telvevio.dhcontrol.model.OutHypertensionFormInfo;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.common.ContainsEmojiEditView;
import com.telvevio.doctorcareapp.utils.StaticMethod;
import com.telvevio.doctorcareapp.view.workspace.task.followtable.adapter.child.BaseAdapterView;

import java.util.ArrayList;
import java.util.List;

/**
 * 随访信息-症状体征
 */
public class FollowTableSymptomInfoView extends BaseAdapterView implements View.OnClickListener {
    /**
     * Logger used by removeBoxStatus to print the code string after each removal.
     */
    private Dog dog = Dog.getDog("doctorapp", FollowTableSymptomInfoView.class);

    private CheckBox mSymptonCb1;
    private CheckBox mSymptonCb2;
    private CheckBox mSymptonCb3;
    private CheckBox mSymptonCb4;
    private CheckBox mSymptonCb5;
    private CheckBox mSymptonCb6;
    private CheckBox mSymptonCb7;
    private CheckBox mSymptonCb8;
    private CheckBox mSymptonCb9;
    private CheckBox mSymptonCb10;
    private RelativeLayout mSymptomAddBtnRl;
    private TextView mSymptomAddBtnView;
    private LinearLayout mSymptomAddLiView;
    /**
     * Form model the listeners edit in place; setContent replaces it only when given an
     * OutHypertensionFormInfo, otherwise this empty instance is used.
     */
    private OutHypertensionFormInfo mHypertensionFormInfo = new OutHypertensionFormInfo();

    //其他症状
    private List<SymptomInfo> mOtherSymptoms = new ArrayList<SymptomInfo>();
    /**
     * Next row number handed to addSymptomView; it only grows, so deleted rows leave gaps and
     * numbers identify rows, not list positions. addDefaultOtherSymptonsView resets it to 0.
     */
    private int index = 0;

    public FollowTableSymptomInfoView(Context context) {
        super(context);
    }

    @Override
    public View getView(LayoutInflater inflater) {
        // Inflated with no parent, so the caller attaches the returned view itself.
        View inflate = inflater.inflate(R.layout.follow_table_gxy_symptom, null);
        return inflate;
    }

    @Override
    public void setContent(Object content) {
        // Content of any other type keeps the current form, and setViewInfo still runs with it.
        if(content instanceof OutHypertensionFormInfo) {
            mHypertensionFormInfo = (OutHypertensionFormInfo) content;
        }
        setViewInfo(mHypertensionFormInfo);

    }

    private void setViewInfo(OutHypertensionFormInfo form) {
        // Returns early while setupView has not run yet or the form has no symptom codes, leaving
        // the boxes untouched.
        if (mSymptonCb1 == null
                || form.getSymptoms() == null) {
            return;
        }

                    // Each box is checked according to the helper's answer for its own code in the
                    // stored symptom string.
                    mSymptonCb1.setChecked(StaticMethod.checkBoxStatus(form.getSymptoms(), "sgxy_01"));
                    mSymptonCb2.setChecked(StaticMethod.checkBoxStatus(form.getSymptoms(), "sgxy_02"));
                    mSymptonCb3.setChecked(StaticMethod.checkBoxStatus(form.getSymptoms(), "sgxy_03"));
                    mSymptonCb4.setChecked(StaticMethod.checkBoxStatus(form.getSymptoms(), "sgxy_04"));
                    mSymptonCb5.setChecked(StaticMethod.checkBoxStatus(form.getSymptoms(), "sgxy_05"));
                    mSymptonCb6.setChecked(StaticMethod.checkBoxStatus(form.getSymptoms(), "sgxy_06"));
                    mSymptonCb7.setChecked(StaticMethod.checkBoxStatus(form.getSymptoms(), "sgxy_07"));
                    mSymptonCb8.setChecked(StaticMethod.checkBoxStatus(form.getSymptoms(), "sgxy_08"));
                    mSymptonCb9.setChecked(StaticMethod.checkBoxStatus(form.getSymptoms(), "sgxy_09"));
                    mSymptonCb10.setChecked(StaticMethod.checkBoxStatus(form.getSymptoms(), "sgxy_10"));

                    // Stored other symptoms become rows only when code 10 is set; otherwise that
                    // text is not shown.
                    if(StaticMethod.checkBoxStatus(form.getSymptoms(), "sgxy_10")) {
                        addDefaultOtherSymptonsView(form.getOtherSymptoms());
                        mSymptomAddBtnRl.setVisibility(View.VISIBLE);
                    }

    }

    private void addDefaultOtherSymptonsView(String otherSymptons) {
        // Clears the tracking list and restarts numbering; row views already in mSymptomAddLiView
        // are not removed here.
        mOtherSymptoms.clear();
        index = 0;
        // Example: "headache,,dizzy" splits into three parts; the empty middle part is skipped, so
        // two rows are built with numbers 0 and 1.
        if(!TextUtils.isEmpty(otherSymptons)) {
            String[] symptoms = otherSymptons.split(",");
            for (String symptom : symptoms) {
                if(!TextUtils.isEmpty(symptom)) {
                    mSymptomAddLiView.addView(addSymptomView(index++,symptom));
                }
            }
        }


    }

    @Override
    public void setupView(View view) {
        mSymptonCb1 = (CheckBox) view.findViewById(R.id.follow_table_gxy_sympton_cb1);
        mSymptonCb2 = (CheckBox) view.findViewById(R.id.follow_table_gxy_sympton_cb2);
        mSymptonCb3 = (CheckBox) view.findViewById(R.id.follow_table_gxy_sympton_cb3);
        mSymptonCb4 = (CheckBox) view.findViewById(R.id.follow_table_gxy_sympton_cb4);
        mSymptonCb5 = (CheckBox) view.findViewById(R.id.follow_table_gxy_sympton_cb5);
        mSymptonCb6 = (CheckBox) view.findViewById(R.id.follow_table_gxy_sympton_cb6);
        mSymptonCb7 = (CheckBox) view.findViewById(R.id.follow_table_gxy_sympton_cb7);
        mSymptonCb8 = (CheckBox) view.findViewById(R.id.follow_table_gxy_sympton_cb8);
        mSymptonCb9 = (CheckBox) view.findViewById(R.id.follow_table_gxy_sympton_cb9);
        mSymptonCb10 = (CheckBox) view.findViewById(R.id.follow_table_gxy_symptom_cb10);

        mSymptomAddBtnRl = (RelativeLayout) view.findViewById(R.id.follow_table_gxy_symptom_add_rl);
        mSymptomAddBtnView = (TextView) view.findViewById(R.id.follow_table_gxy_symptom_add_btn);
        mSymptomAddLiView = (LinearLayout) view.findViewById(R.id.follow_table_gxy_symptom_add_ll);

    }

    @Override
    public void initListener() {
        // Requires setupView first, since every view used here comes from it.
        mSymptomAddBtnView.setOnClickListener(this);

        // Checking box 1 clears boxes 2 to 10; each one that was checked fires its own listener
        // and removes its code. Then code 01 is added, and all other-symptom rows and text are
        // discarded.
        mSymptonCb1.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked) {
                mSymptonCb2.setChecked(false);
                mSymptonCb3.setChecked(false);
                mSymptonCb4.setChecked(false);
                mSymptonCb5.setChecked(false);
                mSymptonCb6.setChecked(false);
                mSymptonCb7.setChecked(false);
                mSymptonCb8.setChecked(false);
                mSymptonCb9.setChecked(false);
                mSymptonCb10.setChecked(false);
                saveBoxStatus("sgxy_01");
                //增加症状
                mSymptomAddLiView.removeAllViews();
                mSymptomAddBtnRl.setVisibility(View.GONE);
                mOtherSymptoms.clear();
                mHypertensionFormInfo.setOtherSymptoms("");
            } else {
                removeBoxStatus("sgxy_01");
            }
        });
        // Checking any of boxes 2 to 10 unchecks box 1; its listener fires only if it was checked,
        // and the explicit removal of code 01 then finds nothing left to remove.
        mSymptonCb2.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked) {
                mSymptonCb1.setChecked(false);
                removeBoxStatus("sgxy_01");
                saveBoxStatus("sgxy_02");
            } else {
                removeBoxStatus("sgxy_02");
            }
        });
        mSymptonCb3.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked) {
                mSymptonCb1.setChecked(false);
                removeBoxStatus("sgxy_01");
                saveBoxStatus("sgxy_03");
            } else {
                removeBoxStatus("sgxy_03");
            }

        });
        mSymptonCb4.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked) {
                mSymptonCb1.setChecked(false);
                removeBoxStatus("sgxy_01");
                saveBoxStatus("sgxy_04");
            } else {
                removeBoxStatus("sgxy_04");
            }

        });
        mSymptonCb5.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked) {
                mSymptonCb1.setChecked(false);
                removeBoxStatus("sgxy_01");
                saveBoxStatus("sgxy_05");
            } else {
                removeBoxStatus("sgxy_05");
            }

        });
        mSymptonCb6.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked) {
                mSymptonCb1.setChecked(false);
                removeBoxStatus("sgxy_01");
                saveBoxStatus("sgxy_06");
            } else {
                removeBoxStatus("sgxy_06");
            }

        });
        mSymptonCb7.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked) {
                mSymptonCb1.setChecked(false);
                removeBoxStatus("sgxy_01");
                saveBoxStatus("sgxy_07");
            } else {
                removeBoxStatus("sgxy_07");
            }

        });
        mSymptonCb8.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked) {
                mSymptonCb1.setChecked(false);
                removeBoxStatus("sgxy_01");
                saveBoxStatus("sgxy_08");
            } else {
                removeBoxStatus("sgxy_08");
            }

        });
        mSymptonCb9.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked) {
                mSymptonCb1.setChecked(false);
                removeBoxStatus("sgxy_01");
                saveBoxStatus("sgxy_09");
            } else {
                removeBoxStatus("sgxy_09");
            }

        });
        // Box 10 controls the extra rows: checking shows the add button, unchecking drops every
        // row, its entries and the form's other-symptom text.
        mSymptonCb10.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked) {
                mSymptonCb1.setChecked(false);
                removeBoxStatus("sgxy_01");
                saveBoxStatus("sgxy_10");
                mSymptomAddBtnRl.setVisibility(View.VISIBLE);
            } else {
                removeBoxStatus("sgxy_10");
                mSymptomAddLiView.removeAllViews();
                mSymptomAddBtnRl.setVisibility(View.GONE);
                mOtherSymptoms.clear();
                mHypertensionFormInfo.setOtherSymptoms("");

            }

        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.follow_table_gxy_symptom_add_btn:
                // Each tap adds an empty row with the next number, so two taps give rows 0 and 1
                // even after earlier deletions.
                View view = addSymptomView(index++, "");
                mSymptomAddLiView.addView(view);
                break;

        }
    }

    /**
     * 增加症状的view
     */
    private View addSymptomView(int index, String name) {
        // Registers an entry for this row number unless one exists, so even an untouched empty row
        // is counted by getContent.
        if (findSymptomInfoLocation(index, mOtherSymptoms) == -1) {
            mOtherSymptoms.add(new SymptomInfo(index, name));
        }

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(mContext).inflate(R.layout.follow_table_gxy_symptom_add_common_view, null);
        TextView deleteBtn = (TextView) view.findViewById(R.id.follow_table_gxy_symptom_add_common_view_right_iv_id);
        // The delete button hides the row rather than removing it from the layout and drops its
        // entry; deleting the last entry clears the form's other-symptom text to null.
        deleteBtn.setOnClickListener(v -> {
            view.setVisibility(View.GONE);
            int strainLocation = findSymptomInfoLocation(index, mOtherSymptoms);
            if (strainLocation != -1) {
                mOtherSymptoms.remove(strainLocation);
                if(mOtherSymptoms.size() == 0) {
                    mHypertensionFormInfo.setOtherSymptoms(null);
                }
            }
        });
        ContainsEmojiEditView et = (ContainsEmojiEditView) view.findViewById(R.id.follow_table_gxy_symptom_add_common_view_left_et_id);
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit replaces this row's entry in place, so the joined text keeps row
                // creation order; if the entry is gone it is appended at the end.
                int strainLocation = findSymptomInfoLocation(index, mOtherSymptoms);
                if (strainLocation == -1) {
                    mOtherSymptoms.add(new SymptomInfo(index, et.getText().toString()));
                } else {
                    mOtherSymptoms.set(strainLocation, new SymptomInfo(index, et.getText().toString()));
                }
            }
        });
        view.setLayoutParams(params);
        // Set after the watcher is attached, so afterTextChanged stores the name for this row;
        // empty names skip this and the entry keeps "".
        if(!TextUtils.isEmpty(name)) {
            et.setText(name);
        }

        return view;

    }

    /**
     * 查找指定序号的症状在列表中的位置，不存在时返回-1
     */
    private int findSymptomInfoLocation(int index, List<SymptomInfo> symptoms) {
        // Linear search by row number rather than list position; returns the first match or -1.
        for (int i = 0; i < symptoms.size(); i++) {
            if (symptoms.get(i).index == index) {
                return i;
            }
        }
        return -1;
    }



    @Override
    public Object getContent() {

        // Empty names are kept except at the start: entries "a", "", "b" give "a,,b", while "",
        // "b" give "b", because the empty first name leaves the builder empty. With no entries the
        // form's text is left as it was.
        if (mOtherSymptoms.size() > 0) {
            StringBuilder symptomsBuilder = new StringBuilder();
            for (SymptomInfo symptomInfo : mOtherSymptoms) {
                if(TextUtils.isEmpty(symptomsBuilder)) {
                    symptomsBuilder.append(symptomInfo.name);
                } else {
                    symptomsBuilder.append(",").append(symptomInfo.name);
                }
            }
            mHypertensionFormInfo.setOtherSymptoms(symptomsBuilder.toString());

        }
        return mHypertensionFormInfo;
    }


    @Override
    public boolean saveData(Object model) {
        // Other model types are ignored, and the method returns true in every case.
        if (model instanceof InHypertensionFormInfo) {
            InHypertensionFormInfo hypertensionFormInfo = (InHypertensionFormInfo) model;
            if(mSymptonCb1 != null){
                // Starting from an empty string, each box's helper call receives the previous
                // result with that box's code, building the symptom string in box order 1 to 10.
                String predictString = StaticMethod.paymentMethodString(mSymptonCb1, "", "sgxy_01");
                predictString = StaticMethod.paymentMethodString(mSymptonCb2, predictString, "sgxy_02");
                predictString = StaticMethod.paymentMethodString(mSymptonCb3, predictString, "sgxy_03");
                predictString = StaticMethod.paymentMethodString(mSymptonCb4, predictString, "sgxy_04");
                predictString = StaticMethod.paymentMethodString(mSymptonCb5, predictString, "sgxy_05");
                predictString = StaticMethod.paymentMethodString(mSymptonCb6, predictString, "sgxy_06");
                predictString = StaticMethod.paymentMethodString(mSymptonCb7, predictString, "sgxy_07");
                predictString = StaticMethod.paymentMethodString(mSymptonCb8, predictString, "sgxy_08");
                predictString = StaticMethod.paymentMethodString(mSymptonCb9, predictString, "sgxy_09");
                predictString = StaticMethod.paymentMethodString(mSymptonCb10, predictString, "sgxy_10");
                hypertensionFormInfo.setSymptoms(predictString);

                // Unlike getContent, empty names are skipped here, so "", "a", "", "b" give "a,b";
                // with no entries the model's other symptoms are not set.
                if(mOtherSymptoms.size() > 0) {
                    StringBuilder symptomsBuilder = new StringBuilder();
                    for (SymptomInfo symptomInfo : mOtherSymptoms) {
                        if(!TextUtils.isEmpty(symptomInfo.name)) {
                            if(TextUtils.isEmpty(symptomsBuilder)) {
                                symptomsBuilder.append(symptomInfo.name);
                            } else {
                                symptomsBuilder.append(",").append(symptomInfo.name);
                            }
                        }
                    }
                    hypertensionFormInfo.setOtherSymptoms(symptomsBuilder.toString());

                }

            } else {
                // Before the views exist, the values held from setContent are passed through
                // unchanged.
                hypertensionFormInfo.setSymptoms(mHypertensionFormInfo.getSymptoms());
                hypertensionFormInfo.setOtherSymptoms(mHypertensionFormInfo.getOtherSymptoms());
            }

        }
        return true;
    }

    /**
     * One other-symptom row: index is its row number from the counter, name its current text.
     */
    private class SymptomInfo {
        public int index;
        public String name;

        private SymptomInfo(int index, String name) {
            this.index = index;
            this.name = name;
        }
    }

    /**
     * Appends the code, with a comma unless the string is empty: "sgxy_02" plus "sgxy_05" gives
     * "sgxy_02,sgxy_05". A null string counts as empty, and a code already contained is not added
     * twice.
     */
    private void saveBoxStatus(String symptomCode) {
        String symptomString = mHypertensionFormInfo.getSymptoms();
        if (symptomString == null) {
            symptomString = "";
        }

        if (!symptomString.contains(symptomCode)) {
            if (TextUtils.isEmpty(symptomString)) {
                symptomString += symptomCode;
            } else {
                symptomString += "," + symptomCode;
            }
        }
        mHypertensionFormInfo.setSymptoms(symptomString);
    }

    private void removeBoxStatus(String symptomCode) {
        String symptomString = mHypertensionFormInfo.getSymptoms();
        if (symptomString == null) {
            symptomString = "";
        }

        // Tries ",code" first, then "code,", then the bare code, so one neighbouring comma goes
        // with it: removing sgxy_05 from "sgxy_02,sgxy_05" leaves "sgxy_02", and removing sgxy_02
        // leaves "sgxy_05".
        if (symptomString.contains("," + symptomCode)) {
            symptomString = symptomString.replace("," + symptomCode, "");
        } else if (symptomString.contains(symptomCode + ",")) {
            symptomString = symptomString.replace(symptomCode + ",", "");

        } else if (symptomString.contains(symptomCode)) {
            symptomString = symptomString.replace(symptomCode, "");
        }
        mHypertensionFormInfo.setSymptoms(symptomString);
        dog.i("mHypertensionFormInfo.getSymptoms()" + mHypertensionFormInfo.getSymptoms());
    }

    /**
     * Joins the row names into the held form, skipping empty names as saveData does, and returns
     * that form.
     */
    public OutHypertensionFormInfo getHypertensionFormInfo() {
        String otherSymptoms = "";
        if (mSymptonCb1 != null) {
            if (mOtherSymptoms.size() > 0) {
                StringBuilder symptomsBuilder = new StringBuilder();
                for (SymptomInfo symptomInfo : mOtherSymptoms) {
                    if (!TextUtils.isEmpty(symptomInfo.name)) {
                        if (TextUtils.isEmpty(symptomsBuilder)) {
                            symptomsBuilder.append(symptomInfo.name);
                        } else {
                            symptomsBuilder.append(",").append(symptomInfo.name);
                        }
                    }
                }
                otherSymptoms = symptomsBuilder.toString();
            }
        } else {
            // Before the views exist, the stored text is kept, only normalised below.
            otherSymptoms = mHypertensionFormInfo.getOtherSymptoms();
        }

        // An empty result is stored as null, so this method never leaves "" as the form's
        // other-symptom text.
        mHypertensionFormInfo.setOtherSymptoms(TextUtils.isEmpty(otherSymptoms) ? null : otherSymptoms );

        return mHypertensionFormInfo;
    }
}
