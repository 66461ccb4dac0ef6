/*
 * Presents the five items of the elderly self-care assessment (eating, washing, dressing,
 * toileting, activity) as radio rows, turns each choice into a point value, and keeps the form
 * model and its total in step. setContent loads a model and, if setupView has bound the rows,
 * shows its stored codes as selections. initListener then records each new choice as a code on the
 * model plus points in a per-item field, and recomputes the total. A complete total is written to
 * the model with an ability code and broadcast under the action OldRecordInfoView listens for.
 * saveData copies the codes, total and ability code into an input model, and refuses to save while
 * any item is unanswered.
 */
package com.telvevio.doctorcareapp.view.workspace.task.followtable.adapter.child.view;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvevio.atlas.log.Dog;
import com.telvevio.dhcontrol.model.InGeriatricsFormInfo;
import com.telvevio.dhcontrol.model.OutGeriatricsFormInfo;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.common.ColumnInfoFollowOldRadioButtonView;
import com.telvevio.doctorcareapp.utils.StaticMethod;
import com.telvevio.doctorcareapp.utils.ToastUtil;
import com.telvevio.doctorcareapp.view.workspace.task.followtable.adapter.child.BaseAdapterView;

/**
 * Describe:老年人自理能力评估项
 */

public class OldScoreInfoView extends BaseAdapterView {

    /**
     * Each row reports its choice as a 1-based index through getRightSelect and
     * addCheckedChangeListener; saveData treats 0 as nothing chosen.
     */
    @BindView(R.id.follow_table_old_meal)
    ColumnInfoFollowOldRadioButtonView followTableOldMeal;
    @BindView(R.id.follow_table_old_wash)
    ColumnInfoFollowOldRadioButtonView followTableOldWash;
    @BindView(R.id.follow_table_old_dress)
    ColumnInfoFollowOldRadioButtonView followTableOldDress;
    @BindView(R.id.follow_table_old_toilet)
    ColumnInfoFollowOldRadioButtonView followTableOldToilet;
    @BindView(R.id.follow_table_old_activity)
    ColumnInfoFollowOldRadioButtonView followTableOldActivity;

    private Dog dog = Dog.getDog("doctorapp", OldScoreInfoView.class);

    /**
     * Collects the chosen codes, the total and the ability code. getContent returns this model,
     * and saveData reads it when the rows are unbound.
     */
    private OutGeriatricsFormInfo mGeriatricsFormInfo;
    /**
     * Shared with OldRecordInfoView's receiver; both strings must match.
     */
    private final String ACTION_NAME = "record_info_score_total";

    /**
     * Points for each item; -1 means not yet chosen and stops setScore from producing a total. Per
     * item the options are worth: eating 0/3/5, washing 0/1/3/7, dressing 0/3/5, toileting
     * 0/1/5/10, activity 0/1/5/10. A complete total therefore lies between 0 and 37.
     */
    int eatingState = -1;
    int washState = -1;
    int dressState = -1;
    int toiletState = -1;
    int activityState = -1;

    public OldScoreInfoView(Context context) {
        super(context);
        // Starts with an empty model so the listeners and getContent have something to work on
        // before setContent is called.
        mGeriatricsFormInfo = new OutGeriatricsFormInfo();
    }

    @Override
    public View getView(LayoutInflater context) {
        // Inflated without a parent; setupView needs a view that contains the five row ids of this
        // layout.
        View convertView = context.inflate(R.layout.follow_table_old_score,null);
        return convertView;
    }

    @Override
    public void setContent(Object content) {
        if(content instanceof OutGeriatricsFormInfo) {
            mGeriatricsFormInfo = (OutGeriatricsFormInfo) content;
        }
        // Content of another type leaves the current model in place and just redraws it.
        setViewInfo(mGeriatricsFormInfo);

    }

    /**
     * 创建时填充数据
     */
    private void setViewInfo(OutGeriatricsFormInfo outGeriatricsFormInfo) {
        // Rows are null until setupView binds them; while unbound, the view only keeps the model.
        if(followTableOldMeal != null) {

            // Each item is drawn only when StaticMethod.checkBoxStatus accepts the stored value. A
            // code that matches no case leaves both the row and its points unchanged.
            if(StaticMethod.checkBoxStatus(outGeriatricsFormInfo.getEatingState(), "eatingState")) {
                // Code suffixes _01, _02 and so on select row index 1, 2 and so on, with the same
                // points the listener gives that index, so a loaded form can be completed and
                // rescored consistently. The stored total is not recomputed here.
                switch (outGeriatricsFormInfo.getEatingState()) {
                    case "eatingState_01":
                        followTableOldMeal.setRightSelect(1);
                        eatingState = 0;
                        break;
                    case "eatingState_02":
                        followTableOldMeal.setRightSelect(2);
                        eatingState = 3;
                        break;
                    case "eatingState_03":
                        followTableOldMeal.setRightSelect(3);
                        eatingState = 5;
                        break;
                }
            }
           if(StaticMethod.checkBoxStatus(outGeriatricsFormInfo.getWashState(), "washState")) {

                switch (outGeriatricsFormInfo.getWashState()) {
                    case "washState_01":
                        followTableOldWash.setRightSelect(1);
                        washState = 0;
                        break;
                    case "washState_02":
                        followTableOldWash.setRightSelect(2);
                        washState = 1;
                        break;
                    case "washState_03":
                        followTableOldWash.setRightSelect(3);
                        washState = 3;
                        break;
                    case "washState_04":
                        followTableOldWash.setRightSelect(4);
                        washState = 7;
                        break;
                }
            }
            if(StaticMethod.checkBoxStatus(outGeriatricsFormInfo.getDressState(), "dressState")) {
                switch (outGeriatricsFormInfo.getDressState()) {
                    case "dressState_01":
                        followTableOldDress.setRightSelect(1);
                        dressState = 0;
                        break;
                    case "dressState_02":
                        followTableOldDress.setRightSelect(2);
                        dressState = 3;
                        break;
                    case "dressState_03":
                        followTableOldDress.setRightSelect(3);
                        dressState = 5;
                        break;
                }
            }
            if(StaticMethod.checkBoxStatus(outGeriatricsFormInfo.getToiletState(), "toiletState")) {

                switch (outGeriatricsFormInfo.getToiletState()) {
                    case "toiletState_01":
                        followTableOldToilet.setRightSelect(1);
                        toiletState = 0;
                        break;
                    case "toiletState_02":
                        followTableOldToilet.setRightSelect(2);
                        toiletState = 1;
                        break;
                    case "toiletState_03":
                        followTableOldToilet.setRightSelect(3);
                        toiletState = 5;
                        break;
                    case "toiletState_04":
                        followTableOldToilet.setRightSelect(4);
                        toiletState = 10;
                        break;
                }
            }
            if(StaticMethod.checkBoxStatus(outGeriatricsFormInfo.getActivityState(), "activityState")) {
                switch (outGeriatricsFormInfo.getActivityState()) {
                    case "activityState_01":
                        followTableOldActivity.setRightSelect(1);
                        activityState = 0;
                        break;
                    case "activityState_02":
                        followTableOldActivity.setRightSelect(2);
                        activityState = 1;
                        break;
                    case "activityState_03":
                        followTableOldActivity.setRightSelect(3);
                        activityState = 5;
                        break;
                    case "activityState_04":
                        followTableOldActivity.setRightSelect(4);
                        activityState = 10;
                        break;
                }
            }
        }

    }

    @Override
    public void setupView(View view) {
        ButterKnife.bind(this, view);
        // These labels highlight part of the option text with an HTML font color. The point values
        // in brackets (1, 1 and 5) match the weights initListener gives washing index 2 and
        // activity indices 2 and 3.
        followTableOldWash.setRadio2Name("能独立地洗头、梳头、洗脸、刷牙、剃须等；<font color=\'#FF7A30\'>洗澡需要协助</font>（1分）");
        followTableOldActivity.setRadio2Name("借助<font color=\'#FF7A30\'>较小</font>的外力或辅助装置能完成站立、行走、上下楼梯等（1分）");
        followTableOldActivity.setRadio3Name("借助<font color=\'#FF7A30\'>较大</font>的外力才能完成站立、行走，不能上下楼梯（5分）");
    }

    @Override
    public void initListener() {
        // Must run after setupView, since it uses the bound rows. Each listener stores the code
        // and points for its index, then recomputes; an index outside the listed ones changes
        // nothing but still triggers setScore.
        followTableOldMeal.addCheckedChangeListener((button,rightSelect)->{
            if(rightSelect == 1){
                mGeriatricsFormInfo.setEatingState("eatingState_01");
                eatingState = 0;
            }else if(rightSelect == 2){
                mGeriatricsFormInfo.setEatingState("eatingState_02");
                eatingState = 3;
            }else if(rightSelect == 3){
                mGeriatricsFormInfo.setEatingState("eatingState_03");
                eatingState = 5;
            }
            setScore();
        });
        followTableOldWash.addCheckedChangeListener((button,rightSelect)->{
            if(rightSelect == 1){
                mGeriatricsFormInfo.setWashState("washState_01");
                washState = 0;
            }else if(rightSelect == 2){
                mGeriatricsFormInfo.setWashState("washState_02");
                washState = 1;
            }else if(rightSelect == 3){
                mGeriatricsFormInfo.setWashState("washState_03");
                washState = 3;
            }else if(rightSelect == 4){
                mGeriatricsFormInfo.setWashState("washState_04");
                washState = 7;
            }
            setScore();
        });
        followTableOldDress.addCheckedChangeListener((button,rightSelect)->{
            if(rightSelect == 1){
                mGeriatricsFormInfo.setDressState("dressState_01");
                dressState = 0;
            }else if(rightSelect == 2){
                mGeriatricsFormInfo.setDressState("dressState_02");
                dressState = 3;
            }else if(rightSelect == 3){
                mGeriatricsFormInfo.setDressState("dressState_03");
                dressState = 5;
            }
            setScore();
        });
        followTableOldToilet.addCheckedChangeListener((button,rightSelect)->{
            if(rightSelect == 1){
                mGeriatricsFormInfo.setToiletState("toiletState_01");
                toiletState = 0;
            }else if(rightSelect == 2){
                mGeriatricsFormInfo.setToiletState("toiletState_02");
                toiletState = 1;
            }else if(rightSelect == 3){
                mGeriatricsFormInfo.setToiletState("toiletState_03");
                toiletState = 5;
            }else if(rightSelect == 4){
                mGeriatricsFormInfo.setToiletState("toiletState_04");
                toiletState = 10;
            }
            setScore();
        });
        followTableOldActivity.addCheckedChangeListener((button,rightSelect)->{
            if(rightSelect == 1){
                mGeriatricsFormInfo.setActivityState("activityState_01");
                activityState = 0;
            }else if(rightSelect == 2){
                mGeriatricsFormInfo.setActivityState("activityState_02");
                activityState = 1;
            }else if(rightSelect == 3){
                mGeriatricsFormInfo.setActivityState("activityState_03");
                activityState = 5;
            }else if(rightSelect == 4){
                mGeriatricsFormInfo.setActivityState("activityState_04");
                activityState = 10;
            }
            setScore();
        });
    }


    /**
     * Sums the five point fields once all are chosen. For example, eating index 2 (3), washing 1
     * (0), dressing 2 (3), toileting 2 (1) and activity 1 (0) give 7, which is stored with ability
     * code oa_02.
     */
    private void setScore() {
        // Any unanswered item resets the model total to -1 and sends nothing, so OldRecordInfoView
        // keeps the last total it received.
        if(eatingState == -1 || washState == -1 ||dressState == -1 || toiletState == -1 || activityState == -1){
            mGeriatricsFormInfo.setScore(-1);
        }else {
            int score = eatingState + washState + dressState + toiletState + activityState;
            mGeriatricsFormInfo.setScore(score);
            // Uses the same bands as OldRecordInfoView.setLevel: 0-3, 4-8, 9-18, and 19 and up map
            // to oa_01 through oa_04.
            if (score >= 0 && score < 4) {
                mGeriatricsFormInfo.setOneselfAbility("oa_01");
            }else if(score >= 4 && score < 9){
                mGeriatricsFormInfo.setOneselfAbility("oa_02");
            }else if(score >= 9 && score < 19){
                mGeriatricsFormInfo.setOneselfAbility("oa_03");
            }else if(score >= 19){
                mGeriatricsFormInfo.setOneselfAbility("oa_04");
            }
            // Sent through mContext so OldRecordInfoView, which is registered for ACTION_NAME, can
            // redraw the total without a direct reference.
            Intent intent = new Intent(ACTION_NAME);
            intent.putExtra("score", score);
            mContext.sendBroadcast(intent);
        }
    }

    /**
     * Returns the live model rather than a copy, so callers see later choices.
     */
    @Override
    public Object getContent() {
        return mGeriatricsFormInfo;
    }

    @Override
    public boolean saveData(Object content) {
        // Content of any other type is ignored and counts as a successful save.
        if(content instanceof InGeriatricsFormInfo) {
            InGeriatricsFormInfo geriatricsFormInfo = (InGeriatricsFormInfo) content;
            // With bound rows, the current selections decide what is saved. Items are checked in
            // display order, and the first unanswered one shows a toast and aborts, leaving
            // earlier items already written to the input model.
            if (followTableOldMeal != null) {
                if (followTableOldMeal.getRightSelect() == 0) {
                    ToastUtil.showShortToast(mContext, R.string.follow_table_old_score_label_err);
                    return false;
                }
                // Builds the code from the index; for example, index 3 gives eatingState_03.
                // Indices 1-4 produce the same codes that setViewInfo and the listeners use.
                geriatricsFormInfo.setEatingState("eatingState_0"+followTableOldMeal.getRightSelect());
                if (followTableOldWash.getRightSelect() == 0) {
                    ToastUtil.showShortToast(mContext, R.string.follow_table_old_score_label_err);
                    return false;
                }
                geriatricsFormInfo.setWashState("washState_0"+followTableOldWash.getRightSelect());
                if (followTableOldDress.getRightSelect() == 0) {
                    ToastUtil.showShortToast(mContext, R.string.follow_table_old_score_label_err);
                    return false;
                }
                geriatricsFormInfo.setDressState("dressState_0"+followTableOldDress.getRightSelect());
                if (followTableOldToilet.getRightSelect() == 0) {
                    ToastUtil.showShortToast(mContext, R.string.follow_table_old_score_label_err);
                    return false;
                }
                geriatricsFormInfo.setToiletState("toiletState_0"+followTableOldToilet.getRightSelect());
                if (followTableOldActivity.getRightSelect() == 0) {
                    ToastUtil.showShortToast(mContext, R.string.follow_table_old_score_label_err);
                    return false;
                }
                geriatricsFormInfo.setActivityState("activityState_0"+followTableOldActivity.getRightSelect());
            }else{
                // Without rows, the codes stored on the model are used instead, and all five must
                // be present.
                if (mGeriatricsFormInfo.getEatingState() == null || mGeriatricsFormInfo.getWashState() == null ||
                        mGeriatricsFormInfo.getDressState() == null || mGeriatricsFormInfo.getToiletState() == null || mGeriatricsFormInfo.getActivityState() == null) {
                    ToastUtil.showShortToast(mContext, R.string.follow_table_old_score_label_err);
                    return false;
                }
                geriatricsFormInfo.setEatingState(mGeriatricsFormInfo.getEatingState());
                geriatricsFormInfo.setWashState(mGeriatricsFormInfo.getWashState());
                geriatricsFormInfo.setDressState(mGeriatricsFormInfo.getDressState());
                geriatricsFormInfo.setToiletState(mGeriatricsFormInfo.getToiletState());
                geriatricsFormInfo.setActivityState(mGeriatricsFormInfo.getActivityState());

            }
            // Total and ability code come from the model as setScore last computed them or
            // setContent loaded them; a total of -1 is copied as is.
            geriatricsFormInfo.setScore(mGeriatricsFormInfo.getScore());
            geriatricsFormInfo.setOneselfAbility(mGeriatricsFormInfo.getOneselfAbility());

        }
        return true;
    }
}
