/*
 * Shows thirteen people-type checkboxes for one person and keeps a comma-separated list of type
 * codes in step with them. Callers inflate the layout with getView and bind the boxes with
 * setupView. setContent and initListener use those boxes, so setupView must run before either of
 * them; until it has, setContent only stores the data. setContent fills the boxes from the
 * person's birth date, sex and stored code list. The listeners add or remove codes as boxes are
 * toggled and uncheck boxes that conflict. saveData requires at least one code and writes the
 * final list into an InArchivesInfo's people info.
 */
package com.telvevio.doctorcareapp.view.workspace.task.sign.adapter.child.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import com.telvevio.dhcontrol.model.InArchivesInfo;
import com.telvevio.dhcontrol.model.InPeopleInfo;
import com.telvevio.dhcontrol.model.OutArchivesInfo;
import com.telvevio.dhcontrol.model.OutPeopleInfo;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.utils.StaticMethod;
import com.telvevio.doctorcareapp.utils.ToastUtil;
import com.telvevio.doctorcareapp.view.workspace.task.sign.adapter.child.BaseAdapterView;

public class ClassificationView extends BaseAdapterView {

    /**
     * Working copy of the person, starting empty so the listeners and getContent work before
     * setContent. Given an OutPeopleInfo, this field holds that same object, so toggling a box
     * changes the caller's object directly.
     */
    private OutPeopleInfo mPeopleInfo = new OutPeopleInfo();
    /**
     * 人员分类
     */
    private CheckBox mClassificationCheckBox0;
    private CheckBox mClassificationCheckBox1;
    private CheckBox mClassificationCheckBox2;
    private CheckBox mClassificationCheckBox3;
    private CheckBox mClassificationCheckBox4;
    private CheckBox mClassificationCheckBox5;
    private CheckBox mClassificationCheckBox6;
    private CheckBox mClassificationCheckBox7;
    private CheckBox mClassificationCheckBox8;
    private CheckBox mClassificationCheckBox9;
    private CheckBox mClassificationCheckBox10;
    private CheckBox mClassificationCheckBox11;
    private CheckBox mClassificationCheckBox12;
    /**
     * Mode string; only "edit" makes setViewInfo restore boxes 3 to 6 from the stored list,
     * overriding the age and sex defaults.
     */
    private final String mType;

    public ClassificationView(Context context, String type){
        super(context);
        mType = type;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(LayoutInflater inflater) {
        // Inflated with no parent, hence the lint suppression; layout params come from whoever
        // attaches the view.
        return inflater.inflate(R.layout.task_record_new_classification, null);
    }

    @Override
    public void setContent(Object o) {
        // Any other type keeps the current info and just shows it again.
        if(o instanceof OutPeopleInfo){
            mPeopleInfo = (OutPeopleInfo)o;
        }
        if(o instanceof OutArchivesInfo){
            mPeopleInfo = ((OutArchivesInfo)o).getPeopleInfo();
        }
        setViewInfo(mPeopleInfo);
    }

    private void setViewInfo(OutPeopleInfo status) {
        // Before setupView there are no boxes to fill, so this returns; mPeopleInfo still holds
        // the new data for getContent and saveData.
        if (mClassificationCheckBox0 == null) {
            return;
        }
        // Boxes 3, 4 and 5 are always locked; only the birth date or, in edit mode, the stored
        // list sets them, never a tap.
        canNotClick3();
        canNotClick4();
        canNotClick5();

        // Age checks at most one of the locked boxes and then also locks box 6: age 70 checks box
        // 4, age 62 box 3, age 5 box 5, and age 30 checks none and leaves box 6 usable. Boxes 3 to
        // 5 have no listeners, so checking them here adds no code to the list.
        if (!TextUtils.isEmpty(status.getBirthDate())) {
            int age = StaticMethod.getAge(status.getBirthDate());
            if (age >= 65) {
                mClassificationCheckBox4.setChecked(true);
                canNotClick6();
            } else if (age >= 60) {
                mClassificationCheckBox3.setChecked(true);
                canNotClick6();
            } else if (age < 7) {
                mClassificationCheckBox5.setChecked(true);
                canNotClick6();
            }
        }

        if (!TextUtils.isEmpty(status.getSex())) {
            String sex = status.getSex();
            // "sex_01" locks box 6, "sex_02" restores it from the list, and any other value leaves
            // it as it is.
            switch (sex) {
                case "sex_01":
                    canNotClick6();
                    break;
                case "sex_02":
                    mClassificationCheckBox6.setChecked(StaticMethod.checkBoxStatus(status.getPeopleTypeList(), "people_06"));
                    break;
                default:
                    break;
            }
        }
        // If initListener has already run, each setChecked here fires that box's listener, which
        // edits the same list these lines read and may uncheck linked boxes, so the order of these
        // lines affects the result.
        mClassificationCheckBox0.setChecked(StaticMethod.checkBoxStatus(status.getPeopleTypeList(), "people_00"));
        mClassificationCheckBox1.setChecked(StaticMethod.checkBoxStatus(status.getPeopleTypeList(), "people_01"));
        mClassificationCheckBox2.setChecked(StaticMethod.checkBoxStatus(status.getPeopleTypeList(), "people_02"));

        mClassificationCheckBox7.setChecked(StaticMethod.checkBoxStatus(status.getPeopleTypeList(), "people_07"));
        mClassificationCheckBox8.setChecked(StaticMethod.checkBoxStatus(status.getPeopleTypeList(), "people_08"));
        mClassificationCheckBox9.setChecked(StaticMethod.checkBoxStatus(status.getPeopleTypeList(), "people_09"));
        mClassificationCheckBox10.setChecked(StaticMethod.checkBoxStatus(status.getPeopleTypeList(), "people_10"));
        mClassificationCheckBox11.setChecked(StaticMethod.checkBoxStatus(status.getPeopleTypeList(), "people_11"));
        mClassificationCheckBox12.setChecked(StaticMethod.checkBoxStatus(status.getPeopleTypeList(), "people_12"));
        // In edit mode the stored list wins for boxes 3 to 6: a 70-year-old whose list lacks
        // people_04 ends with box 4 unchecked even though age checked it above.
        if ("edit".equals(mType)) {
            mClassificationCheckBox3.setChecked(StaticMethod.checkBoxStatus(status.getPeopleTypeList(), "people_03"));
            mClassificationCheckBox4.setChecked(StaticMethod.checkBoxStatus(status.getPeopleTypeList(), "people_04"));
            mClassificationCheckBox5.setChecked(StaticMethod.checkBoxStatus(status.getPeopleTypeList(), "people_05"));
            mClassificationCheckBox6.setChecked(StaticMethod.checkBoxStatus(status.getPeopleTypeList(), "people_06"));
        }
    }

    @Override
    public Object getContent() {
        // Returns the working info, including any codes the listeners have added or removed.
        return mPeopleInfo;
    }

    @Override
    public void setupView(View view) {
        mClassificationCheckBox0 = view.findViewById(R.id.task_record_new_classification_cb0);
        mClassificationCheckBox1 = view.findViewById(R.id.task_record_new_classification_cb1);
        mClassificationCheckBox2 = view.findViewById(R.id.task_record_new_classification_cb2);
        mClassificationCheckBox3 = view.findViewById(R.id.task_record_new_classification_cb3);
        mClassificationCheckBox4 = view.findViewById(R.id.task_record_new_classification_cb4);
        mClassificationCheckBox5 = view.findViewById(R.id.task_record_new_classification_cb5);
        mClassificationCheckBox6 = view.findViewById(R.id.task_record_new_classification_cb6);
        mClassificationCheckBox7 = view.findViewById(R.id.task_record_new_classification_cb7);
        mClassificationCheckBox8 = view.findViewById(R.id.task_record_new_classification_cb8);
        mClassificationCheckBox9 = view.findViewById(R.id.task_record_new_classification_cb9);
        mClassificationCheckBox10 = view.findViewById(R.id.task_record_new_classification_cb10);
        mClassificationCheckBox11 = view.findViewById(R.id.task_record_new_classification_cb11);
        mClassificationCheckBox12 = view.findViewById(R.id.task_record_new_classification_cb12);
    }

    @Override
    public void initListener() {
        // Box 0 excludes boxes 1, 2, 7, 8 and 12: checking it unchecks them, and checking any of
        // them unchecks box 0. Each of those unchecks fires the other box's listener, which
        // removes that box's code.
        mClassificationCheckBox0.setOnCheckedChangeListener((v, isChecked) -> {
            if (isChecked) {
                saveBoxStatus("people_00");
                mClassificationCheckBox1.setChecked(false);
                mClassificationCheckBox2.setChecked(false);
                mClassificationCheckBox7.setChecked(false);
                mClassificationCheckBox8.setChecked(false);
                mClassificationCheckBox12.setChecked(false);
            } else {
                removeBoxStatus("people_00");
            }
        });
        mClassificationCheckBox1.setOnCheckedChangeListener((v, isChecked) -> {
            if (isChecked) {
                saveBoxStatus("people_01");
                mClassificationCheckBox0.setChecked(false);

            } else {
                removeBoxStatus("people_01");
            }
        });
        mClassificationCheckBox2.setOnCheckedChangeListener((v, isChecked) -> {
            if (isChecked) {
                saveBoxStatus("people_02");
                mClassificationCheckBox0.setChecked(false);

            } else {
                removeBoxStatus("people_02");
            }
        });
        // Checking box 6 clears the age boxes 3 to 5; they have no listeners, so the list is not
        // changed for them here.
        mClassificationCheckBox6.setOnCheckedChangeListener((v, isChecked) -> {
            if (isChecked) {
                saveBoxStatus("people_06");
                mClassificationCheckBox3.setChecked(false);
                mClassificationCheckBox4.setChecked(false);
                mClassificationCheckBox5.setChecked(false);

            } else {
                removeBoxStatus("people_06");
            }
        });
        mClassificationCheckBox7.setOnCheckedChangeListener((v, isChecked) -> {
            if (isChecked) {
                saveBoxStatus("people_07");
                mClassificationCheckBox0.setChecked(false);

            } else {
                removeBoxStatus("people_07");
            }
        });
        mClassificationCheckBox8.setOnCheckedChangeListener((v, isChecked) -> {
            if (isChecked) {
                saveBoxStatus("people_08");
                mClassificationCheckBox0.setChecked(false);

            } else {
                removeBoxStatus("people_08");
            }
        });
        // Boxes 9 and 10 exclude each other, so at most one of them stays checked.
        mClassificationCheckBox9.setOnCheckedChangeListener((v, isChecked) -> {
            if (isChecked) {
                saveBoxStatus("people_09");
                mClassificationCheckBox10.setChecked(false);

            } else {
                removeBoxStatus("people_09");
            }
        });
        mClassificationCheckBox10.setOnCheckedChangeListener((v, isChecked) -> {
            if (isChecked) {
                saveBoxStatus("people_10");
                mClassificationCheckBox9.setChecked(false);

            } else {
                removeBoxStatus("people_10");
            }
        });
        // Box 11 is independent and clears no other box.
        mClassificationCheckBox11.setOnCheckedChangeListener((v, isChecked) -> {
            if (isChecked) {
                saveBoxStatus("people_11");

            } else {
                removeBoxStatus("people_11");
            }
        });
        mClassificationCheckBox12.setOnCheckedChangeListener((v, isChecked) -> {
            if (isChecked) {
                saveBoxStatus("people_12");
                mClassificationCheckBox0.setChecked(false);

            } else {
                removeBoxStatus("people_12");
            }
        });
    }

    /**
     * Appends typCode after a comma unless the list already contains it, so adding people_00 to
     * "people_01" gives "people_01,people_00"; a null list counts as empty.
     */
    private void saveBoxStatus(String typCode) {
        String type = mPeopleInfo.getPeopleTypeList();
        if (type == null) {
            type = "";
        }
        if (!type.contains(typCode)) {
            if (!TextUtils.isEmpty(type)) {
                type += "," + typCode;
            } else {
                type = typCode;
            }
        }
        mPeopleInfo.setPeopleTypeList(type);
    }

    /**
     * Tries ",code" first, then "code,", then the bare code, so the comma goes with the code:
     * removing people_00 from "people_01,people_00" gives "people_01", and removing people_01
     * gives "people_00".
     */
    private void removeBoxStatus(String typCode) {
        String type = mPeopleInfo.getPeopleTypeList();
        if (type == null) {
            type = "";
        }
        if (type.contains(","+typCode)) {
            type = type.replace("," + typCode, "");
        } else if (type.contains(typCode+",")) {
            type = type.replace(typCode + ",", "");
        } else if (type.contains(typCode)) {
            type = type.replace(typCode, "");
        }
        mPeopleInfo.setPeopleTypeList(type);
    }

    /**
     * Only an InArchivesInfo is handled; any other object returns false with no toast.
     */
    @Override
    public boolean saveData(Object o) {
        if(o instanceof InArchivesInfo){
            InPeopleInfo oldInfo = ((InArchivesInfo) o).getPeopleInfo();
            // The empty check uses the working list, not the boxes, and shows a toast before
            // failing.
            if (TextUtils.isEmpty(mPeopleInfo.getPeopleTypeList())) {
                ToastUtil.showShortToast(mContext, R.string.task_sign_resident_select_menu_people_type_error);
                return false;
            }
            // With the boxes bound, the saved list is built by StaticMethod.paymentMethodString
            // from each box, its code and the string so far, in box order, so boxes 3 to 5 are
            // included even though they never write to the working list.
            if (mClassificationCheckBox0 != null) {
                String type = StaticMethod.paymentMethodString(mClassificationCheckBox0, "", "people_00");
                type = StaticMethod.paymentMethodString(mClassificationCheckBox1, type, "people_01");
                type = StaticMethod.paymentMethodString(mClassificationCheckBox2, type, "people_02");
                type = StaticMethod.paymentMethodString(mClassificationCheckBox3, type, "people_03");
                type = StaticMethod.paymentMethodString(mClassificationCheckBox4, type, "people_04");
                type = StaticMethod.paymentMethodString(mClassificationCheckBox5, type, "people_05");
                type = StaticMethod.paymentMethodString(mClassificationCheckBox6, type, "people_06");
                type = StaticMethod.paymentMethodString(mClassificationCheckBox7, type, "people_07");
                type = StaticMethod.paymentMethodString(mClassificationCheckBox8, type, "people_08");
                type = StaticMethod.paymentMethodString(mClassificationCheckBox9, type, "people_09");
                type = StaticMethod.paymentMethodString(mClassificationCheckBox10, type, "people_10");
                type = StaticMethod.paymentMethodString(mClassificationCheckBox11, type, "people_11");
                type = StaticMethod.paymentMethodString(mClassificationCheckBox12, type, "people_12");
                oldInfo.setPeopleTypeList(type);
            } else {
                // Without bound boxes, the working list is saved as it is.
                oldInfo.setPeopleTypeList(mPeopleInfo.getPeopleTypeList());
            }
            return true;
        }
        return false;
    }

    /**
     * Turns off enabled, click and focus so box 6 can't be toggled by touch or key, while code can
     * still check or uncheck it.
     */
    private void canNotClick6() {
        mClassificationCheckBox6.setEnabled(false);
        mClassificationCheckBox6.setClickable(false);
        mClassificationCheckBox6.setFocusable(false);
        mClassificationCheckBox6.setFocusableInTouchMode(false);
    }

    /**
     * Same lock as canNotClick6, here for box 3; canNotClick4 and canNotClick5 do the same for
     * boxes 4 and 5.
     */
    private void canNotClick3() {
        mClassificationCheckBox3.setEnabled(false);
        mClassificationCheckBox3.setClickable(false);
        mClassificationCheckBox3.setFocusable(false);
        mClassificationCheckBox3.setFocusableInTouchMode(false);
    }

    private void canNotClick4() {
        mClassificationCheckBox4.setEnabled(false);
        mClassificationCheckBox4.setClickable(false);
        mClassificationCheckBox4.setFocusable(false);
        mClassificationCheckBox4.setFocusableInTouchMode(false);
    }

    private void canNotClick5() {
        mClassificationCheckBox5.setEnabled(false);
        mClassificationCheckBox5.setClickable(false);
        mClassificationCheckBox5.setFocusable(false);
        mClassificationCheckBox5.setFocusableInTouchMode(false);
    }

}
