/*
 * Binds the vital-sign section of a diabetes follow-up form to an OutDiabetesFormInfo model. The
 * section holds current and next blood pressures, a fixed height, current and target weight with
 * their BMI values and analyses, seven checkboxes whose tags are kept as one comma-joined string,
 * and a growing list of free-form other-sign name/value rows. setContent does nothing until
 * setupView has found the views, and initListener uses those same views. Text watchers, the
 * checkbox listener and the weight picker write edits into mOutDiabetesFormInfo as they happen.
 * saveData checks the pressures and copies either the on-screen text or the model into an
 * InDiabetesFormInfo, while getContent and getDiabetesFormInfo turn the other-sign rows back into
 * comma-joined strings on the model.
 */
package com.telvevio.doctorcareapp.view.workspace.task.followtable.adapter.child.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvevio.dhcontrol.model.InDiabetesFormInfo;
import com.telvevio.dhcontrol.model.OutDiabetesFormInfo;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.common.ColumnInfoGxyDecimalTextView;
import com.telvevio.doctorcareapp.common.ColumnInfoNewTaskBaseTextView;
import com.telvevio.doctorcareapp.common.NumberPickerDialog;
import com.telvevio.doctorcareapp.utils.StaticMethod;
import com.telvevio.doctorcareapp.utils.ToastUtil;
import com.telvevio.doctorcareapp.view.workspace.task.followtable.adapter.child.BaseAdapterView;
import com.telvevio.doctorcareapp.view.workspace.task.followtable.adapter.child.data.OtherSignInfo;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 糖尿病---体征 获取控件
 */
public class DiabetesSignInfoView extends BaseAdapterView implements View.OnClickListener {
    /**
     * Height in metres. setContent shows it times 100 and getBMI squares it, so 1.65 appears as
     * "165.0". This value is kept when the constructor receives null.
     */
    private Double mHeight = 1.65;
    private List<CheckBox> checkBoxViews;
    private EditText systolicView; // 收缩压
    private EditText diastolicView;// 舒张压
    private EditText mNextSignXySystolicView;// 下次收缩压
    private EditText mNextSignXyDiastolicView;// 下次舒张压
    private ColumnInfoGxyDecimalTextView mSignHeightView;
    private ColumnInfoGxyDecimalTextView weightView;
    private ColumnInfoGxyDecimalTextView targetWeightView;
    private ColumnInfoNewTaskBaseTextView bmiView;
    private ColumnInfoNewTaskBaseTextView targetBMIView;
    private ColumnInfoNewTaskBaseTextView targetAnalysis;
    private ColumnInfoNewTaskBaseTextView bmiAnalysis;
    private String mSex;
    private Context context;
    /**
     * Rounds BMI to one decimal. US symbols keep the decimal mark a dot, so getBMI can read the
     * formatted text back with Double.parseDouble.
     */
    private DecimalFormat df = new DecimalFormat("######0.0", DecimalFormatSymbols.getInstance(Locale.US));
    private DecimalFormat heightDf = new DecimalFormat("0.0");
    /**
     * Two decimals gives weights the "integer.fraction" form that numberWeightPickerDialog splits
     * at the dot. For example, 60.5 is shown as "60.50".
     */
    private DecimalFormat weightDf = new DecimalFormat("0.00");
    /**
     * The single model that all listeners write into. setContent replaces it only when handed an
     * OutDiabetesFormInfo; otherwise it starts as a fresh empty instance.
     */
    private OutDiabetesFormInfo mOutDiabetesFormInfo = new OutDiabetesFormInfo();

    /**
     * These prefixes are prepended when the BMI and analysis texts are shown and removed with
     * replace in saveData. Both places must use the same constant, or the parse in saveData
     * breaks.
     */
    private final String BMI_PRE = "";//BMI指数前缀
    private final String NEXT_BMI_PRE = "";//目标BMI指数前缀
    private final String BMI_ANALYSIS_PRE = "";//BMI指数分析前缀
    private final String NEXT_BMI_ANALYSIS_PRE = "";//目标BMI指数分析前缀

    private View mSignAddBtnView;
    private LinearLayout mSignAddLiView;
    /**
     * Entries are matched by their own index field, not by list position. Deletions shift list
     * positions, while a row's index stays fixed.
     */
    private List<OtherSignInfo> mOtherSignInfos = new ArrayList<>(); //其他体征记录
    /**
     * The next index handed to a new row. It only grows while rows are added, and
     * addDefaultOtherSignView resets it to zero.
     */
    private int index = 0;// 体征索引

    public DiabetesSignInfoView(Context context, String sex, Double mHeight) {
        super(context);
        this.mSex = sex;
        this.context = context;
        if(mHeight != null){
            this.mHeight = mHeight;
        }
    }

    @Override
    public View getView(LayoutInflater layoutInflater) {
        // Inflated without a parent; addSignView inflates its rows the same way.
        return layoutInflater.inflate(R.layout.follow_table_tnb_sign, null);
    }

    @Override
    public void setContent(Object contentObj) {
        if(contentObj instanceof OutDiabetesFormInfo) {
            mOutDiabetesFormInfo = (OutDiabetesFormInfo)contentObj;
        }
        // A null systolicView means setupView has not run yet, so only the model is stored and
        // nothing is drawn.
        if(systolicView == null){
            return;
        }
        if(mHeight != null && !TextUtils.isEmpty("" + mHeight)){
            mSignHeightView.setMidName(heightDf.format(mHeight*100));
        }
        // Weight and target weight are drawn only when present, so an empty model leaves the
        // picker hint visible.
        if(mOutDiabetesFormInfo.getWeight() != null && !TextUtils.isEmpty("" + mOutDiabetesFormInfo.getWeight())){
            weightView.setMidName(weightDf.format(mOutDiabetesFormInfo.getWeight()));
        }
        if(mOutDiabetesFormInfo.getNextWeight() != null && !TextUtils.isEmpty("" + mOutDiabetesFormInfo.getNextWeight())){
            targetWeightView.setMidName(weightDf.format(mOutDiabetesFormInfo.getNextWeight()));
        }
        if(mOutDiabetesFormInfo.getSystolic() != null){
            systolicView.setText(String.valueOf(mOutDiabetesFormInfo.getSystolic()));
        }
        if(mOutDiabetesFormInfo.getDiastolic() != null){
            diastolicView.setText(String.valueOf(mOutDiabetesFormInfo.getDiastolic()));
        }
        if(mOutDiabetesFormInfo.getNextSystolic() != null && !TextUtils.isEmpty("" + mOutDiabetesFormInfo.getNextSystolic())){
            mNextSignXySystolicView.setText(StaticMethod.nullToSpace(mOutDiabetesFormInfo.getNextSystolic() + ""));
        }
        if(mOutDiabetesFormInfo.getNextDiastolic() != null && !TextUtils.isEmpty("" + mOutDiabetesFormInfo.getNextDiastolic())){
            mNextSignXyDiastolicView.setText(StaticMethod.nullToSpace(mOutDiabetesFormInfo.getNextDiastolic() + ""));
        }
        // A null BMI or analysis shows as blank text. Otherwise the Double's own string form is
        // shown, for example "26.5".
        bmiView.setRightName(BMI_PRE + (mOutDiabetesFormInfo.getBmi() == null ? "" : mOutDiabetesFormInfo.getBmi()));
        targetBMIView.setRightName(NEXT_BMI_PRE + (mOutDiabetesFormInfo.getNextBMI() == null ? "" : mOutDiabetesFormInfo.getNextBMI()));
        targetAnalysis.setRightName(NEXT_BMI_ANALYSIS_PRE + (mOutDiabetesFormInfo.getNextBMIAnalysis() == null ? "" : mOutDiabetesFormInfo.getNextBMIAnalysis()));
        bmiAnalysis.setRightName(BMI_ANALYSIS_PRE + (mOutDiabetesFormInfo.getBmiAnalysis() == null ? "" : mOutDiabetesFormInfo.getBmiAnalysis()));
        // A box is ticked when its tag occurs in the stored string. Calling setChecked fires
        // checkListener only when the state changes, and that listener's contains check keeps the
        // tag from being added twice. If the string is empty, the boxes keep their current state.
        String dorsalArteryOfFoot = mOutDiabetesFormInfo.getDorsalArteryOfFoot();
        if(!TextUtils.isEmpty(dorsalArteryOfFoot)){
            for(CheckBox view: checkBoxViews){
                view.setChecked(dorsalArteryOfFoot.contains(view.getTag().toString()));
            }
        }
        // Other-sign rows are appended to mSignAddLiView, one per non-empty name.
        addDefaultOtherSignView(mOutDiabetesFormInfo.getOtherSigns(), mOutDiabetesFormInfo.getOtherSignsVal());
    }

    /**
     * Rebuilds the other-sign entries from the two comma-joined strings, pairing names and values
     * by split position. For example, ",a,b" with ",1,2" splits into ["", "a", "b"] and ["", "1",
     * "2"]. The empty first name is skipped, so rows 0 and 1 become (a, 1) and (b, 2). A name with
     * no matching value gets "". If either string is empty, no rows are made.
     */
    private void addDefaultOtherSignView(String otherSigns, String otherSignsVal) {
        mOtherSignInfos.clear();
        index = 0;
        if(!TextUtils.isEmpty(otherSigns) && !TextUtils.isEmpty(otherSignsVal)){
            String[] signs = otherSigns.split(",");
            String[] signVals = otherSignsVal.split(",");
            for(int i = 0; i < signs.length; i ++){
                if(TextUtils.isEmpty(signs[i]) ){
                    continue;
                }
                mSignAddLiView.addView(addSignView(index ++, signs[i], i < signVals.length ? signVals[i] : ""));
            }
        }
    }

    /**
     * Keeps the checked tags as a comma-terminated string. Ticking tags 2 then 5 gives "2,5,", and
     * unticking 2 removes "2," to leave "5,". A null string is first replaced by "", so contains
     * and concatenation never see null.
     */
    private CompoundButton.OnCheckedChangeListener checkListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if(mOutDiabetesFormInfo.getDorsalArteryOfFoot() == null){
                mOutDiabetesFormInfo.setDorsalArteryOfFoot("");
            }
            if(isChecked){
                if(!mOutDiabetesFormInfo.getDorsalArteryOfFoot().contains(buttonView.getTag().toString())){
                    mOutDiabetesFormInfo.setDorsalArteryOfFoot(
                            mOutDiabetesFormInfo.getDorsalArteryOfFoot() + buttonView.getTag().toString() + ",");
                }
            }else{
                if(mOutDiabetesFormInfo.getDorsalArteryOfFoot().contains(buttonView.getTag().toString())){
                    mOutDiabetesFormInfo.setDorsalArteryOfFoot(mOutDiabetesFormInfo.getDorsalArteryOfFoot().replace(buttonView.getTag().toString() + ",", ""));
                }
            }
        }
    };

    /**
     * Registers an entry for position if none exists, then inflates and wires one row. The initial
     * name and value are set after both watchers are attached, so they reach the entry through
     * those watchers.
     */
    private View addSignView(int position, String signName, String signVaule){
        if (findSignInfoLocation(position, mOtherSignInfos) == -1) {
            mOtherSignInfos.add(new OtherSignInfo(position, signName, signVaule));
        }
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(mContext).inflate(R.layout.follow_table_gxy_sign_add_common_view, null);
        TextView mSignAddDeleteLlView = (TextView)view.findViewById(R.id.follow_table_gxy_sign_add_common_view_right_iv_id);
        // Deleting hides the row instead of removing it from the layout, then drops its entry.
        // When the last entry goes, both model strings are set to null.
        mSignAddDeleteLlView.setOnClickListener(v -> {
            view.setVisibility(View.GONE);
            int location = findSignInfoLocation(position, mOtherSignInfos);
            if(location != -1){//删除已经存在的体征单位
                mOtherSignInfos.remove(location);
                if (mOtherSignInfos.size() == 0){
                    mOutDiabetesFormInfo.setOtherSigns(null); //删除时，置为null
                    mOutDiabetesFormInfo.setOtherSignsVal(null);
                }
            }
        });
        final EditText otherSignNameView = (EditText)view.findViewById(R.id.follow_table_gxy_sign_add_common_view_left_et_id);
        otherSignNameView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The entry is looked up by position on every edit because list positions change
                // after deletions. If no entry exists, one is added with the other field blank.
                int location = findSignInfoLocation(position, mOtherSignInfos);
                if(location == -1){
                    mOtherSignInfos.add(new OtherSignInfo(position, otherSignNameView.getText().toString(), ""));
                }else{
                    OtherSignInfo signInfo = mOtherSignInfos.get(location);
                    signInfo.name = otherSignNameView.getText().toString();
                    mOtherSignInfos.set(location, signInfo);
                }
            }
        });
        // The value watcher mirrors the name watcher and updates only the value field of the same
        // entry.
        final EditText otherSignValueView = (EditText)view.findViewById(R.id.follow_table_gxy_sign_add_common_view_right_et_id);
        otherSignValueView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int location = findSignInfoLocation(position, mOtherSignInfos);
                if(location == -1){
                    mOtherSignInfos.add(new OtherSignInfo(position, "", otherSignValueView.getText().toString()));
                }else{
                    OtherSignInfo signInfo = mOtherSignInfos.get(location);
                    signInfo.value = otherSignValueView.getText().toString();
                    mOtherSignInfos.set(location, signInfo);
                }
            }
        });
        otherSignNameView.setText(signName);
        otherSignValueView.setText(signVaule);
        view.setLayoutParams(param);
        return view;
    }

    /**
     * Linear search for the entry whose index equals position. Returns -1 when no entry has that
     * index.
     */
    private int findSignInfoLocation(int position, List<OtherSignInfo> otherSignInfos) {
        for(int i = 0; i < otherSignInfos.size(); i++){
            if(otherSignInfos.get(i).index == position){
                return i;
            }
        }
        return -1;
    }

    @Override
    public void setupView(View view) {
        // 收缩压
        systolicView = (EditText) view.findViewById(R.id.follow_table_tnb_sign_xy_systolic_et_id);
        // 舒张压
        diastolicView = (EditText)view.findViewById(R.id.follow_table_tnb_sign_xy_diastolic_et_id);
        // 下次收缩压
        mNextSignXySystolicView = (EditText)view.findViewById(R.id.follow_table_tnb_sign_xy_systolic_et_id2);
        // 下次舒张压
        mNextSignXyDiastolicView = (EditText)view.findViewById(R.id.follow_table_tnb_sign_xy_diastolic_et_id2);
        // 身高
        mSignHeightView = (ColumnInfoGxyDecimalTextView)view.findViewById(R.id.follow_table_tnb_sign_height_get_id);
        // 体重
        weightView = (ColumnInfoGxyDecimalTextView) view.findViewById(R.id.follow_table_tnb_sign_weight_get_id);
        // 目标体重
        targetWeightView = (ColumnInfoGxyDecimalTextView) view.findViewById(R.id.follow_table_tnb_sign_next_weight_get_id);
        // BMI
        bmiView = (ColumnInfoNewTaskBaseTextView)view.findViewById(R.id.follow_table_tnb_sign_bmi_tv_id);
        // 目标BMI
        targetBMIView = (ColumnInfoNewTaskBaseTextView)view.findViewById(R.id.follow_table_tnb_sign_next_bmi_tv_id);
        // 目标 BMI 分析
        targetAnalysis = (ColumnInfoNewTaskBaseTextView)view.findViewById(R.id.follow_table_tnb_sign_next_bmi_analysis_tv_id);
        // BMI 分析
        bmiAnalysis = (ColumnInfoNewTaskBaseTextView)view.findViewById(R.id.follow_table_tnb_sign_bmi_analysis_tv_id);

        // Order cb1 to cb7. setContent and initListener both walk this list, so every box must be
        // found here first.
        checkBoxViews = new ArrayList<>();
        checkBoxViews.add((CheckBox)view.findViewById(R.id.follow_table_tnb_symptom_cb1));
        checkBoxViews.add((CheckBox)view.findViewById(R.id.follow_table_tnb_symptom_cb2));
        checkBoxViews.add((CheckBox)view.findViewById(R.id.follow_table_tnb_symptom_cb3));
        checkBoxViews.add((CheckBox)view.findViewById(R.id.follow_table_tnb_symptom_cb4));
        checkBoxViews.add((CheckBox)view.findViewById(R.id.follow_table_tnb_symptom_cb5));
        checkBoxViews.add((CheckBox)view.findViewById(R.id.follow_table_tnb_symptom_cb6));
        checkBoxViews.add((CheckBox)view.findViewById(R.id.follow_table_tnb_symptom_cb7));

        mSignAddBtnView = view.findViewById(R.id.follow_table_tnb_sign_add_btn);
        mSignAddLiView = (LinearLayout) view.findViewById(R.id.follow_table_tnb_sign_add_ll);
        // Hints are set only when a context was passed to the constructor.
        if(context != null) {
            weightView.setHint(context.getString(R.string.select_weight));
            targetWeightView.setHint(context.getString(R.string.select_weight));
        }
    }

    @Override
    public void initListener() {
        // Every checkbox shares checkListener, which tells boxes apart by their tag.
        for(int i = 0; i < checkBoxViews.size(); i ++){
            checkBoxViews.get(i).setOnCheckedChangeListener(checkListener);
        }
        weightView.setOnClickListener(this);
        targetWeightView.setOnClickListener(this);
        // Each tap appends an empty row under the next index.
        mSignAddBtnView.setOnClickListener(v -> mSignAddLiView.addView(addSignView(index++, "", "")));
        systolicView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A cleared field is stored as null, not 0.
                if(!"".equals(systolicView.getText().toString())){
                    // getInteger turns unparsable text into 0, so a value such as "12a" is stored
                    // as 0 rather than null.
                    mOutDiabetesFormInfo.setSystolic(getInteger(systolicView.getText().toString()));
                }else{
                    mOutDiabetesFormInfo.setSystolic(null);
                }
            }
        });
        diastolicView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule as systolic: empty text stores null and other text stores the parsed
                // integer or 0.
                if(!"".equals(diastolicView.getText().toString())){
                    mOutDiabetesFormInfo.setDiastolic(getInteger(diastolicView.getText().toString()));
                }else{
                    mOutDiabetesFormInfo.setDiastolic(null);
                }
            }
        });
        mNextSignXySystolicView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // As with the current pressures, a cleared next pressure is stored as null.
                if(!"".equals(mNextSignXySystolicView.getText().toString())){
                    mOutDiabetesFormInfo.setNextSystolic(getInteger(mNextSignXySystolicView.getText().toString()));
                }else{
                    mOutDiabetesFormInfo.setNextSystolic(null);
                }
            }
        });
        mNextSignXyDiastolicView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(!"".equals(mNextSignXyDiastolicView.getText().toString())){
                    mOutDiabetesFormInfo.setNextDiastolic(getInteger(mNextSignXyDiastolicView.getText().toString()));
                }else{
                    mOutDiabetesFormInfo.setNextDiastolic(null);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The click is ignored whenever StaticMethod.enableClick returns false.
        if(!StaticMethod.enableClick()){
            return;
        }
        switch (v.getId()) {
            case R.id.follow_table_tnb_sign_next_weight_get_id://目标体重
                // The currently shown weight becomes the picker's starting value.
                numberWeightPickerDialog(targetWeightView.getMidName(), "nextweight");
                break;
            case R.id.follow_table_tnb_sign_weight_get_id://体重
                numberWeightPickerDialog(weightView.getMidName(), "weight");
                break;
            default:
                break;
        }
    }

    /**
     * 体重选择对话框，选中后更新体重及 BMI
     */
    private void numberWeightPickerDialog(final String textInfo, final String weightType) {
        // The picker's "hour" wheel is the integer part of the weight and its "minute" wheel is
        // the two-digit fraction.
        String tempTextInfo;
        // Labels "00" to "99" for the fraction wheel, so 5 is shown as "05".
        String[] temp = new String[100];
        for (int i=0; i < 100; i++){
            temp[i] = String.format("%02d",i);
        }

        if(TextUtils.isEmpty(textInfo)) {
            // Empty text starts the picker at 60.00.
            tempTextInfo = "60.00";
        }else{
            tempTextInfo =  textInfo;
        }
        String[] split = tempTextInfo.split("\\.");
        // Text without a dot gives no fraction to split, so no dialog is shown.
        if (split.length <= 1 ) {
            return;
        }

        new NumberPickerDialog.Builder(mContext, (hour, minute) -> {
            if ("weight".equals(weightType)) {

                // The fraction is padded to two digits. Hour 72 with minute 5 becomes "72.05", not
                // "72.5", which matches the two-decimal weight format.
                if(minute < 10){
                    weightView.setMidName(hour + "." + "0" + minute);
                }else{
                    weightView.setMidName(hour + "." + minute);
                }
                // With the default height, 72.05 / (1.65 × 1.65) = 72.05 / 2.7225 ≈ 26.46, which
                // df rounds to 26.5. The analysis text comes from StaticMethod.getBmiAnalysis
                // using that BMI and mSex.
                if(!"".equals(weightView.getMidName())){
                    Double bmi = getBMI(getDouble(weightView.getMidName()), mHeight);
                    String bmiAnalysisStr = StaticMethod.getBmiAnalysis(bmi, mSex);
                    mOutDiabetesFormInfo.setWeight(getDouble(weightView.getMidName()));
                    mOutDiabetesFormInfo.setBmi(bmi);
                    mOutDiabetesFormInfo.setBmiAnalysis(bmiAnalysisStr);
                    bmiView.setRightName(BMI_PRE + bmi);
                    bmiAnalysis.setRightName(BMI_ANALYSIS_PRE + bmiAnalysisStr);
                }
            } else if ("nextweight".equals(weightType)) {
                // Same steps as the current weight, but the results are written into the
                // next-weight, next-BMI and next-analysis fields.
                if(minute < 10){
                    targetWeightView.setMidName(hour + "." + "0" + minute);
                }else{
                    targetWeightView.setMidName(hour + "." + minute);
                }
                if(!"".equals(targetWeightView.getMidName())){
                    Double bmi = getBMI(getDouble(targetWeightView.getMidName()), mHeight);
                    String bmiAnalysisStr = StaticMethod.getBmiAnalysis(bmi, mSex);
                    mOutDiabetesFormInfo.setNextWeight(getDouble(targetWeightView.getMidName()));
                    mOutDiabetesFormInfo.setNextBMI(bmi);
                    mOutDiabetesFormInfo.setNextBMIAnalysis(bmiAnalysisStr);
                    targetBMIView.setRightName(NEXT_BMI_PRE + bmi);
                    targetAnalysis.setRightName(NEXT_BMI_ANALYSIS_PRE + bmiAnalysisStr);
                }
            }
        }).setHour(Integer.parseInt(split[0]))
                .setMinute(Integer.parseInt(split[1]))
                .setHourMax(199)
                .setHourMin(0)
                .setDisplayedValues(temp)
                .setMinuteMin(0)
                .setMinuteMax(temp.length-1)
                .setNegativeButton(R.string.workspace_item_person_setting_version_confirm, (dialog, which) -> dialog.dismiss())
                .setPositiveButton(R.string.workspace_item_person_setting_version_cancel, (dialog, which) -> dialog.dismiss())
                .create().show();
    }

    @Override
    public boolean saveData(Object contentObj) {
        // Any other object type skips every step and falls through to return true.
        if(contentObj instanceof InDiabetesFormInfo) {
            InDiabetesFormInfo formInfo = (InDiabetesFormInfo)contentObj;
            // Both current pressures are required. If either is missing, a toast is shown and
            // false is returned, leaving formInfo untouched.
            if (mOutDiabetesFormInfo.getSystolic() == null || mOutDiabetesFormInfo.getDiastolic() == null
                    || TextUtils.isEmpty("" + mOutDiabetesFormInfo.getSystolic())
                    || TextUtils.isEmpty("" + mOutDiabetesFormInfo.getDiastolic())){
                ToastUtil.showShortToast(mContext,R.string.follow_table_gxy_sign_xy_null);
                return false;
            }
            formInfo.setHeight(mHeight);//身高
            // A non-null add button means setupView ran, so values are read from the views.
            // Otherwise they are copied from the model.
            if(mSignAddBtnView != null) {
                if (!"".equals(systolicView.getText().toString())) {//收缩压
                    formInfo.setSystolic(getInteger(systolicView.getText().toString()));
                }
                if (!"".equals(diastolicView.getText().toString())) {//舒张压
                    formInfo.setDiastolic(getInteger(diastolicView.getText().toString()));
                }
                if (!"".equals(mNextSignXySystolicView.getText().toString())) {//下次收缩压
                    formInfo.setNextSystolic(getInteger(mNextSignXySystolicView.getText().toString()));
                }
                if (!"".equals(mNextSignXyDiastolicView.getText().toString())) {//下次舒张压
                    formInfo.setNextDiastolic(getInteger(mNextSignXyDiastolicView.getText().toString()));
                }
                if(!"".equals(weightView.getMidName())){//体重
                    formInfo.setWeight(getDouble(weightView.getMidName()));
                }
                if(!"".equals(targetWeightView.getMidName())){//目标体重
                    formInfo.setNextWeight(getDouble(targetWeightView.getMidName()));
                }
                // The BMI is read back from the displayed text with its prefix removed. getDouble
                // turns unparsable text into 0.
                if(!"".equals(bmiView.getRightName().replace(BMI_PRE, ""))){
                    formInfo.setBmi(getDouble(bmiView.getRightName().replace(BMI_PRE, "")));
                }
                if(!"".equals(targetBMIView.getRightName().replace(NEXT_BMI_PRE, ""))) {
                    formInfo.setNextBMI(getDouble(targetBMIView.getRightName().replace(NEXT_BMI_PRE, "")));
                }
                // Both analyses are copied even when blank.
                formInfo.setBmiAnalysis(bmiAnalysis.getRightName().replace(BMI_ANALYSIS_PRE, ""));
                formInfo.setNextBMIAnalysis(targetAnalysis.getRightName().replace(NEXT_BMI_ANALYSIS_PRE, ""));
                formInfo.setDorsalArteryOfFoot(mOutDiabetesFormInfo.getDorsalArteryOfFoot());
            }else{
                formInfo.setSystolic(mOutDiabetesFormInfo.getSystolic());
                formInfo.setDiastolic(mOutDiabetesFormInfo.getDiastolic());
                formInfo.setNextSystolic(mOutDiabetesFormInfo.getNextSystolic());//下次收缩压
                formInfo.setNextDiastolic(mOutDiabetesFormInfo.getNextDiastolic());//下次舒张压
                formInfo.setWeight(mOutDiabetesFormInfo.getWeight());//体重
                formInfo.setNextWeight(mOutDiabetesFormInfo.getNextWeight());//目标体重
                formInfo.setBmi(mOutDiabetesFormInfo.getBmi());
                formInfo.setNextBMI(mOutDiabetesFormInfo.getNextBMI());
                formInfo.setBmiAnalysis(mOutDiabetesFormInfo.getBmiAnalysis());
                formInfo.setNextBMIAnalysis(mOutDiabetesFormInfo.getNextBMIAnalysis());
                formInfo.setDorsalArteryOfFoot(mOutDiabetesFormInfo.getDorsalArteryOfFoot());
            }
            // Rows with empty names are dropped along with their values. Each kept pair is led by
            // a comma, so rows (a, 1) and (b, 2) give ",a,b" and ",1,2", the form that
            // addDefaultOtherSignView parses back. With no entries, formInfo's other-sign fields
            // are not set.
            if(mOtherSignInfos.size() > 0){
                StringBuilder otherSignBuilder = new StringBuilder();
                StringBuilder otherSignValBuilder = new StringBuilder();
                for(OtherSignInfo signInfo: mOtherSignInfos){ //其他体征
                    if(!TextUtils.isEmpty(signInfo.name)){
                        otherSignBuilder.append(",");
                        otherSignBuilder.append(signInfo.name);
                        otherSignValBuilder.append(",");
                        otherSignValBuilder.append(signInfo.value);
                    }
                }
                formInfo.setOtherSigns(otherSignBuilder.toString());
                formInfo.setOtherSignsVal(otherSignValBuilder.toString());
            }
            }
            return true;
        }

    /**
     * Returns the live model. The other-sign strings are rebuilt only when entries exist;
     * otherwise the model keeps its current strings, which are null after the last row is deleted.
     */
    @Override
    public Object getContent() {
        if(mOtherSignInfos.size() > 0){
            StringBuilder otherSignBuilder = new StringBuilder();
            StringBuilder otherSignValBuilder = new StringBuilder();
            for(OtherSignInfo signInfo: mOtherSignInfos){ //其他体征
                if(!TextUtils.isEmpty(signInfo.name)){
                    otherSignBuilder.append(",");
                    otherSignBuilder.append(signInfo.name);
                    otherSignValBuilder.append(",");
                    otherSignValBuilder.append(signInfo.value);
                }
            }
            mOutDiabetesFormInfo.setOtherSigns(otherSignBuilder.toString());
            mOutDiabetesFormInfo.setOtherSignsVal(otherSignValBuilder.toString());
        }
        return mOutDiabetesFormInfo;
    }

    /**
     * 字符串转doule，如果是空字符串，就转成0，防止转换错误
     */
    private Double getDouble(String content){
        // Empty text and unparsable text both give 0.
        if(TextUtils.isEmpty(content)){
            return 0d;
        }
        try {
            return Double.parseDouble(content.trim());
        }catch (Exception e){
            return 0d;
        }
    }

    /**
     * 字符串转int，如果是空字符串，就转成0，防止转换错误
     */
    private Integer getInteger(String content){
        if(TextUtils.isEmpty(content)){
            return 0;
        }
        try {
            return Integer.parseInt(content.trim());
        }catch (Exception e){
            return 0;
        }
    }

    /**
     * 计算BMI指数
     */
    private Double getBMI(Double weight, Double height){
        // Weight divided by height squared, rounded to one decimal through df. If either value is
        // 0, the result is 0.
        if(weight != 0 && height != 0){
            String bmiStr = df.format(weight / (height * height));
            return Double.parseDouble(bmiStr);
        }
        return 0d;
    }

    /**
     * Unlike getContent, this keeps rows that have only a value and skips rows where both fields
     * are empty. Rows (a, "") and ("", 3) give ",a," and ",,3". Before setupView has run, it
     * reuses the model's strings.
     */
    public OutDiabetesFormInfo getDiabetesFormInfo(){
        String otherSigns="";
        String otherSignsVal="";
        if (mSignAddBtnView!=null){
            if(mOtherSignInfos.size() > 0){
                StringBuilder otherSignBuilder = new StringBuilder();
                StringBuilder otherSignValBuilder = new StringBuilder();
                for(OtherSignInfo signInfo: mOtherSignInfos){ //其他体征
                    if(TextUtils.isEmpty(signInfo.name) && TextUtils.isEmpty(signInfo.value)){
                        continue;
                    }
                    otherSignBuilder.append(",");
                    otherSignBuilder.append(signInfo.name);
                    otherSignValBuilder.append(",");
                    otherSignValBuilder.append(signInfo.value);

                }
                otherSigns=otherSignBuilder.toString();
                otherSignsVal=otherSignValBuilder.toString();
            }
        }else{
            otherSigns=mOutDiabetesFormInfo.getOtherSigns();
            otherSignsVal=mOutDiabetesFormInfo.getOtherSignsVal();
        }
        // Empty results are stored as null rather than "".
        mOutDiabetesFormInfo.setOtherSigns(
                TextUtils.isEmpty(otherSigns) ? null : otherSigns);
        mOutDiabetesFormInfo.setOtherSignsVal(
                TextUtils.isEmpty(otherSignsVal) ? null : otherSignsVal);
        return mOutDiabetesFormInfo;
    }
}
