/*
 * Shows and edits one section of a hypertension follow-up form: blood pressure (current and next
 * visit), height, weight, target weight, BMI with its analysis, heart rate, and any number of
 * free-form extra signs. The view fields are found in setupView, and initListener then attaches
 * watchers that write each edit straight into the shared OutHypertensionFormInfo model. setContent
 * swaps in a model and fills the views from it. A picker dialog sets weight and recomputes BMI.
 * getContent, getHypertensionFormInfo and saveData read the model, the views and the extra-sign
 * list back out, each packing the extra signs as comma-joined strings.
 */
package com.telvevio.doctorcareapp.view.workspace.task.followtable.adapter.child.view;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvevio.atlas.log.Dog;
import com.telvevio.dhcontrol.model.InHypertensionFormInfo;
import com.telvevio.dhcontrol.model.OutHypertensionFormInfo;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.common.ColumnInfoGxyDecimalTextView;
import com.telvevio.doctorcareapp.common.ColumnInfoGxyIntergerEditView;
import com.telvevio.doctorcareapp.common.ColumnInfoNewTaskBaseTextView;
import com.telvevio.doctorcareapp.common.ContainsEmojiEditView;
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
 * Adapter child view for the vital-signs block. Whether mSignAddBtnView is non-null is used
 * throughout as the test that setupView has run and the views exist.
 */
public class FollowTableSignInfoView extends BaseAdapterView implements View.OnClickListener {
    private Dog dog = Dog.getDog("doctorapp", FollowTableSignInfoView.class);
    /**
     * 血压数值收缩值
     */
    private EditText mSignXySystolicView;
    /**
     * 血压数值舒张值
     */
    private EditText mSignXyDiastolicView;
    /**
     * 血压数值收缩值（下次随访）
     */
    private EditText mNextSignXySystolicView;
    /**
     * 血压数值舒张值（下次随访）
     */
    private EditText mNextSignXyDiastolicView;
    /**
     * 身高数值
     */
    private ColumnInfoGxyDecimalTextView mSignHeightView;
    /**
     * 体重数值
     */
    private ColumnInfoGxyDecimalTextView mSignWeightView;
    /**
     * 目标值体重数值(下次随访)
     */
    private ColumnInfoGxyDecimalTextView mSignNextWeightView;
    /**
     * 体质指数值(BMI)
     */
    private ColumnInfoNewTaskBaseTextView mSignBmiView;
    /**
     * 目标值体质指数值（下次随访）
     */
    private ColumnInfoNewTaskBaseTextView mSignNextBmiView;
    /**
     * 目标值体质指数分析（下次随访）
     */
    private ColumnInfoNewTaskBaseTextView mSignNextBmiAnalysisView;
    /**
     * 分析结果
     */
    private ColumnInfoNewTaskBaseTextView mSignBmiAnalysisView;
    /**
     * 心率
     */
    private ColumnInfoGxyIntergerEditView mSignHeartrateView;
    /**
     * 添加
     */
    private TextView mSignAddBtnView;
    /**
     * 添加view的父容器
     */
    private LinearLayout mSignAddLiView;
    /**
     * Live form model shared by every listener. Text watchers, the weight picker and the delete
     * handlers write into it, and setContent may replace it with the caller's object.
     */
    private OutHypertensionFormInfo mHypertensionFormInfo = new OutHypertensionFormInfo();
    /**
     * Formats BMI to one decimal with Locale.US so the separator is always a dot and parseDouble
     * can read the result back.
     */
    private DecimalFormat df = new DecimalFormat("######0.0", DecimalFormatSymbols.getInstance(Locale.US));
    private DecimalFormat heightDf = new DecimalFormat("0.0");
    /**
     * Two-decimal weight text such as 60 -> "60.00" matches the "integer.two-digit" shape that
     * numberWeightPickerDialog splits on the dot.
     */
    private DecimalFormat weightDf = new DecimalFormat("0.00");//体重保留两位小数

    private String mSex;
    /**
     * Height in metres, fixed at construction. It is displayed as centimetres, divided into weight
     * for BMI, and copied into the saved form.
     */
    private Double mHeight;
    /**
     * Extra signs currently entered, one entry per added row, matched to rows by their index key
     * rather than by list position.
     */
    private List<OtherSignInfo> mOtherSignInfos = new ArrayList<OtherSignInfo>();
    /**
     * Next key handed to a new extra-sign row. It only grows, so a deleted row's key is never
     * reused while this list lives, and addDefaultOtherSignView resets it to 0.
     */
    private int index = 0;

    /**
     * sex selects the BMI analysis table, and height (metres) is the divisor for every BMI
     * computed here.
     */
    public FollowTableSignInfoView(Context context, String sex, Double height) {
        super(context);
        this.mSex = sex;
        this.mHeight = height;
    }

    @Override
    public View getView(LayoutInflater inflater) {
        // Inflated without a parent, so the layout's root params are not applied here.
        return inflater.inflate(R.layout.follow_table_gxy_sign, null);
    }

    @Override
    public void setupView(View view) {
        // Must run before initListener, which attaches listeners to these fields.
        mSignXySystolicView = view.findViewById(R.id.follow_table_gxy_sign_xy_systolic_et_id);
        mSignXyDiastolicView = view.findViewById(R.id.follow_table_gxy_sign_xy_diastolic_et_id);
        mNextSignXySystolicView = view.findViewById(R.id.follow_table_gxy_sign_xy_systolic_et_id2);
        mNextSignXyDiastolicView = view.findViewById(R.id.follow_table_gxy_sign_xy_diastolic_et_id2);
        mSignHeightView = view.findViewById(R.id.follow_table_gxy_sign_height_get_id);
        mSignWeightView = view.findViewById(R.id.follow_table_gxy_sign_weight_get_id);
        mSignNextWeightView = view.findViewById(R.id.follow_table_gxy_sign_next_weight_get_id);
        mSignBmiView = view.findViewById(R.id.follow_table_gxy_sign_bmi_tv_id);
        mSignNextBmiView = view.findViewById(R.id.follow_table_gxy_sign_next_bmi_tv_id);
        mSignNextBmiAnalysisView = view.findViewById(R.id.follow_table_gxy_sign_next_bmi_analysis_tv_id);
        mSignBmiAnalysisView = view.findViewById(R.id.follow_table_gxy_sign_bmi_analysis_tv_id);
        mSignHeartrateView = view.findViewById(R.id.follow_table_gxy_sign_heartrate_get_id);
        mSignAddBtnView = view.findViewById(R.id.follow_table_gxy_sign_add_btn);
        mSignAddLiView = view.findViewById(R.id.follow_table_gxy_sign_add_ll);//增加项的容器

        // Both weight fields are filled only through the picker dialog, so their hint asks the
        // user to select.
        mSignWeightView.setHint(mContext.getString(R.string.select_weight));
        mSignNextWeightView.setHint(mContext.getString(R.string.select_weight));
    }

    @Override
    public void initListener() {
        // Both weight fields and the add button go to onClick, which dispatches by view id.
        mSignWeightView.setOnClickListener(this);
        mSignNextWeightView.setOnClickListener(this);
        mSignAddBtnView.setOnClickListener(this);
        // Each blood pressure watcher keeps its model field in step with the text: empty text
        // stores null, otherwise the text is parsed as an integer. Non-integer text makes
        // Integer.parseInt throw.
        final EditText temp1 = mSignXySystolicView;
        mSignXySystolicView.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            // Runs after every edit, including the setText calls in setViewInfo, so filling the
            // views also rewrites the same values into the model.
            public void afterTextChanged(Editable s) {
                if (!"".equals(temp1.getText().toString())) {
                    mHypertensionFormInfo.setSystolic(parseInteger(temp1.getText().toString()));
                } else {
                    mHypertensionFormInfo.setSystolic(null);
                }
            }
        });

        final EditText temp2 = mSignXyDiastolicView;
        mSignXyDiastolicView.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            public void afterTextChanged(Editable s) {
                if (!"".equals(temp2.getText().toString())) {
                    mHypertensionFormInfo.setDiastolic(parseInteger(temp2.getText().toString()));

                } else {
                    mHypertensionFormInfo.setDiastolic(null);
                }
            }
        });

        final EditText temp3 = mNextSignXySystolicView;
        mNextSignXySystolicView.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            public void afterTextChanged(Editable s) {
                if (!"".equals(temp3.getText().toString())) {
                    mHypertensionFormInfo.setNextSystolic(parseInteger(temp3.getText().toString()));
                } else {
                    mHypertensionFormInfo.setNextSystolic(null);
                }
            }
        });

        final EditText temp4 = mNextSignXyDiastolicView;
        mNextSignXyDiastolicView.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            public void afterTextChanged(Editable s) {
                if (!"".equals(temp4.getText().toString())) {
                    mHypertensionFormInfo.setNextDiastolic(parseInteger(temp4.getText().toString()));

                } else {
                    mHypertensionFormInfo.setNextDiastolic(null);
                }
            }
        });

        // Heart rate follows the same rule through the custom view's own change callback: empty
        // stores null, anything else is parsed.
        mSignHeartrateView.addTextChangeListener(() -> {
            if (!"".equals(mSignHeartrateView.getMidName())) {
                mHypertensionFormInfo.setHeartRate(parseInteger(mSignHeartrateView.getMidName()));
            } else {
                mHypertensionFormInfo.setHeartRate(null);
            }
        });
    }

    @Override
    public void setContent(Object content) {
        // Any other content type keeps the current model, and the views are refilled from it
        // anyway.
        if (content instanceof OutHypertensionFormInfo) {
            mHypertensionFormInfo = (OutHypertensionFormInfo) content;
        }
        // The model is assigned before the views are filled, so the watchers fired by setText
        // write into the new model, not the old one.
        setViewInfo(mHypertensionFormInfo);
    }

    private void setViewInfo(OutHypertensionFormInfo info) {
        // Before setupView the views are null, so the model is only stored and nothing is shown.
        if (mSignAddBtnView != null) {
            // A null Integer concatenates to "null", and nullToSpace turns that into an empty
            // field. A stored -1 also shows empty because of the minus sign.
            mSignXySystolicView.setText(nullToSpace(info.getSystolic() + ""));
            mSignXyDiastolicView.setText(nullToSpace(info.getDiastolic() + ""));
            // Next-visit values and the weights are written only when present, so a null leaves
            // whatever text the field already had.
            if (info.getNextSystolic() != null && !TextUtils.isEmpty(info.getNextSystolic() + "")) {
                mNextSignXySystolicView.setText(nullToSpace(info.getNextSystolic() + ""));
            }
            if (info.getNextDiastolic() != null && !TextUtils.isEmpty(info.getNextDiastolic() + "")) {
                mNextSignXyDiastolicView.setText(nullToSpace(info.getNextDiastolic() + ""));
            }
            // Height is kept in metres but displayed in centimetres, for example 1.7 -> "170.0".
            if (mHeight != null && !TextUtils.isEmpty(mHeight + "")) {
                mSignHeightView.setMidName(heightDf.format(mHeight * 100));//m转换成cm
            }
            if (info.getWeight() != null && !TextUtils.isEmpty(info.getWeight() + "")) {
                mSignWeightView.setMidName(weightDf.format(info.getWeight()));//保留两位小数
            }
            if (info.getNextWeight() != null && !TextUtils.isEmpty(info.getNextWeight() + "")) {
                mSignNextWeightView.setMidName(weightDf.format(info.getNextWeight()));
            }

            // BMI and analysis are shown exactly as stored, with "null" blanked by nullToSpace. No
            // recomputation happens here.
            mSignBmiView.setRightName("" + nullToSpace("" + info.getBmi()));
            mSignNextBmiView.setRightName("" + nullToSpace(info.getNextBMI() + ""));
            mSignNextBmiAnalysisView.setRightName("" + nullToSpace(info.getNextBMIAnalysis()));
            mSignBmiAnalysisView.setRightName("" + nullToSpace(info.getBmiAnalysis()));
            mSignHeartrateView.setMidName(nullToSpace(info.getHeartRate() + ""));
            mSignHeartrateView.setMidHintName(mContext.getString(R.string.please_input_int));
            // Rebuilds the extra-sign rows from the model's comma-joined name and value strings.
            addDefaultOtherSignView(info.getOtherSigns(), info.getOtherSignsVal());
        }

    }

    private void addDefaultOtherSignView(String otherSignStr, String otherSignValStr) {
        // Clears the row data and restarts keys at 0 before the saved rows are added.
        mOtherSignInfos.clear();
        index = 0;
        if (!TextUtils.isEmpty(otherSignStr) && !TextUtils.isEmpty(otherSignValStr)) {
            // Names and values pair by position. Getters write them with a leading comma, so
            // ",a,b" and ",1,2" split to ["", "a", "b"] and ["", "1", "2"]. Index 0 is skipped for
            // its empty name, and "a" pairs with "1".
            String[] otherSignInfoNames = otherSignStr.split(",");
            String[] otherSignInfos = otherSignValStr.split(",");
            for (int i = 0; i < otherSignInfoNames.length; i++) {
                if (!TextUtils.isEmpty(otherSignInfoNames[i])) {
                    // A missing value, when there are fewer values than names, gives an empty
                    // value field instead of an out-of-range read.
                    mSignAddLiView.addView(addSignView(index++, otherSignInfoNames[i], (i < otherSignInfos.length) ? otherSignInfos[i] : ""));
                }
            }
        }
    }

    /**
     * Returns 0.0 when height is null or zero or the weight is zero, and the analysis then comes
     * back empty.
     */
    private Double getBim(Double weight, Double height) {
        if (height == null || weight == 0 || height == 0) {
            return 0.0;
        }
        // Height is in metres. For example, 60.00 kg and 1.70 m give 60 / 2.89 = 20.76..., which
        // formats to "20.8" and is returned as 20.8.
        Double bmi = weight / (height * height);
        return parseDouble(df.format(bmi));
    }

    /**
     * Maps a BMI to a category label by sex, using separate tables for male ("sex_01"/"男") and
     * female ("sex_02"/"女"). Any other sex value, or a BMI of 0, gives "".
     */
    private String getBimAnalysis(Double bim, String sex) {
        String bimanalysis = "";
        if (bim == 0) {
            return bimanalysis;
        }
        // Male table, for example 22.5 falls in the 20 to 24.9 band and gives "适中".
        if ("sex_01".equals(sex) || "男".equals(sex)) {
            if (bim <= 19.9) {
                bimanalysis = "过轻";
            } else if (bim >= 20 && bim <= 24.9) {
                bimanalysis = "适中";
            } else if (bim >= 25 && bim <= 29.9) {
                bimanalysis = "过重";
            } else if (bim >= 30 && bim <= 34.9) {
                bimanalysis = "肥胖";
            } else if (bim >= 35) {
                bimanalysis = "非常肥胖";
            }
        }

        // Female bands sit one point lower than the male ones, for example 23.5 gives "适中" here,
        // but 24.5 gives "过重".
        if ("sex_02".equals(sex) || "女".equals(sex)) {
            if (bim <= 18.9) {
                bimanalysis = "过轻";
            } else if (bim >= 19 && bim <= 23.9) {
                bimanalysis = "适中";
            } else if (bim >= 24 && bim <= 28.9) {
                bimanalysis = "过重";
            } else if (bim >= 29 && bim <= 33.9) {
                bimanalysis = "肥胖";
            } else if (bim >= 34) {
                bimanalysis = "非常肥胖";
            }
        }
        return bimanalysis;
    }

    @Override
    public void onClick(View v) {
        // When StaticMethod.enableClick() returns false the click is ignored entirely.
        if (!StaticMethod.enableClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.follow_table_gxy_sign_weight_get_id:
                numberWeightPickerDialog(mSignWeightView.getMidName(), "weight");
                break;
            case R.id.follow_table_gxy_sign_next_weight_get_id:
                numberWeightPickerDialog(mSignNextWeightView.getMidName(), "nextweight");
                break;
            case R.id.follow_table_gxy_sign_add_btn:
                // A new blank row gets the next key. addSignView registers it in mOtherSignInfos
                // before its fields are filled.
                mSignAddLiView.addView(addSignView(index++, "", ""));
                break;
            default:
                break;
        }
    }

    /**
     * Linear search by row key. Returns the list position or -1. Positions shift after a removal,
     * so rows must always look themselves up by key.
     */
    private int findSignInfoLocation(int index, List<OtherSignInfo> list) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).index == index) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 添加自定义的体征指数
     *
     * @param txt1 指标名
     * @param txt2 指标值
     * @return 需要添加的布局
     */
    private View addSignView(final int index, String txt1, String txt2) {
        // The entry is registered before the setText calls below fire the watchers, so those calls
        // update this entry instead of appending a second one.
        if (findSignInfoLocation(index, mOtherSignInfos) == -1) {
            mOtherSignInfos.add(new OtherSignInfo(index, txt1, txt2));
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        final View view = LayoutInflater.from(mContext).inflate(R.layout.follow_table_gxy_sign_add_common_view, null);
        //点击删除时的操作，点击之后，从数据集合中删除数据
        TextView textView = view.findViewById(R.id.follow_table_gxy_sign_add_common_view_right_iv_id);
        // Delete hides the row but leaves it in the container, and drops its data by key. Once the
        // last entry is gone, the model's extra-sign strings are cleared to null so getContent,
        // which only writes when the list is non-empty, cannot return the old ones.
        textView.setOnClickListener(v->{
            //隐藏掉整个条目
            view.setVisibility(View.GONE);

            int i = findSignInfoLocation(index, mOtherSignInfos);
            if (i != -1) {
                mOtherSignInfos.remove(i);
                // Clearing happens only when the list becomes empty; otherwise the model strings
                // are rebuilt later by the getters.
                if (mOtherSignInfos.size() == 0) {
                    mHypertensionFormInfo.setOtherSigns(null);
                    mHypertensionFormInfo.setOtherSignsVal(null);
                }
            }
        });
        final ContainsEmojiEditView etView = view.findViewById(R.id.follow_table_gxy_sign_add_common_view_left_et_id);
        etView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override

            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Looks up the row by its captured key on every edit. If the entry was removed, a
                // new one is appended with this name and an empty value.
                int position = findSignInfoLocation(index, mOtherSignInfos);
                if (position == -1) {
                    mOtherSignInfos.add(new OtherSignInfo(index, etView.getText().toString(), ""));
                } else {
                    OtherSignInfo otherSignInfo = mOtherSignInfos.get(position);
                    otherSignInfo.name = etView.getText().toString();
                    mOtherSignInfos.set(position, otherSignInfo);
                }
            }
        });

        final ContainsEmojiEditView etView1 = view.findViewById(R.id.follow_table_gxy_sign_add_common_view_right_et_id);
        etView1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same lookup for the value field. A missing entry is re-added with an empty name,
                // which the getters then treat by their own skip rules.
                int position = findSignInfoLocation(index, mOtherSignInfos);
                if (position == -1) {
                    mOtherSignInfos.add(new OtherSignInfo(index, "", etView1.getText().toString()));
                } else {
                    OtherSignInfo otherSignInfo = mOtherSignInfos.get(position);
                    otherSignInfo.value = etView1.getText().toString();
                    mOtherSignInfos.set(position, otherSignInfo);
                }
            }
        });
        // Filling the fields here fires both watchers once, writing txt1 and txt2 into the entry
        // registered above.
        etView.setText(txt1);
        etView1.setText(txt2);
        view.setLayoutParams(layoutParams);
        return view;
    }

    @Override
    public Object getContent() {
        // Packs the extra signs as ",name1,name2" and ",val1,val2", skipping entries with an empty
        // name. With an empty list the model's existing strings are returned unchanged.
        if (mOtherSignInfos.size() > 0) {
            StringBuilder otherSigns = new StringBuilder();
            StringBuilder otherSignsValues = new StringBuilder();
            for (OtherSignInfo otherSignInfo : mOtherSignInfos) {
                if (!TextUtils.isEmpty(otherSignInfo.name)) {
                    // Name and value are appended together so positions stay aligned for
                    // addDefaultOtherSignView, even when a value is empty.
                    otherSigns.append(",").append(otherSignInfo.name);
                    otherSignsValues.append(",").append(otherSignInfo.value);
                }
            }
            mHypertensionFormInfo.setOtherSigns(otherSigns.toString());
            mHypertensionFormInfo.setOtherSignsVal(otherSignsValues.toString());
        }
        return mHypertensionFormInfo;
    }


    /**
     * 保存数据
     */
    @Override
    public boolean saveData(Object object) {
        // Any object that is not an InHypertensionFormInfo is left untouched and the method still
        // returns true.
        if (object instanceof InHypertensionFormInfo) {
            InHypertensionFormInfo inHypertensionFormInfo = (InHypertensionFormInfo) object;
            // Both current blood pressure values are required. The watchers keep these model
            // fields null while the text is empty, so an empty field shows the toast and returns
            // false.
            if (mHypertensionFormInfo.getSystolic() == null || mHypertensionFormInfo.getDiastolic() == null
                    || TextUtils.isEmpty(mHypertensionFormInfo.getSystolic() + "") || TextUtils.isEmpty(mHypertensionFormInfo.getDiastolic() + "")) {
                ToastUtil.showShortToast(mContext, R.string.follow_table_gxy_sign_xy_null);
                return false;
            }
            // With views present, values are taken from the on-screen text. Fields whose text is
            // empty leave the target's existing value in place.
            if (mSignAddBtnView != null) {
                if (!"".equals(mSignXySystolicView.getText().toString())) {
                    inHypertensionFormInfo.setSystolic(parseInteger(mSignXySystolicView.getText().toString()));
                }
                if (!"".equals(mSignXyDiastolicView.getText().toString())) {
                    inHypertensionFormInfo.setDiastolic(parseInteger(mSignXyDiastolicView.getText().toString()));
                }
                if (!"".equals(mNextSignXySystolicView.getText().toString())) {
                    inHypertensionFormInfo.setNextSystolic(parseInteger(mNextSignXySystolicView.getText().toString()));
                }
                if (!"".equals(mNextSignXyDiastolicView.getText().toString())) {
                    inHypertensionFormInfo.setNextDiastolic(parseInteger(mNextSignXyDiastolicView.getText().toString()));
                }
                // Height always comes from the constructor value, never from the form model.
                inHypertensionFormInfo.setHeight(mHeight);
                if (!"".equals(mSignWeightView.getMidName())) {
                    inHypertensionFormInfo.setWeight(parseDouble(mSignWeightView.getMidName()));
                }
                if (!"".equals(mSignNextWeightView.getMidName())) {
                    inHypertensionFormInfo.setNextWeight(parseDouble(mSignNextWeightView.getMidName()));
                }
                // BMI is set only when the shown text, with its label prefix stripped, is
                // non-empty. parseDouble maps empty or "null" text to 0.0.
                if (!"".equals(mSignBmiView.getRightName().replace("体质指数(BMI)：", ""))) {
                    inHypertensionFormInfo.setBmi(parseDouble(mSignBmiView.getRightName().replace("", "")));
                }
                if (!"".equals(mSignNextBmiView.getRightName().replace("目标体质指数(BMI)：", ""))) {
                    inHypertensionFormInfo.setNextBMI(parseDouble(mSignNextBmiView.getRightName().replace("", "")));
                }
                // Analysis labels are copied as displayed, even when empty.
                inHypertensionFormInfo.setBmiAnalysis(mSignBmiAnalysisView.getRightName().replace("", ""));
                inHypertensionFormInfo.setNextBMIAnalysis(mSignNextBmiAnalysisView.getRightName().replace("", ""));
                if (!"".equals(mSignHeartrateView.getMidName())) {
                    inHypertensionFormInfo.setHeartRate(parseInteger(mSignHeartrateView.getMidName()));
                }
                // Same packing and empty-name skip as getContent, but written into the outgoing
                // form instead of the model.
                if (mOtherSignInfos.size() > 0) {
                    StringBuilder otherSigns = new StringBuilder();
                    StringBuilder otherSignsValues = new StringBuilder();
                    for (OtherSignInfo otherSignInfo : mOtherSignInfos) {
                        if (!TextUtils.isEmpty(otherSignInfo.name)) {
                            otherSigns.append(",").append(otherSignInfo.name);
                            otherSignsValues.append(",").append(otherSignInfo.value);
                        }
                    }
                    inHypertensionFormInfo.setOtherSigns(otherSigns.toString());
                    inHypertensionFormInfo.setOtherSignsVal(otherSignsValues.toString());
                }
            } else {
                // Without views, every field is copied straight from the model that setContent
                // supplied.
                inHypertensionFormInfo.setSystolic(mHypertensionFormInfo.getSystolic());
                inHypertensionFormInfo.setDiastolic(mHypertensionFormInfo.getDiastolic());
                inHypertensionFormInfo.setNextSystolic(mHypertensionFormInfo.getNextSystolic());
                inHypertensionFormInfo.setNextDiastolic(mHypertensionFormInfo.getNextDiastolic());
                inHypertensionFormInfo.setHeight(mHeight);
                inHypertensionFormInfo.setWeight(mHypertensionFormInfo.getWeight());
                inHypertensionFormInfo.setNextWeight(mHypertensionFormInfo.getNextWeight());
                inHypertensionFormInfo.setBmi(mHypertensionFormInfo.getBmi());
                inHypertensionFormInfo.setNextBMI(mHypertensionFormInfo.getNextBMI());
                inHypertensionFormInfo.setBmiAnalysis(mHypertensionFormInfo.getBmiAnalysis());
                inHypertensionFormInfo.setNextBMIAnalysis(mHypertensionFormInfo.getNextBMIAnalysis());
                inHypertensionFormInfo.setHeartRate(mHypertensionFormInfo.getHeartRate());
                inHypertensionFormInfo.setOtherSigns(mHypertensionFormInfo.getOtherSigns());
                inHypertensionFormInfo.setOtherSignsVal(mHypertensionFormInfo.getOtherSignsVal());
            }
        }
        return true;
    }

    /**
     * Empty text or anything containing "null" in any case gives 0.0. Other non-numeric text makes
     * Double.parseDouble throw.
     */
    private Double parseDouble(String txt) {
        if (TextUtils.isEmpty(txt) || txt.toUpperCase().contains("NULL")) {
            return 0.0;
        } else {
            return Double.parseDouble(txt);
        }
    }

    /**
     * Empty or "null" text gives -1 rather than null. nullToSpace later shows -1 as an empty field
     * because it contains "-".
     */
    private Integer parseInteger(String txt) {
        if (TextUtils.isEmpty(txt) || txt.toUpperCase().contains("NULL")) {
            return -1;
        } else {
            return Integer.parseInt(txt);
        }
    }

    /**
     * Blanks empty text, text containing "null", and text containing "-", so negative numbers such
     * as the -1 from parseInteger are shown as empty.
     */
    private String nullToSpace(String txt) {
        if (TextUtils.isEmpty(txt) || txt.toUpperCase().contains("NULL") || txt.toUpperCase().contains("-")) {
            return "";
        } else {
            return txt;
        }
    }

    /**
     * Resets current weight, BMI and analysis in both the model and the views. It is reached only
     * if the weight text is empty after a pick.
     */
    private void setBmiNull() {
        mHypertensionFormInfo.setWeight(null);
        mHypertensionFormInfo.setBmi(null);
        mHypertensionFormInfo.setBmiAnalysis("");
        mSignBmiView.setRightName("");
        mSignBmiAnalysisView.setRightName("");
    }

    /**
     * Resets target weight, BMI and analysis in both the model and the views.
     */
    private void setNextBmiNull() {
        mHypertensionFormInfo.setNextWeight(null);
        mHypertensionFormInfo.setNextBMI(null);
        mHypertensionFormInfo.setNextBMIAnalysis("");
        mSignNextBmiView.setRightName("");
        mSignNextBmiAnalysisView.setRightName("");
    }

    /**
     * 体重选择弹框：整数部分与两位小数部分分别选择，选择后计算BMI及分析结果
     *
     * @param time 当前体重，如 60.00
     * @param flag weight 为体重，nextweight 为下次随访目标体重
     */
    private void numberWeightPickerDialog(String time, final String flag) {
        // The minute column doubles as the two-decimal part, displayed as "00" to "99", so index 5
        // shows "05".
        String[] data = new String[100];//小数部分 00-99
        for (int i = 0; i < data.length; i++) {
            data[i] = String.format("%02d", i);
        }
        // With no weight set yet, the picker opens at 60.00.
        if (TextUtils.isEmpty(time)) {
            time = "60.00";//默认体重
        }
        // The dialog opens only when the text has a dot. A whole number such as "60" splits into
        // one part and no dialog is shown.
        String[] sampleTime = time.split("\\.");
        if (sampleTime.length > 1) {
            // "72.05" splits into 72 and 5, preselecting 72 on the left and "05" on the right.
            final int hour1 = Integer.parseInt(sampleTime[0]);
            final int minute = Integer.parseInt(sampleTime[1]);
            // On a pick, the chosen weight is written back with the decimal part zero-padded, for
            // example 72 and 5 -> "72.05". The BMI and its analysis are then recomputed from that
            // text and mHeight, and stored in the model and the views for whichever field flag
            // named.
            new NumberPickerDialog.Builder(mContext, (hourOfDay, minuteValue) -> {
                if ("weight".equals(flag)) {//体重
                    // Values below 10 need the extra "0" so that 5 means .05 and not .5.
                    if (minuteValue < 10) {
                        mSignWeightView.setMidName(hourOfDay + ".0" + minuteValue);
                    } else {
                        mSignWeightView.setMidName(hourOfDay + "." + minuteValue);
                    }
                    if (!TextUtils.isEmpty(mSignWeightView.getMidName())) {
                        mHypertensionFormInfo.setWeight(parseDouble(mSignWeightView.getMidName()));
                        // BMI uses getBim's rounding, and the label comes from
                        // StaticMethod.getBmiAnalysis with the constructor's sex value.
                        Double mBmi = getBim(parseDouble(mSignWeightView.getMidName()), mHeight);
                        String mResult = StaticMethod.getBmiAnalysis(mBmi, mSex);
                        mHypertensionFormInfo.setBmi(mBmi);
                        mHypertensionFormInfo.setBmiAnalysis(mResult);
                        mSignBmiView.setRightName("" + mBmi);
                        mSignBmiAnalysisView.setRightName("" + mResult);
                    } else {
                        setBmiNull();
                    }
                } else if ("nextweight".equals(flag)) {//体重(下次随访)
                    if (minuteValue < 10) {
                        mSignNextWeightView.setMidName(hourOfDay + ".0" + minuteValue);
                    } else {
                        mSignNextWeightView.setMidName(hourOfDay + "." + minuteValue);
                    }
                    if (!TextUtils.isEmpty(mSignNextWeightView.getMidName())) {
                        mHypertensionFormInfo.setNextWeight(parseDouble(mSignNextWeightView.getMidName()));
                        // Target BMI is computed the same way from the target weight and the same
                        // height.
                        Double mBmi = getBim(parseDouble(mSignNextWeightView.getMidName()), mHeight);
                        String result = StaticMethod.getBmiAnalysis(mBmi, mSex);
                        mHypertensionFormInfo.setNextBMI(mBmi);
                        mHypertensionFormInfo.setNextBMIAnalysis(result);
                        mSignNextBmiView.setRightName("" + mBmi);
                        mSignNextBmiAnalysisView.setRightName(result);
                    } else {
                        setNextBmiNull();
                    }
                }
            }).setHour(hour1)
                    .setMinute(minute)
                    .setHourMax(199)//体重最大 199
                    .setHourMin(0)
                    .setDisplayedValues(data)
                    .setMinuteMin(0)
                    .setMinuteMax(data.length - 1)
                    .setNegativeButton(R.string.workspace_item_person_setting_version_confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setPositiveButton(R.string.workspace_item_person_setting_version_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create().show();
        }
    }

    /**
     * Returns the live model with its extra-sign strings refreshed. Unlike getContent, it skips
     * only rows where both name and value are empty, and it stores null instead of an empty
     * string.
     */
    public OutHypertensionFormInfo getHypertensionFormInfo() {
        String otherSigns = "";
        String otherSignsValues = "";
        // With views present, the strings are rebuilt from the rows. An empty list leaves both
        // strings "", which become null below.
        if (mSignAddBtnView != null) {
            if (mOtherSignInfos.size() > 0) {
                StringBuilder otherSignBuilder = new StringBuilder();
                StringBuilder otherSignsValBuilder = new StringBuilder();
                for (OtherSignInfo otherSignInfo : mOtherSignInfos) {
                    // A row with only a value is kept, giving an empty name slot such as ",,x"
                    // that addDefaultOtherSignView later skips.
                    if (TextUtils.isEmpty(otherSignInfo.name) && TextUtils.isEmpty(otherSignInfo.value)) {
                        continue;
                    }
                    otherSignBuilder.append(",").append(otherSignInfo.name);
                    otherSignsValBuilder.append(",").append(otherSignInfo.value);
                }
                otherSigns = otherSignBuilder.toString();
                otherSignsValues = otherSignsValBuilder.toString();
            }
        } else {
            // Without views, the model's own strings pass through, apart from the empty-to-null
            // step below.
            otherSigns = mHypertensionFormInfo.getOtherSigns();
            otherSignsValues = mHypertensionFormInfo.getOtherSignsVal();
        }
        // Empty strings are normalised to null so an absent list always reads as null.
        mHypertensionFormInfo.setOtherSigns(TextUtils.isEmpty(otherSigns) ? null : otherSigns);
        mHypertensionFormInfo.setOtherSignsVal(TextUtils.isEmpty(otherSignsValues) ? null : otherSignsValues);
        return mHypertensionFormInfo;
    }
}
