/*
 * Shows and collects the supplementary-examination part of a follow-up form in one of two modes
 * fixed at construction: a free-text examination note for hypertension, or a diabetes panel of
 * glucose readings, glycosylated hemoglobin and a check date. The host calls setupView, then
 * initListener, then setContent, which swaps in the caller's form models and fills the widgets.
 * Numeric fields are edited through a one-decimal number picker and the date through a
 * DatePickerDialog, each writing straight into the shared diabetes model. saveData checks the
 * required diabetes fields and copies the edited values into the outgoing form object.
 */
package com.telvevio.doctorcareapp.view.workspace.task.followtable.adapter.child.view;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.telvevio.atlas.log.Dog;
import com.telvevio.dhcontrol.model.InDiabetesFormInfo;
import com.telvevio.dhcontrol.model.InHypertensionFormInfo;
import com.telvevio.dhcontrol.model.OutDiabetesFormInfo;
import com.telvevio.dhcontrol.model.OutHypertensionFormInfo;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.common.ColumnInfoGxyDecimalTextView;
import com.telvevio.doctorcareapp.common.ColumnInfoNewTaskBaseTextView;
import com.telvevio.doctorcareapp.common.NumberPickerDialog;
import com.telvevio.doctorcareapp.utils.StaticMethod;
import com.telvevio.doctorcareapp.utils.ToastUtil;
import com.telvevio.doctorcareapp.view.workspace.task.followtable.adapter.child.BaseAdapterView;

import java.util.Date;

@SuppressLint("InflateParams")
public class FollowTableSupplementaryInfoView extends BaseAdapterView implements View.OnClickListener {
    private Dog dog = Dog.getDog("doctorapp", FollowTableSupplementaryInfoView.class);
    /**
     * Free-text examination note, visible only in hypertension mode; every edit is mirrored into
     * mHypertensionFormInfo.
     */
    private EditText gxyEt;
    /**
     * Container of the diabetes widgets, visible only when isDiabetes is true.
     */
    private LinearLayout otherLl;
    private ColumnInfoGxyDecimalTextView fastingPlasmaGlucoseView;//空腹
    private ColumnInfoGxyDecimalTextView rbsGlucoseView;//随机
    private ColumnInfoGxyDecimalTextView ppbsGlucoseView;//餐后
    /**
     * Its right-hand label holds the pass/fail text that saveData later reads back to decide the
     * upToStandard flag.
     */
    private ColumnInfoNewTaskBaseTextView upToStandardView;//达标
    private ColumnInfoGxyDecimalTextView ghView;//糖化血红蛋白
    private ColumnInfoGxyDecimalTextView dayView;//时间

    /**
     * Both models start as empty objects so listeners have something to write into before
     * setContent replaces them with the caller's instances.
     */
    private OutHypertensionFormInfo mHypertensionFormInfo = new OutHypertensionFormInfo();
    private OutDiabetesFormInfo mOutDiabetesFormInfo = new OutDiabetesFormInfo();
    private String mName;
    /**
     * Fixed after construction; chooses which section setContent shows and which input type
     * saveData fills.
     */
    private boolean isDiabetes = false;//表示是不是糖尿病的体检签订
    private Context context;
    /**
     * These keys are passed to numberBloodPickerDialog to select the default value, the wheel
     * limit and the field that receives the result.
     */
    private static final String BS = "blood_sugar";//血糖
    private static final String RBS = "blood_sugar_r";//随机血糖
    private static final String ABS = "after_blood_sugar";//餐后2小时血糖
    private static final String GH = "glycosylated_hemoglobin";//糖化血红蛋白

    /**
     * Hypertension-mode constructor; isDiabetes keeps its false default.
     */
    public FollowTableSupplementaryInfoView(Context context, String name) {
        super(context);
        this.context = context;
        mName = name;
        dog.i("setContentHypertension:symptoms-----in------" + mName);
    }

    /**
     * Passing true for flag selects the diabetes panel.
     */
    public FollowTableSupplementaryInfoView(Context context, String name, boolean flag) {
        super(context);
        this.context = context;
        mName = name;
        isDiabetes = flag;
        dog.i("setContentHypertension:symptoms-----in------" + mName);
    }


    @Override
    public View getView(LayoutInflater inflater) {
        // Inflated with no parent, which is what the InflateParams suppression on the class
        // covers.
        return inflater.inflate(R.layout.follow_table_gxy_supplementary, null);
    }

    /**
     * Must run before initListener and setContent, both of which dereference these views.
     */
    public void setupView(View view) {
        gxyEt = view.findViewById(R.id.follow_table_gxy_supplementary_examination_et);
        otherLl = view.findViewById(R.id.follow_table_tnb_supplementary_other_ll);
        fastingPlasmaGlucoseView = view.findViewById(R.id.follow_table_tnb_supplementary_fasting_hyperglycemia);
        rbsGlucoseView = view.findViewById(R.id.follow_table_tnb_supplementary_rbs);
        ppbsGlucoseView = view.findViewById(R.id.follow_table_tnb_supplementary_ppbs);
        ghView = view.findViewById(R.id.follow_table_tnb_glycosylated_hemoglobin);
        dayView = view.findViewById(R.id.follow_table_tnb_day);
        upToStandardView = view.findViewById(R.id.follow_table_tnb_supplementary_hyperglycemia_over_standard_tv_id);
    }

    public void initListener() {
        gxyEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so the model always holds the current note; empty text is
                // stored as "".
                mHypertensionFormInfo.setCheckExplain(TextUtils.isEmpty(gxyEt.getText()) ?
                        "" : gxyEt.getText().toString());
            }
        });
        fastingPlasmaGlucoseView.setHint(context.getString(R.string.select_blood));
        rbsGlucoseView.setHint(context.getString(R.string.select_blood));
        ppbsGlucoseView.setHint(context.getString(R.string.select_blood));
        ghView.setHint(context.getString(R.string.select_hint));
        dayView.setHint(context.getString(R.string.select_check_day_hint));

        fastingPlasmaGlucoseView.setOnClickListener(this);
        rbsGlucoseView.setOnClickListener(this);
        ppbsGlucoseView.setOnClickListener(this);
        ghView.setOnClickListener(this);
        dayView.setOnClickListener(this);
    }

    /**
     * @param data //表格中的数据，用来填充picker中的初始数据
     * @param type //用来区分血糖的类型：空腹、随机、餐后
     */
    private void numberBloodPickerDialog(String data, String type) {
        // Ceiling for the integer wheel: 19 for hemoglobin, 29 for glucose; with the tenths wheel
        // capped at 9 below, the highest pickable values are 19.9 and 29.9.
        int hourMax = GH.equals(type) ? 19 : 29;
        // An empty field opens at a type-specific start, e.g. an empty postprandial field opens at
        // 7.0 and a fasting one at 5.0; an unknown type leaves data unchanged.
        if (TextUtils.isEmpty(data)) {
            switch (type) {
                case BS:
                case RBS:
                    data = "5.0";
                    break;
                case ABS:
                    data = "7.0";
                    break;
                case GH:
                    data = "3.0";
                    break;
                default:
                    break;
            }
        }
        //有小数点但当前没小数点的，默认加个小数
        if (!data.contains("\\.")) {
            data += ".0";
        }
        // Splits on a literal dot: numbers[0] seeds the integer wheel and numbers[1] the tenths
        // wheel, so "6.5" opens at 6 and 5; if only one part results, no dialog is shown.
        String[] numbers = data.split("\\.");
        if (numbers.length > 1) {
            // The callback joins both wheel values as "hour.minute" and writes the same string to
            // the matching view and to mOutDiabetesFormInfo, keeping display and model in step.
            new NumberPickerDialog.Builder(mContext, (hour, minute) -> {
                if (BS.equals(type)) {
                    fastingPlasmaGlucoseView.setMidName(hour + "." + minute);
                    mOutDiabetesFormInfo.setFastingPlasmaGlucose(hour + "." + minute);
                    //显示是否达标
                    if (!TextUtils.isEmpty(mOutDiabetesFormInfo.getFastingPlasmaGlucose()) &&
                            mOutDiabetesFormInfo.getFastingPlasmaGlucose().indexOf(".") != 0) {
                        // The guard above skips empty values and values that begin with ".", so
                        // parsing only sees strings with an integer part.
                        float bloodFloat = Float.valueOf(mOutDiabetesFormInfo.getFastingPlasmaGlucose());
                        // A fasting value in (3.89, 6.1] counts as met: 6.1 gives 已达标 and flag 1,
                        // while 6.2 or 3.8 gives 未达标 and flag 0; only the fasting reading sets
                        // this status.
                        if (bloodFloat > 3.89 && bloodFloat <= 6.1 ) {
                            upToStandardView.setRightName("已达标");
                            mOutDiabetesFormInfo.setUpToStandard(1);
                        }else {
                            upToStandardView.setRightName("未达标");
                            mOutDiabetesFormInfo.setUpToStandard(0);
                        }
                    }
                } else if (RBS.equals(type)) {
                    rbsGlucoseView.setMidName(hour + "." + minute);
                    mOutDiabetesFormInfo.setRandomBloodSugar(hour + "." + minute);
                } else if (ABS.equals(type)) {
                    ppbsGlucoseView.setMidName(hour + "." + minute);
                    mOutDiabetesFormInfo.setPostprandialBloodSugar(hour + "." + minute);
                } else if (GH.equals(type)) {
                    ghView.setMidName(hour + "." + minute);
                    mOutDiabetesFormInfo.setGlycosylatedHemoglobin(hour + "." + minute);
                }
            }).setHour(Integer.parseInt(numbers[0]))
                    .setMinute(Integer.parseInt(numbers[1]))
                    .setHourMax(hourMax)
                    .setMinuteMax(9)
                    .setNegativeButton(R.string.workspace_item_person_setting_version_confirm, (dialog, which) -> {
                        dialog.dismiss();
                    })
                    .setPositiveButton(R.string.workspace_item_person_setting_version_cancel, (dialog, which) -> {
                        dialog.dismiss();

                    }).create().show();
        }
    }

    @Override
    public void setContent(Object data) {
        // Each instanceof branch adopts the caller's object by reference, so later picker and text
        // edits mutate it directly; any other type keeps the current models.
        if (data instanceof OutHypertensionFormInfo) {
            mHypertensionFormInfo = (OutHypertensionFormInfo) data;
        }
        if (data instanceof OutDiabetesFormInfo) {
            mOutDiabetesFormInfo = (OutDiabetesFormInfo) data;
        }
        // While setupView has not run, otherLl is null and only the models are replaced, with no
        // widget updates.
        if (null != otherLl) {
            if (isDiabetes) {
                otherLl.setVisibility(View.VISIBLE);
                gxyEt.setVisibility(View.GONE);
                if (mOutDiabetesFormInfo != null) {
                    //显示是否达标
                    if (!TextUtils.isEmpty(mOutDiabetesFormInfo.getFastingPlasmaGlucose()) && mOutDiabetesFormInfo.getFastingPlasmaGlucose().indexOf(".") != 0) {
                        // Same range rule as in the picker callback, but only the label is set
                        // here; the model's flag is not touched.
                        float bloodFloat = Float.valueOf(mOutDiabetesFormInfo.getFastingPlasmaGlucose());
                        if (bloodFloat > 3.89 && bloodFloat <= 6.1 ) {
                            upToStandardView.setRightName("已达标");
                        }else {
                            upToStandardView.setRightName("未达标");
                        }
                    }
                    // Values are shown as stored, including empty ones.
                    fastingPlasmaGlucoseView.setMidName(mOutDiabetesFormInfo.getFastingPlasmaGlucose());
                    rbsGlucoseView.setMidName(mOutDiabetesFormInfo.getRandomBloodSugar());
                    ppbsGlucoseView.setMidName(mOutDiabetesFormInfo.getPostprandialBloodSugar());
                    ghView.setMidName(mOutDiabetesFormInfo.getGlycosylatedHemoglobin());
                    dayView.setMidName(mOutDiabetesFormInfo.getCheckTime());
                }

            } else {
                otherLl.setVisibility(View.GONE);
                gxyEt.setVisibility(View.VISIBLE);
                // An empty stored note leaves the edit text as it is rather than clearing it.
                if (!TextUtils.isEmpty(mHypertensionFormInfo.getCheckExplain())) {
                    gxyEt.setText(mHypertensionFormInfo.getCheckExplain());
                }
            }
        }
    }

    @Override
    public Object getContent() {
        // Returns the hypertension model in either mode.
        return mHypertensionFormInfo;
    }

    @Override
    public boolean saveData(Object data) {
        // On the first missing required field, checked in the order fasting glucose, hemoglobin,
        // check date, a toast is shown and false is returned; random and postprandial readings are
        // optional. If data is not the expected input type, nothing is written and true is
        // returned.
        if (isDiabetes) {//是糖尿病的情况
            if (data instanceof InDiabetesFormInfo) {
                InDiabetesFormInfo dataDiabetes = (InDiabetesFormInfo) data;
                if (TextUtils.isEmpty(mOutDiabetesFormInfo.getFastingPlasmaGlucose())) {
                    ToastUtil.showShortToast(mContext, R.string.follow_table_gxy_physiological_blood_glucose_null);
                    return false;
                } else if (TextUtils.isEmpty(mOutDiabetesFormInfo.getGlycosylatedHemoglobin())) {
                    ToastUtil.showShortToast(mContext, R.string.follow_table_gxy_physiological_glycosylated_hemoglobin_null);
                    return false;
                } else if (TextUtils.isEmpty(mOutDiabetesFormInfo.getCheckTime())) {
                    ToastUtil.showShortToast(mContext, R.string.follow_table_gxy_physiological_check_time_null);
                    return false;
                } else if (null != fastingPlasmaGlucoseView) {
                    // When the views exist, values come from their displayed text; upToStandard is
                    // written only if the label is exactly one of the two status strings,
                    // otherwise dataDiabetes keeps its own value.
                    dataDiabetes.setFastingPlasmaGlucose(fastingPlasmaGlucoseView.getMidName());
                    dataDiabetes.setRandomBloodSugar(rbsGlucoseView.getMidName());
                    dataDiabetes.setPostprandialBloodSugar(ppbsGlucoseView.getMidName());
                    dataDiabetes.setGlycosylatedHemoglobin(ghView.getMidName());
                    if ("已达标".equals(upToStandardView.getRightName())) {
                        dataDiabetes.setUpToStandard(1);
                    }else if ("未达标".equals(upToStandardView.getRightName())) {
                        dataDiabetes.setUpToStandard(0);
                    }
                }else {
                    // Without views, the values stored in the model are copied, including its
                    // upToStandard flag.
                    dataDiabetes.setFastingPlasmaGlucose(mOutDiabetesFormInfo.getFastingPlasmaGlucose());
                    dataDiabetes.setRandomBloodSugar(mOutDiabetesFormInfo.getRandomBloodSugar());
                    dataDiabetes.setPostprandialBloodSugar(mOutDiabetesFormInfo.getPostprandialBloodSugar());
                    dataDiabetes.setGlycosylatedHemoglobin(mOutDiabetesFormInfo.getGlycosylatedHemoglobin());
                    dataDiabetes.setUpToStandard(mOutDiabetesFormInfo.getUpToStandard());
                }
                // The check date always comes from the model, which the date picker writes.
                dataDiabetes.setCheckTime(mOutDiabetesFormInfo.getCheckTime());
            }
        } else {
            if (data instanceof InHypertensionFormInfo) {
                InHypertensionFormInfo dataHypertension = (InHypertensionFormInfo) data;
                // Prefers the live edit text and falls back to the stored note when views were
                // never bound.
                if (null != gxyEt) {
                    dataHypertension.setCheckExplain(gxyEt.getText().toString());
                } else {
                    dataHypertension.setCheckExplain(mHypertensionFormInfo.getCheckExplain());
                }
            }
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        // Returns without acting when StaticMethod.enableClick() reports false.
        if (!StaticMethod.enableClick()) {
            return;
        }
        dog.i("11111111121");
        switch (v.getId()) {
            case R.id.follow_table_tnb_supplementary_fasting_hyperglycemia://空腹
                numberBloodPickerDialog(fastingPlasmaGlucoseView.getMidName(), BS);//血糖
                break;
            case R.id.follow_table_tnb_supplementary_rbs://随机血糖
                numberBloodPickerDialog(rbsGlucoseView.getMidName(), RBS);
                break;
            case R.id.follow_table_tnb_supplementary_ppbs://餐后二小时血糖
                numberBloodPickerDialog(ppbsGlucoseView.getMidName(), ABS);
                break;
            case R.id.follow_table_tnb_glycosylated_hemoglobin://糖化血红蛋白
                numberBloodPickerDialog(ghView.getMidName(), GH);
                break;
            case R.id.follow_table_tnb_day: //检查日期
                // Must come before building the dialog, because it sets the mYear, mMonth and mDay
                // values passed to it.
                initDiabetesDate(dayView.getMidName());
                new DatePickerDialog(mContext, (view, year, month, day) -> {
                    // The picker's month is zero-based and both parts are zero-padded, so month 2
                    // and day 7 give "-03-07" after the year.
                    String inputDate = year + "-" + ((month + 1) < 10 ? "0" + (month + 1) : (month + 1)) + "-"
                            + (day < 10 ? "0" + day : day);
                    // A negative comparison result shows a toast and leaves both the view and the
                    // model unchanged.
                    if (StaticMethod.compareDateWithToday(inputDate) < 0) {
                        ToastUtil.showShortToast(mContext, R.string.task_history_error_date);
                    } else {
                        dayView.setMidName(inputDate);
                        mOutDiabetesFormInfo.setCheckTime(inputDate);
                    }
                }, mYear, mMonth, mDay).show();
                break;
            default:
                break;
        }
    }

    /**
     * Initial date for the next date dialog, with a zero-based month; rewritten by
     * initDiabetesDate before each dialog opens.
     */
    private int mYear;
    private int mMonth;
    private int mDay;

    private void initDiabetesDate(String dayDate) {
        // Falls back to today's date when the stored text is "" or StaticMethod.checkBoxStatus
        // rejects it with "-".
        if ("".equals(dayDate) || !StaticMethod.checkBoxStatus(dayDate, "-")) {
            Date date = new Date();
            String nowDate = StaticMethod.inNormalDateFormat.format(date);
            String[] nowArray = nowDate.split("-");
            mYear = Integer.valueOf(nowArray[0]);
            // Subtracting one converts the text month to DatePickerDialog's zero-based month, e.g.
            // "03" becomes 2.
            mMonth = Integer.valueOf(nowArray[1]) - 1;
            mDay = Integer.valueOf(nowArray[2]);
        } else {
            // A valid stored date is split the same way, so the picker reopens on the previously
            // chosen day.
            String[] nowArray = dayDate.split("-");
            mYear = Integer.valueOf(nowArray[0]);
            mMonth = Integer.valueOf(nowArray[1]) - 1;
            mDay = Integer.valueOf(nowArray[2]);
        }
    }
}
