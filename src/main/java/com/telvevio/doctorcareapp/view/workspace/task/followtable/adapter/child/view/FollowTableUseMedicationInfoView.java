/*
 * Builds and edits the medication section of a hypertension follow-up form, where each drug is one
 * row inflated into a vertical list and the six drug fields travel as parallel comma-separated
 * strings on the form object. setContent stores the incoming OutHypertensionFormInfo and, once
 * setupView has found the list container, splits those strings into one row per non-empty name.
 * Each row's listeners write into mNewMedicalInfos, keyed by a running index rather than by list
 * position. getContent, saveData and getHypertensionFormInfo join that list back into
 * comma-terminated strings. setupView must run before initListener and before setContent can
 * render rows, since both use the views it looks up.
 */
package com.telvevio.doctorcareapp.view.workspace.task.followtable.adapter.child.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telvevio.atlas.log.Dog;
import com.telvevio.dhcontrol.httpservice.ServiceApi;
import com.telvevio.dhcontrol.httpservice.callback.CSCallback;
import com.telvevio.dhcontrol.model.InHypertensionFormInfo;
import com.telvevio.dhcontrol.model.OutDictionary;
import com.telvevio.dhcontrol.model.OutHypertensionFormInfo;
import com.telvevio.dhcontrol.proxy.DictionaryProxy;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.common.ColumnInfoGxyDecimalTextView;
import com.telvevio.doctorcareapp.common.ColumnInfoGxyEditView;
import com.telvevio.doctorcareapp.common.ColumnInfoGxyIntergerEditView;
import com.telvevio.doctorcareapp.common.PopUpDrugSelectView;
import com.telvevio.doctorcareapp.utils.StaticMethod;
import com.telvevio.doctorcareapp.utils.ToastUtil;
import com.telvevio.doctorcareapp.view.workspace.task.followtable.adapter.child.BaseAdapterView;
import com.telvevio.uilibrary.ui.PopUpSelectView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 随访表---用药情况
 */
public class FollowTableUseMedicationInfoView extends BaseAdapterView implements View.OnClickListener {

    /**
     * Logger, used in setViewInfo to print the six stored drug strings before rows are built.
     */
    private final Dog dog = Dog.getDog("doctorapp", FollowTableUseMedicationInfoView.class);

    /**
     * Clicking it goes through onClick, which appends one blank row.
     */
    private TextView mUseMedicationAddBtnView;//添加用药按钮

    /**
     * Holds every drug row; a null value here also tells setViewInfo, saveData and
     * getHypertensionFormInfo that setupView has not run yet.
     */
    LinearLayout mUseMedicationAddLiView;//添加用药按钮布局

    /**
     * Rebuilt on each successful unit-dictionary load, mapping each entry's getBianma() code to
     * its getName() text for the unit picker.
     */
    Map<String, String> nationResults;//单位弹出框所需的值和ID

    /**
     * Starts as an empty form so getContent and saveData have an object before setContent runs;
     * setContent replaces it with the caller's instance, which getContent, the delete handler and
     * getHypertensionFormInfo then write into.
     */
    private OutHypertensionFormInfo mHypertensionFormInfo = new OutHypertensionFormInfo();//存储使用过的所有用药集合

    /**
     * Records are appended in the order rows first touch them, and every serializer walks this
     * list, so its order sets the order of the joined strings.
     */
    List<NewMedicalInfo> mNewMedicalInfos = new ArrayList<>();//存储新增药品集合

    /**
     * Next row key, taken with index++ for each added row so keys stay unique; it resets to 0 only
     * together with clearing mNewMedicalInfos, and a deleted row's key is never reused.
     */
    private int index = 0;//标记新添加的用药情况编号

    public FollowTableUseMedicationInfoView(Context context) {
        super(context);
    }

    @Override
    public View getView(LayoutInflater layoutInflater) {
        // Inflated with a null root, so the layout's own root layout params are not applied by
        // this call.
        return layoutInflater.inflate(R.layout.follow_table_gxy_use_medication, null);
    }

    @Override
    public void setContent(Object o) {
        // A non-form argument is ignored and the form already held is rendered again.
        if (o instanceof OutHypertensionFormInfo) {
            mHypertensionFormInfo = (OutHypertensionFormInfo) o;
        }
        setViewInfo(mHypertensionFormInfo);
    }


    private void setViewInfo(OutHypertensionFormInfo hypertensionFormInfo) {
        // Before setupView the container is null and nothing is drawn; the stored form still feeds
        // the fallback branches of saveData and getHypertensionFormInfo.
        if (mUseMedicationAddLiView != null) {
            dog.i("hypertensionFormInfo.drugName=" + hypertensionFormInfo.getDrugName() + "  "
                    + "drugDay=" + hypertensionFormInfo.getDrugDay() + "  "
                    + "drugNumber=" + hypertensionFormInfo.getDrugNumber() + "  "
                    + "drugUnit=" + hypertensionFormInfo.getDrugUnit() + "  "
                    + "drugAllDay=" + hypertensionFormInfo.getDrugAllDay() + "  "
                    + "drugNote=" + hypertensionFormInfo.getDrugNote());
            // Empty fields become "" so the split calls in addDefaultOtherMedicalView get a
            // string; drugName is passed as is because that method tests it with isEmpty before
            // splitting.
            addDefaultOtherMedicalView(hypertensionFormInfo.getDrugName(),//药品名称
                    TextUtils.isEmpty(hypertensionFormInfo.getDrugDay()) ? "" : hypertensionFormInfo.getDrugDay(),//频率 天
                    TextUtils.isEmpty(hypertensionFormInfo.getDrugNumber()) ? "" : hypertensionFormInfo.getDrugNumber(),//剂量 片
                    TextUtils.isEmpty(hypertensionFormInfo.getDrugUnit()) ? "" : hypertensionFormInfo.getDrugUnit(),//单位 片
                    TextUtils.isEmpty(hypertensionFormInfo.getDrugAllDay()) ? "" : hypertensionFormInfo.getDrugAllDay(),//用量
                    TextUtils.isEmpty(hypertensionFormInfo.getDrugNote()) ? "" : hypertensionFormInfo.getDrugNote());//备注
        }
    }

    /**
     * 重新绑定数据，各参数均为逗号分隔的字符串
     *
     * @param drugName    药品名称
     * @param drugDay     频率
     * @param drugNumber  剂量
     * @param drugUnit    单位片
     * @param drugAllDay  用量
     * @param drugNote    备注
     */
    private void addDefaultOtherMedicalView(String drugName, String drugDay, String drugNumber, String drugUnit, String drugAllDay, String drugNote) {
        // Clearing the list and the counter together restarts keys at 0; this method only adds
        // views to the container and removes none already in it.
        mNewMedicalInfos.clear();
        index = 0;
        if (!TextUtils.isEmpty(drugName)) {
            // Joined strings end with a comma, and String.split drops trailing empty strings, so
            // "A,B," yields two names, not three.
            String[] drugNames = drugName.split(",");
            String[] drugDays = drugDay.split(",");
            String[] drugNumbers = drugNumber.split(",");
            String[] drugUnits = drugUnit.split(",");
            String[] drugAllDays = drugAllDay.split(",");
            String[] drugNotes = drugNote.split(",");
            // The name array sets the row count; a shorter field array gives "" for the missing
            // places, e.g. names "A,B," with days "2," gives row B an empty frequency.
            for (int i = 0; i < drugNames.length; i++) {
                // A blank name is skipped but i still advances, keeping the other fields aligned
                // with their names, while index advances only for rows actually added.
                if (!TextUtils.isEmpty(drugNames[i])) {
                    mUseMedicationAddLiView.addView(addSignView(index++, drugNames[i], i < drugDays.length ? drugDays[i] : "",
                            i < drugNumbers.length ? drugNumbers[i] : "", i < drugUnits.length ? drugUnits[i] : "",
                            i < drugAllDays.length ? drugAllDays[i] : "", i < drugNotes.length ? drugNotes[i] : ""));
                }
            }
        }
    }

    @Override
    public void setupView(View view) {
        mUseMedicationAddBtnView = (TextView) view.findViewById(R.id.follow_table_gxy_use_medication_add_btn);//添加用药情况
        mUseMedicationAddLiView = (LinearLayout) view.findViewById(R.id.follow_table_gxy_use_medication_add_ll);//添加用药按钮布局
    }

    @Override
    public void initListener() {
        // Relies on setupView having assigned the button first.
        mUseMedicationAddBtnView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.follow_table_gxy_use_medication_add_btn) {//添加用药信息
            // addSignView registers an all-empty record under the new key; since the name is
            // empty, none of the row's fields are pre-filled.
            mUseMedicationAddLiView.addView(addSignView(index++, "", "", "", "", "", ""));
        }
    }

    /**
     * 找到内存中存储的焦点药品信息的位置
     *
     * @param focusId 药品集合标识
     * @param list    药品集合
     * @return 位置，未找到时返回-1
     */
    final int findMedicalInfoLocation(int focusId, List<NewMedicalInfo> list) {
        // Returns the first record whose key matches; keys come from the index counter, so
        // normally at most one matches.
        int location = -1;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).index == focusId) {
                location = i;
                break;
            }
        }
        return location;
    }

    /**
     * 频率或剂量改变：两者都有值时重算用量，并把三项存入 index 对应的药品记录
     */
    static void onSignViewTextChange(FollowTableUseMedicationInfoView view, ColumnInfoGxyIntergerEditView freqView,
                                     ColumnInfoGxyIntergerEditView numView, ColumnInfoGxyDecimalTextView allDayView, int index) {
        // Daily amount is frequency times dose, e.g. "3" and "2" give "6"; it is recomputed only
        // when both have text, so clearing one leaves the last product shown.
        if (!TextUtils.isEmpty(freqView.getMidName()) && !TextUtils.isEmpty(numView.getMidName())) {
            allDayView.setMidName("" + Integer.valueOf(freqView.getMidName()) * Integer.valueOf(numView.getMidName()));
        }
        // With no record for this key, a new one is created holding only the three numeric fields,
        // with name, unit and note empty.
        int location = view.findMedicalInfoLocation(index, view.mNewMedicalInfos);
        if (location == -1) {
            view.mNewMedicalInfos.add(view.new NewMedicalInfo(index, "", freqView.getMidName(), numView.getMidName(), "", allDayView.getMidName(), ""));
        } else {
            NewMedicalInfo medicalInfo = view.mNewMedicalInfos.get(location);
            medicalInfo.medicalFreq = freqView.getMidName();
            medicalInfo.medicalNum = numView.getMidName();
            medicalInfo.medicalAllDay = allDayView.getMidName();
        }
    }

    /**
     * 新增药品实例
     *
     * @param inedx              药品集合标识
     * @param medicalName        药品名称
     * @param medicalFreq        频率(次/天)
     * @param medicalNum         剂量(片／次)
     * @param medicalUnit        单位(片/板/盒)
     * @param medicalAllDay      用量
     * @param medicinalofficinal 备注
     */
    private View addSignView(int inedx, String medicalName, String medicalFreq, String medicalNum, String medicalUnit, String medicalAllDay, String medicinalofficinal) {
        // Inserting only when the key is absent lets a row be built for an existing record without
        // adding a duplicate.
        if (findMedicalInfoLocation(inedx, mNewMedicalInfos) == -1) {
            mNewMedicalInfos.add(new NewMedicalInfo(inedx, medicalName, medicalFreq, medicalNum, medicalUnit, medicalAllDay, medicinalofficinal));
        }
        // Each row spans the container's width and is as tall as its content.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        final View inflate = LayoutInflater.from(mContext).inflate(R.layout.follow_table_gxy_use_medication_add_common_view, null);
        TextView delBtn = (TextView) inflate.findViewById(R.id.follow_table_gxy_use_medication_add_common_view_del_btn);//删除按钮
        // The row is hidden rather than detached, so its view stays in the container; removing the
        // record is what keeps it out of every serializer.
        delBtn.setOnClickListener(v -> {
            //删除掉整条
            inflate.setVisibility(View.GONE);
            //同时删除内存中得数据,使用一个集合存储新增加得药品，修改的时候，从集合中查找，删除的时候，从集合中去掉
            final int medicalLocation = findMedicalInfoLocation(inedx, mNewMedicalInfos);
            if (medicalLocation != -1) {
                mNewMedicalInfos.remove(medicalLocation);
                //清空mHypertensionFormInfo中的值
                if (mNewMedicalInfos.size() == 0) {//当没有数据的时候，全部置空
                    mHypertensionFormInfo.setDrugName(null);
                    mHypertensionFormInfo.setDrugDay(null);
                    mHypertensionFormInfo.setDrugNumber(null);
                    mHypertensionFormInfo.setDrugUnit(null);
                    mHypertensionFormInfo.setDrugAllDay(null);
                    mHypertensionFormInfo.setDrugNote(null);
                }
            }
        });
        // The name is never typed; it is set only from the drug picker's callback below or from
        // stored data.
        TextView et1 = (TextView) inflate.findViewById(R.id.follow_table_gxy_use_medication_add_common_view_et1);//编辑框1---药品名称
        et1.setHint(mContext.getString(R.string.please_input_medtion_name));
        et1.setOnClickListener(v -> {
            StaticMethod.hideSoft(mContext, v);
            // The callback receives the chosen drug name; "01" and the field's id are handed to
            // the picker as they stand.
            final PopUpDrugSelectView pop = new PopUpDrugSelectView(mContext, "01", drugName -> {
                //药品编辑框设置值
                et1.setText(drugName);
                //设置对象
                final int medicalLocation = findMedicalInfoLocation(inedx, mNewMedicalInfos);
                if (medicalLocation == -1) {
                    // The name stored is the trimmed text just set on et1, not the raw callback
                    // value.
                    mNewMedicalInfos.add(new NewMedicalInfo(inedx, et1.getText().toString().trim(), "", "", "", "", ""));
                } else {
                    final NewMedicalInfo medicalInfo = mNewMedicalInfos.get(medicalLocation);
                    medicalInfo.medicalName = et1.getText().toString().trim();
                    // set() puts back the same object whose field was just changed, so the list
                    // content is already updated before this call.
                    mNewMedicalInfos.set(medicalLocation, medicalInfo);
                }
            }, et1.getId());
            pop.showAtLocation(et1, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        });
        ColumnInfoGxyIntergerEditView et2 = (ColumnInfoGxyIntergerEditView) inflate.findViewById(R.id.follow_table_gxy_use_medication_add_common_view_et2);//编辑框2--频次
        ColumnInfoGxyIntergerEditView et3 = (ColumnInfoGxyIntergerEditView) inflate.findViewById(R.id.follow_table_gxy_use_medication_add_common_view_et3);//编辑框3----剂量
        ColumnInfoGxyDecimalTextView et4 = (ColumnInfoGxyDecimalTextView) inflate.findViewById(R.id.follow_table_gxy_use_medication_add_common_view_et4);//编辑框4----计算用量(天)

        et2.setMidHintName(mContext.getString(R.string.please_input_int));
        // Frequency listener: it stores the frequency and the recomputed daily amount but leaves
        // the dose field of the record alone.
        et2.addTextChangeListener(() -> {
            if (!TextUtils.isEmpty(et2.getMidName()) && !TextUtils.isEmpty(et3.getMidName())) {
                et4.setMidName("" + Integer.valueOf(et2.getMidName()) * Integer.valueOf(et3.getMidName()));
            }
            //设置对象
            final int medicalLocation = findMedicalInfoLocation(inedx, mNewMedicalInfos);
            if (medicalLocation == -1) {
                // A record first created here keeps an empty dose until the dose listener or
                // another field fills it.
                mNewMedicalInfos.add(new NewMedicalInfo(inedx, "", et2.getMidName(), "", "", et4.getMidName(), ""));
            } else {
                final NewMedicalInfo medicalInfo = mNewMedicalInfos.get(medicalLocation);
                medicalInfo.medicalFreq = et2.getMidName();
                medicalInfo.medicalAllDay = et4.getMidName();
                mNewMedicalInfos.set(medicalLocation, medicalInfo);
            }
        });
        et3.setMidHintName(mContext.getString(R.string.please_input_int));
        // Dose listener, mirroring the frequency one: it stores the dose and the daily amount,
        // leaving frequency untouched.
        et3.addTextChangeListener(() -> {
            if (!TextUtils.isEmpty(et2.getMidName()) && !TextUtils.isEmpty(et3.getMidName())) {
                et4.setMidName("" + Integer.valueOf(et2.getMidName()) * Integer.valueOf(et3.getMidName()));
            }
            //设置对象
            final int medicalLocation = findMedicalInfoLocation(inedx, mNewMedicalInfos);
            if (medicalLocation == -1) {
                mNewMedicalInfos.add(new NewMedicalInfo(inedx, "", "", et3.getMidName(), "", et4.getMidName(), ""));
            } else {
                final NewMedicalInfo medicalInfo = mNewMedicalInfos.get(medicalLocation);
                medicalInfo.medicalNum = et3.getMidName();
                medicalInfo.medicalAllDay = et4.getMidName();
                mNewMedicalInfos.set(medicalLocation, medicalInfo);
            }
        });
        ColumnInfoGxyEditView et5 = (ColumnInfoGxyEditView) inflate.findViewById(R.id.follow_table_gxy_use_medication_add_common_view_et5);//编辑框5----备注
        et5.setHintName("请输入备注");
        // The notes are joined with commas, so a typed comma is kept as a full-width one.
        et5.addTextChangeListener(() -> {
            //设置对象
            final int medicalLocation = findMedicalInfoLocation(inedx, mNewMedicalInfos);
            if (medicalLocation == -1) {
                // The note is stored with every "," swapped for "，", so a note like "a,b" is saved
                // as "a，b" and splits back as one note.
                mNewMedicalInfos.add(new NewMedicalInfo(inedx, "", "", "", "", "", et5.getMidName().replace(",", "，")));
            } else {
                final NewMedicalInfo medicalInfo = mNewMedicalInfos.get(medicalLocation);
                medicalInfo.medicalNote = et5.getMidName().replace(",", "，");
                mNewMedicalInfos.set(medicalLocation, medicalInfo);
            }
        });


        final TextView dwBtn = (TextView) inflate.findViewById(R.id.follow_table_gxy_use_medication_add_common_view_dw_btn);//弹出单位选择框
        dwBtn.setOnClickListener(v -> {//单位
            StaticMethod.hideSoft(mContext, v);
            // The unit dictionary is requested on every click of the unit button, and the picker
            // is built from the reply.
            DictionaryProxy.getInstance(mContext).wordDictionarySecond("DRUG_UNIT", new CSCallback.ResultStringCallback() {
                @Override
                public void onResultStringSuccess(@NonNull String result) {
                    JSONObject jsonObject = JSON.parseObject(result);
                    // The reply is a JSON object whose "DRUG_UNIT" key holds the array of
                    // dictionary entries.
                    final List<OutDictionary> dictionaries = ServiceApi.fastJSONArray(jsonObject.getString("DRUG_UNIT"), OutDictionary.class);
                    // A missing container or an empty or null entry list shows a toast instead of
                    // the picker.
                    if (mUseMedicationAddLiView != null && dictionaries != null && dictionaries.size() > 0) {
                        nationResults = new HashMap<>();
                        List<String> resultStringName = new ArrayList<>(dictionaries.size());
                        for (OutDictionary dictionary : dictionaries) {
                            nationResults.put(dictionary.getBianma(), dictionary.getName());
                            resultStringName.add(dictionary.getName());
                        }
                        //新建一个popWindow,设置getContentView
                        PopUpSelectView popupWindow = new PopUpSelectView(mContext, nationResults, resultStringName, (resultName, resultId, resultCode) -> {
                            et4.setRightName(StaticMethod.nullToSpace(resultCode));
                            dwBtn.setText(StaticMethod.nullToSpace(resultCode));
                            // The darker text colour marks that a unit has been chosen, the same
                            // colour used when a stored unit is pre-filled.
                            dwBtn.setTextColor(ContextCompat.getColor(mContext, R.color.black_dark_txt));
                            final int medicalLocation = findMedicalInfoLocation(inedx, mNewMedicalInfos);
                            if (medicalLocation == -1) {
                                mNewMedicalInfos.add(new NewMedicalInfo(inedx, "", "", "", StaticMethod.nullToSpace(resultCode), "", ""));
                            } else {
                                final NewMedicalInfo medicalInfo = mNewMedicalInfos.get(medicalLocation);
                                medicalInfo.medicalUnit = StaticMethod.nullToSpace(resultCode);
                                mNewMedicalInfos.set(medicalLocation, medicalInfo);
                            }
                        }, dwBtn.getId());
                        popupWindow.showAtLocation(dwBtn, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    } else {
                        ToastUtil.showShortToast(mContext, "无可选择药品单位");
                    }

                }

                @Override
                public void onFail(int errorCode, @Nullable String errorMsg, @Nullable String... responseBody) {
                    // Error codes 1 to 4 show the connect-fail message; every other code shows the
                    // network-fail message.
                    switch (errorCode) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                            ToastUtil.showShortToast(mContext, R.string.toast_connect_fail);
                            break;
                        default:
                            ToastUtil.showShortToast(mContext, R.string.toast_connect_net_fail);
                            break;
                    }
                }
            });
        });
        // Only rows built from stored data carry a name, so a blank row added by the button keeps
        // all its hints.
        if (!TextUtils.isEmpty(medicalName)) {//使用以前的药品数据
            et1.setText(medicalName);
            et2.setMidName(medicalFreq);
            et3.setMidName(medicalNum);
            et4.setMidName(medicalAllDay);
            // The unit label and button are set only for a non-empty unit, so the button keeps its
            // default text otherwise.
            if (!TextUtils.isEmpty(medicalUnit)) {
                et4.setRightName(medicalUnit);
                dwBtn.setText(medicalUnit);
                dwBtn.setTextColor(ContextCompat.getColor(mContext, R.color.black_dark_txt));
            }
            et5.setMidName(medicinalofficinal);
        }
        // Params are attached here because the row was inflated with a null root.
        inflate.setLayoutParams(layoutParams);
        return inflate;
    }

    /**
     * 获取界面上的值
     *
     * @return 返回界面上保存的值
     */
    @Override
    public Object getContent() {
        // An empty list leaves the form's drug fields as they are, which is why the delete handler
        // nulls them itself.
        if (mNewMedicalInfos.size() > 0) {
            StringBuilder medicalNameSB = new StringBuilder();
            StringBuilder medicalFreqSB = new StringBuilder();
            StringBuilder medicalNumSB = new StringBuilder();
            StringBuilder medicalUnitSB = new StringBuilder();
            StringBuilder medicalAllDaySB = new StringBuilder();
            StringBuilder medicinalofficinalSB = new StringBuilder();
            for (NewMedicalInfo medicalInfo : mNewMedicalInfos) {
                // A record is kept if any field has text, so a nameless row still appears, e.g.
                // {A,2} and {"",3} give names "A,," and days "2,3,"; on the next setContent the
                // empty name is skipped.
                if (!TextUtils.isEmpty(medicalInfo.medicalName) || !TextUtils.isEmpty(medicalInfo.medicalFreq) ||
                        !TextUtils.isEmpty(medicalInfo.medicalNum) || !TextUtils.isEmpty(medicalInfo.medicalUnit) ||
                        !TextUtils.isEmpty(medicalInfo.medicalAllDay) || !TextUtils.isEmpty(medicalInfo.medicalNote)) {
                    //有一个不为空的时候
                    medicalNameSB.append(medicalInfo.medicalName).append(",");
                    medicalFreqSB.append(medicalInfo.medicalFreq).append(",");
                    medicalNumSB.append(medicalInfo.medicalNum).append(",");
                    medicalUnitSB.append(medicalInfo.medicalUnit).append(",");
                    medicalAllDaySB.append(medicalInfo.medicalAllDay).append(",");
                    medicinalofficinalSB.append(medicalInfo.medicalNote).append(",");
                }
            }
            // The joined strings are written into the stored form, so calling getContent also
            // changes what saveData's fallback branch would copy.
            mHypertensionFormInfo.setDrugName(medicalNameSB.toString());
            mHypertensionFormInfo.setDrugDay(medicalFreqSB.toString());
            mHypertensionFormInfo.setDrugNumber(medicalNumSB.toString());
            mHypertensionFormInfo.setDrugUnit(medicalUnitSB.toString());
            mHypertensionFormInfo.setDrugAllDay(medicalAllDaySB.toString());
            mHypertensionFormInfo.setDrugNote(medicinalofficinalSB.toString());
        }

        return mHypertensionFormInfo;
    }

    @Override
    public boolean saveData(Object obj) {
        // Other argument types are ignored, and the method returns true in every case.
        if (obj instanceof InHypertensionFormInfo) {
            InHypertensionFormInfo hypertensionFormInfo = (InHypertensionFormInfo) obj;
            if (mUseMedicationAddLiView != null) {
                // Unlike getContent, only named records are written; with an empty list the
                // target's drug fields are left untouched.
                if (mNewMedicalInfos.size() > 0) {
                    StringBuilder medicalNameSB = new StringBuilder();
                    StringBuilder medicalFreqSB = new StringBuilder();
                    StringBuilder medicalNumSB = new StringBuilder();
                    StringBuilder medicalUnitSB = new StringBuilder();
                    StringBuilder medicalAllDaySB = new StringBuilder();
                    StringBuilder medicinalofficinalSB = new StringBuilder();
                    for (NewMedicalInfo medicalInfo : mNewMedicalInfos) {
                        if (!TextUtils.isEmpty(medicalInfo.medicalName)) {
                            //药品名称不为空的时候
                            medicalNameSB.append(medicalInfo.medicalName).append(",");
                            medicalFreqSB.append(medicalInfo.medicalFreq).append(",");
                            medicalNumSB.append(medicalInfo.medicalNum).append(",");
                            medicalUnitSB.append(medicalInfo.medicalUnit).append(",");
                            medicalAllDaySB.append(medicalInfo.medicalAllDay).append(",");
                            medicinalofficinalSB.append(medicalInfo.medicalNote).append(",");
                        }
                    }
                    hypertensionFormInfo.setDrugName(medicalNameSB.toString());
                    hypertensionFormInfo.setDrugDay(medicalFreqSB.toString());
                    hypertensionFormInfo.setDrugNumber(medicalNumSB.toString());
                    hypertensionFormInfo.setDrugUnit(medicalUnitSB.toString());
                    hypertensionFormInfo.setDrugAllDay(medicalAllDaySB.toString());
                    hypertensionFormInfo.setDrugNote(medicinalofficinalSB.toString());
                }
            } else {
                // Before setupView has run there are no row records, so the strings from
                // setContent are copied unchanged.
                hypertensionFormInfo.setDrugName(mHypertensionFormInfo.getDrugName());
                hypertensionFormInfo.setDrugDay(mHypertensionFormInfo.getDrugDay());
                hypertensionFormInfo.setDrugNumber(mHypertensionFormInfo.getDrugNumber());
                hypertensionFormInfo.setDrugUnit(mHypertensionFormInfo.getDrugUnit());
                hypertensionFormInfo.setDrugAllDay(mHypertensionFormInfo.getDrugAllDay());
                hypertensionFormInfo.setDrugNote(mHypertensionFormInfo.getDrugNote());
            }
        }
        return true;
    }

    /**
     * Joins the named records like saveData, stores the result in the held form with empty strings
     * turned to null, and returns that same form.
     */
    public OutHypertensionFormInfo getHypertensionFormInfo() {
        String drugName = "";
        String drugDay = "";
        String drugNumber = "";
        String drugUnit = "";
        String drugAllDay = "";
        String drugNote = "";
        if (mUseMedicationAddLiView != null) {
            if (mNewMedicalInfos.size() > 0) {
                StringBuilder medicalNameSB = new StringBuilder();
                StringBuilder medicalFreqSB = new StringBuilder();
                StringBuilder medicalNumSB = new StringBuilder();
                StringBuilder medicalUnitSB = new StringBuilder();
                StringBuilder medicalAllDaySB = new StringBuilder();
                StringBuilder medicinalofficinalSB = new StringBuilder();
                for (NewMedicalInfo medicalInfo : mNewMedicalInfos) {
                    // Of the records passing this any-field test, only those with a name are
                    // appended, as the inner check requires.
                    if (!TextUtils.isEmpty(medicalInfo.medicalName) || !TextUtils.isEmpty(medicalInfo.medicalFreq) ||
                            !TextUtils.isEmpty(medicalInfo.medicalNum) || !TextUtils.isEmpty(medicalInfo.medicalUnit) ||
                            !TextUtils.isEmpty(medicalInfo.medicalAllDay) || !TextUtils.isEmpty(medicalInfo.medicalNote)) {
                        if (!TextUtils.isEmpty(medicalInfo.medicalName)) {
                            //药品名称不为空的时候
                            medicalNameSB.append(medicalInfo.medicalName).append(",");
                            medicalFreqSB.append(medicalInfo.medicalFreq).append(",");
                            medicalNumSB.append(medicalInfo.medicalNum).append(",");
                            medicalUnitSB.append(medicalInfo.medicalUnit).append(",");
                            medicalAllDaySB.append(medicalInfo.medicalAllDay).append(",");
                            medicinalofficinalSB.append(medicalInfo.medicalNote).append(",");
                        }
                    }
                }
                drugName = medicalNameSB.toString();
                drugDay = medicalFreqSB.toString();
                drugNumber = medicalNumSB.toString();
                drugUnit = medicalUnitSB.toString();
                drugAllDay = medicalAllDaySB.toString();
                drugNote = medicinalofficinalSB.toString();
            }
        } else {
            drugName = mHypertensionFormInfo.getDrugName();
            drugDay = mHypertensionFormInfo.getDrugDay();
            drugNumber = mHypertensionFormInfo.getDrugNumber();
            drugUnit = mHypertensionFormInfo.getDrugUnit();
            drugAllDay = mHypertensionFormInfo.getDrugAllDay();
            drugNote = mHypertensionFormInfo.getDrugNote();
        }
        // Empty joins become null, so a list holding only nameless records leaves all six form
        // fields null rather than "".
        mHypertensionFormInfo.setDrugName(TextUtils.isEmpty(drugName) ? null : drugName);
        mHypertensionFormInfo.setDrugDay(TextUtils.isEmpty(drugDay) ? null : drugDay);
        mHypertensionFormInfo.setDrugNumber(TextUtils.isEmpty(drugNumber) ? null : drugNumber);
        mHypertensionFormInfo.setDrugUnit(TextUtils.isEmpty(drugUnit) ? null : drugUnit);
        mHypertensionFormInfo.setDrugAllDay(TextUtils.isEmpty(drugAllDay) ? null : drugAllDay);
        mHypertensionFormInfo.setDrugNote(TextUtils.isEmpty(drugNote) ? null : drugNote);
        return mHypertensionFormInfo;
    }

    /**
     * An inner, non-static class, so each instance is tied to an enclosing view, which is why
     * onSignViewTextChange creates one with view.new.
     */
    class NewMedicalInfo {
        /**
         * The key matched by findMedicalInfoLocation; it stays fixed while the record's position
         * in the list can shift after deletes.
         */
        public int index;//编号

        private String medicalName;//药品名称
        private String medicalFreq;//频率
        private String medicalNum;//剂量

        String medicalUnit;//单位

        private String medicalAllDay;//用量
        private String medicalNote;//备注

        NewMedicalInfo(int index, String medicalName, String medicalFreq, String medicalNum, String medicalUnit, String medicalAllDay, String medicalNote) {
            this.index = index;
            this.medicalName = medicalName;
            this.medicalFreq = medicalFreq;
            this.medicalNum = medicalNum;
            this.medicalUnit = medicalUnit;
            this.medicalAllDay = medicalAllDay;
            this.medicalNote = medicalNote;
        }
    }
}
