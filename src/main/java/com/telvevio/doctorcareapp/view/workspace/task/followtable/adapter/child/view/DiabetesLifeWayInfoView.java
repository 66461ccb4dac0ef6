/*
 * Binds the lifestyle section of a diabetes follow-up form to one OutDiabetesFormInfo held in
 * mOutDiabetesFormInfo. The layout is inflated by getView and its child views are looked up by
 * setupView, which must run before setViewInfo or initListener can touch them. setContent loads a
 * model into the views. The listeners registered by initListener write each edit straight back
 * into that same model. saveData checks that both radio choices are set and then copies every
 * field into an InDiabetesFormInfo, while getContent hands the live model back to the caller.
 */
package com.telvevio.doctorcareapp.view.workspace.task.followtable.adapter.child.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.telvevio.atlas.log.Dog;
import com.telvevio.dhcontrol.model.InDiabetesFormInfo;
import com.telvevio.dhcontrol.model.OutDiabetesFormInfo;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.common.ColumnInfoFollowRadioButtonView;
import com.telvevio.doctorcareapp.common.ColumnInfoGxyIntergerEditView;
import com.telvevio.doctorcareapp.utils.ToastUtil;
import com.telvevio.doctorcareapp.view.workspace.task.followtable.adapter.child.BaseAdapterView;

/**
 * Purpose 糖尿病随访生活方式
 */

public class DiabetesLifeWayInfoView extends BaseAdapterView {
    /**
     * Logger created for this class; no method shown here writes to it.
     */
    private final Dog dog = Dog.getDog("doctorapp", DiabetesLifeWayInfoView.class);

    /**
     * Radio group whose indexes 1 to 3 map to the codes psychological_01 to psychological_03, in
     * both setViewInfo and initListener.
     */
    private ColumnInfoFollowRadioButtonView mFollowTableLifeWayPsychologicalFrb;
    //心理调整
    private ColumnInfoFollowRadioButtonView mFollowTableLifeWayDoctorBehaviorFrb;//依从性行为
    private ColumnInfoGxyIntergerEditView mLifeWaySmokingView;      //吸烟
    /**
     * Paired with the smoking field above; it reads and writes the model's NextSmokingDay value.
     * The other Next fields below pair the same way, and the Next food view uses OtherStapleFood.
     */
    private ColumnInfoGxyIntergerEditView mLifeWayNextSmokingView;
    private ColumnInfoGxyIntergerEditView mLifeWayDrinkingView;     //饮酒
    private ColumnInfoGxyIntergerEditView mLifeWayNextDrinkingView;
    private ColumnInfoGxyIntergerEditView mLifeWayExerciseWeekView; //运动次数
    private ColumnInfoGxyIntergerEditView mLifeWayExerciseMinutesView;//运动分钟数
    private ColumnInfoGxyIntergerEditView mLifeWayNextExerciseWeekView;
    private ColumnInfoGxyIntergerEditView mLifeWayNextExerciseMinutesView;
    private ColumnInfoGxyIntergerEditView mLifeWayFoodView; //主食
    private ColumnInfoGxyIntergerEditView mLifeWayNextFoodView;

    /**
     * Starts as an empty instance, so the listeners and saveData always have a target even if
     * setContent never supplies a model.
     */
    private OutDiabetesFormInfo mOutDiabetesFormInfo = new OutDiabetesFormInfo();

    public DiabetesLifeWayInfoView(Context context) {
        super(context);
    }

    @Override
    public View getView(LayoutInflater inflater) {
        // Inflated with a null parent, so layout parameters from any parent container are not
        // applied to the returned root.
        View view = inflater.inflate(R.layout.follow_table_tnb_life_way, null);
        return view;
    }

    @Override
    public void setContent(Object content) {
        // Content of any other type, including null, keeps the current model, and that model is
        // then shown again.
        if (content instanceof OutDiabetesFormInfo) {
            mOutDiabetesFormInfo = ((OutDiabetesFormInfo) content);
        }
        setViewInfo(mOutDiabetesFormInfo);
    }

    /**
     * Fills the views from the model, writing only the values that are non-null. A null field
     * leaves whatever text the view already showed instead of clearing it.
     */
    private void setViewInfo(OutDiabetesFormInfo content) {
        // Acts as a check that setupView has run: every view is looked up there, so this one
        // reference stands for all twelve.
        if (mLifeWaySmokingView != null) {
            if (content.getSmokingDay() != null) {
                mLifeWaySmokingView.setMidName(String.valueOf(content.getSmokingDay()));
            }
            if (content.getNextSmokingDay() != null) {
                mLifeWayNextSmokingView.setMidName(String.valueOf(content.getNextSmokingDay()));
            }

            if (content.getDrinkingDay() != null) {
                mLifeWayDrinkingView.setMidName(String.valueOf(content.getDrinkingDay()));
            }
            if (content.getNextDrinkingDay() != null) {
                mLifeWayNextDrinkingView.setMidName(String.valueOf(content.getNextDrinkingDay()));
            }
            if (content.getExerciseWeek() != null) {
                mLifeWayExerciseWeekView.setMidName(String.valueOf(content.getExerciseWeek()));
            }
            if (content.getExerciseMinutes() != null) {
                mLifeWayExerciseMinutesView.setMidName(String.valueOf(content.getExerciseMinutes()));
            }
            if (content.getNextExerciseWeek() != null) {
                mLifeWayNextExerciseWeekView.setMidName(String.valueOf(content.getNextExerciseWeek()));
            }
            if (content.getNextExerciseMinutes() != null) {
                mLifeWayNextExerciseMinutesView.setMidName(String.valueOf(content.getNextExerciseMinutes()));
            }
            if (content.getStapleFood() != null) {
                mLifeWayFoodView.setMidName(String.valueOf(content.getStapleFood()));
            }
            if (content.getOtherStapleFood() != null) {
                mLifeWayNextFoodView.setMidName(String.valueOf(content.getOtherStapleFood()));
            }

            // Only the three known codes select a button. Any other string leaves the group's
            // current selection unchanged.
            if (content.getPsychological() != null) {
                switch (content.getPsychological()) {
                    case "psychological_01":
                        mFollowTableLifeWayPsychologicalFrb.setRightSelect(1);
                        break;
                    case "psychological_02":
                        mFollowTableLifeWayPsychologicalFrb.setRightSelect(2);
                        break;
                    case "psychological_03":
                        mFollowTableLifeWayPsychologicalFrb.setRightSelect(3);
                        break;
                    default:
                        break;
                }
            }

            // Same mapping scheme as the psychological group, using the codes db_01 to db_03 for
            // indexes 1 to 3.
            if (content.getDoctorBehavior() != null) {
                switch (content.getDoctorBehavior()) {
                    case "db_01":
                        mFollowTableLifeWayDoctorBehaviorFrb.setRightSelect(1);
                        break;
                    case "db_02":
                        mFollowTableLifeWayDoctorBehaviorFrb.setRightSelect(2);
                        break;
                    case "db_03":
                        mFollowTableLifeWayDoctorBehaviorFrb.setRightSelect(3);
                        break;
                    default:
                        break;
                }
            }
        }
    }


    @Override
    public void setupView(View view) {
        mLifeWaySmokingView = (ColumnInfoGxyIntergerEditView) view.findViewById(R.id.follow_table_tnb_life_way_smoking_id);
        mLifeWayNextSmokingView = (ColumnInfoGxyIntergerEditView) view.findViewById(R.id.follow_table_tnb_life_way_smoking_next_id);
        mLifeWayDrinkingView = (ColumnInfoGxyIntergerEditView) view.findViewById(R.id.follow_table_tnb_life_way_drinking_id);
        mLifeWayNextDrinkingView = (ColumnInfoGxyIntergerEditView) view.findViewById(R.id.follow_table_tnb_life_way_drinking_next_id);
        mLifeWayExerciseWeekView = (ColumnInfoGxyIntergerEditView) view.findViewById(R.id.follow_table_tnb_life_way_sport_week_id);
        mLifeWayExerciseMinutesView = (ColumnInfoGxyIntergerEditView) view.findViewById(R.id.follow_table_tnb_life_way_sport_minute_id);
        mLifeWayNextExerciseWeekView = (ColumnInfoGxyIntergerEditView) view.findViewById(R.id.follow_table_tnb_life_way_sport_week_next_id);
        mLifeWayNextExerciseMinutesView = (ColumnInfoGxyIntergerEditView) view.findViewById(R.id.follow_table_tnb_life_way_sport_minute_next_id);
        mLifeWayFoodView = (ColumnInfoGxyIntergerEditView) view.findViewById(R.id.follow_table_tnb_life_way_food_id);
        mLifeWayNextFoodView = (ColumnInfoGxyIntergerEditView) view.findViewById(R.id.follow_table_tnb_life_way_food_next_id);
        mFollowTableLifeWayPsychologicalFrb = ((ColumnInfoFollowRadioButtonView) view.findViewById(R.id.follow_table_tnb_life_way_psychological_frb));
        mFollowTableLifeWayDoctorBehaviorFrb = ((ColumnInfoFollowRadioButtonView) view.findViewById(R.id.follow_table_tnb_life_way_doctor_behavior_frb));
        setEditTextHint();
    }


    /**
     * Gives all ten integer fields the same please_input_int hint. It is called from setupView
     * because it needs the views to be looked up already.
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
        mLifeWayFoodView.setHint(mContext.getString(R.string.please_input_int));
        mLifeWayNextFoodView.setHint(mContext.getString(R.string.please_input_int));
    }

    @Override
    public void initListener() {
        // A selection index other than 1, 2 or 3 is ignored and keeps the previous code in the
        // model.
        mFollowTableLifeWayPsychologicalFrb.addCheckedChangeListener((rb, index) -> {
            if (index == 1) {
                mOutDiabetesFormInfo.setPsychological("psychological_01");
            } else if (index == 2) {
                mOutDiabetesFormInfo.setPsychological("psychological_02");
            } else if (index == 3) {
                mOutDiabetesFormInfo.setPsychological("psychological_03");
            }
        });

        mFollowTableLifeWayDoctorBehaviorFrb.addCheckedChangeListener((rb, index) -> {
            if (index == 1) {
                mOutDiabetesFormInfo.setDoctorBehavior("db_01");
            } else if (index == 2) {
                mOutDiabetesFormInfo.setDoctorBehavior("db_02");
            } else if (index == 3) {
                mOutDiabetesFormInfo.setDoctorBehavior("db_03");
            }
        });

        // Each text listener sets its field to null when the text is empty or a lone "-". That
        // lone minus sign is a partial negative number, which would not parse. Any other text goes
        // through parseInteger. For example, "7" stores 7, "-" stores null, and "null" stores -1.
        mLifeWaySmokingView.addTextChangeListener(() -> {
            if (!TextUtils.isEmpty(mLifeWaySmokingView.getMidName()) && !"-".equals(mLifeWaySmokingView.getMidName())) {
                mOutDiabetesFormInfo.setSmokingDay(parseInteger(mLifeWaySmokingView.getMidName()));
            } else {
                mOutDiabetesFormInfo.setSmokingDay(null);
            }
        });

        mLifeWayNextSmokingView.addTextChangeListener(() -> {
            if (!TextUtils.isEmpty(mLifeWayNextSmokingView.getMidName()) && !"-".equals(mLifeWayNextSmokingView.getMidName())) {
                mOutDiabetesFormInfo.setNextSmokingDay(parseInteger(mLifeWayNextSmokingView.getMidName()));
            } else {
                mOutDiabetesFormInfo.setNextSmokingDay(null);
            }
        });


        mLifeWayDrinkingView.addTextChangeListener(() -> {
            if (!TextUtils.isEmpty(mLifeWayDrinkingView.getMidName()) && !"-".equals(mLifeWayDrinkingView.getMidName())) {
                mOutDiabetesFormInfo.setDrinkingDay(parseInteger(mLifeWayDrinkingView.getMidName()));
            } else {
                mOutDiabetesFormInfo.setDrinkingDay(null);
            }
        });

        mLifeWayNextDrinkingView.addTextChangeListener(() -> {
            if (!TextUtils.isEmpty(mLifeWayNextDrinkingView.getMidName()) && !"-".equals(mLifeWayNextDrinkingView.getMidName())) {
                mOutDiabetesFormInfo.setNextDrinkingDay(parseInteger(mLifeWayNextDrinkingView.getMidName()));
            } else {
                mOutDiabetesFormInfo.setNextDrinkingDay(null);
            }
        });

        mLifeWayExerciseWeekView.addTextChangeListener(() -> {
            if (!TextUtils.isEmpty(mLifeWayExerciseWeekView.getMidName()) && !"-".equals(mLifeWayExerciseWeekView.getMidName())) {
                mOutDiabetesFormInfo.setExerciseWeek(parseInteger(mLifeWayExerciseWeekView.getMidName()));
            } else {
                mOutDiabetesFormInfo.setExerciseWeek(null);
            }
        });

        mLifeWayExerciseMinutesView.addTextChangeListener(() -> {
            if (!TextUtils.isEmpty(mLifeWayExerciseMinutesView.getMidName()) && !"-".equals(mLifeWayExerciseMinutesView.getMidName())) {
                mOutDiabetesFormInfo.setExerciseMinutes(parseInteger(mLifeWayExerciseMinutesView.getMidName()));
            } else {
                mOutDiabetesFormInfo.setExerciseMinutes(null);
            }
        });

        mLifeWayNextExerciseWeekView.addTextChangeListener(() -> {
            if (!TextUtils.isEmpty(mLifeWayNextExerciseWeekView.getMidName()) && !"-".equals(mLifeWayNextExerciseWeekView.getMidName())) {
                mOutDiabetesFormInfo.setNextExerciseWeek(parseInteger(mLifeWayNextExerciseWeekView.getMidName()));
            } else {
                mOutDiabetesFormInfo.setNextExerciseWeek(null);
            }
        });

        mLifeWayNextExerciseMinutesView.addTextChangeListener(() -> {
            if (!TextUtils.isEmpty(mLifeWayNextExerciseMinutesView.getMidName()) && !"-".equals(mLifeWayNextExerciseMinutesView.getMidName())) {
                mOutDiabetesFormInfo.setNextExerciseMinutes(parseInteger(mLifeWayNextExerciseMinutesView.getMidName()));
            } else {
                mOutDiabetesFormInfo.setNextExerciseMinutes(null);
            }
        });

        mLifeWayFoodView.addTextChangeListener(() -> {
            if (!TextUtils.isEmpty(mLifeWayFoodView.getMidName()) && !"-".equals(mLifeWayFoodView.getMidName())) {
                mOutDiabetesFormInfo.setStapleFood(parseInteger(mLifeWayFoodView.getMidName()));
            } else {
                mOutDiabetesFormInfo.setStapleFood(null);
            }
        });

        // This is the Next food view, but its value lands in OtherStapleFood, the same field that
        // setViewInfo reads back into it.
        mLifeWayNextFoodView.addTextChangeListener(() -> {
            if (!TextUtils.isEmpty(mLifeWayNextFoodView.getMidName()) && !"-".equals(mLifeWayNextFoodView.getMidName())) {
                mOutDiabetesFormInfo.setOtherStapleFood(parseInteger(mLifeWayNextFoodView.getMidName()));
            } else {
                mOutDiabetesFormInfo.setOtherStapleFood(null);
            }
        });
    }


    @Override
    public boolean saveData(Object model) {
        if (model instanceof InDiabetesFormInfo) {
            InDiabetesFormInfo formInfo = (InDiabetesFormInfo) model;
            // Both checks run before any copying, so a failed save leaves formInfo untouched and
            // shows a toast naming the missing choice.
            if (TextUtils.isEmpty(mOutDiabetesFormInfo.getPsychological())) {
                ToastUtil.showShortToast(mContext, R.string.follow_table_gxy_life_way_psychological_adjustment_null);
                return false;
            }

            if (TextUtils.isEmpty(mOutDiabetesFormInfo.getDoctorBehavior())) {
                ToastUtil.showShortToast(mContext, R.string.follow_table_gxy_life_way_compliance_behavior_null);
                return false;
            }

            // Copies all twelve values, nulls included, so a cleared field also clears the target.
            formInfo.setDoctorBehavior(mOutDiabetesFormInfo.getDoctorBehavior());
            formInfo.setPsychological(mOutDiabetesFormInfo.getPsychological());
            formInfo.setSmokingDay(mOutDiabetesFormInfo.getSmokingDay());
            formInfo.setNextSmokingDay(mOutDiabetesFormInfo.getNextSmokingDay());
            formInfo.setDrinkingDay(mOutDiabetesFormInfo.getDrinkingDay());
            formInfo.setNextDrinkingDay(mOutDiabetesFormInfo.getNextDrinkingDay());
            formInfo.setExerciseWeek(mOutDiabetesFormInfo.getExerciseWeek());
            formInfo.setExerciseMinutes(mOutDiabetesFormInfo.getExerciseMinutes());
            formInfo.setNextExerciseMinutes(mOutDiabetesFormInfo.getNextExerciseMinutes());
            formInfo.setNextExerciseWeek(mOutDiabetesFormInfo.getNextExerciseWeek());
            formInfo.setStapleFood(mOutDiabetesFormInfo.getStapleFood());
            formInfo.setOtherStapleFood(mOutDiabetesFormInfo.getOtherStapleFood());
            return true;
        }
        return false;
    }

    @Override
    public Object getContent() {
        // Returns the same instance the listeners keep updating, so the caller sees later edits
        // without calling this again.
        return mOutDiabetesFormInfo;
    }

    /**
     * Integer解析，空值或含NULL时返回-1
     */
    private Integer parseInteger(String value) {
        if (!TextUtils.isEmpty(value) && !value.toUpperCase().contains("NULL")) {
            return Integer.parseInt(value);
        }
        return -1;
    }
}
