/*
 * Edits the lifestyle part of a hypertension follow-up form. This covers daily smoking and
 * drinking amounts and weekly exercise counts and minutes, each for now and for the next visit,
 * plus salt intake (now and next), psychological adjustment and compliance behaviour. The integer
 * boxes write their value into the held OutHypertensionFormInfo on every text change, with null
 * when a box is emptied. The four radio groups store codes of the form prefix_0N. setupView must
 * run before initListener and setEditTextHint, since both use the found widgets directly. saveData
 * requires only the psychological and compliance answers, copies the rest as they stand, and
 * returns false for any target that is not an InHypertensionFormInfo.
 */
package com.telvevio.doctorcareapp.view.workspace.task.followtable.adapter.child.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.telvevio.atlas.log.Dog;
import com.telvevio.dhcontrol.model.InHypertensionFormInfo;
import com.telvevio.dhcontrol.model.OutHypertensionFormInfo;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.common.ColumnInfoFollowRadioButtonView;
import com.telvevio.doctorcareapp.common.ColumnInfoGxyIntergerEditView;
import com.telvevio.doctorcareapp.utils.StaticMethod;
import com.telvevio.doctorcareapp.utils.ToastUtil;
import com.telvevio.doctorcareapp.view.workspace.task.followtable.adapter.child.BaseAdapterView;

/**
 *
 *  随访表高血压生活方式界面
 */

public class FollowTableLifeWayInfoView extends BaseAdapterView {

    private Dog dog = Dog.getDog("doctorapp", FollowTableLifeWayInfoView.class);

    private ColumnInfoFollowRadioButtonView mFollowTableLifeWayTakenSaltFrb, mFollowTableLifeWayNextTakenSaltFrb
            , mFollowTableLifeWayPsychologicalFrb, mFollowTableLifeWayDoctorBehaviorFrb;
    private ColumnInfoGxyIntergerEditView mLifeWaySmokingView, mLifeWayNextSmokingView, mLifeWayDrinkingView
            , mLifeWayNextDrinkingView, mLifeWayExerciseWeekView, mLifeWayExerciseMinutesView, mLifeWayNextExerciseWeekView
            , mLifeWayNextExerciseMinutesView;

    /**
     * Default empty form, so listeners and saveData work even when setContent never supplies a
     * form.
     */
    private OutHypertensionFormInfo mHypertensionFormInfo = new OutHypertensionFormInfo();

    public FollowTableLifeWayInfoView(Context context) {
        super(context);
    }

    @Override
    public View getView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.follow_table_gxy_life_way, null);
    }

    @Override
    public void setContent(Object o) {
        // A non-form argument keeps the current form, which is then shown again.
        if(o instanceof OutHypertensionFormInfo){
            mHypertensionFormInfo = (OutHypertensionFormInfo) o;
        }
        setViewInfo(mHypertensionFormInfo);
    }

    private void setViewInfo(final OutHypertensionFormInfo patientFollowFormInfo) {
        // Only the first widget is checked, because setupView assigns all twelve together; a null
        // here means setupView has not run yet.
        if(mLifeWaySmokingView != null){
            // Joining a null Integer with "" gives the text "null" before nullToSpace sees it; a
            // value such as 10 becomes "10".
            mLifeWaySmokingView.setMidName(StaticMethod.nullToSpace(patientFollowFormInfo.getSmokingDay()+""));
            mLifeWayNextSmokingView.setMidName(StaticMethod.nullToSpace(patientFollowFormInfo.getNextSmokingDay()+""));
            mLifeWayDrinkingView.setMidName(StaticMethod.nullToSpace(patientFollowFormInfo.getDrinkingDay()+""));
            mLifeWayNextDrinkingView.setMidName(StaticMethod.nullToSpace(patientFollowFormInfo.getNextDrinkingDay()+""));
            mLifeWayExerciseWeekView.setMidName(StaticMethod.nullToSpace(patientFollowFormInfo.getExerciseWeek()+""));
            mLifeWayExerciseMinutesView.setMidName(StaticMethod.nullToSpace(patientFollowFormInfo.getExerciseMinutes()+""));
            mLifeWayNextExerciseWeekView.setMidName(StaticMethod.nullToSpace(patientFollowFormInfo.getNextExerciseWeek()+""));
            mLifeWayNextExerciseMinutesView.setMidName(StaticMethod.nullToSpace(patientFollowFormInfo.getNextExerciseMinutes()+""));
            // Runs only when checkBoxStatus accepts the code with the "takensalt" prefix. The
            // option is the code's last character, e.g. "takensalt_03" selects option 3.
            if(StaticMethod.checkBoxStatus(patientFollowFormInfo.getTakenSalt(),"takensalt")){
                mFollowTableLifeWayTakenSaltFrb.setRightSelect(
                        Integer.parseInt(patientFollowFormInfo.getTakenSalt().substring(patientFollowFormInfo.getTakenSalt().length()-1,patientFollowFormInfo.getTakenSalt().length())) );
            }
            // The next-visit salt code shares the "takensalt" prefix, matching what its listener
            // stores.
            if(StaticMethod.checkBoxStatus(patientFollowFormInfo.getNextTakenSalt(),"takensalt")) {
                mFollowTableLifeWayNextTakenSaltFrb.setRightSelect(
                        Integer.parseInt(patientFollowFormInfo.getNextTakenSalt().substring(patientFollowFormInfo.getNextTakenSalt().length() - 1, patientFollowFormInfo.getNextTakenSalt().length())));
            }
            if(StaticMethod.checkBoxStatus(patientFollowFormInfo.getPsychological(),"psychological")) {
                mFollowTableLifeWayPsychologicalFrb.setRightSelect(
                        Integer.parseInt(patientFollowFormInfo.getPsychological().substring(patientFollowFormInfo.getPsychological().length() - 1, patientFollowFormInfo.getPsychological().length())));
            }
            // The compliance behaviour codes use the short prefix "db", e.g. "db_02" selects
            // option 2.
            if(StaticMethod.checkBoxStatus(patientFollowFormInfo.getDoctorBehavior(),"db")) {
                mFollowTableLifeWayDoctorBehaviorFrb.setRightSelect(
                        Integer.parseInt(patientFollowFormInfo.getDoctorBehavior().substring(patientFollowFormInfo.getDoctorBehavior().length() - 1, patientFollowFormInfo.getDoctorBehavior().length())));
            }
        }

    }

    @Override
    public void setupView(View view) {
        mLifeWaySmokingView = view.findViewById(R.id.follow_table_gxy_life_way_smoking_id);
        mLifeWayNextSmokingView = view.findViewById(R.id.follow_table_gxy_life_way_smoking_next_id);
        mLifeWayDrinkingView = view.findViewById(R.id.follow_table_gxy_life_way_drinking_id);
        mLifeWayNextDrinkingView = view.findViewById(R.id.follow_table_gxy_life_way_drinking_next_id);
        mLifeWayExerciseWeekView = view.findViewById(R.id.follow_table_gxy_life_way_sport_week_id);
        mLifeWayExerciseMinutesView= view.findViewById(R.id.follow_table_gxy_life_way_sport_minute_id);
        mLifeWayNextExerciseWeekView = view.findViewById(R.id.follow_table_gxy_life_way_sport_week_next_id);
        mLifeWayNextExerciseMinutesView = view.findViewById(R.id.follow_table_gxy_life_way_sport_minute_next_id);

        mFollowTableLifeWayTakenSaltFrb = view.findViewById(R.id.follow_table_gxy_life_way_taken_salt_frb);
        mFollowTableLifeWayNextTakenSaltFrb = view.findViewById(R.id.follow_table_gxy_life_way_next_taken_salt_frb);
        mFollowTableLifeWayPsychologicalFrb = view.findViewById(R.id.follow_table_gxy_life_way_psychological_frb);
        mFollowTableLifeWayDoctorBehaviorFrb = view.findViewById(R.id.follow_table_gxy_life_way_doctor_behavior_frb);

        // The hints can only be set once the lookups above have filled the fields.
        setEditTextHint();
    }

    /**
     * 设置edittext的hint
     */
    public void setEditTextHint() {
        mLifeWaySmokingView.setHint(mContext.getString(R.string.please_input_int));
        mLifeWayNextSmokingView.setHint(mContext.getString(R.string.please_input_int));
        mLifeWayDrinkingView.setHint(mContext.getString(R.string.please_input_int));
        mLifeWayNextDrinkingView.setHint(mContext.getString(R.string.please_input_int));
        mLifeWayExerciseWeekView.setHint(mContext.getString(R.string.please_input_int));
        mLifeWayExerciseMinutesView.setHint(mContext.getString(R.string.please_input_int));
        mLifeWayNextExerciseWeekView.setHint(mContext.getString(R.string.please_input_int));
        mLifeWayNextExerciseMinutesView.setHint(mContext.getString(R.string.please_input_int));
    }

    @Override
    public void initListener() {
        // Options 1 to 3 become "takensalt_01" to "takensalt_03"; other ids leave the value
        // unchanged.
        mFollowTableLifeWayTakenSaltFrb.addCheckedChangeListener((group, checkedId) ->{
            if(checkedId == 1){
                mHypertensionFormInfo.setTakenSalt("takensalt_01");
            }else if(checkedId == 2){
                mHypertensionFormInfo.setTakenSalt("takensalt_02");
            }else if(checkedId == 3){
                mHypertensionFormInfo.setTakenSalt("takensalt_03");
            }
        });

        // Uses the same codes as the current salt intake but writes them to the next-visit field.
        mFollowTableLifeWayNextTakenSaltFrb.addCheckedChangeListener((group, checkedId) ->{
            if(checkedId == 1){
                mHypertensionFormInfo.setNextTakenSalt("takensalt_01");
            }else if(checkedId == 2){
                mHypertensionFormInfo.setNextTakenSalt("takensalt_02");
            }else if(checkedId == 3){
                mHypertensionFormInfo.setNextTakenSalt("takensalt_03");
            }
        });

        // Options 1 to 3 become "psychological_01" to "psychological_03". saveData refuses to save
        // while this is empty.
        mFollowTableLifeWayPsychologicalFrb.addCheckedChangeListener((group, checkedId) ->{
            if(checkedId == 1){
                mHypertensionFormInfo.setPsychological("psychological_01");
            }else if(checkedId == 2){
                mHypertensionFormInfo.setPsychological("psychological_02");
            }else if(checkedId == 3){
                mHypertensionFormInfo.setPsychological("psychological_03");
            }
        });

        // Options 1 to 3 become "db_01" to "db_03". This is also required by saveData.
        mFollowTableLifeWayDoctorBehaviorFrb.addCheckedChangeListener((group, checkedId) ->{
            if(checkedId == 1){
                mHypertensionFormInfo.setDoctorBehavior("db_01");
            }else if(checkedId == 2){
                mHypertensionFormInfo.setDoctorBehavior("db_02");
            }else if(checkedId == 3){
                mHypertensionFormInfo.setDoctorBehavior("db_03");
            }
        });
        //每天吸烟多少支
        mLifeWaySmokingView.addTextChangeListener(() -> {
            // An emptied box stores null, so a deleted entry does not keep its old number;
            // non-empty text is converted by StaticMethod.parseInteger. The seven listeners below
            // follow the same pattern for their own field.
            if(!TextUtils.isEmpty(mLifeWaySmokingView.getMidName())){
                mHypertensionFormInfo.setSmokingDay(StaticMethod.parseInteger(mLifeWaySmokingView.getMidName()));
            }else{
                mHypertensionFormInfo.setSmokingDay(null);
            }
        });
        //每天吸烟多少支（次檢）
        mLifeWayNextSmokingView.addTextChangeListener(() -> {
            // The next-visit value goes to its own field, so editing it never touches the current
            // smoking amount.
            if(!TextUtils.isEmpty(mLifeWayNextSmokingView.getMidName())){
                mHypertensionFormInfo.setNextSmokingDay(StaticMethod.parseInteger(mLifeWayNextSmokingView.getMidName()));
            }else{
                mHypertensionFormInfo.setNextSmokingDay(null);
            }
        });
        //每天饮酒多少ml
        mLifeWayDrinkingView.addTextChangeListener(() -> {
            if(!TextUtils.isEmpty(mLifeWayDrinkingView.getMidName())){
                mHypertensionFormInfo.setDrinkingDay(StaticMethod.parseInteger(mLifeWayDrinkingView.getMidName()));
            }else {
                mHypertensionFormInfo.setDrinkingDay(null);
            }
        });
        //每天饮酒（次檢）
        mLifeWayNextDrinkingView.addTextChangeListener(() -> {
            if(!TextUtils.isEmpty(mLifeWayNextDrinkingView.getMidName())){
                mHypertensionFormInfo.setNextDrinkingDay(StaticMethod.parseInteger(mLifeWayNextDrinkingView.getMidName()));
            }else {
                mHypertensionFormInfo.setNextDrinkingDay(null);
            }
        });
        //体育锻炼每周多少次
        mLifeWayExerciseWeekView.addTextChangeListener(() -> {
            // The weekly count and the minutes per session are stored separately; no total is
            // computed here.
            if(!TextUtils.isEmpty(mLifeWayExerciseWeekView.getMidName())){
                mHypertensionFormInfo.setExerciseWeek(StaticMethod.parseInteger(mLifeWayExerciseWeekView.getMidName()));
            }else {
                mHypertensionFormInfo.setExerciseWeek(null);
            }
        });
        //体育锻炼，每次多少分钟
        mLifeWayExerciseMinutesView.addTextChangeListener(() -> {
            if(!TextUtils.isEmpty(mLifeWayExerciseMinutesView.getMidName())){
                mHypertensionFormInfo.setExerciseMinutes(StaticMethod.parseInteger(mLifeWayExerciseMinutesView.getMidName()));
            }else {
                mHypertensionFormInfo.setExerciseMinutes(null);
            }
        });
        //体育锻炼每周多少次（次檢）
        mLifeWayNextExerciseWeekView.addTextChangeListener(() -> {
            if(!TextUtils.isEmpty(mLifeWayNextExerciseWeekView.getMidName())){
                mHypertensionFormInfo.setNextExerciseWeek(StaticMethod.parseInteger(mLifeWayNextExerciseWeekView.getMidName()));
            }else {
                mHypertensionFormInfo.setNextExerciseWeek(null);
            }
        });
        //体育锻炼，每次分钟（次檢）
        mLifeWayNextExerciseMinutesView.addTextChangeListener(() -> {
            // Last integer box; every one of the eight now updates the form as it is typed in.
            if(!TextUtils.isEmpty(mLifeWayNextExerciseMinutesView.getMidName())){
                mHypertensionFormInfo.setNextExerciseMinutes(StaticMethod.parseInteger(mLifeWayNextExerciseMinutesView.getMidName()));
            }else {
                mHypertensionFormInfo.setNextExerciseMinutes(null);
            }
        });
    }

    @Override
    public Object getContent() {
        // Returns the live form object that the listeners update, not a snapshot.
        return mHypertensionFormInfo;
    }

    @Override
    public boolean saveData(Object object) {
        // Only the psychological and compliance answers are checked, and the first one missing
        // shows its toast and stops the save before anything is copied.
        if(object instanceof InHypertensionFormInfo) {
            InHypertensionFormInfo patientFollowFormInfo = (InHypertensionFormInfo)object;
            if (TextUtils.isEmpty(mHypertensionFormInfo.getPsychological())) {
                ToastUtil.showShortToast(mContext, R.string.follow_table_gxy_life_way_psychological_adjustment_null);
                return false;
            }
            if (TextUtils.isEmpty(mHypertensionFormInfo.getDoctorBehavior())) {
                ToastUtil.showShortToast(mContext, R.string.follow_table_gxy_life_way_compliance_behavior_null);
                return false;
            }

            // Counts are copied without range checks and may be null when a box was left empty.
            patientFollowFormInfo.setSmokingDay(mHypertensionFormInfo.getSmokingDay());
            patientFollowFormInfo.setNextSmokingDay(mHypertensionFormInfo.getNextSmokingDay());
            patientFollowFormInfo.setDrinkingDay(mHypertensionFormInfo.getDrinkingDay());
            patientFollowFormInfo.setNextDrinkingDay(mHypertensionFormInfo.getNextDrinkingDay());
            patientFollowFormInfo.setExerciseWeek(mHypertensionFormInfo.getExerciseWeek());
            patientFollowFormInfo.setExerciseMinutes(mHypertensionFormInfo.getExerciseMinutes());
            patientFollowFormInfo.setNextExerciseWeek(mHypertensionFormInfo.getNextExerciseWeek());
            patientFollowFormInfo.setNextExerciseMinutes(mHypertensionFormInfo.getNextExerciseMinutes());

            // Salt codes are optional and are copied even when null, unlike the two answers
            // checked above.
            patientFollowFormInfo.setTakenSalt(mHypertensionFormInfo.getTakenSalt());
            patientFollowFormInfo.setNextTakenSalt(mHypertensionFormInfo.getNextTakenSalt());
            patientFollowFormInfo.setPsychological(mHypertensionFormInfo.getPsychological());
            patientFollowFormInfo.setDoctorBehavior(mHypertensionFormInfo.getDoctorBehavior());

            return true;
        }
        // A target of any other type is reported as a failed save.
        return false;
    }
}
