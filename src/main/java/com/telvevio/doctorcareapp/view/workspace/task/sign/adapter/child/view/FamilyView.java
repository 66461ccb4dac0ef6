/*
 * Drives a family-history form section that repeats the same controls for four relatives: father,
 * mother, siblings and children. Each relative has a two-choice radio group. Choice 1 records the
 * code fh_01 and hides a panel, and choice 2 shows a panel of eleven checkboxes coded fh_02 to
 * fh_12, the last of which reveals a free-text field. setupView binds the widgets and fills the
 * checkbox lists, and initListener must run after it; from then on every radio, checkbox and text
 * change is mirrored into mFamilyHistory as one comma-separated code string per relative.
 * setContent loads a stored history into that object and into the widgets, and saveData validates
 * the widgets and copies the result into an InArchivesInfo.
 */
package com.telvevio.doctorcareapp.view.workspace.task.sign.adapter.child.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.telvevio.atlas.log.Dog;
import com.telvevio.dhcontrol.model.InArchivesInfo;
import com.telvevio.dhcontrol.model.OutArchivesInfo;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.common.ColumnInfoTaskRadioButtonView;
import com.telvevio.doctorcareapp.common.ContainsEmojiEditView;
import com.telvevio.doctorcareapp.info.PaymentMethodView;
import com.telvevio.doctorcareapp.utils.StaticMethod;
import com.telvevio.doctorcareapp.utils.ToastUtil;
import com.telvevio.doctorcareapp.view.workspace.task.sign.adapter.child.BaseAdapterView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnCheckedChangeListener so that one handler, onCheckedChanged, serves all forty-four
 * checkboxes (four lists of eleven). It works out which relative a box belongs to from the box's
 * view id.
 */
public class FamilyView extends BaseAdapterView implements CompoundButton.OnCheckedChangeListener {

    private Dog dog = Dog.getDog("doctorapp", FamilyView.class);

    /**
     * One radio group per relative. getRightSelect and setRightSelect use 1 for the choice that
     * records fh_01 and 2 for the choice that opens the checkbox panel, as both setViewInfo and
     * saveData assume.
     */
    private ColumnInfoTaskRadioButtonView mFatherRadioGroupView;
    private ColumnInfoTaskRadioButtonView mMotherRadioGroupView;
    private ColumnInfoTaskRadioButtonView mSonRadioGroupView;
    private ColumnInfoTaskRadioButtonView mBroRadioGroupView;
    /**
     * Panels holding each relative's checkboxes; the radio listeners hide them for choice 1 and
     * show them for choice 2.
     */
    private LinearLayout mFatherLiView;
    private LinearLayout mMotherLiView;
    private LinearLayout mSonLiView;
    private LinearLayout mBroLiView;
    /**
     * Free-text field and divider line per relative. payCheckedChanged shows or hides both
     * together, and only while that relative's fh_12 box is checked.
     */
    private ContainsEmojiEditView mFatherOtherTet;
    private View              mFatherLine;
    private ContainsEmojiEditView mMotherOtherTet;
    private View              mMotherLine;
    private ContainsEmojiEditView mBroOtherTet;
    private View              mBroLine;
    private ContainsEmojiEditView mSonOtherTet;
    private View              mSonLine;
    /**
     * Each list holds eleven entries in the fixed order built by setupView. The last entry is the
     * fh_12 box, which saveData reaches with size() - 1.
     */
    private List<PaymentMethodView>          mFatherCheckBoxViews                  = new ArrayList<>();
    private List<PaymentMethodView>          mMotherCheckBoxViews                  = new ArrayList<>();
    private List<PaymentMethodView>          mBroCheckBoxViews                  = new ArrayList<>();
    private List<PaymentMethodView>          mSonCheckBoxViews                  = new ArrayList<>();
    /**
     * Live model edited by every listener. Each disease field holds codes joined by commas, such
     * as fh_02,fh_07, and getContent hands out this same object.
     */
    private OutArchivesInfo.OutFamilyHistory mFamilyHistory;

    private OutArchivesInfo outArchivesInfo = new OutArchivesInfo();

    /**
     * Tags that route saveBoxStatus, removeBoxStatus and payCheckedChanged to one relative's
     * fields. They are only compared in switch statements and never stored in the model.
     */
    private static final String father = "FATHER";

    private static final String mother = "MOTHER";

    private static final String child = "CHILD";

    private static final String bro = "BRO";

    public FamilyView(Context context) {
        super(context);
        // Starts with the history of a fresh OutArchivesInfo, so the listeners have an object to
        // write into even if setContent is never called.
        mFamilyHistory = outArchivesInfo.getFamilyHistory();
    }

    @Override
    public View getView(LayoutInflater inflater) {
        // Inflated with no parent; setupView looks up every widget of this layout by id.
        return inflater.inflate(R.layout.task_record_new_family, null);
    }

    @Override
    public Object getContent() {
        // Returns the live object rather than a snapshot, so later widget changes keep showing
        // through it.
        return mFamilyHistory;
    }

    @Override
    public void setContent(Object objs) {
        // An OutFamilyHistory replaces the model directly, and an OutArchivesInfo contributes its
        // family history. Any other value, null included, keeps the current model and just
        // re-applies it to the widgets.
        if (objs instanceof OutArchivesInfo.OutFamilyHistory) {
            mFamilyHistory = (OutArchivesInfo.OutFamilyHistory) objs;
        }
        if (objs instanceof OutArchivesInfo) {
            mFamilyHistory = ((OutArchivesInfo) objs).getFamilyHistory();
        }
        setViewInfo(mFamilyHistory);
    }

    /**
     * Pushes the stored codes into the widgets, one block per relative. A relative is skipped when
     * its radio group is not bound yet or its code string is null, so calling this before
     * setupView changes nothing.
     */
    private void setViewInfo(OutArchivesInfo.OutFamilyHistory familyHistory) {
        // Choice 1 is chosen when StaticMethod.checkBoxStatus matches fh_01. Otherwise a match on
        // the bare prefix fh selects choice 2, opens the panel and ticks each box by its own code.
        // When neither matches, the widgets are left as they were.
        if (mFatherRadioGroupView != null && familyHistory.getFatherDisease() != null) {
            if (StaticMethod.checkBoxStatus(familyHistory.getFatherDisease(), "fh_01")) {
                mFatherRadioGroupView.setRightSelect(1);
                mFatherLiView.setVisibility(View.GONE);
            } else if (StaticMethod.checkBoxStatus(familyHistory.getFatherDisease(), "fh")) {
                mFatherRadioGroupView.setRightSelect(2);
                mFatherLiView.setVisibility(View.VISIBLE);
                if (mFatherCheckBoxViews.size() > 0) {
                    for (PaymentMethodView payView : mFatherCheckBoxViews) {
                        // Once initListener has run, each setChecked that changes a box calls
                        // onCheckedChanged and writes the code back. saveBoxStatus skips codes
                        // already present, so reloading does not duplicate them.
                        payView.checkBox.setChecked(StaticMethod.checkBoxStatus(familyHistory.getFatherDisease(), payView.value));
                    }
                    // Setting the text also fires the TextWatcher added in initListener, which
                    // stores the same text back, or null if it is empty.
                    mFatherOtherTet.setText(familyHistory.getFatherOtherDisease());
                }
            }
        }
        // Same steps as the father block, applied to the mother's fields and widgets.
        if (mMotherRadioGroupView != null && familyHistory.getMotherDisease() != null) {
            if (StaticMethod.checkBoxStatus(familyHistory.getMotherDisease(), "fh_01")) {
                mMotherRadioGroupView.setRightSelect(1);
                mMotherLiView.setVisibility(View.GONE);
            } else if (StaticMethod.checkBoxStatus(familyHistory.getMotherDisease(), "fh")) {
                mMotherRadioGroupView.setRightSelect(2);
                mMotherLiView.setVisibility(View.VISIBLE);
                if (mMotherCheckBoxViews.size() > 0) {
                    for (PaymentMethodView payView : mMotherCheckBoxViews) {
                        payView.checkBox.setChecked(StaticMethod.checkBoxStatus(familyHistory.getMotherDisease(), payView.value));
                    }
                    mMotherOtherTet.setText(familyHistory.getMotherOtherDisease());
                }
            }
        }

        // Children block: it reads the Children model fields and drives the Son widgets.
        if (mSonRadioGroupView != null && familyHistory.getChildrenDisease() != null) {
            if (StaticMethod.checkBoxStatus(familyHistory.getChildrenDisease(), "fh_01")) {
                mSonRadioGroupView.setRightSelect(1);
                mSonLiView.setVisibility(View.GONE);
            } else if (StaticMethod.checkBoxStatus(familyHistory.getChildrenDisease(), "fh")) {
                mSonRadioGroupView.setRightSelect(2);
                mSonLiView.setVisibility(View.VISIBLE);
                if (mSonCheckBoxViews.size() > 0) {
                    for (PaymentMethodView payView : mSonCheckBoxViews) {
                        payView.checkBox.setChecked(StaticMethod.checkBoxStatus(familyHistory.getChildrenDisease(), payView.value));
                    }
                    mSonOtherTet.setText(familyHistory.getChildrenOtherDisease());
                }
            }
        }

        // Siblings block: it reads the Bas model fields and drives the Bro widgets.
        if (mBroRadioGroupView != null && familyHistory.getBasDisease() != null) {
            if (StaticMethod.checkBoxStatus(familyHistory.getBasDisease(), "fh_01")) {
                mBroRadioGroupView.setRightSelect(1);
                mBroLiView.setVisibility(View.GONE);
            } else if (StaticMethod.checkBoxStatus(familyHistory.getBasDisease(), "fh")) {
                mBroRadioGroupView.setRightSelect(2);
                mBroLiView.setVisibility(View.VISIBLE);
                if (mBroCheckBoxViews.size() > 0) {
                    for (PaymentMethodView payView : mBroCheckBoxViews) {
                        payView.checkBox.setChecked(StaticMethod.checkBoxStatus(familyHistory.getBasDisease(), payView.value));
                    }
                    mBroOtherTet.setText(familyHistory.getBasOtherDisease());
                }
            }
        }
    }

    /**
     * 保存所有选中的CheckBox
     */
    private void saveBoxStatus(String value, String fromColumnInfo) {
        // Appends a code to one relative's list and leaves the list unchanged when the code is
        // already there. Traces: stored fh_02 plus fh_05 gives fh_02,fh_05; stored fh_02,fh_05
        // plus fh_05 stays fh_02,fh_05; a null or empty store just becomes fh_05.
        String str = null;
        switch (fromColumnInfo) {
            case father:
                str = mFamilyHistory.getFatherDisease();
                break;
            case mother:
                str = mFamilyHistory.getMotherDisease();
                break;
            case child:
                str = mFamilyHistory.getChildrenDisease();
                break;
            case bro:
                str = mFamilyHistory.getBasDisease();
                break;
        }

        // Null is read as an empty list, so the contains test and the join below never see null.
        if (str == null) {
            str = "";
        }
        // The presence test is a substring match on the whole stored string, not a comparison of
        // comma-split items.
        if (str.contains(value)) {
            value = str;
        } else {
            if (!TextUtils.isEmpty(str)) {
                value = str + "," + value;
            }
        }

        // An unknown tag matches no case in either switch, so nothing is read and nothing is
        // written.
        switch (fromColumnInfo) {
            case father:
                mFamilyHistory.setFatherDisease(value);
                break;
            case mother:
                mFamilyHistory.setMotherDisease(value);
                break;
            case child:
                mFamilyHistory.setChildrenDisease(value);
                break;
            case bro:
                mFamilyHistory.setBasDisease(value);
                break;
        }
    }

    /**
     * Deletes one code, together with its separating comma, from a relative's list. The comma
     * before the code is tried first, then the comma after it, then the bare code.
     */
    private void removeBoxStatus(String value, String fromColumnInfo) {

        String str = null;
        switch (fromColumnInfo) {
            case father:
                str = mFamilyHistory.getFatherDisease();
                break;
            case mother:
                str = mFamilyHistory.getMotherDisease();
                break;
            case child:
                str = mFamilyHistory.getChildrenDisease();
                break;
            case bro:
                str = mFamilyHistory.getBasDisease();
                break;
        }
        if (str == null) {
            str = "";
        }

        // Traces: removing fh_05 from fh_02,fh_05,fh_07 matches ,fh_05 and leaves fh_02,fh_07.
        // Removing fh_02 from fh_02,fh_07 finds no leading comma, matches fh_02, and leaves fh_07.
        // Removing fh_07 from fh_07 leaves the empty string. Only the first pattern found is
        // applied, and replace removes every occurrence of it.
        if (str.contains("," + value)) {
            str = str.replace("," + value, "");
        } else if (str.contains(value + ",")) {
            str = str.replace(value + ",", "");
        } else if (str.contains(value)) {
            str = str.replace(value, "");
        }

        // A list that was null is written back as the empty string, not null.
        switch (fromColumnInfo) {
            case father:
                mFamilyHistory.setFatherDisease(str);
                break;
            case mother:
                mFamilyHistory.setMotherDisease(str);
                break;
            case child:
                mFamilyHistory.setChildrenDisease(str);
                break;
            case bro:
                mFamilyHistory.setBasDisease(str);
                break;
        }
    }

    @Override
    public void setupView(View view) {
        // All four radio groups and panels are bound together here. saveData checks only the
        // father group for null and then uses the other three groups as well.
        mFatherRadioGroupView = (ColumnInfoTaskRadioButtonView) view.findViewById(R.id.task_recode_new_family_father_radio_group_id);
        mFatherLiView = (LinearLayout) view.findViewById(R.id.task_recode_new_family_father_radio_ll_id);
        mMotherRadioGroupView = (ColumnInfoTaskRadioButtonView) view.findViewById(R.id.task_recode_new_family_mother_radio_group_id);
        mMotherLiView = (LinearLayout) view.findViewById(R.id.task_recode_new_family_mother_radio_ll_id);

        mBroRadioGroupView = (ColumnInfoTaskRadioButtonView) view.findViewById(R.id.task_recode_new_family_bro_radio_group_id);
        mBroLiView = (LinearLayout) view.findViewById(R.id.task_recode_new_family_bro_radio_ll_id);

        mSonRadioGroupView = (ColumnInfoTaskRadioButtonView) view.findViewById(R.id.task_recode_new_family_son_radio_group_id);
        mSonLiView = (LinearLayout) view.findViewById(R.id.task_recode_new_family_son_radio_ll_id);

        // The same eleven codes are shared by all four relatives, and the order below sets each
        // list's order. value11, fh_12, must stay last: saveData treats the last entry as the box
        // with the free-text field, and payCheckedChanged matches fh_12 to show that field.
        String value1 = "fh_02";
        String value2 = "fh_03";
        String value3 = "fh_04";
        String value4 = "fh_05";
        String value5 = "fh_06";
        String value6 = "fh_07";
        String value7 = "fh_08";
        String value8 = "fh_09";
        String value9 = "fh_10";
        String value10 = "fh_11";
        String value11 = "fh_12";
        // Clearing first keeps each list at eleven entries if setupView runs again on a new view.
        mFatherCheckBoxViews.clear();
        mFatherCheckBoxViews.add(new PaymentMethodView(view,
                R.id.task_recode_new_base_family_father_hd_cb, value1));
        mFatherCheckBoxViews.add(new PaymentMethodView(view,
                R.id.task_recode_new_base_family_father_dm_cb, value2));
        mFatherCheckBoxViews.add(new PaymentMethodView(view,
                R.id.task_recode_new_base_family_father_chd_cb, value3));
        mFatherCheckBoxViews.add(new PaymentMethodView(view,
                R.id.task_recode_new_base_family_father_cb4, value4));
        mFatherCheckBoxViews.add(new PaymentMethodView(view,
                R.id.task_recode_new_base_family_father_cb5, value5));
        mFatherCheckBoxViews.add(new PaymentMethodView(view,
                R.id.task_recode_new_base_family_father_cb6, value6));
        mFatherCheckBoxViews.add(new PaymentMethodView(view,
                R.id.task_recode_new_base_family_father_cb7, value7));
        mFatherCheckBoxViews.add(new PaymentMethodView(view,
                R.id.task_recode_new_base_family_father_cb8, value8));
        mFatherCheckBoxViews.add(new PaymentMethodView(view,
                R.id.task_recode_new_base_family_father_cb9, value9));
        mFatherCheckBoxViews.add(new PaymentMethodView(view,
                R.id.task_recode_new_base_family_father_cb10, value10));
        mFatherCheckBoxViews.add(new PaymentMethodView(view,
                R.id.task_recode_new_base_father_other_cb_id, value11));
        // Text field and divider line that payCheckedChanged shows while the father's fh_12 box is
        // checked.
        mFatherOtherTet = (ContainsEmojiEditView) view.findViewById(R.id.task_recode_new_base_father_other_tet_id);
        mFatherLine = view.findViewById(R.id.task_recode_new_base_father_other_line);

        // Mother list, built in the same order as the father's, so its last entry is also the
        // fh_12 box.
        mMotherCheckBoxViews.clear();
        mMotherCheckBoxViews.add(new PaymentMethodView(view,
                R.id.task_recode_new_base_family_mother_hd_cb, value1));
        mMotherCheckBoxViews.add(new PaymentMethodView(view,
                R.id.task_recode_new_base_family_mother_dm_cb, value2));
        mMotherCheckBoxViews.add(new PaymentMethodView(view,
                R.id.task_recode_new_base_family_mother_chd_cb, value3));
        mMotherCheckBoxViews.add(new PaymentMethodView(view,
                R.id.task_recode_new_base_family_mother_cb4, value4));
        mMotherCheckBoxViews.add(new PaymentMethodView(view,
                R.id.task_recode_new_base_family_mother_cb5, value5));
        mMotherCheckBoxViews.add(new PaymentMethodView(view,
                R.id.task_recode_new_base_family_mother_cb6, value6));
        mMotherCheckBoxViews.add(new PaymentMethodView(view,
                R.id.task_recode_new_base_family_mother_cb7, value7));
        mMotherCheckBoxViews.add(new PaymentMethodView(view,
                R.id.task_recode_new_base_family_mother_cb8, value8));
        mMotherCheckBoxViews.add(new PaymentMethodView(view,
                R.id.task_recode_new_base_family_mother_cb9, value9));
        mMotherCheckBoxViews.add(new PaymentMethodView(view,
                R.id.task_recode_new_base_family_mother_cb10, value10));
        mMotherCheckBoxViews.add(new PaymentMethodView(view,
                R.id.task_recode_new_base_mother_other_cb_id, value11));
        mMotherOtherTet = (ContainsEmojiEditView) view.findViewById(R.id.task_recode_new_base_mother_other_tet_id);
        mMotherLine = view.findViewById(R.id.task_recode_new_base_mother_other_line);

        // Siblings list, in the same order; its changes are stored under the bro tag in the Bas
        // fields.
        mBroCheckBoxViews.clear();
        mBroCheckBoxViews.add(new PaymentMethodView(view,
                R.id.task_recode_new_base_family_bro_hd_cb, value1));
        mBroCheckBoxViews.add(new PaymentMethodView(view,
                R.id.task_recode_new_base_family_bro_dm_cb, value2));
        mBroCheckBoxViews.add(new PaymentMethodView(view,
                R.id.task_recode_new_base_family_bro_chd_cb, value3));
        mBroCheckBoxViews.add(new PaymentMethodView(view,
                R.id.task_recode_new_base_family_bro_cb4, value4));
        mBroCheckBoxViews.add(new PaymentMethodView(view,
                R.id.task_recode_new_base_family_bro_cb5, value5));
        mBroCheckBoxViews.add(new PaymentMethodView(view,
                R.id.task_recode_new_base_family_bro_cb6, value6));
        mBroCheckBoxViews.add(new PaymentMethodView(view,
                R.id.task_recode_new_base_family_bro_cb7, value7));
        mBroCheckBoxViews.add(new PaymentMethodView(view,
                R.id.task_recode_new_base_family_bro_cb8, value8));
        mBroCheckBoxViews.add(new PaymentMethodView(view,
                R.id.task_recode_new_base_family_bro_cb9, value9));
        mBroCheckBoxViews.add(new PaymentMethodView(view,
                R.id.task_recode_new_base_family_bro_cb10, value10));
        mBroCheckBoxViews.add(new PaymentMethodView(view,
                R.id.task_recode_new_base_bro_other_cb_id, value11));
        mBroOtherTet = (ContainsEmojiEditView) view.findViewById(R.id.task_recode_new_base_bro_other_tet_id);
        mBroLine = view.findViewById(R.id.task_recode_new_base_bro_other_line);

        // Children list, in the same order; its changes are stored under the child tag in the
        // Children fields.
        mSonCheckBoxViews.clear();
        mSonCheckBoxViews.add(new PaymentMethodView(view,
                R.id.task_recode_new_base_family_son_hd_cb, value1));
        mSonCheckBoxViews.add(new PaymentMethodView(view,
                R.id.task_recode_new_base_family_son_dm_cb, value2));
        mSonCheckBoxViews.add(new PaymentMethodView(view,
                R.id.task_recode_new_base_family_son_chd_cb, value3));
        mSonCheckBoxViews.add(new PaymentMethodView(view,
                R.id.task_recode_new_base_family_son_cb4, value4));
        mSonCheckBoxViews.add(new PaymentMethodView(view,
                R.id.task_recode_new_base_family_son_cb5, value5));
        mSonCheckBoxViews.add(new PaymentMethodView(view,
                R.id.task_recode_new_base_family_son_cb6, value6));
        mSonCheckBoxViews.add(new PaymentMethodView(view,
                R.id.task_recode_new_base_family_son_cb7, value7));
        mSonCheckBoxViews.add(new PaymentMethodView(view,
                R.id.task_recode_new_base_family_son_cb8, value8));
        mSonCheckBoxViews.add(new PaymentMethodView(view,
                R.id.task_recode_new_base_family_son_cb9, value9));
        mSonCheckBoxViews.add(new PaymentMethodView(view,
                R.id.task_recode_new_base_family_son_cb10, value10));
        mSonCheckBoxViews.add(new PaymentMethodView(view,
                R.id.task_recode_new_base_son_other_cb_id, value11));
        mSonOtherTet = (ContainsEmojiEditView) view.findViewById(R.id.task_recode_new_base_son_other_tet_id);
        mSonLine = view.findViewById(R.id.task_recode_new_base_son_other_line);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Scans all four lists for a box with this view id. Each loop breaks only out of itself,
        // so every list is checked.
        int id = buttonView.getId();
        String fromColumnInfo = "";
        PaymentMethodView paymentMethodView = null;
        for (PaymentMethodView payView : mFatherCheckBoxViews) {
            if (payView.resId == id) {
                paymentMethodView = payView;
                // The tag recorded here decides which model fields the later switch statements
                // touch.
                fromColumnInfo = father;
                break;
            }
        }

        for (PaymentMethodView payView : mMotherCheckBoxViews) {
            if (payView.resId == id) {
                paymentMethodView = payView;
                fromColumnInfo = mother;
                break;
            }
        }

        for (PaymentMethodView payView : mBroCheckBoxViews) {
            if (payView.resId == id) {
                paymentMethodView = payView;
                fromColumnInfo = bro;
                break;
            }
        }

        for (PaymentMethodView payView : mSonCheckBoxViews) {
            if (payView.resId == id) {
                paymentMethodView = payView;
                fromColumnInfo = child;
                break;
            }
        }

        // A view that is in none of the lists leaves paymentMethodView null, and the event is
        // ignored.
        if (paymentMethodView != null) {
            payCheckedChanged(paymentMethodView.value, isChecked, fromColumnInfo);
        }
    }

    /**
     * Checking a box adds its code and unchecking removes it. Only fh_12 also changes visibility:
     * checking it shows the relative's text field and divider line.
     */
    private void payCheckedChanged(String value, boolean isChecked, String fromColumnInfo) {
        if (isChecked) {
            saveBoxStatus(value, fromColumnInfo);
            // fh_12 is the code of the last box in each list, the one paired with the free-text
            // field.
            if ("fh_12".equals(value)) {
                switch (fromColumnInfo) {
                    case mother:
                        mMotherOtherTet.setVisibility(View.VISIBLE);
                        mMotherLine.setVisibility(View.VISIBLE);
                        break;
                    case father:
                        mFatherOtherTet.setVisibility(View.VISIBLE);
                        mFatherLine.setVisibility(View.VISIBLE);
                        break;
                    case bro:
                        mBroOtherTet.setVisibility(View.VISIBLE);
                        mBroLine.setVisibility(View.VISIBLE);
                        break;
                    case child:
                        mSonOtherTet.setVisibility(View.VISIBLE);
                        mSonLine.setVisibility(View.VISIBLE);
                        break;
                }
            }
        } else {
            // Unchecking fh_12 hides the text field and clears it. Clearing fires that field's
            // TextWatcher, which sets the other-disease value to null, so old free text does not
            // stay in the model.
            removeBoxStatus(value, fromColumnInfo);
            if ("fh_12".equals(value)) {
                switch (fromColumnInfo) {
                    case mother:
                        mMotherOtherTet.setVisibility(View.GONE);
                        mMotherLine.setVisibility(View.GONE);
                        mMotherOtherTet.setText("");
                        break;
                    case father:
                        mFatherOtherTet.setVisibility(View.GONE);
                        mFatherLine.setVisibility(View.GONE);
                        mFatherOtherTet.setText("");
                        break;
                    case bro:
                        mBroOtherTet.setVisibility(View.GONE);
                        mBroLine.setVisibility(View.GONE);
                        mBroOtherTet.setText("");
                        break;
                    case child:
                        mSonOtherTet.setVisibility(View.GONE);
                        mSonLine.setVisibility(View.GONE);
                        mSonOtherTet.setText("");
                        break;
                }
            }
        }
    }

    /**
     * Wires the father's radio group, checkboxes and free-text field; setupView must have bound
     * them first.
     */
    private void fatherListener() {
        mFatherRadioGroupView.addCheckedChangeListener((group, checkedId) -> {
            // Choice 1 empties the list before unticking the boxes, so each untick removes from an
            // empty string, and it adds fh_01 last so the result is exactly fh_01. Unticking fh_12
            // also hides and clears its text through payCheckedChanged. Only boxes that actually
            // change state fire the checkbox listener.
            if (checkedId == R.id.column_info_view_radio_1_id) {
                mFatherLiView.setVisibility(View.GONE);
                mFamilyHistory.setFatherDisease("");
                for (PaymentMethodView view : mFatherCheckBoxViews) {
                    view.checkBox.setChecked(false);
                }
                saveBoxStatus("fh_01",father);
            } else if (checkedId == R.id.column_info_view_radio_2_id) {
                mFatherLiView.setVisibility(View.VISIBLE);
                removeBoxStatus("fh_01",father);
            }
        });

        // Every father box shares this class's onCheckedChanged, which finds the relative again
        // from the view id.
        for (PaymentMethodView view : mFatherCheckBoxViews) {
            view.checkBox.setOnCheckedChangeListener(this);
        }

        mFatherOtherTet.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text is stored as null rather than as the empty string.
                if (!TextUtils.isEmpty(mFatherOtherTet.getText().toString())) {
                    mFamilyHistory.setFatherOtherDisease(mFatherOtherTet.getText().toString());
                } else {
                    mFamilyHistory.setFatherOtherDisease(null);
                }
            }
        });
    }

    /**
     * Same wiring as fatherListener, applied to the mother's widgets and model fields.
     */
    private void motherListener() {
        mMotherRadioGroupView.addCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.column_info_view_radio_1_id) {
                mMotherLiView.setVisibility(View.GONE);
                mFamilyHistory.setMotherDisease("");
                for (PaymentMethodView view : mMotherCheckBoxViews) {
                    view.checkBox.setChecked(false);
                }
                saveBoxStatus("fh_01",mother);
            } else if (checkedId == R.id.column_info_view_radio_2_id) {
                mMotherLiView.setVisibility(View.VISIBLE);
                removeBoxStatus("fh_01",mother);
            }
        });

        for (PaymentMethodView view : mMotherCheckBoxViews) {
            view.checkBox.setOnCheckedChangeListener(this);
        }

        mMotherOtherTet.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(mMotherOtherTet.getText().toString())) {
                    mFamilyHistory.setMotherOtherDisease(mMotherOtherTet.getText().toString());
                } else {
                    mFamilyHistory.setMotherOtherDisease(null);
                }
            }
        });
    }

    /**
     * Same wiring for the siblings widgets, writing the Bas fields under the bro tag.
     */
    private void basListener() {
        mBroRadioGroupView.addCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.column_info_view_radio_1_id) {
                mBroLiView.setVisibility(View.GONE);
                mFamilyHistory.setBasDisease("");
                for (PaymentMethodView view : mBroCheckBoxViews) {
                    view.checkBox.setChecked(false);
                }
                saveBoxStatus("fh_01", bro);
            } else if (checkedId == R.id.column_info_view_radio_2_id) {
                mBroLiView.setVisibility(View.VISIBLE);
                removeBoxStatus("fh_01", bro);
            }
        });

        for (PaymentMethodView view : mBroCheckBoxViews) {
            view.checkBox.setOnCheckedChangeListener(this);
        }

        mBroOtherTet.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(mBroOtherTet.getText().toString())) {
                    mFamilyHistory.setBasOtherDisease(mBroOtherTet.getText().toString());
                } else {
                    mFamilyHistory.setBasOtherDisease(null);
                }
            }
        });
    }

    /**
     * Same wiring for the children widgets, writing the Children fields under the child tag.
     */
    private void childrenListener() {
        mSonRadioGroupView.addCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.column_info_view_radio_1_id) {
                mSonLiView.setVisibility(View.GONE);
                mFamilyHistory.setChildrenDisease("");
                for (PaymentMethodView view : mSonCheckBoxViews) {
                    view.checkBox.setChecked(false);
                }
                saveBoxStatus("fh_01",child);
            } else if (checkedId == R.id.column_info_view_radio_2_id) {
                mSonLiView.setVisibility(View.VISIBLE);
                removeBoxStatus("fh_01",child);
            }
        });

        for (PaymentMethodView view : mSonCheckBoxViews) {
            view.checkBox.setOnCheckedChangeListener(this);
        }

        mSonOtherTet.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(mSonOtherTet.getText().toString())) {
                    mFamilyHistory.setChildrenOtherDisease(mSonOtherTet.getText().toString());
                } else {
                    mFamilyHistory.setChildrenOtherDisease(null);
                }
            }
        });
    }

    @Override
    public void initListener() {
        // Must run after setupView, because each of these calls dereferences widgets that
        // setupView binds.
        fatherListener();
        motherListener();
        basListener();
        childrenListener();
    }

    @Override
    public boolean saveData(Object obj) {
        // Anything other than an InArchivesInfo is ignored and still reported as a success.
        if (obj instanceof InArchivesInfo) {
            InArchivesInfo archivesInfo = (InArchivesInfo) obj;
            InArchivesInfo.InFamilyHistory familyHistory = archivesInfo.getFamilyHistory();
            // If the father radio group is bound, the widgets exist and are read directly.
            // Otherwise the else branch copies the model that the listeners or setContent built.
            if (mFatherRadioGroupView != null) {
                // One code string and one free-text string per relative. A relative whose radio
                // group reports neither choice keeps both empty and is not written below.
                String fatherSb = "";
                String fatherOtherString = "";
                String motherSb = "";
                String motherOtherString = "";
                String basSb = "";
                String basOtherString = "";
                String childrenSb = "";
                String childrenOtherString = "";
                //获取父亲病史单选按钮
                if (mFatherRadioGroupView.getRightSelect() == 1) {
                    fatherSb = "fh_01";
                } else if (mFatherRadioGroupView.getRightSelect() == 2) {
                    //获取父亲病史复选框按钮
                    if (mFatherCheckBoxViews.size() > 0) {
                        for (PaymentMethodView payView : mFatherCheckBoxViews) {
                            // StaticMethod.paymentMethodString folds each box's code into the
                            // running string according to that box. Only an empty result after the
                            // loop counts as no selection.
                            fatherSb = StaticMethod.paymentMethodString(payView.checkBox, fatherSb, payView.value);
                        }
                    }
                    //判断父亲病史复选框按钮是否选择
                    if (TextUtils.isEmpty(fatherSb)) {
                        ToastUtil.showShortToast(mContext, R.string.task_recode_new_family_father_error);
                        // Returning here, before any setter below, leaves the target
                        // InArchivesInfo untouched when a check fails. Relatives are checked in
                        // the order father, mother, siblings, children, so the first failure is
                        // the one reported.
                        return false;
                    }
                    //判断父亲病史其他选项是否有输入
                    if (mFatherCheckBoxViews.size() > 0) {
                        // The last list entry is the fh_12 box; if it is ticked, its text field
                        // must not be empty.
                        PaymentMethodView fatherPayView = mFatherCheckBoxViews
                                .get(mFatherCheckBoxViews.size() - 1);
                        if (fatherPayView.checkBox.isChecked()) {
                            fatherOtherString = mFatherOtherTet.getText().toString();
                            if (TextUtils.isEmpty(fatherOtherString)) {
                                ToastUtil.showShortToast(mContext, R.string.task_recode_new_family_father_other_error);
                                return false;
                            }
                        }
                    }
                }

                //获取母亲病史单选按钮
                if (mMotherRadioGroupView.getRightSelect() == 1) {
                    // Mother, siblings and children follow the father's steps, each with its own
                    // error messages.
                    motherSb = "fh_01";
                } else if (mMotherRadioGroupView.getRightSelect() == 2) {
                    //获取母亲病史复选框按钮
                    if (mMotherCheckBoxViews.size() > 0) {
                        for (PaymentMethodView payView : mMotherCheckBoxViews) {
                            motherSb = StaticMethod.paymentMethodString(payView.checkBox, motherSb, payView.value);
                        }
                    }
                    //判断母亲病史复选框按钮是否选择
                    if (TextUtils.isEmpty(motherSb)) {
                        ToastUtil.showShortToast(mContext, R.string.task_recode_new_family_mother_error);
                        return false;
                    }
                    //判断母亲病史其他选项是否有输入
                    if (mMotherCheckBoxViews.size() > 0) {
                        PaymentMethodView motherPayView = mMotherCheckBoxViews
                                .get(mMotherCheckBoxViews.size() - 1);
                        if (motherPayView.checkBox.isChecked()) {
                            motherOtherString = mMotherOtherTet.getText().toString();
                            if (TextUtils.isEmpty(motherOtherString)) {
                                ToastUtil.showShortToast(mContext, R.string.task_recode_new_family_mother_other_error);
                                return false;
                            }
                        }
                    }
                }

                //获取兄弟姐妹病史单选按钮
                if (mBroRadioGroupView.getRightSelect() == 1) {
                    basSb = "fh_01";
                } else if (mBroRadioGroupView.getRightSelect() == 2) {
                    //获取兄弟姐妹病史复选框按钮
                    if (mBroCheckBoxViews.size() > 0) {
                        for (PaymentMethodView payView : mBroCheckBoxViews) {
                            basSb = StaticMethod.paymentMethodString(payView.checkBox, basSb, payView.value);
                        }
                    }
                    //判断兄弟姐妹病史复选框按钮是否选择
                    if (TextUtils.isEmpty(basSb)) {
                        ToastUtil.showShortToast(mContext, R.string.task_recode_new_family_bro_error);
                        return false;
                    }
                    //判断兄弟姐妹病史其他选项是否有输入
                    if (mBroCheckBoxViews.size() > 0) {
                        PaymentMethodView basPayView = mBroCheckBoxViews
                                .get(mBroCheckBoxViews.size() - 1);
                        if (basPayView.checkBox.isChecked()) {
                            basOtherString = mBroOtherTet.getText().toString();
                            if (TextUtils.isEmpty(basOtherString)) {
                                ToastUtil.showShortToast(mContext, R.string.task_recode_new_family_bro_other_error);
                                return false;
                            }
                        }
                    }
                }

                //获取子女病史单选按钮
                if (mSonRadioGroupView.getRightSelect() == 1) {
                    childrenSb = "fh_01";
                } else if (mSonRadioGroupView.getRightSelect() == 2) {
                    //获取子女病史复选框按钮
                    if (mSonCheckBoxViews.size() > 0) {
                        for (PaymentMethodView payView : mSonCheckBoxViews) {
                            childrenSb = StaticMethod.paymentMethodString(payView.checkBox, childrenSb, payView.value);
                        }
                    }
                    //判断子女病史复选框按钮是否选择
                    if (TextUtils.isEmpty(childrenSb)) {
                        ToastUtil.showShortToast(mContext, R.string.task_recode_new_family_son_error);
                        return false;
                    }
                    //判断子女病史其他选项是否有输入
                    if (mSonCheckBoxViews.size() > 0) {
                        PaymentMethodView childrenPayView = mSonCheckBoxViews
                                .get(mSonCheckBoxViews.size() - 1);
                        if (childrenPayView.checkBox.isChecked()) {
                            childrenOtherString = mSonOtherTet.getText().toString();
                            if (TextUtils.isEmpty(childrenOtherString)) {
                                ToastUtil.showShortToast(mContext, R.string.task_recode_new_family_son_other_error);
                                return false;
                            }
                        }
                    }
                }

                // Only non-empty strings are written, so a relative with nothing chosen keeps
                // whatever the target history already held.
                if (!TextUtils.isEmpty(fatherSb)) {
                    familyHistory.setFatherDisease(fatherSb);
                }
                if (!TextUtils.isEmpty(fatherOtherString)) {
                    familyHistory.setFatherOtherDisease(fatherOtherString);
                }
                if (!TextUtils.isEmpty(motherSb)) {
                    familyHistory.setMotherDisease(motherSb);
                }
                if (!TextUtils.isEmpty(motherOtherString)) {
                    familyHistory.setMotherOtherDisease(motherOtherString);
                }
                if (!TextUtils.isEmpty(basSb)) {
                    familyHistory.setBasDisease(basSb);
                }
                if (!TextUtils.isEmpty(basOtherString)) {
                    familyHistory.setBasOtherDisease(basOtherString);
                }
                if (!TextUtils.isEmpty(childrenSb)) {
                    familyHistory.setChildrenDisease(childrenSb);
                }
                if (!TextUtils.isEmpty(childrenOtherString)) {
                    familyHistory.setChildrenOtherDisease(childrenOtherString);
                }
            } else {
                // Without bound widgets no validation runs, and every field, null included, is
                // copied from mFamilyHistory as the listeners or setContent left it.
                familyHistory.setFatherDisease(mFamilyHistory.getFatherDisease());
                familyHistory.setFatherOtherDisease(mFamilyHistory.getFatherOtherDisease());
                familyHistory.setMotherDisease(mFamilyHistory.getMotherDisease());
                familyHistory.setMotherOtherDisease(mFamilyHistory.getMotherOtherDisease());
                familyHistory.setBasDisease(mFamilyHistory.getBasDisease());
                familyHistory.setBasOtherDisease(mFamilyHistory.getBasOtherDisease());
                familyHistory.setChildrenDisease(mFamilyHistory.getChildrenDisease());
                familyHistory.setChildrenOtherDisease(mFamilyHistory.getChildrenOtherDisease());
            }
            // Stores the history back on the same archive it was taken from at the start of this
            // method.
            archivesInfo.setFamilyHistory(familyHistory);
        }
        return true;
    }
}
