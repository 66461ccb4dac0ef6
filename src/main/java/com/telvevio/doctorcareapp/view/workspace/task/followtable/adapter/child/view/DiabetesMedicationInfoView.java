/*
 * Builds and edits the medication part of a diabetes follow-up form: an insulin type chosen from a
 * string-array popup, a free-text usage field, and any number of drug rows whose values live in
 * NewMedicalInfo records keyed by a running index. setContent reads an OutDiabetesFormInfo and,
 * once setupView has bound the child views, splits its comma-joined drug strings into rows through
 * addDefaultOtherMedicalView and addSignView. Each row's listeners write edits straight into its
 * record, while the insulin type and usage go straight into mOutDiabetesFormInfo. getContent,
 * getDiabetesFormInfo and saveData join the records back into comma-terminated strings, each with
 * its own rule for which records count and how empty results are stored.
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
import com.telvevio.dhcontrol.model.InDiabetesFormInfo;
import com.telvevio.dhcontrol.model.OutDiabetesFormInfo;
import com.telvevio.dhcontrol.model.OutDictionary;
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
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类描述：糖尿病-使用药物信息
 */

public class DiabetesMedicationInfoView extends BaseAdapterView implements View.OnClickListener, PopUpSelectView.OnPopUpItemClickListener {

    /**
     * Logger used by getContent to trace the record count.
     */
    private Dog dog = Dog.getDog("doctorapp", DiabetesMedicationInfoView.class);
    // 胰岛素种类
    private ColumnInfoGxyDecimalTextView insulinTypeView;
    // 使用方法
    private ColumnInfoGxyEditView insulinDayView;
    // 添加切换其他的药物名称按钮
    private TextView mUseMedicationAddBtnView;
    // 整个添加部分LinearLayout
    LinearLayout mUseMedicationAddLiView;
    /**
     * Map from unit code to unit name, rebuilt from each successful DRUG_UNIT dictionary response
     * and handed to the unit popup.
     */
    Map<String, String> nationResults;



    // index 作为唯一标识
    private int index = 0;
    /**
     * Records of the drug rows in the order they were first created. A row finds its record by
     * index rather than by position, because deleting a row removes its record and shifts the
     * positions of those after it.
     */
    List<NewMedicalInfo> mNewMedicalInfos = new ArrayList<>();

    /**
     * Starts as an empty form so the listeners and getters have an object before setContent runs.
     * setContent replaces it with the object it is given, and the usage listener, insulin popup
     * and delete button all write into whichever instance is current.
     */
    private OutDiabetesFormInfo mOutDiabetesFormInfo = new OutDiabetesFormInfo();
    /**
     * Insulin type choices loaded from R.array.follow_table_yds in getView. onPopUpItemClick reads
     * this list by position, so it must be loaded before the popup opens.
     */
    private List<String> listCreateMenu;

    /**
     * One drug row's values, all kept as strings so they can be joined unchanged. index ties the
     * record to its row's listeners and stays fixed while list positions change.
     */
    class NewMedicalInfo {
        public int index;
        private String medicalName;
        private String medicalFreq;
        private String medicalNum;
        String medicalUnit;
        private String medicalAllDay;
        private String medicalNote;

        NewMedicalInfo(int index, String medicalName, String medicalFreq, String medicalNum, String medicalUnit,
                       String medicalAllDay, String medicalNote) {
            this.index = index;
            this.medicalName = medicalName;
            this.medicalFreq = medicalFreq;
            this.medicalNum = medicalNum;
            this.medicalUnit = medicalUnit;
            this.medicalAllDay = medicalAllDay;
            this.medicalNote = medicalNote;
        }
    }
    public DiabetesMedicationInfoView(Context context) {
        super(context);
    }

    /**
     * Inflates the section layout and loads the insulin type list. The child views are not looked
     * up here, so the view fields stay null until setupView runs.
     */
    @Override
    public View getView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.follow_table_tnb_medication, null);
        listCreateMenu = new ArrayList<>(Arrays.asList(mContext.getResources().
                getStringArray(R.array.follow_table_yds)));
        return view;
    }

    /**
     * Content of any other type keeps the current form object but still refreshes the views from
     * it. Nothing is shown while insulinDayView is null, which is the case before setupView has
     * bound the views.
     */
    @Override
    public void setContent(Object content) {
        if(content instanceof OutDiabetesFormInfo){
            mOutDiabetesFormInfo = (OutDiabetesFormInfo) content;
        }
        if(insulinDayView != null){
            insulinTypeView.setMidName(mOutDiabetesFormInfo.getInsulinType());
            if(mOutDiabetesFormInfo.getUsageAndDosage() != null){
                insulinDayView.setMidName(mOutDiabetesFormInfo.getUsageAndDosage());
            }
            // Drug rows are rebuilt only when a drug name string is present. A null name leaves
            // the existing rows in place, while an empty one clears them without adding any.
            if(mOutDiabetesFormInfo.getDrugName() != null){
                addDefaultOtherMedicalView(mOutDiabetesFormInfo.getDrugName(),
                        mOutDiabetesFormInfo.getDrugDay(),
                        mOutDiabetesFormInfo.getDrugNumber(),
                        TextUtils.isEmpty(mOutDiabetesFormInfo.getDrugUnit())?"":mOutDiabetesFormInfo.getDrugUnit(),
                        TextUtils.isEmpty(mOutDiabetesFormInfo.getDrugAllDay())?"":mOutDiabetesFormInfo.getDrugAllDay(),
                        TextUtils.isEmpty(mOutDiabetesFormInfo.getDrugNote())?"":mOutDiabetesFormInfo.getDrugNote());
            }

        }
    }

    /**
     * Turns parallel comma-joined strings back into rows, with position i of each string belonging
     * to the i-th drug name.
     */
    private void addDefaultOtherMedicalView(String names,String days,String nums,String unit, String allDay, String notes) {
        // The records and the row views are reset here. The list is rebuilt from the joined strings, one record
        // per non-empty name, through addSignView.
        mNewMedicalInfos.clear();
        mUseMedicationAddLiView.removeAllViews();

        if (!TextUtils.isEmpty(names)) {
            // String.split drops trailing empty pieces, so the trailing comma written by the
            // joiners adds no extra element. A field list shorter than the name list leaves the
            // later drugs' values empty. For example, names "A,,B," give ["A","","B"] and days
            // "1," gives ["1"], so drug B gets an empty day.
            String[] drugNames = names.split(",");
            String[] drugDays = days.split(",");
            String[] drugNums = nums.split(",");
            String[] drugUnits = unit.split(",");
            String[] drugAllDays = allDay.split(",");
            String[] drugNotes = notes.split(",");
            for (int i = 0; i < drugNames.length; i++) {
                // An empty name gets neither a row nor a record, but its position still counts for
                // the other fields.
                if (TextUtils.isEmpty(drugNames[i])) {
                    continue;
                }
                // index is set to the name's position and then incremented as it is passed, so
                // loaded rows keep their positions as indices and the field ends one past the last
                // loaded position. In the example above A gets 0, B gets 2, and the add button's
                // next row gets 3, which keeps indices unique.
                index = i;
                String drugDay = "";
                String drugNum = "";
                String drugUnit = "";
                String drugAllDay = "";
                String drugNote = "";
                String drugName;
                if (i < drugDays.length) {
                    drugDay = drugDays[i];
                }
                if (i < drugNums.length) {
                    drugNum = drugNums[i];
                }
                if (i < drugUnits.length) {
                    drugUnit = drugUnits[i];
                }
                if (i < drugAllDays.length) {
                    drugAllDay = drugAllDays[i];
                }
                if (i < drugNotes.length) {
                    drugNote = drugNotes[i];
                }
                drugName = drugNames[i];
                mUseMedicationAddLiView.addView(addSignView(index++, drugName, drugDay, drugNum, drugUnit, drugAllDay, drugNote));
            }
        }
    }

    /**
     * Creates a record for index unless one already exists, inflates one row view, wires every
     * control of the row to that record, and fills the controls from the given values when a name
     * is given. The caller adds the returned view to mUseMedicationAddLiView.
     */
    private View addSignView(final int index, String name, String freq, String number, String unit, String allDay, String note) {

        // Registering the record up front means even a row left blank has a record. Such empty
        // records are skipped by the joiners.
        if (findMedicalInfoLocation(index, mNewMedicalInfos) == -1) {
            NewMedicalInfo newMedicalInfo = new NewMedicalInfo(index, name, freq, number, unit, allDay, note);
            mNewMedicalInfos.add(newMedicalInfo);
        }

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        LayoutInflater inflater = LayoutInflater.from(mContext);
        final View view = inflater.inflate(R.layout.follow_table_gxy_use_medication_add_common_view, null);

        TextView mUseMedicationDelBtnView = (TextView) view.findViewById(R.id.follow_table_gxy_use_medication_add_common_view_del_btn);

        // Deleting hides the row rather than removing it from the layout, and drops its record.
        // When the last record goes, the form object's drug fields are set to null. getContent
        // leaves those fields untouched when the list is empty, so without this step it would
        // return the deleted drugs.
        mUseMedicationDelBtnView.setOnClickListener(v -> {
            view.setVisibility(View.GONE);
            int location = findMedicalInfoLocation(index, mNewMedicalInfos);
            if (location != -1) {
                mNewMedicalInfos.remove(location);

                if(mNewMedicalInfos.size() == 0){
                    mOutDiabetesFormInfo.setDrugName(null);
                    mOutDiabetesFormInfo.setDrugDay(null);
                    mOutDiabetesFormInfo.setDrugNumber(null);
                    mOutDiabetesFormInfo.setDrugNote(null);
                    mOutDiabetesFormInfo.setDrugUnit(null);
                    mOutDiabetesFormInfo.setDrugAllDay(null);
                }
            }
        });

        TextView mMedicationNameEtView = (TextView) view.findViewById(R.id.follow_table_gxy_use_medication_add_common_view_et1);
        mMedicationNameEtView.setHint(mContext.getString(R.string.please_input_medtion_name));
        // The drug name can only be chosen from PopUpDrugSelectView. The chosen name is shown in
        // the row and stored, trimmed, in the record.
        mMedicationNameEtView.setOnClickListener(v -> {
            StaticMethod.hideSoft(mContext, v);
            PopUpDrugSelectView popUpDrugSelectView =
                    new PopUpDrugSelectView(mContext, "02", drugName -> {
                mMedicationNameEtView.setText(drugName);

                // Each listener looks the record up again at callback time because positions shift
                // after deletions. If no record has this index, a new one is created holding just
                // the changed field.
                int location = findMedicalInfoLocation(index, mNewMedicalInfos);
                if (location == -1) {
                    // 在对应index下没有找到,
                    NewMedicalInfo newMedicalInfo = new NewMedicalInfo(
                            index, mMedicationNameEtView.getText().toString().trim(), "", "", "", "", "");
                    mNewMedicalInfos.add(newMedicalInfo);
                } else {
                    NewMedicalInfo medicalInfo = mNewMedicalInfos.get(location);
                    medicalInfo.medicalName = mMedicationNameEtView.getText().toString().trim();
                    mNewMedicalInfos.set(location, medicalInfo);
                }
            }, mMedicationNameEtView.getId());
            popUpDrugSelectView.showAtLocation(mMedicationNameEtView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        });

        final ColumnInfoGxyIntergerEditView mMedicationFrequencyEtView = (ColumnInfoGxyIntergerEditView) view.findViewById(R.id.
                follow_table_gxy_use_medication_add_common_view_et2);
        final ColumnInfoGxyIntergerEditView mMedicationInfoEtView = (ColumnInfoGxyIntergerEditView) view.findViewById(R.id.
                follow_table_gxy_use_medication_add_common_view_et3);
        final ColumnInfoGxyDecimalTextView mMedicationTotalInfoEtView = (ColumnInfoGxyDecimalTextView) view.findViewById(R.id.
                follow_table_gxy_use_medication_add_common_view_et4);

        mMedicationFrequencyEtView.setMidHintName(mContext.getString(R.string.please_input_int));
        // A change to the frequency recomputes the total when both frequency and dose are filled,
        // then stores the frequency and the total in the record. For example, frequency 3 and dose
        // 2 give a total of "6".
        mMedicationFrequencyEtView.addTextChangeListener(() -> {
            if (!TextUtils.isEmpty(mMedicationFrequencyEtView.getMidName()) && !TextUtils.isEmpty(mMedicationInfoEtView.getMidName())) {

                int totalNum = Integer.valueOf(mMedicationFrequencyEtView.getMidName()) * Integer.valueOf(mMedicationInfoEtView.getMidName());
                mMedicationTotalInfoEtView.setMidName(totalNum + "");
            }

            int location = findMedicalInfoLocation(index, mNewMedicalInfos);
            if (location == -1) {
                // 在对应index下没有找到,
                NewMedicalInfo newMedicalInfo = new NewMedicalInfo(index, "",
                        mMedicationFrequencyEtView.getMidName(), "", "", mMedicationTotalInfoEtView.getMidName(), "");
                mNewMedicalInfos.add(newMedicalInfo);
            } else {
                NewMedicalInfo medicalInfo = mNewMedicalInfos.get(location);
                medicalInfo.medicalFreq = mMedicationFrequencyEtView.getMidName();
                medicalInfo.medicalAllDay = mMedicationTotalInfoEtView.getMidName();
                mNewMedicalInfos.set(location, medicalInfo);
            }
        });

        mMedicationInfoEtView.setMidHintName(mContext.getString(R.string.please_input_int));
        // Mirrors the frequency listener but stores the dose instead of the frequency, so either
        // order of typing ends with the same total.
        mMedicationInfoEtView.addTextChangeListener(() -> {
            if (!TextUtils.isEmpty(mMedicationFrequencyEtView.getMidName()) && !TextUtils.isEmpty(mMedicationInfoEtView.getMidName())) {

                int totalNum = Integer.valueOf(mMedicationFrequencyEtView.getMidName()) * Integer.valueOf(mMedicationInfoEtView.getMidName());
                mMedicationTotalInfoEtView.setMidName(totalNum + "");
            }

            int location = findMedicalInfoLocation(index, mNewMedicalInfos);
            if (location == -1) {
                // 在对应index下没有找到,
                NewMedicalInfo newMedicalInfo = new NewMedicalInfo(index, "", "", mMedicationInfoEtView.getMidName(), "", mMedicationTotalInfoEtView.getMidName(), "");
                mNewMedicalInfos.add(newMedicalInfo);
            } else {
                NewMedicalInfo medicalInfo = mNewMedicalInfos.get(location);
                medicalInfo.medicalNum = mMedicationInfoEtView.getMidName();
                medicalInfo.medicalAllDay = mMedicationTotalInfoEtView.getMidName();
                mNewMedicalInfos.set(location, medicalInfo);
            }
        });

        final ColumnInfoGxyEditView mMedicationRemarkEtView = (ColumnInfoGxyEditView) view.findViewById(R.id.
                follow_table_gxy_use_medication_add_common_view_et5);

        mMedicationRemarkEtView.setHintName("请输入备注");
        // The notes are joined with commas, so a typed comma is kept as a full-width one.
        mMedicationRemarkEtView.addTextChangeListener(() -> {
            int location = findMedicalInfoLocation(index, mNewMedicalInfos);
            if (location == -1) {
                // 在对应index下没有找到,
                NewMedicalInfo newMedicalInfo = new NewMedicalInfo(index, "", "", "", "", "", mMedicationRemarkEtView.getMidName().replace(",", "，"));
                mNewMedicalInfos.add(newMedicalInfo);
            } else {
                NewMedicalInfo medicalInfo = mNewMedicalInfos.get(location);
                medicalInfo.medicalNote = mMedicationRemarkEtView.getMidName().replace(",", "，");
                mNewMedicalInfos.set(location, medicalInfo);
            }
        });

        // The unit button fetches the DRUG_UNIT dictionary each time it is tapped and opens a
        // picker over the returned names.
        final TextView mMedicationNumEtView = (TextView) view.findViewById(R.id.follow_table_gxy_use_medication_add_common_view_dw_btn);

        mMedicationNumEtView.setOnClickListener(v1 -> {
            StaticMethod.hideSoft(mContext, v1);
            DictionaryProxy.getInstance(mContext)
                    .wordDictionarySecond("DRUG_UNIT", new CSCallback.ResultStringCallback() {
                        @Override
                        public void onResultStringSuccess(@NonNull String s) {

                            // The response is a JSON object whose DRUG_UNIT member holds an array
                            // of OutDictionary entries.
                            JSONObject jsonObject = JSON.parseObject(s);
                            String n = jsonObject.getString("DRUG_UNIT");
                            List<OutDictionary> ss = ServiceApi.fastJSONArray(n, OutDictionary.class);
                            // The picker opens only when the section container exists and at least
                            // one unit came back. Otherwise a toast says no unit is available.
                            if (mUseMedicationAddLiView != null && ss != null && ss.size() > 0) {
                                nationResults = new HashMap<>();
                                List<String> nationNameList = new ArrayList<>(ss.size());
                                for (OutDictionary nation : ss) {
                                    nationResults.put(nation.getBianma(), nation.getName());
                                    nationNameList.add(nation.getName());
                                }
                                // The selected unit, passed through StaticMethod.nullToSpace, is
                                // shown both on the unit button and beside the total, and is
                                // stored as the record's unit.
                                PopUpSelectView popUpNationSelectView = new PopUpSelectView(mContext, nationResults, nationNameList,
                                        (Id, group, childId) -> {
                                            mMedicationTotalInfoEtView.setRightName(StaticMethod.nullToSpace(childId));
                                            mMedicationNumEtView.setText(StaticMethod.nullToSpace(childId));
                                            mMedicationNumEtView.setTextColor(ContextCompat.getColor(mContext, R.color.black_dark_txt));
                                            int location = findMedicalInfoLocation(index, mNewMedicalInfos);
                                            if (location == -1) {
                                                // 在对应index下没有找到,
                                                NewMedicalInfo newMedicalInfo = new NewMedicalInfo(index, "", "", "", StaticMethod.nullToSpace(childId), "", "");
                                                mNewMedicalInfos.add(newMedicalInfo);
                                            } else {
                                                NewMedicalInfo medicalInfo2 = mNewMedicalInfos.get(location);
                                                medicalInfo2.medicalUnit
                                                        = StaticMethod.nullToSpace(childId);
                                                mNewMedicalInfos.set(location, medicalInfo2);
                                            }

                                        }, mMedicationNumEtView.getId());
                                popUpNationSelectView.showAtLocation(mMedicationNumEtView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                            }else{
                                ToastUtil.showShortToast(mContext,"无可选择药品单位");
                            }

                        }

                        @Override
                        public void onFail(int code, @Nullable String errMsg, @Nullable String... errMsgEx) {
                            // Failure codes 1 to 4 show the connect-failure toast, and any other
                            // code shows the network-failure toast.
                            switch (code) {
                                case 1:
                                case 2:
                                case 3:
                                case 4:
                                    ToastUtil.showShortToast(mContext, R.string.toast_connect_fail);
                                    break;
                                default:
                                    ToastUtil.showShortToast(mContext, R.string.toast_connect_net_fail);
                            }
                        }
                    });
        });

        // Values are filled only for rows loaded with a name, so rows from the add button start
        // blank. The unit is applied only when present, so otherwise the button keeps its default
        // text and colour.
        if (!TextUtils.isEmpty(name)) {
            mMedicationNameEtView.setText(name);
            mMedicationFrequencyEtView.setMidName(freq);
            mMedicationInfoEtView.setMidName(number);
            mMedicationTotalInfoEtView.setMidName(allDay);
            if (!TextUtils.isEmpty(unit)) {
                mMedicationTotalInfoEtView.setRightName(unit);
                mMedicationNumEtView.setText(unit);
                mMedicationNumEtView.setTextColor(ContextCompat.getColor(mContext, R.color.black_dark_txt));
            }
            mMedicationRemarkEtView.setMidName(note);
        }

        view.setLayoutParams(params);
        return view;
    }

    /**
     * Handles a choice from the insulin type popup opened by getCreateType. menuId is matched
     * against the insulin view's id, groupId is used as a position in listCreateMenu, and the
     * chosen text goes to both the view and the form object.
     */
    @Override
    public void onPopUpItemClick(int groupId, int menuId) {
        switch (menuId) {
            case R.id.follow_table_tnb_use_medication_drug_name_get:
                insulinTypeView.setMidName(listCreateMenu.get(groupId));
                mOutDiabetesFormInfo.setInsulinType(listCreateMenu.get(groupId));
                break;
            default:
                break;
        }

    }
    /**
     * 弹出选择胰岛素种类对话框
     */
    private void getCreateType(int size) {
        // Shows the popup only when the insulin type list has entries. The size argument receives
        // the insulin view's id from onClick, the same id that onPopUpItemClick checks.
        if (listCreateMenu != null && listCreateMenu.size() > 0) {
            PopUpSelectView popUpSelectView =
                    new PopUpSelectView(mContext, listCreateMenu,
                            this, size);
            popUpSelectView.showAtLocation(insulinTypeView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /**
     * Linear search that returns the list position of the first record with the given index, or -1
     * when no record has it.
     */
    final int findMedicalInfoLocation(int index, List<NewMedicalInfo> mNewMedicalInfos) {
        for (int i = 0; i < mNewMedicalInfos.size(); i++) {
            if (mNewMedicalInfos.get(i).index == index) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 频率或剂量改变：两者都有值时重算用量，并把三项存入 index 对应的药品记录
     */
    static void onSignViewTextChange(DiabetesMedicationInfoView view, ColumnInfoGxyIntergerEditView freqView,
                                     ColumnInfoGxyIntergerEditView numView, ColumnInfoGxyDecimalTextView allDayView, int index) {
        // Applies the same rule as the row listeners but stores all three values in one step. For
        // example, 4 and 1 set the total to "4".
        if (!TextUtils.isEmpty(freqView.getMidName()) && !TextUtils.isEmpty(numView.getMidName())) {
            allDayView.setMidName("" + Integer.valueOf(freqView.getMidName()) * Integer.valueOf(numView.getMidName()));
        }
        int location = view.findMedicalInfoLocation(index, view.mNewMedicalInfos);
        // With no record for index, a new one is created holding the three values, with an empty
        // name, unit and note.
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
     * Binds the child views and sets their hints. initListener dereferences these fields, and
     * setContent shows nothing until they are set.
     */
    @Override
    public void setupView(View view) {
        insulinTypeView = (ColumnInfoGxyDecimalTextView) view.findViewById(R.id.follow_table_tnb_use_medication_drug_name_get);
        insulinDayView = (ColumnInfoGxyEditView) view.findViewById(R.id.follow_table_tnb_use_medication_drug_day_get);
        // 添加按钮
        mUseMedicationAddBtnView = (TextView) view.findViewById(R.id.follow_table_gxy_use_medication_add_btn);
        // 添加的LinearLayout
        mUseMedicationAddLiView = (LinearLayout) view.findViewById(R.id.follow_table_gxy_use_medication_add_ll);
        insulinTypeView.setHint(mContext.getString(R.string.please_input_zhonglei));
        insulinDayView.setHintName(mContext.getString(R.string.please_input_usage));
    }

    /**
     * The add button appends a blank row with the next index. The usage field writes its text into
     * the form object on every change.
     */
    @Override
    public void initListener() {
        final DiabetesMedicationInfoView owner = this;
        mUseMedicationAddBtnView.setOnClickListener(v -> {
            mUseMedicationAddLiView.addView(addSignView(index++,
                    "", "", "", "", "", ""));
        });

        insulinDayView.addTextChangeListener(() -> {
            mOutDiabetesFormInfo.setUsageAndDosage(owner.insulinDayView.getMidName());
        });
        insulinTypeView.setOnClickListener(this);
    }

    /**
     * Returns at once when StaticMethod.enableClick() is false. Otherwise it hides the soft
     * keyboard and, if the insulin view was tapped, opens the insulin type popup.
     */
    @Override
    public void onClick(View v) {
        if(!StaticMethod.enableClick()){
            return;
        }
        int id = v.getId();
        StaticMethod.hideSoft(mContext, v);
        switch (id){
            case R.id.follow_table_tnb_use_medication_drug_name_get:
                getCreateType(R.id.follow_table_tnb_use_medication_drug_name_get);
                break;
            default:
                break;
        }
    }

    /**
     * Copies this section into an InDiabetesFormInfo and returns true. For any other content it
     * changes nothing and returns false. Insulin type and usage come from the form object, which
     * the popup and the usage listener keep current.
     */
    @Override
    public boolean saveData(Object content) {
        if(content instanceof  InDiabetesFormInfo){
            InDiabetesFormInfo inDiabetesFormInfo = (InDiabetesFormInfo) content;
            inDiabetesFormInfo.setInsulinType(mOutDiabetesFormInfo.getInsulinType());
            inDiabetesFormInfo.setUsageAndDosage(mOutDiabetesFormInfo.getUsageAndDosage());

            // Drug fields are written only when the container view exists. With no records they
            // are all set to empty strings.
            if (mUseMedicationAddLiView != null) {
                if (mNewMedicalInfos.size() > 0) {
                    StringBuilder drugName = new StringBuilder(), drugDay = new StringBuilder(), drugNumber = new StringBuilder(), drugUnit = new StringBuilder(), drugAllDay = new StringBuilder(), drugNote = new StringBuilder();
                    for (NewMedicalInfo item : mNewMedicalInfos) {
                        // Only records with a name are joined here, unlike getContent, which also
                        // keeps nameless records that hold some value. Every value is followed by
                        // a comma, so two named records A and B give "A,B,".
                        if (!TextUtils.isEmpty(item.medicalName)) {
                            drugName.append(item.medicalName);
                            drugName.append(",");
                            drugDay.append(item.medicalFreq);
                            drugDay.append(",");
                            drugNumber.append(item.medicalNum);
                            drugNumber.append(",");
                            drugUnit.append(item.medicalUnit);
                            drugUnit.append(",");
                            drugAllDay.append(item.medicalAllDay);
                            drugAllDay.append(",");
                            drugNote.append(item.medicalNote);
                            drugNote.append(",");
                        }
                    }
                    inDiabetesFormInfo.setDrugName(drugName.toString());
                    inDiabetesFormInfo.setDrugDay(drugDay.toString());
                    inDiabetesFormInfo.setDrugNumber(drugNumber.toString());
                    inDiabetesFormInfo.setDrugUnit(drugUnit.toString());
                    inDiabetesFormInfo.setDrugAllDay(drugAllDay.toString());
                    inDiabetesFormInfo.setDrugNote(drugNote.toString());
                }else{
                    inDiabetesFormInfo.setDrugName("");
                    inDiabetesFormInfo.setDrugDay("");
                    inDiabetesFormInfo.setDrugNumber("");
                    inDiabetesFormInfo.setDrugUnit("");
                    inDiabetesFormInfo.setDrugAllDay("");
                    inDiabetesFormInfo.setDrugNote("");
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Joins the records into the form object's drug fields and returns that object. With no
     * records, or before setupView has bound the container, the drug fields are left as they are.
     */
    @Override
    public Object getContent() {
        dog.i("HypertensionFormInfomNewMedicalInfos.size()0=" + mNewMedicalInfos.size());

        if (mUseMedicationAddLiView != null) {
            dog.i("HypertensionFormInfomNewMedicalInfos.size()1=" + mNewMedicalInfos.size());
            if (mNewMedicalInfos.size() > 0) {
                StringBuilder drugName = new StringBuilder(), drugDay = new StringBuilder(), drugNumber =
                        new StringBuilder(), drugUnit = new StringBuilder(), drugAllDay = new StringBuilder(), drugNote = new StringBuilder();
                for (NewMedicalInfo item : mNewMedicalInfos) {
                    // A record is skipped only when all six of its values are empty. For example,
                    // {A, 3, 2, mg, 6, ""} plus a blank record give names "A,", days "3,", totals
                    // "6," and notes ",". When loaded again, the notes string splits to no
                    // elements, so the note comes back as "".
                    if (TextUtils.isEmpty(item.medicalName) && TextUtils.isEmpty(item.medicalFreq) && TextUtils.isEmpty(item.medicalNum) &&
                            TextUtils.isEmpty(item.medicalUnit) && TextUtils.isEmpty(item.medicalAllDay) && TextUtils.isEmpty(item.medicalNote)) {
                        continue;
                    }
                    drugName.append(item.medicalName);
                    drugName.append(",");
                    drugDay.append(item.medicalFreq);
                    drugDay.append(",");
                    drugNumber.append(item.medicalNum);
                    drugNumber.append(",");
                    drugUnit.append(item.medicalUnit);
                    drugUnit.append(",");
                    drugAllDay.append(item.medicalAllDay);
                    drugAllDay.append(",");
                    drugNote.append(item.medicalNote);
                    drugNote.append(",");
                }
                mOutDiabetesFormInfo.setDrugName(drugName.toString());
                mOutDiabetesFormInfo.setDrugDay(drugDay.toString());
                mOutDiabetesFormInfo.setDrugNumber(drugNumber.toString());
                mOutDiabetesFormInfo.setDrugUnit(drugUnit.toString());
                mOutDiabetesFormInfo.setDrugAllDay(drugAllDay.toString());
                mOutDiabetesFormInfo.setDrugNote(drugNote.toString());
            }
        }
        return mOutDiabetesFormInfo;
    }
    /**
     * Uses the same join as getContent, except that any empty result is stored as null, so with no
     * records every drug field becomes null. When the container view is not bound, the form
     * object's own drug strings are kept and only changed from empty to null.
     */
    public OutDiabetesFormInfo getDiabetesFormInfo() {

        String mDrugName = "", mDrugDay = "", mDrugNumber = "", mDrugUnit = "", mDrugAllDay = "", mDrugNote = "";
        if (mUseMedicationAddLiView != null) {
            if (mNewMedicalInfos.size() > 0) {
                StringBuilder drugName = new StringBuilder(), drugDay = new StringBuilder(), drugNumber =
                        new StringBuilder(), drugUnit = new StringBuilder(), drugAllDay = new StringBuilder(), drugNote = new StringBuilder();

                for (NewMedicalInfo item : mNewMedicalInfos) {
                    if (TextUtils.isEmpty(item.medicalName) && TextUtils.isEmpty(item.medicalFreq) && TextUtils.isEmpty(item.medicalNum) &&
                            TextUtils.isEmpty(item.medicalUnit) && TextUtils.isEmpty(item.medicalAllDay) && TextUtils.isEmpty(item.medicalNote)) {
                        continue;
                    }
                    drugName.append(item.medicalName);
                    drugName.append(",");
                    drugDay.append(item.medicalFreq);
                    drugDay.append(",");
                    drugNumber.append(item.medicalNum);
                    drugNumber.append(",");
                    drugUnit.append(item.medicalUnit);
                    drugUnit.append(",");
                    drugAllDay.append(item.medicalAllDay);
                    drugAllDay.append(",");
                    drugNote.append(item.medicalNote);
                    drugNote.append(",");
                }
                mDrugName = drugName.toString();
                mDrugDay = drugDay.toString();
                mDrugNumber = drugNumber.toString();
                mDrugUnit = drugUnit.toString();
                mDrugAllDay = drugAllDay.toString();
                mDrugNote = drugNote.toString();
            }
        }else{
            mDrugName = mOutDiabetesFormInfo.getDrugName();
            mDrugDay = mOutDiabetesFormInfo.getDrugDay();
            mDrugNumber = mOutDiabetesFormInfo.getDrugNumber();
            mDrugUnit = mOutDiabetesFormInfo.getDrugUnit();
            mDrugAllDay = mOutDiabetesFormInfo.getDrugAllDay();
            mDrugNote = mOutDiabetesFormInfo.getDrugNote();
        }
        mOutDiabetesFormInfo.setDrugName(TextUtils.isEmpty(mDrugName) ? null:mDrugName);
        mOutDiabetesFormInfo.setDrugDay(TextUtils.isEmpty(mDrugDay) ? null:mDrugDay);
        mOutDiabetesFormInfo.setDrugNumber(TextUtils.isEmpty(mDrugNumber) ? null:mDrugNumber);
        mOutDiabetesFormInfo.setDrugUnit(TextUtils.isEmpty(mDrugUnit) ? null:mDrugUnit);
        mOutDiabetesFormInfo.setDrugAllDay(TextUtils.isEmpty(mDrugAllDay) ? null:mDrugAllDay);
        mOutDiabetesFormInfo.setDrugNote(TextUtils.isEmpty(mDrugNote) ? null:mDrugNote);

        return mOutDiabetesFormInfo;
    }

}
