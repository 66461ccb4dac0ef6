/*
 * Shows and edits the basic header of a follow-up form: record number, patient name, last and
 * current follow-up dates, and follow-up way. Whichever form setContent receives (hypertension,
 * diabetes or geriatrics), its basic fields end up in mHypertensionFormInfo, the one working model
 * that the radio listener and the date picker edit. saveData then copies that model into the
 * request object. getDiabetesFormInfo and getGeriatricsFormInfo push the edited time and way back
 * into the stored originals. Each time a current date is shown or picked, it is broadcast under
 * ACTION_NAME.
 */
package com.telvevio.doctorcareapp.view.workspace.task.followtable.adapter.child.view;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvevio.dhcontrol.model.InDiabetesFormInfo;
import com.telvevio.dhcontrol.model.InGeriatricsFormInfo;
import com.telvevio.dhcontrol.model.InHypertensionFormInfo;
import com.telvevio.dhcontrol.model.OutDiabetesFormInfo;
import com.telvevio.dhcontrol.model.OutGeriatricsFormInfo;
import com.telvevio.dhcontrol.model.OutHypertensionFormInfo;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.common.ColumnInfoFollowRadioButtonView;
import com.telvevio.doctorcareapp.utils.StaticMethod;
import com.telvevio.doctorcareapp.utils.ToastUtil;
import com.telvevio.doctorcareapp.view.workspace.task.followtable.adapter.child.BaseAdapterView;

import java.util.Calendar;
import java.util.Date;

/**
 * 随访表基本信息界面
 *
 */
public class FollowTableBasicInfoView extends BaseAdapterView implements View.OnClickListener {

    private LinearLayout mFollowTimeFollowTableBasicInfoLl;//这次随访日期
    private TextView mIdFollowTableBasicInfoTv;//档案号
    private TextView mNameFollowTableBasicInfoTv;//姓名
    private TextView mLastFollowTimeFollowTableBasicInfoTv;//末次随访时间
    private TextView mFollowTimeFollowTableBasicInfoTv;//本次随访时间
    private RelativeLayout mFollowTimeFollowTableBasicInfoRl;//这次随访日期
    private ColumnInfoFollowRadioButtonView mFollowUpWayFrb;//随访方式

    /**
     * Start date for the picker, filled on every click from the shown text or from today. mMonth
     * is 0-based, as DatePickerDialog expects.
     */
    private int mYear, mMonth, mDay;

    private EditText mFollowTimeFollowTableBasicEt;

    /**
     * Working model shared by every form type and edited by all listeners. The diabetes and
     * geriatrics fields keep the received objects so their getters can write the edits back.
     */
    private OutHypertensionFormInfo mHypertensionFormInfo = new OutHypertensionFormInfo();
    private OutDiabetesFormInfo mDiabetesFormInfo = new OutDiabetesFormInfo();
    private OutGeriatricsFormInfo mGeriatricsFormInfo = new OutGeriatricsFormInfo();

    private String thisTime = "";

    private String mName;

    private String mLastServiceTime;

    /**
     * Compared only with "add" (setContent fills in default dates) and "edit" (saveData copies id
     * and activityId).
     */
    private String mType;

    private String mHealthRecordsId;//档案号

    private String mActivityType;  //活动的类型

    /**
     * Broadcast action sent with a "thisTime" extra whenever a current follow-up date is shown or
     * picked.
     */
    private final String ACTION_NAME = "base_info_this_time_change";

    /**
     * @param context           上下文
     * @param name              姓名
     * @param lastServiceTime   末次随访时间
     * @param type              增加和编辑类型
     * @param healthRecordsId   档案号
     * @param activityType　　　　活动的类型
     */
    public FollowTableBasicInfoView(Context context, String name, String lastServiceTime, String type, String healthRecordsId, String activityType) {
        super(context);
        this.mName = name;
        this.mLastServiceTime = lastServiceTime;
        this.mType = type;
        this.mHealthRecordsId = healthRecordsId;
        this.mActivityType = activityType;
    }

    @Override
    public View getView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.follow_table_gxy_base, null);
    }

    @Override
    public void setContent(Object object) {
        if (object instanceof OutHypertensionFormInfo) {
            mHypertensionFormInfo = (OutHypertensionFormInfo) object;
            // Only a new form with no stored time gets defaults: today formatted by
            // inNormalDateFormat, and the constructor's last service time cleaned by nullToSpace.
            if ("add".equals(mType) && TextUtils.isEmpty(mHypertensionFormInfo.getFollowTime())) {
                String date = StaticMethod.inNormalDateFormat.format(new Date());//本次时间
                mHypertensionFormInfo.setFollowTime(date);
                mHypertensionFormInfo.setLastFollowTime(nullToSpace(mLastServiceTime));//上次随访
            }
        }
        // Diabetes content only supplies id, name and way. In add mode both dates are reset even
        // if one is stored, unlike the hypertension branch. In edit mode the stored dates are
        // kept.
        if (object instanceof OutDiabetesFormInfo) {
            mDiabetesFormInfo = (OutDiabetesFormInfo) object;
            mHypertensionFormInfo.setId(mDiabetesFormInfo.getId());
            mHypertensionFormInfo.setName(mDiabetesFormInfo.getName());
            mHypertensionFormInfo.setFollowUpWay(mDiabetesFormInfo.getFollowUpWay());
            if ("add".equals(mType)) {
                String date = StaticMethod.inNormalDateFormat.format(new Date());//本次时间
                mHypertensionFormInfo.setFollowTime(date);
                mHypertensionFormInfo.setLastFollowTime(nullToSpace(mLastServiceTime));//上次随访
            } else {
                mHypertensionFormInfo.setLastFollowTime(mDiabetesFormInfo.getLastFollowTime());//上次随访
                mHypertensionFormInfo.setFollowTime(mDiabetesFormInfo.getFollowTime());//本次随访
            }
        }
        // Same copying as the diabetes branch, but from the geriatrics form.
        if (object instanceof OutGeriatricsFormInfo) {
            mGeriatricsFormInfo = (OutGeriatricsFormInfo) object;
            mHypertensionFormInfo.setId(mGeriatricsFormInfo.getId());
            mHypertensionFormInfo.setName(mGeriatricsFormInfo.getName());
            mHypertensionFormInfo.setFollowUpWay(mGeriatricsFormInfo.getFollowUpWay());
            if ("add".equals(mType)) {
                String date = StaticMethod.inNormalDateFormat.format(new Date());//本次时间
                mHypertensionFormInfo.setFollowTime(date);
                mHypertensionFormInfo.setLastFollowTime(nullToSpace(mLastServiceTime));//上次随访
            } else {
                mHypertensionFormInfo.setLastFollowTime(mGeriatricsFormInfo.getLastFollowTime());//上次随访
                mHypertensionFormInfo.setFollowTime(mGeriatricsFormInfo.getFollowTime());//本次随访
            }
        }
        // Drawing happens for every branch, including content of an unrecognised type, which
        // leaves the model as it was.
        setViewInfo(mHypertensionFormInfo);
    }

    /*设置基本信息模块控件的显示*/
    private void setViewInfo(OutHypertensionFormInfo hypertensionFormInfo) {
        // The views exist only after setupView. Before that, setContent still updates the model
        // but draws nothing.
        if (mIdFollowTableBasicInfoTv != null) {
            // Only the last 8 characters are shown. A 12-character id shows characters 5 to 12,
            // and an id of 8 characters or fewer shows blank.
            if (!TextUtils.isEmpty(mHealthRecordsId) && mHealthRecordsId.length() > 8) {
                String s = mHealthRecordsId.substring(mHealthRecordsId.length() - 8, mHealthRecordsId.length());
                mIdFollowTableBasicInfoTv.setText(s); //档案号码
            } else {
                mIdFollowTableBasicInfoTv.setText("");
            }
            mNameFollowTableBasicInfoTv.setText(nullToSpace(mName));
            // The date is drawn only if getDateByStr can parse it, and it is reformatted through
            // inNormalDateFormat. The broadcast carries the stored string, not the reformatted
            // one.
            if (!TextUtils.isEmpty(nullToSpace(hypertensionFormInfo.getFollowTime())) && StaticMethod.getDateByStr(hypertensionFormInfo.getFollowTime()) != null) {
                //本次和末次时间转换除去时分秒 yyyy-mm-dd
                mFollowTimeFollowTableBasicInfoTv.setText(StaticMethod.inNormalDateFormat.format(StaticMethod.getDateByStr(hypertensionFormInfo.getFollowTime())));
                Intent mIntent = new Intent(ACTION_NAME);
                mIntent.putExtra("thisTime", nullToSpace(hypertensionFormInfo.getFollowTime()));
                mContext.sendBroadcast(mIntent);
            }
            // If the last time is empty or can't be parsed, the placeholder text set in setupView
            // stays.
            if (!TextUtils.isEmpty(nullToSpace(hypertensionFormInfo.getLastFollowTime())) && StaticMethod.getDateByStr(hypertensionFormInfo.getLastFollowTime()) != null)
                mLastFollowTimeFollowTableBasicInfoTv.setText(StaticMethod.inNormalDateFormat.format(StaticMethod.getDateByStr(hypertensionFormInfo.getLastFollowTime())));
            // Maps a code to a radio index: follow_01→5, follow_02→1, follow_03→2, follow_04→4. An
            // unknown code leaves the selection alone. This is the inverse of the mapping in
            // initListener.
            if (hypertensionFormInfo.getFollowUpWay() != null)
                switch (hypertensionFormInfo.getFollowUpWay()) {
                    case "follow_01":
                        mFollowUpWayFrb.setRightSelect(5);
                        break;
                    case "follow_02":
                        mFollowUpWayFrb.setRightSelect(1);
                        break;
                    case "follow_03":
                        mFollowUpWayFrb.setRightSelect(2);
                        break;
                    case "follow_04":
                        mFollowUpWayFrb.setRightSelect(4);
                        break;
                }
        }
    }

    @Override
    public void setupView(View rootView) {
        mFollowTimeFollowTableBasicEt = (EditText) rootView.findViewById(R.id.follow_table_gxy_base_invisible_et);
        mFollowTimeFollowTableBasicInfoRl = (RelativeLayout) rootView.findViewById(R.id.follow_table_gxy_base_this_day_rl);
        mIdFollowTableBasicInfoTv = (TextView) rootView.findViewById(R.id.follow_table_gxy_base_number_tv);//档案号
        mNameFollowTableBasicInfoTv = (TextView) rootView.findViewById(R.id.follow_table_gxy_base_name_tv);//姓名
        mLastFollowTimeFollowTableBasicInfoTv = (TextView) rootView.findViewById(R.id.follow_table_gxy_base_last_day_tv);//末次随访时间
        mFollowTimeFollowTableBasicInfoTv = (TextView) rootView.findViewById(R.id.follow_table_gxy_base_this_day_tv);//本次随访时间
        mFollowTimeFollowTableBasicInfoLl = (LinearLayout) rootView.findViewById(R.id.follow_table_gxy_base_this_day_ll);
        mFollowUpWayFrb = (ColumnInfoFollowRadioButtonView) rootView.findViewById(R.id.follow_table_gxy_base_way_frb);//随访方式
        // Placeholders shown until setViewInfo finds a parseable date.
        mLastFollowTimeFollowTableBasicInfoTv.setText(mContext.getString(R.string.null_lasttime_date));
        mFollowTimeFollowTableBasicInfoTv.setText(mContext.getString(R.string.null_nexttime_date));

    }

    /**
     * 监听
     */
    @Override
    public void initListener() {
        //随访方式监听
        mFollowUpWayFrb.addCheckedChangeListener((groupView, checkedId) -> {
            // Index 3 and any other index not listed leave the stored way unchanged.
            switch (checkedId) {
                case 5:
                    mHypertensionFormInfo.setFollowUpWay("follow_01");
                    break;
                case 1:
                    mHypertensionFormInfo.setFollowUpWay("follow_02");
                    break;
                case 2:
                    mHypertensionFormInfo.setFollowUpWay("follow_03");
                    break;
                case 4:
                    mHypertensionFormInfo.setFollowUpWay("follow_04");
                    break;
            }
        });
        mFollowTimeFollowTableBasicInfoLl.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // When StaticMethod.enableClick() returns false, the click is ignored.
        if (!StaticMethod.enableClick()) {
            return;
        }
        int id = v.getId();
        // Hides the soft keyboard before the dialog opens.
        StaticMethod.hideSoft(mContext, v);
        if (id == R.id.follow_table_gxy_base_this_day_ll) {
            // Expects the shown text as year-month-day split by "-"; month is reduced by 1 because
            // DatePickerDialog months are 0-based. If the text does not pass checkBoxStatus,
            // the picker opens at today's date.
            String frombirStr = mFollowTimeFollowTableBasicInfoTv.getText().toString();
            if (!"".equals(frombirStr) && StaticMethod.checkBoxStatus(frombirStr, "-")) {
                String[] birStrs = frombirStr.split("-");
                mYear = Integer.valueOf(birStrs[0]);
                mMonth = Integer.valueOf(birStrs[1]) - 1;
                mDay = Integer.valueOf(birStrs[2]);
            } else {
                Calendar calendar = Calendar.getInstance();
                mYear = calendar.get(Calendar.YEAR);
                mMonth = calendar.get(Calendar.MONTH);
                mDay = calendar.get(Calendar.DAY_OF_MONTH);
            }
            new DatePickerDialog(mContext, (DatePicker view, int year, int monthOfYear, int dayOfMonth) -> {
                // Month and day are padded to two digits. monthOfYear 2 and dayOfMonth 7 give
                // "-03-07" after the year. This is the form onClick later splits on "-".
                String result = year + "-" + ((monthOfYear + 1) < 10 ? ("0" + (monthOfYear + 1)) : (monthOfYear + 1))
                        + "-" + (dayOfMonth < 10 ? ("0" + dayOfMonth) : dayOfMonth);
                mFollowTimeFollowTableBasicInfoTv.setText(result);
                //本次日期改变
                mHypertensionFormInfo.setFollowTime(result);
                Intent mIntent = new Intent(ACTION_NAME);
                mIntent.putExtra("thisTime", result);
                mContext.sendBroadcast(mIntent);
            }, mYear, mMonth, mDay).show();
        }
    }

    @Override
    public Object getContent() {
        return mHypertensionFormInfo;
    }

    @Override
    public boolean saveData(Object object) {
        // Each of the three request types goes through the same check: the current date, then the
        // way. The first one missing shows a toast and returns false.
        if (object instanceof InHypertensionFormInfo) {
            InHypertensionFormInfo inHypertensionFormInfo = (InHypertensionFormInfo) object;
            // This checks the displayed text, not the model's follow time.
            if (TextUtils.isEmpty(mFollowTimeFollowTableBasicInfoTv.getText().toString())) {
                ToastUtil.showShortToast(mContext, "本次随访日期不能为空");
                return false;
            } else if (TextUtils.isEmpty(mHypertensionFormInfo.getFollowUpWay())) {
                ToastUtil.showShortToast(mContext, "随访方式不能为空");
                return false;
            } else {
                // Only edit requests carry the existing id and activityId.
                if ("edit".equals(mType)) {
                    inHypertensionFormInfo.setId(mHypertensionFormInfo.getId());
                    inHypertensionFormInfo.setActivityId(mHypertensionFormInfo.getActivityId());
                }
                // The name comes from the constructor argument, not from the loaded form.
                inHypertensionFormInfo.setName(mName);
                inHypertensionFormInfo.setLastFollowTime(mHypertensionFormInfo.getLastFollowTime());
                inHypertensionFormInfo.setFollowTime(mHypertensionFormInfo.getFollowTime());
                inHypertensionFormInfo.setFollowUpWay(mHypertensionFormInfo.getFollowUpWay());
            }
        }
        if (object instanceof InDiabetesFormInfo) {
            InDiabetesFormInfo inDiabetesFormInfo = (InDiabetesFormInfo) object;
            if (TextUtils.isEmpty(mFollowTimeFollowTableBasicInfoTv.getText().toString())) {
                ToastUtil.showShortToast(mContext, "本次随访日期不能为空");
                return false;
            } else if (TextUtils.isEmpty(mHypertensionFormInfo.getFollowUpWay())) {
                ToastUtil.showShortToast(mContext, "随访方式不能为空");
                return false;
            } else {
                if ("edit".equals(mType)) {
                    inDiabetesFormInfo.setId(mHypertensionFormInfo.getId());
                    inDiabetesFormInfo.setActivityId(mHypertensionFormInfo.getActivityId());
                }
                inDiabetesFormInfo.setName(mName);
                inDiabetesFormInfo.setLastFollowTime(mHypertensionFormInfo.getLastFollowTime());
                inDiabetesFormInfo.setFollowTime(mHypertensionFormInfo.getFollowTime());
                inDiabetesFormInfo.setFollowUpWay(mHypertensionFormInfo.getFollowUpWay());
            }
        }
        if (object instanceof InGeriatricsFormInfo) {
            InGeriatricsFormInfo inGeriatricsFormInfo = (InGeriatricsFormInfo) object;
            if (TextUtils.isEmpty(mFollowTimeFollowTableBasicInfoTv.getText().toString())) {
                ToastUtil.showShortToast(mContext, "本次随访日期不能为空");
                return false;
            } else if (TextUtils.isEmpty(mHypertensionFormInfo.getFollowUpWay())) {
                ToastUtil.showShortToast(mContext, "随访方式不能为空");
                return false;
            } else {
                if ("edit".equals(mType)) {
                    inGeriatricsFormInfo.setId(mHypertensionFormInfo.getId());
                    inGeriatricsFormInfo.setActivityId(mHypertensionFormInfo.getActivityId());
                }
                inGeriatricsFormInfo.setName(mName);
                inGeriatricsFormInfo.setFollowTime(mHypertensionFormInfo.getFollowTime());
                inGeriatricsFormInfo.setLastFollowTime(mHypertensionFormInfo.getLastFollowTime());
                inGeriatricsFormInfo.setFollowUpWay(mHypertensionFormInfo.getFollowUpWay());
            }
        }
        // Also returns true when the object matches none of the three types.
        return true;
    }

    /**
     * "null"转""
     *
     * @param param String
     * @return "null"转为""
     */
    private String nullToSpace(String param) {
        // Blanks null, empty, and any text containing "null" in any case. "NULL" and "nullable"
        // both become "".
        if (TextUtils.isEmpty(param) || param.toUpperCase().contains("NULL")) {
            return "";
        } else {
            return param;
        }
    }

    /**
     * Returns the EditText bound from follow_table_gxy_base_invisible_et. This class never reads
     * or writes it.
     */
    public EditText getmEditText() {
        return mFollowTimeFollowTableBasicEt;
    }

    /**
     * 获取糖尿病表的随访对象
     *
     * @return OutDiabetesFormInfo 糖尿病随访表类
     */
    public OutDiabetesFormInfo getDiabetesFormInfo() {
        // Copies only the current time and the way. The last follow time in the diabetes object
        // stays as it was received.
        mDiabetesFormInfo.setFollowTime(mHypertensionFormInfo.getFollowTime());
        mDiabetesFormInfo.setFollowUpWay(mHypertensionFormInfo.getFollowUpWay());
        return mDiabetesFormInfo;
    }

    /**
     * 获取老年人的随访表
     *
     * @return OutGeriatricsFormInfo 老年人随访表类
     */
    public OutGeriatricsFormInfo getGeriatricsFormInfo() {
        // Same write-back as getDiabetesFormInfo, applied to the geriatrics object.
        mGeriatricsFormInfo.setFollowTime(mHypertensionFormInfo.getFollowTime());
        mGeriatricsFormInfo.setFollowUpWay(mHypertensionFormInfo.getFollowUpWay());
        return mGeriatricsFormInfo;
    }

    /**
     * 获取这次更新日期
     *
     * @return String 更新时间
     */
    public String getThisTime() {
        return thisTime;
    }

}
