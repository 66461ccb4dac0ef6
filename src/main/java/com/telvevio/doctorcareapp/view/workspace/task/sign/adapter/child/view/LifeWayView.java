/*
 * Binds the lifestyle part of an archive record to three pop-up pick rows (smoking, drinking and
 * exercise) and six eating-habit check boxes, all held in an OutLifeStyle model. setupView loads
 * the three option lists from string arrays and finds the widgets; it must run before
 * initListener, and before setContent can paint anything. Each pick row stores its choice as a
 * code ending in the one-based list position, and setViewInfo reads that back from the last
 * character to show the label again. The check boxes keep a comma-separated list of eh_ codes, and
 * saveData copies the four model fields into an InArchivesInfo without checking them.
 */
package com.telvevio.doctorcareapp.view.workspace.task.sign.adapter.child.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import com.telvevio.atlas.log.Dog;
import com.telvevio.dhcontrol.model.InArchivesInfo;
import com.telvevio.dhcontrol.model.OutArchivesInfo;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.common.leftcommon.ColumnInfoTaskBaseLeftTextView;
import com.telvevio.doctorcareapp.utils.StaticMethod;
import com.telvevio.doctorcareapp.view.workspace.task.sign.adapter.child.BaseAdapterView;
import com.telvevio.uilibrary.ui.PopUpSelectView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LifeWayView extends BaseAdapterView implements View.OnClickListener{

    private ColumnInfoTaskBaseLeftTextView mTaskRecordNewSmokingView;
    private ColumnInfoTaskBaseLeftTextView mTaskRecordNewDrinkingView;
    private ColumnInfoTaskBaseLeftTextView mTaskRecordNewSportingView;

    private CheckBox mTaskRecordNewEhCb1;
    private CheckBox mTaskRecordNewEhCb2;
    private CheckBox mTaskRecordNewEhCb3;
    private CheckBox mTaskRecordNewEhCb4;
    private CheckBox mTaskRecordNewEhCb5;
    private CheckBox mTaskRecordNewEhCb6;

    private Dog dog = Dog.getDog("doctorapp", LifeWayView.class);
    private OutArchivesInfo outArchivesInfo = new OutArchivesInfo();
    /**
     * Default model from a fresh OutArchivesInfo; it is used until setContent replaces it.
     */
    private OutArchivesInfo.OutLifeStyle mOutLifeStyle = outArchivesInfo.getLifeStyle();

    /**
     * Option labels for the pick rows, filled in setupView. A list position p is stored as code
     * suffix p+1.
     */
    private List<String> smokingListTerms;
    private List<String> drinkingListTerms;
    private List<String> exerciseListTerms;


    public LifeWayView(Context context) {
        super(context);
    }

    @Override
    public View getView(LayoutInflater layoutInflater) {
        return layoutInflater.inflate(R.layout.task_record_new_life_way,null);
    }

    @Override
    public void setContent(Object content) {
        if(content instanceof OutArchivesInfo.OutLifeStyle){
            mOutLifeStyle = (OutArchivesInfo.OutLifeStyle) content;
        }
        // Either a section or a whole record is accepted; other content keeps the current model
        // and only repaints it.
        if(content instanceof OutArchivesInfo){
            mOutLifeStyle = ((OutArchivesInfo) content).getLifeStyle();
        }
        setViewInfo(mOutLifeStyle);
    }

    /**
     * 设置界面信息
     * @param lifeStyle 生活方式数据
     */
    private void setViewInfo(OutArchivesInfo.OutLifeStyle lifeStyle) {
        // The smoking row stands in for all the widgets: if it has been found, setupView has run
        // and the option lists are loaded, so the index lookups below have data.
        if(mTaskRecordNewSmokingView != null){
            //抽烟
            if(StaticMethod.checkBoxStatus(lifeStyle.getSmokingStatus(),"smoking")){
                String status = lifeStyle.getSmokingStatus();
                int len = status.length();
                // Only the last character is read, as a one-based position. For example,
                // smoking_03 gives 3 and shows smokingListTerms index 2.
                int num = Integer.parseInt(status.substring(len-1,len));
                mTaskRecordNewSmokingView.setRightName(smokingListTerms.get(num - 1));
            }
            //喝酒
            if(StaticMethod.checkBoxStatus(lifeStyle.getDrinkingStatus(),"drinking")){
                String status = lifeStyle.getDrinkingStatus();
                int len = status.length();
                // Same last-digit decoding as for smoking, applied to the drinking list.
                int num = Integer.parseInt(status.substring(len-1,len));
                mTaskRecordNewDrinkingView.setRightName(drinkingListTerms.get(num -1));
            }
            //运动
            if(StaticMethod.checkBoxStatus(lifeStyle.getExercise(),"exercise")){
                String status = lifeStyle.getExercise();
                int len = status.length();
                // Same decoding again, applied to the exercise list.
                int num = Integer.parseInt(status.substring(len-1,len));
                mTaskRecordNewSportingView.setRightName(exerciseListTerms.get(num -1));
            }
            //饮食习惯
            if(lifeStyle.getEatingHabits() != null){
                mTaskRecordNewEhCb1.setChecked(StaticMethod.checkBoxStatus(lifeStyle.getEatingHabits(),"eh_01"));
                mTaskRecordNewEhCb2.setChecked(StaticMethod.checkBoxStatus(lifeStyle.getEatingHabits(),"eh_02"));
                mTaskRecordNewEhCb3.setChecked(StaticMethod.checkBoxStatus(lifeStyle.getEatingHabits(),"eh_03"));
                mTaskRecordNewEhCb4.setChecked(StaticMethod.checkBoxStatus(lifeStyle.getEatingHabits(),"eh_04"));
                mTaskRecordNewEhCb5.setChecked(StaticMethod.checkBoxStatus(lifeStyle.getEatingHabits(),"eh_05"));
                mTaskRecordNewEhCb6.setChecked(StaticMethod.checkBoxStatus(lifeStyle.getEatingHabits(),"eh_06"));
            }
        }
    }

    @Override
    public void setupView(View rootView) {
        // The arrays are copied into lists here, and this must happen before setViewInfo or
        // onClick index into them.
        smokingListTerms = new ArrayList<>(Arrays.asList(mContext.getResources().getStringArray(R.array.smoking_array)));
        drinkingListTerms = new ArrayList<>(Arrays.asList(mContext.getResources().getStringArray(R.array.drinking_array)));
        exerciseListTerms = new ArrayList<>(Arrays.asList(mContext.getResources().getStringArray(R.array.exercise_array)));

        mTaskRecordNewSmokingView =rootView.findViewById(R.id.task_recode_new_life_smoking_trb);
        mTaskRecordNewDrinkingView = rootView.findViewById(R.id.task_recode_new_life_drinking_trb);
        mTaskRecordNewSportingView = rootView.findViewById(R.id.task_recode_new_life_sporking_trb);

        mTaskRecordNewEhCb1 = rootView.findViewById(R.id.task_recode_new_life_way_eh_cb1);
        mTaskRecordNewEhCb2 = rootView.findViewById(R.id.task_recode_new_life_way_eh_cb2);
        mTaskRecordNewEhCb3 = rootView.findViewById(R.id.task_recode_new_life_way_eh_cb3);
        mTaskRecordNewEhCb4 = rootView.findViewById(R.id.task_recode_new_life_way_eh_cb4);
        mTaskRecordNewEhCb5 = rootView.findViewById(R.id.task_recode_new_life_way_eh_cb5);
        mTaskRecordNewEhCb6 = rootView.findViewById(R.id.task_recode_new_life_way_eh_cb6);
    }

    @Override
    public void initListener() {
        // All three pick rows share onClick, which tells them apart by view id.
        mTaskRecordNewSmokingView.setOnClickListener(this);
        mTaskRecordNewDrinkingView.setOnClickListener(this);
        mTaskRecordNewSportingView.setOnClickListener(this);

        // Each box adds its code when checked and removes it when unchecked, editing the model's
        // habit string directly.
        mTaskRecordNewEhCb1.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                saveBoxStatus("eh_01");
            }else{
                removeBoxStatus("eh_01");
            }
        });

        mTaskRecordNewEhCb2.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                saveBoxStatus("eh_02");
            }else{
                removeBoxStatus("eh_02");
            }
        });

        mTaskRecordNewEhCb3.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                saveBoxStatus("eh_03");
            }else{
                removeBoxStatus("eh_03");
            }
        });

        mTaskRecordNewEhCb4.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                saveBoxStatus("eh_04");
            }else{
                removeBoxStatus("eh_04");
            }
        });

        mTaskRecordNewEhCb5.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                saveBoxStatus("eh_05");
            }else{
                removeBoxStatus("eh_05");
            }
        });

        mTaskRecordNewEhCb6.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                saveBoxStatus("eh_06");
            }else{
                removeBoxStatus("eh_06");
            }
        });
    }

    /**
     * 存checkbox的值
     */
    private void saveBoxStatus(String key) {
        // Appends key after a comma unless the string already contains it. For example, null
        // becomes eh_01, eh_01 plus eh_04 becomes eh_01,eh_04, and adding eh_04 again changes
        // nothing.
        String phamrmString = mOutLifeStyle.getEatingHabits();
        if (phamrmString == null){
            phamrmString = "";
        }

        if (!phamrmString.contains(key)) {
            if (!TextUtils.isEmpty(phamrmString)) {
                key = phamrmString + "," + key;
            }
        } else {
            key = phamrmString;
        }
        mOutLifeStyle.setEatingHabits(key);
    }

    /**
     * 移除checkbox的值
     */
    private void removeBoxStatus(String key) {
        String phamrmString = mOutLifeStyle.getEatingHabits();
        if (phamrmString == null){
            phamrmString = "";
        }

        // The comma-prefixed form is tried first so that a later entry goes together with its
        // separator. eh_01,eh_04 minus eh_04 gives eh_01, minus eh_01 gives eh_04, and a lone
        // eh_01 leaves an empty string.
        if (phamrmString.contains("," + key)) {
            phamrmString = phamrmString.replace("," + key,"");
        } else if (phamrmString.contains(key + ",")){
            phamrmString = phamrmString.replace(key + ",","");
        } else if(phamrmString.contains(key)){
            phamrmString = phamrmString.replace(key, "");
        }
        mOutLifeStyle.setEatingHabits(phamrmString);
    }

    @Override
    public Object getContent() {
        return mOutLifeStyle;
    }

    @Override
    public boolean saveData(Object content) {
        if(content instanceof InArchivesInfo){
            InArchivesInfo inArchivesInfo = (InArchivesInfo) content;
            InArchivesInfo.InLifeStyle inLifeStyle = inArchivesInfo.getLifeStyle();

            // Values are copied as stored, including null for rows never picked; this method never
            // refuses a save.
            inLifeStyle.setSmokingStatus(mOutLifeStyle.getSmokingStatus());
            inLifeStyle.setDrinkingStatus(mOutLifeStyle.getDrinkingStatus());
            inLifeStyle.setExercise(mOutLifeStyle.getExercise());
            inLifeStyle.setEatingHabits(mOutLifeStyle.getEatingHabits());
            inArchivesInfo.setLifeStyle(inLifeStyle);
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        // Returns early when StaticMethod.enableClick() reports false; otherwise the soft keyboard
        // is hidden before a pop-up opens at the bottom of the screen.
        if (!StaticMethod.enableClick()) {
            return;
        }

        final int id = v.getId();
        StaticMethod.hideSoft(mContext, v);

        switch (id){
            case R.id.task_recode_new_life_smoking_trb:
                // A missing or empty option list opens no pop-up.
                if(smokingListTerms == null || smokingListTerms.size() <= 0){
                     break;
                }
                 new PopUpSelectView(mContext, smokingListTerms, (position, key) -> {
                     mTaskRecordNewSmokingView.setRightName(smokingListTerms.get(position));
                     // The label is shown at once, and the code is built from the zero-based
                     // position plus one, so position 0 stores smoking_01.
                     mOutLifeStyle.setSmokingStatus("smoking_0"+(position+1));
                }, mTaskRecordNewSmokingView.getId()).showAtLocation(mTaskRecordNewSmokingView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;

            case R.id.task_recode_new_life_drinking_trb:
                if(drinkingListTerms == null || drinkingListTerms.size() <= 0){
                    break;
                }
                new PopUpSelectView(mContext, drinkingListTerms, (position, key) -> {
                    mTaskRecordNewDrinkingView.setRightName(drinkingListTerms.get(position));
                    // Drinking uses the same position-to-code rule; for example, position 1 stores
                    // drinking_02.
                    mOutLifeStyle.setDrinkingStatus("drinking_0"+(position+1));
                }, mTaskRecordNewDrinkingView.getId()).showAtLocation(mTaskRecordNewDrinkingView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;

            case R.id.task_recode_new_life_sporking_trb:
                if(exerciseListTerms == null || exerciseListTerms.size() <= 0){
                    break;
                }
                new PopUpSelectView(mContext, exerciseListTerms, (position, key) -> {
                    mTaskRecordNewSportingView.setRightName(exerciseListTerms.get(position));
                    // Exercise uses the same rule; for example, position 2 stores exercise_03.
                    mOutLifeStyle.setExercise("exercise_0"+(position+1));
                }, mTaskRecordNewSportingView.getId()).showAtLocation(mTaskRecordNewSportingView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            // Clicks from any other view do nothing.
            default:
        }
    }
}
