/*
 * Binds a patient's past-history record to a form with four two-choice sections (disease, surgery,
 * trauma, transfusion), a panel of dated disease checkboxes and five editable lists of
 * name-and-date rows. setContent pushes an OutPastHistory into the widgets. Radio listeners,
 * checkbox listeners, date pickers and text watchers then write edits back into the shared
 * mPastHistory model and into BloodInfo entries keyed by a row index. getContent and
 * updateHistoryData fold those entries into the model's ';'-separated "name,date" strings, and
 * saveData validates the form and copies the result into an InArchivesInfo, returning false after
 * a toast at the first failed check. setupView has to run before initListener, because every
 * listener is attached to a widget it looks up.
 */
package com.telvevio.doctorcareapp.view.workspace.task.sign.adapter.child.view;

import android.app.DatePickerDialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvevio.atlas.log.Dog;
import com.telvevio.dhcontrol.model.InArchivesInfo;
import com.telvevio.dhcontrol.model.InArchivesInfo.InPastHistory;
import com.telvevio.dhcontrol.model.OutArchivesInfo;
import com.telvevio.dhcontrol.model.OutArchivesInfo.OutPastHistory;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.common.ColumnInfoTaskRadioButtonView;
import com.telvevio.doctorcareapp.common.ContainsEmojiEditView;
import com.telvevio.doctorcareapp.utils.StaticMethod;
import com.telvevio.doctorcareapp.utils.ToastUtil;
import com.telvevio.doctorcareapp.view.workspace.task.sign.adapter.child.BaseAdapterView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** 既往史 */

public class HistoryView extends BaseAdapterView implements View.OnClickListener {
    /**
     * Logger for diagnostic lines only: the restored disease-time string, the stored transfusion
     * content with its row counter, and each row's date text when its picker opens.
     */
    private final Dog dog = Dog.getDog("doctorapp", HistoryView.class);
    /**
     * A fresh archive used only so that mPastHistory has a model to write into before setContent
     * supplies one. getContent and saveData fall back to it when nothing was loaded.
     */
    private final OutArchivesInfo outArchivesInfo = new OutArchivesInfo();
    /**
     * The model that every listener, picker and watcher writes into, and the object getContent
     * returns. setContent replaces the reference, so later edits go into the object passed in, or
     * into whatever the archive's getPastHistory returned.
     */
    private  OutPastHistory mPastHistory = outArchivesInfo.getPastHistory();
    /**
     * Disease section. Choice 1 stands for disease flag 0 and hides mHistoryDiseaseLiView; choice
     * 2 stands for flag 1 and shows the checkbox panel. setViewInfo, saveData and
     * updateHistoryData treat this field being non-null as the sign that setupView has run.
     */
    private ColumnInfoTaskRadioButtonView mHistoryDiseaseRadioGroupView;
    private LinearLayout mHistoryDiseaseLiView;
    /**
     * Checkboxes 2 to 13 pair with the date TextViews of the same number. Boxes 2–5 and 7–11 feed
     * mOutDiseaseTime. Box 6 owns the malignant-tumor part and date, and boxes 12 and 13 each own
     * a list of rows.
     */
    private CheckBox mHistoryCb2;
    private CheckBox mHistoryCb3;
    private CheckBox mHistoryCb4;
    private CheckBox mHistoryCb5;
    private CheckBox mHistoryCb6;
    private CheckBox mHistoryCb7;
    private CheckBox mHistoryCb8;
    private CheckBox mHistoryCb9;
    private CheckBox mHistoryCb10;
    private CheckBox mHistoryCb11;
    private CheckBox mHistoryCb12;
    private CheckBox mHistoryCb13;
    /**
     * Date fields that are shown only while the matching box is ticked. Each holds a zero-padded
     * "yyyy-MM-dd" string set by a picker or restored from diseaseTime. A click opens a picker
     * through onClick.
     */
    private TextView mHistoryTet2;
    private TextView mHistoryTet3;
    private TextView mHistoryTet4;
    private TextView mHistoryTet5;
    private TextView mHistoryTet6;
    private TextView mHistoryTet7;
    private TextView mHistoryTet8;
    private TextView mHistoryTet9;
    private TextView mHistoryTet10;
    private TextView mHistoryTet11;
    /**
     * Surgery section: the two-choice group, the panel it shows, the add button, and the container
     * that receives one row view per surgery entry. The trauma and transfusion fields below follow
     * the same four-part layout.
     */
    private ColumnInfoTaskRadioButtonView mHistoryOperationRadioGroupView;
    private LinearLayout mHistoryOperationLiView;
    private TextView mHistoryOperationAddView;
    private LinearLayout mHistoryOperationAddLiView;
    private ColumnInfoTaskRadioButtonView mHistoryTraumaRadioGroupView;
    private LinearLayout mHistoryTraumaLiView;
    private TextView mHistoryTraumaAddView;
    private LinearLayout mHistoryTraumaAddLiView;
    private ColumnInfoTaskRadioButtonView mHistoryBloodRadioGroupView;
    private LinearLayout mHistoryBloodLiView;
    private TextView mHistoryBloodAddView;
    private LinearLayout mHistoryBloodAddLiView;
    private LinearLayout mHistoryDisease6AddLiView;//恶性肿瘤子项
    private ContainsEmojiEditView mHistoryTet66;//部位
    /**
     * Add buttons and row containers for the occupational (12) and other (13) disease lists. They
     * are shown only while boxes 12 and 13 are ticked.
     */
    private TextView mHistoryDisease12AddView;
    private LinearLayout mHistoryDisease12AddLiView;
    private TextView mHistoryDisease13AddView;
    private LinearLayout mHistoryDisease13AddLiView;
    /**
     * Seed date shared by every DatePickerDialog in this view, with mMonth zero-based as the
     * dialog expects. setupView sets it to today. Each picker click overwrites it with the date
     * parsed from the tapped field, so a field with no date opens at whatever date was parsed
     * last.
     */
    private int mYear, mMonth, mDay;
    /**
     * Next row index to hand out in each list. The row given index 0 has no delete button. The
     * counters only grow while rows are added, so an index keeps naming the same row after earlier
     * rows are deleted. A value of 0 also tells the radio and checkbox listeners that no row has
     * been created yet.
     */
    private int indexBlood = 0;
    private int indexTrauma = 0;
    private int indexOperation = 0;
    private int indexDisease12 = 0;
    private int indexDisease13 = 0;
    /**
     * Entries behind the visible rows of each list, matched to rows by BloodInfo.index rather than
     * by list position. Deleting a row removes its entry here, while its view stays hidden in the
     * container. saveData and getContents read only these lists, never the row views.
     */
    private final List<BloodInfo> mBloodInfos = new ArrayList<>();
    private final List<BloodInfo> mTraumaInfos = new ArrayList<>();
    private final List<BloodInfo> mOperationInfos = new ArrayList<>();
    /**
     * Not final, because addDiseaseView assigns the list it was given back to the matching field.
     */
    private List<BloodInfo> mDisease12Infos = new ArrayList<>();
    private List<BloodInfo> mDisease13Infos = new ArrayList<>();

    public HistoryView(Context context) {
        super(context);
    }

    @Override
    public View getView(LayoutInflater layoutInflater) {
        return layoutInflater.inflate(R.layout.task_record_new_history, null);
    }

    @Override
    public void setContent(Object content) {
        if(content instanceof OutPastHistory){
            mPastHistory = (OutPastHistory)content;
        }
        if(content instanceof OutArchivesInfo){
            mPastHistory = ((OutArchivesInfo)content).getPastHistory();
        }
        // setViewInfo fills only the sections whose radio group exists. A call before setupView
        // therefore swaps the model reference but touches no widgets.
        setViewInfo(mPastHistory);
    }

    /**
     * Pushes a model into the widgets one section at a time. A section is skipped when its group
     * is missing or its flag is null. Flag 0 selects choice 1 and hides the detail panel. Flag 1
     * selects choice 2, shows the panel and rebuilds its contents. Any other value leaves the
     * section as it is. Rebuilt rows are added to the containers without removing any rows already
     * there.
     */
    private void setViewInfo(OutPastHistory pastHistory){
        if(mHistoryDiseaseRadioGroupView != null && pastHistory.getDisease() != null){
            if(pastHistory.getDisease() == 0){
                mHistoryDiseaseRadioGroupView.setRightSelect(1);
                mHistoryDiseaseLiView.setVisibility(View.GONE);
            }else if(pastHistory.getDisease() == 1){
                mHistoryDiseaseRadioGroupView.setRightSelect(2);
                mHistoryDiseaseLiView.setVisibility(View.VISIBLE);
                // Read once into a local because mDiseaseLabelSet calls mOutDiseaseTime. That call
                // overwrites the model's diseaseTime with only the boxes ticked so far, so later
                // lookups must still see the original string.
                String diseaseTime = pastHistory.getDiseaseTime();
                dog.i("diseaseTime===" + diseaseTime);
                // Codes 02–05 and 07–11 are looked up in diseaseTime, which is parsed as
                // ';'-separated "code,date" entries. Code 06 and the lists 12 and 13 are restored
                // from their own model fields below instead.
                mDiseaseLabelSet(diseaseTime,"disease_02",mHistoryCb2,mHistoryTet2);
                mDiseaseLabelSet(diseaseTime,"disease_03",mHistoryCb3,mHistoryTet3);
                mDiseaseLabelSet(diseaseTime,"disease_04",mHistoryCb4,mHistoryTet4);
                mDiseaseLabelSet(diseaseTime,"disease_05",mHistoryCb5,mHistoryTet5);
                mDiseaseLabelSet(diseaseTime,"disease_07",mHistoryCb7,mHistoryTet7);
                mDiseaseLabelSet(diseaseTime,"disease_08",mHistoryCb8,mHistoryTet8);
                mDiseaseLabelSet(diseaseTime,"disease_09",mHistoryCb9,mHistoryTet9);
                mDiseaseLabelSet(diseaseTime,"disease_10",mHistoryCb10,mHistoryTet10);
                mDiseaseLabelSet(diseaseTime,"disease_11",mHistoryCb11,mHistoryTet11);
                // Stored as "part,date", possibly with a trailing ';' as written by
                // updateHistoryData. Only the text before the first ';' is used. For example,
                // "Lung,2018-06-01;" puts "2018-06-01" in mHistoryTet6 and "Lung" in
                // mHistoryTet66.
                String malignantTumor = pastHistory.getMalignantTumor();
                if (!TextUtils.isEmpty(malignantTumor)) {
                    mHistoryCb6.setChecked(true);
                    String[] split = malignantTumor.split(";");
                    if(StaticMethod.checkBoxStatus(split[0],",")) {
                        String[] split1 = split[0].split(",");
                        // The date is set before the part. The watcher on mHistoryTet66 writes
                        // "part,date" into the model, so with this order it sees both values.
                        if(split1.length > 1)
                            mHistoryTet6.setText(split1[1]);
                        if(split1.length > 0)
                            mHistoryTet66.setText(split1[0]);
                    }
                }
                // Ticking box 12 before rebuilding matters only when initListener has already run.
                // Its listener adds a blank first row only when indexDisease12 is 0 and the stored
                // string is empty, and here the stored string is not empty.
                String occupationalDisease = pastHistory.getOccupationalDisease();
                if (!TextUtils.isEmpty(occupationalDisease)) {
                    mHistoryCb12.setChecked(true);
                    disease12ContentTo(occupationalDisease);
                }
                String otherDisease = pastHistory.getOtherDisease();
                if (!TextUtils.isEmpty(otherDisease)) {
                    mHistoryCb13.setChecked(true);
                    disease13ContentTo(otherDisease);
                }
            }
        }
        // Surgery, trauma and transfusion are restored the same way: the flag picks the choice and
        // panel visibility, and a non-empty content string is parsed into rows.
        if(mHistoryOperationRadioGroupView != null && pastHistory.getSurgery() != null){
            if(pastHistory.getSurgery() == 0){
                mHistoryOperationRadioGroupView.setRightSelect(1);
                mHistoryOperationLiView.setVisibility(View.GONE);
            }else if(pastHistory.getSurgery() == 1){
                mHistoryOperationRadioGroupView.setRightSelect(2);
                mHistoryOperationLiView.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(pastHistory.getSurgeryContent()))
                    operationContentTo(pastHistory.getSurgeryContent());
            }
        }
        if(mHistoryTraumaRadioGroupView != null && pastHistory.getTrauma() != null){
            if(pastHistory.getTrauma() == 0){
                mHistoryTraumaRadioGroupView.setRightSelect(1);
                mHistoryTraumaLiView.setVisibility(View.GONE);
            }else if(pastHistory.getTrauma() == 1){
                mHistoryTraumaRadioGroupView.setRightSelect(2);
                mHistoryTraumaLiView.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(pastHistory.getTraumaContent()))
                    traumaContentTo(pastHistory.getTraumaContent());
            }
        }
        if(mHistoryBloodRadioGroupView != null && pastHistory.getBlood() != null){
            if(pastHistory.getBlood() == 0){
                mHistoryBloodRadioGroupView.setRightSelect(1);
                mHistoryBloodLiView.setVisibility(View.GONE);
            }else if(pastHistory.getBlood() == 1){
                mHistoryBloodRadioGroupView.setRightSelect(2);
                mHistoryBloodLiView.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(pastHistory.getBloodContent()))
                    bloodContentTo(pastHistory.getBloodContent());
            }
        }
    }

    /**
     * Splits stored "name,date;name,date" content into two parallel comma-joined strings, each
     * starting with a comma, and hands them to addDefaultOperationView. Items that are empty or
     * fail the ',' check are dropped. A missing part becomes "--", so both strings keep one slot
     * per item. For example, if both items pass the check, "Appendix,2019-05-01;Knee," gives
     * ",Appendix,Knee" and ",2019-05-01,--".
     */
    private void operationContentTo(String operationContent){
        StringBuilder name = new StringBuilder();
        StringBuilder time = new StringBuilder();
        if(!TextUtils.isEmpty(operationContent)){
            String[] split = operationContent.split(";");
            for(String item : split){
                if(!TextUtils.isEmpty(item) && StaticMethod.checkBoxStatus(item,",")){
                    String[] items = item.split(",");
                    if(items.length > 0){
                        name.append(",");
                        name.append(items[0]);
                    }else {
                        name.append(",");
                        name.append("--");
                    }
                    // The "--" placeholder keeps a slot in time even for an item with no date.
                    // Without it, splitting the time string later would yield fewer parts than
                    // names, and timeSplit[i] would run past the end.
                    if(items.length > 1){
                        time.append(",");
                        time.append(items[1]);
                    }else {
                        time.append(",");
                        time.append("--");
                    }
                }
            }
        }
        addDefaultOperationView(name.toString(),time.toString());
    }

    /**
     * Rebuilds the surgery entries from the two parallel strings. It clears mOperationInfos and
     * restarts numbering at 0, then adds one row per non-empty name, pairing nameSplit[i] with
     * timeSplit[i]. The leading empty slot from the comma prefix is skipped. In the example above,
     * rows 0 and 1 are created, and the second shows an empty date once "--" is stripped.
     */
    private void addDefaultOperationView(String name,String time){
        mOperationInfos.clear();
        indexOperation = 0;
        if (!TextUtils.isEmpty(name)) {
            String[] nameSplit = name.split(",");
            String[] timeSplit = time.split(",");
            for (int i = 0; i < nameSplit.length; i++) {
                if (!TextUtils.isEmpty(nameSplit[i]))
                    mHistoryOperationAddLiView.addView(addOperationView(indexOperation++, nameSplit[i],timeSplit[i]));
            }
        }
    }

    /**
     * Builds one surgery row, using index as its lasting id, and ties the row's widgets to the
     * entry with that index in mOperationInfos. The entry is registered only if the index is new,
     * so restored values are not duplicated. After that, name edits and accepted dates update the
     * entry in place, or create it if none has this index.
     */
    private View addOperationView(final int index, String name, String time) {
        if(findBloodInfoLocation(index,mOperationInfos) == -1)
            mOperationInfos.add(new BloodInfo(index,name,time));
        // The row is inflated without a parent, so it gets no layout params from its XML root.
        // These params make it fill the container's width.
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        final View view = LayoutInflater.from(mContext).inflate(R.layout.task_record_new_history_operation_add_item, null);
        TextView historyOperationDelId = (TextView) view.findViewById(R.id.history_operation_del_id);
        // The row with index 0 gets no delete button, so the first row can only go away when the
        // whole section is switched to choice 1.
        if(index == 0){
            historyOperationDelId.setVisibility(View.GONE);
        }
        // Deleting hides the row instead of removing it from the container, and drops its entry.
        // The hidden view stays until removeAllViews, and only the entry list decides what is
        // saved.
        historyOperationDelId.setOnClickListener(v -> {
            view.setVisibility(View.GONE);
            int j = findBloodInfoLocation(index, mOperationInfos);
            if (j != -1)
                mOperationInfos.remove(j);
        });
        final ContainsEmojiEditView historyOperationEtId = (ContainsEmojiEditView) view.findViewById(R.id.history_operation_et_id);
        final TextView historyOperationTvId = (TextView) view.findViewById(R.id.history_operation_tv_id);
        historyOperationEtId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                // If no entry has this index, one is created with an empty date. Otherwise only
                // the name of the existing entry is replaced.
                int j = findBloodInfoLocation(index,mOperationInfos);
                if(j == -1)
                    mOperationInfos.add(new BloodInfo(index,historyOperationEtId.getText().toString(),""));
                else {
                    BloodInfo bloodInfo = mOperationInfos.get(j);
                    bloodInfo.name = historyOperationEtId.getText().toString();
                    mOperationInfos.set(j,bloodInfo);
                }
            }
        });
        historyOperationTvId.setOnClickListener(v -> {
            // Seeds the picker from the row's current "yyyy-MM-dd" text, turning the 1-based month
            // into the dialog's 0-based month. For example, "2019-05-01" sets mYear 2019, mMonth 4
            // and mDay 1. An empty field leaves the shared seed as it was.
            String bloodTime = historyOperationTvId.getText().toString();
            if(!TextUtils.isEmpty(bloodTime)) {
                String[] split = bloodTime.split("-");
                mYear = Integer.valueOf(split[0]);
                mMonth = Integer.valueOf(split[1]) - 1;
                mDay = Integer.valueOf(split[2]);
            }
            DatePickerDialog dd = new DatePickerDialog(mContext, (view1, year, monthOfYear, dayOfMonth) -> {
                // Formats the pick back to "yyyy-MM-dd" with zero padding. For example, year 2021,
                // monthOfYear 2 and dayOfMonth 5 give "2021-03-05".
                String subDate = year + "-" + ((monthOfYear + 1) < 10 ? ("0" + (monthOfYear + 1)) : (monthOfYear + 1)) + "-" + (dayOfMonth < 10 ? ("0" + dayOfMonth) : dayOfMonth);
                // A negative result from StaticMethod.compareDateWithToday rejects the date with a
                // toast. The field and the entry are then left unchanged.
                if(StaticMethod.compareDateWithToday(subDate) < 0){
                    ToastUtil.showShortToast(mContext,R.string.task_history_error_date);
                }else {
                    historyOperationTvId.setText(subDate);
                    // Only an accepted date reaches the entry. The time field has no watcher, so
                    // text set on it in any other way is not recorded.
                    int j = findBloodInfoLocation(index,mOperationInfos);
                    if(j == -1)
                        mOperationInfos.add(new BloodInfo(index,"",historyOperationTvId.getText().toString()));
                    else {
                        BloodInfo bloodInfo = mOperationInfos.get(j);
                        bloodInfo.time = historyOperationTvId.getText().toString();
                        mOperationInfos.set(j,bloodInfo);
                    }
                }
            }, mYear, mMonth, mDay);
            dd.show();
        });
        // The watcher is already attached, so this setText also fires afterTextChanged. That
        // callback finds the entry registered above and writes the same name back into it.
        historyOperationEtId.setText(name);
        // Strips the "--" placeholder so a row restored without a date shows an empty field. The
        // entry keeps "--", and saveData treats that as a missing date.
        historyOperationTvId.setText(time.replace("--",""));
        view.setLayoutParams(linearParams);
        return view;
    }

    /**
     * Same parsing as operationContentTo, applied to stored trauma content. For example,
     * "Fall,2017-08-09" gives ",Fall" and ",2017-08-09".
     */
    private void traumaContentTo(String traumaContent){
        StringBuilder name = new StringBuilder();
        StringBuilder time = new StringBuilder();
        if(!TextUtils.isEmpty(traumaContent)){
            String[] split = traumaContent.split(";");
            for(String item : split){
                if(!TextUtils.isEmpty(item) && StaticMethod.checkBoxStatus(item,",")){
                    String[] items = item.split(",");
                    if(items.length > 0){
                        name.append(",");
                        name.append(items[0]);
                    }else {
                        name.append(",");
                        name.append("--");
                    }
                    if(items.length > 1){
                        time.append(",");
                        time.append(items[1]);
                    }else {
                        time.append(",");
                        time.append("--");
                    }
                }
            }
        }
        addDefaultTraumaView(name.toString(),time.toString());
    }

    /**
     * Clears mTraumaInfos, restarts indexTrauma at 0 and adds one trauma row per non-empty name in
     * the parallel strings, skipping the empty slot in front.
     */
    private void addDefaultTraumaView(String arg0,String arg1){
        mTraumaInfos.clear();
        indexTrauma = 0;
        if (!TextUtils.isEmpty(arg0)) {
            String[] nameSplit = arg0.split(",");
            String[] timeSplit = arg1.split(",");
            for (int i = 0; i < nameSplit.length; i++) {
                if (!TextUtils.isEmpty(nameSplit[i]))
                    mHistoryTraumaAddLiView.addView(addTraumaView(indexTrauma++, nameSplit[i],timeSplit[i]));
            }
        }
    }

    /**
     * Trauma counterpart of addOperationView. It uses its own item layout and mTraumaInfos, and
     * row 0 again has no delete button.
     */
    private View addTraumaView(final int index, String name, String time) {
        if(findBloodInfoLocation(index,mTraumaInfos) == -1)
            mTraumaInfos.add(new BloodInfo(index,name,time));
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        final View view = LayoutInflater.from(mContext).inflate(R.layout.task_record_new_history_trauma_add_item, null);
        TextView historyTraumaDelId = (TextView) view.findViewById(R.id.history_trauma_del_id);
        if(index == 0){
            historyTraumaDelId.setVisibility(View.GONE);
        }
        // Hides the row and drops its entry. The view stays in mHistoryTraumaAddLiView until the
        // section is switched to choice 1.
        historyTraumaDelId.setOnClickListener(v -> {
            view.setVisibility(View.GONE);
            int j = findBloodInfoLocation(index, mTraumaInfos);
            if (j != -1)
                mTraumaInfos.remove(j);
        });
        final ContainsEmojiEditView historyTraumaEtId = (ContainsEmojiEditView) view.findViewById(R.id.history_trauma_et_id);
        final TextView historyTraumaTvId = (TextView) view.findViewById(R.id.history_trauma_tv_id);
        historyTraumaEtId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the entry's name in step with the edit field, creating an entry with an
                // empty date if none has this index.
                int j = findBloodInfoLocation(index,mTraumaInfos);
                if(j == -1)
                    mTraumaInfos.add(new BloodInfo(index,historyTraumaEtId.getText().toString(),""));
                else {
                    BloodInfo bloodInfo = mTraumaInfos.get(j);
                    bloodInfo.name = historyTraumaEtId.getText().toString();
                    mTraumaInfos.set(j,bloodInfo);
                }
            }
        });
        historyTraumaTvId.setOnClickListener(v -> {
            // Parses the current "yyyy-MM-dd" text into the shared picker seed, month minus one.
            // It is not checked for '-' first, unlike the disease fields in onClick.
            String bloodTime = historyTraumaTvId.getText().toString();
            if(!TextUtils.isEmpty(bloodTime)) {
                String[] split = bloodTime.split("-");
                mYear = Integer.valueOf(split[0]);
                mMonth = Integer.valueOf(split[1]) - 1;
                mDay = Integer.valueOf(split[2]);
            }
            DatePickerDialog dd = new DatePickerDialog(mContext, (view1, year, monthOfYear, dayOfMonth) -> {
                String subDate = year + "-" + ((monthOfYear + 1) < 10 ? "0" + (monthOfYear + 1) : monthOfYear + 1) + "-" + (dayOfMonth < 10 ? ("0" + dayOfMonth) : dayOfMonth);
                // Dates for which StaticMethod.compareDateWithToday returns a negative value are
                // refused with a toast. Otherwise the field and the entry's time are both set.
                if(StaticMethod.compareDateWithToday(subDate) < 0){
                    ToastUtil.showShortToast(mContext,R.string.task_history_error_date);
                }else {
                    historyTraumaTvId.setText(subDate);
                    int j = findBloodInfoLocation(index,mTraumaInfos);
                    if(j == -1)
                        mTraumaInfos.add(new BloodInfo(index,"",historyTraumaTvId.getText().toString()));
                    else {
                        BloodInfo bloodInfo = mTraumaInfos.get(j);
                        bloodInfo.time = historyTraumaTvId.getText().toString();
                        mTraumaInfos.set(j,bloodInfo);
                    }
                }
            }, mYear, mMonth, mDay);
            dd.show();
        });
        historyTraumaEtId.setText(name);
        // Shows an empty date for a "--" placeholder, which the entry still holds until a date is
        // picked.
        historyTraumaTvId.setText(time.replace("--",""));
        view.setLayoutParams(linearParams);
        return view;
    }

    /**
     * Same parsing as operationContentTo, for stored transfusion content, feeding
     * addDefaultBloodView.
     */
    private void bloodContentTo(String bloodContent){
        StringBuilder name = new StringBuilder();
        StringBuilder time = new StringBuilder();
        if(!TextUtils.isEmpty(bloodContent)){
            String[] split = bloodContent.split(";");
            for(String item : split){
                if(!TextUtils.isEmpty(item) && StaticMethod.checkBoxStatus(item,",")){
                    String[] items = item.split(",");
                    if(items.length > 0){
                        name.append(",");
                        name.append(items[0]);
                    }else {
                        name.append(",");
                        name.append("--");
                    }
                    if(items.length > 1){
                        time.append(",");
                        time.append(items[1]);
                    }else {
                        time.append(",");
                        time.append("--");
                    }
                }
            }
        }
        addDefaultBloodView(name.toString(),time.toString());
    }

    /**
     * Clears mBloodInfos, restarts indexBlood at 0 and appends one transfusion row per non-empty
     * name, keeping names and dates paired by position.
     */
    private void addDefaultBloodView(String arg0,String arg1){
        mBloodInfos.clear();
        indexBlood = 0;
        if (!TextUtils.isEmpty(arg0)) {
            String[] nameSplit = arg0.split(",");
            String[] timeSplit = arg1.split(",");
            for (int i = 0; i < nameSplit.length; i++) {
                if (!TextUtils.isEmpty(nameSplit[i]))
                    mHistoryBloodAddLiView.addView(addBloodView(indexBlood++, nameSplit[i],timeSplit[i]));
            }
        }
    }

    /**
     * Transfusion counterpart of addOperationView, bound to mBloodInfos and the transfusion item
     * layout.
     */
    private View addBloodView(final int index, String name, String time) {
        if(findBloodInfoLocation(index,mBloodInfos) == -1)
            mBloodInfos.add(new BloodInfo(index,name,time));
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        final View view = LayoutInflater.from(mContext).inflate(R.layout.task_record_new_history_blood_add_item, null);
        TextView historyBloodDelId = (TextView) view.findViewById(R.id.history_blood_del_id);
        if(index == 0){
            historyBloodDelId.setVisibility(View.GONE);
        }
        // Hides the row and removes its entry by index, so saveData and getContents no longer see
        // it.
        historyBloodDelId.setOnClickListener(v -> {
            view.setVisibility(View.GONE);
            int j = findBloodInfoLocation(index, mBloodInfos);
            if (j != -1)
                mBloodInfos.remove(j);
        });
        final ContainsEmojiEditView historyBloodEtId = (ContainsEmojiEditView) view.findViewById(R.id.history_blood_et_id);
        final TextView historyBloodTvId = (TextView) view.findViewById(R.id.history_blood_tv_id);
        historyBloodEtId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                // Updates or creates the entry for this index with the edited name. A newly
                // created entry starts with an empty date.
                int j = findBloodInfoLocation(index,mBloodInfos);
                if(j == -1)
                    mBloodInfos.add(new BloodInfo(index,historyBloodEtId.getText().toString(),""));
                else {
                    BloodInfo bloodInfo = mBloodInfos.get(j);
                    bloodInfo.name = historyBloodEtId.getText().toString();
                    mBloodInfos.set(j,bloodInfo);
                }
            }
        });
        historyBloodTvId.setOnClickListener(v -> {
            // The seed is taken from this row's text only when it is non-empty; otherwise the
            // previous pick or today is used.
            String bloodTime = historyBloodTvId.getText().toString();
            if(!TextUtils.isEmpty(bloodTime)) {
                String[] split = bloodTime.split("-");
                mYear = Integer.valueOf(split[0]);
                mMonth = Integer.valueOf(split[1]) - 1;
                mDay = Integer.valueOf(split[2]);
            }
            DatePickerDialog dd = new DatePickerDialog(mContext, (view1, year, monthOfYear, dayOfMonth) -> {
                String subDate = year + "-" + ((monthOfYear + 1) < 10 ? ("0" + (monthOfYear + 1)) : (monthOfYear + 1)) + "-" + (dayOfMonth < 10 ? ("0" + dayOfMonth) : dayOfMonth);
                // A negative result from StaticMethod.compareDateWithToday shows the shared
                // task_history_error_date toast and discards the pick.
                if(StaticMethod.compareDateWithToday(subDate) < 0){
                    ToastUtil.showShortToast(mContext,R.string.task_history_error_date);
                }else {
                    historyBloodTvId.setText(subDate);
                    int j = findBloodInfoLocation(index,mBloodInfos);
                    if(j == -1)
                        mBloodInfos.add(new BloodInfo(index,"",historyBloodTvId.getText().toString()));
                    else {
                        BloodInfo bloodInfo = mBloodInfos.get(j);
                        bloodInfo.time = historyBloodTvId.getText().toString();
                        mBloodInfos.set(j,bloodInfo);
                    }
                }
            }, mYear, mMonth, mDay);
            dd.show();
        });
        historyBloodEtId.setText(name);
        // The placeholder is removed from the display only. The entry's time stays "--" until a
        // date is chosen.
        historyBloodTvId.setText(time.replace("--",""));
        view.setLayoutParams(linearParams);
        return view;
    }

    /**
     * Linear search for the entry whose index matches, returning its list position or -1. Position
     * and index drift apart after deletions. For example, with rows 0, 1 and 2 and row 1 deleted,
     * index 2 is found at position 1.
     */
    private int findBloodInfoLocation(int index, List<BloodInfo> mBloodInfos) {
        for (int j = 0; j < mBloodInfos.size(); j++) {
            if (mBloodInfos.get(j).index == index)
                return j;
        }
        return -1;
    }

    /**
     * Writes one entry list into the model as "name,date" pairs joined by ';'. Entries with an
     * empty name are skipped and an empty date is written as "--". For example, entries (Knee, "")
     * and (Hip, "2020-01-02") give "Knee,--;Hip,2020-01-02". The flag picks the model field and
     * the row counter that is set back to 0. An empty list changes nothing. A list whose names are
     * all empty stores an empty string.
     */
    private void getContents(List<BloodInfo> bloodInfos, String flag) {
        if(bloodInfos.size() > 0) {
            StringBuilder I = new StringBuilder();
            for (BloodInfo bloodInfo : bloodInfos) {
                if (!TextUtils.isEmpty(bloodInfo.name)) {
                    if (TextUtils.isEmpty(bloodInfo.time)) {
                        // A separator is added only once something has been written, so skipped
                        // entries leave no stray ';' in front.
                        if (!TextUtils.isEmpty(I)) {
                            I.append(";");
                            I.append(bloodInfo.name);
                            I.append(",");
                            I.append("--");
                        } else {
                            I.append(bloodInfo.name);
                            I.append(",");
                            I.append("--");
                        }
                    } else {
                        if (!TextUtils.isEmpty(I)) {
                            I.append(";");
                            I.append(bloodInfo.name);
                            I.append(",");
                            I.append(bloodInfo.time);
                        } else {
                            I.append(bloodInfo.name);
                            I.append(",");
                            I.append(bloodInfo.time);
                        }
                    }
                }
            }
            switch (flag) {
                case BLOOD_DISEASE:
                    indexBlood = 0;
                    mPastHistory.setBloodContent(I.toString());
                    break;
                case TRAUMA_DISEASE:
                    indexTrauma = 0;
                    mPastHistory.setTraumaContent(I.toString());
                    break;
                case SURGERY_DISEASE:
                    indexOperation = 0;
                    mPastHistory.setSurgeryContent(I.toString());
                    break;
                case OCCUPATIONAL_DISEASE:
                    indexDisease12 = 0;
                    mPastHistory.setOccupationalDisease(I.toString());
                    break;
                case OTHER_DISEASE:
                    indexDisease13 = 0;
                    mPastHistory.setOtherDisease(I.toString());
                    break;
            }
        }
    }

    @Override
    public Object getContent() {
        getContents(mDisease12Infos, OCCUPATIONAL_DISEASE);
        getContents(mDisease13Infos, OTHER_DISEASE);
        getContents(mOperationInfos, SURGERY_DISEASE);
        getContents(mTraumaInfos, TRAUMA_DISEASE);
        getContents(mBloodInfos, BLOOD_DISEASE);
        return mPastHistory;
    }

    /**
     * Flags that route getContents and addDiseaseView to the matching model field or list. They
     * are only compared in switch statements and never stored.
     */
    private static final String OCCUPATIONAL_DISEASE = "OCCUPATIONAL_DISEASE";
    private static final String OTHER_DISEASE = "OTHER_DISEASE";
    private static final String SURGERY_DISEASE = "SURGERY_DISEASE";
    private static final String TRAUMA_DISEASE = "TRAUMA_DISEASE";
    private static final String BLOOD_DISEASE = "BLOOD_DISEASE";

    @Override
    public void setupView(View parentView) {
        // Every widget field is looked up here. Until this runs, the null checks in setViewInfo,
        // saveData and updateHistoryData treat the form as not set up.
        mHistoryDiseaseRadioGroupView = (ColumnInfoTaskRadioButtonView) parentView.findViewById(R.id.task_record_new_history_disease_radio_group_id);
        mHistoryDiseaseLiView = (LinearLayout) parentView.findViewById(R.id.task_record_new_history_disease_cb_ll);
        mHistoryOperationRadioGroupView = (ColumnInfoTaskRadioButtonView) parentView.findViewById(R.id.task_recode_new_history_operation_radio_group_id);
        mHistoryOperationLiView = (LinearLayout) parentView.findViewById(R.id.task_recode_new_history_operation_radio_ll_id);
        mHistoryOperationAddView = (TextView) parentView.findViewById(R.id.history_operation_add_id);
        mHistoryOperationAddLiView = (LinearLayout) parentView.findViewById(R.id.task_recode_new_history_operation_add_add_ll);
        mHistoryTraumaRadioGroupView = (ColumnInfoTaskRadioButtonView) parentView.findViewById(R.id.task_recode_new_history_trauma_radio_group_id);
        mHistoryTraumaLiView = (LinearLayout) parentView.findViewById(R.id.task_recode_new_history_trauma_radio_ll_id);
        mHistoryTraumaAddView = (TextView) parentView.findViewById(R.id.history_trauma_add_id);
        mHistoryTraumaAddLiView = (LinearLayout) parentView.findViewById(R.id.task_recode_new_history_trauma_add_add_ll);
        mHistoryDisease6AddLiView = (LinearLayout) parentView.findViewById(R.id.task_record_new_history_disease6_add_ll);
        mHistoryDisease12AddView = (TextView) parentView.findViewById(R.id.task_record_new_history_disease12_add_id);
        mHistoryDisease12AddLiView = (LinearLayout) parentView.findViewById(R.id.task_record_new_history_disease12_add_ll);
        mHistoryDisease13AddView = (TextView) parentView.findViewById(R.id.task_record_new_history_disease13_add_id);
        mHistoryDisease13AddLiView = (LinearLayout) parentView.findViewById(R.id.task_record_new_history_disease13_add_ll);
        mHistoryBloodRadioGroupView = (ColumnInfoTaskRadioButtonView) parentView.findViewById(R.id.task_recode_new_history_blood_transfusion_radio_group_id);
        mHistoryBloodLiView = (LinearLayout) parentView.findViewById(R.id.task_recode_new_history_blood_transfusion_radio_ll_id);
        mHistoryBloodAddView = (TextView) parentView.findViewById(R.id.history_blood_transfusion_add_id);
        mHistoryBloodAddLiView = (LinearLayout) parentView.findViewById(R.id.task_recode_new_history_blood_transfusion_add_add_ll);
        mHistoryCb2 = (CheckBox) parentView.findViewById(R.id.task_record_new_history_disease_cb_2);
        mHistoryCb3 = (CheckBox) parentView.findViewById(R.id.task_record_new_history_disease_cb_3);
        mHistoryCb4 = (CheckBox) parentView.findViewById(R.id.task_record_new_history_disease_cb_4);
        mHistoryCb5 = (CheckBox) parentView.findViewById(R.id.task_record_new_history_disease_cb_5);
        mHistoryCb6 = (CheckBox) parentView.findViewById(R.id.task_record_new_history_disease_cb_6);
        mHistoryCb7 = (CheckBox) parentView.findViewById(R.id.task_record_new_history_disease_cb_7);
        mHistoryCb8 = (CheckBox) parentView.findViewById(R.id.task_record_new_history_disease_cb_8);
        mHistoryCb9 = (CheckBox) parentView.findViewById(R.id.task_record_new_history_disease_cb_9);
        mHistoryCb10 = (CheckBox) parentView.findViewById(R.id.task_record_new_history_disease_cb_10);
        mHistoryCb11 = (CheckBox) parentView.findViewById(R.id.task_record_new_history_disease_cb_11);
        mHistoryCb12 = (CheckBox) parentView.findViewById(R.id.task_record_new_history_disease_cb_12);
        mHistoryCb13 = (CheckBox) parentView.findViewById(R.id.task_record_new_history_disease_cb_13);
        mHistoryTet2 = (TextView) parentView.findViewById(R.id.task_record_new_history_disease_tet_2);
        mHistoryTet3 = (TextView) parentView.findViewById(R.id.task_record_new_history_disease_tet_3);
        mHistoryTet4 = (TextView) parentView.findViewById(R.id.task_record_new_history_disease_tet_4);
        mHistoryTet5 = (TextView) parentView.findViewById(R.id.task_record_new_history_disease_tet_5);
        mHistoryTet6 = (TextView) parentView.findViewById(R.id.task_record_new_history_disease_tet_6);
        mHistoryTet66 = (ContainsEmojiEditView) parentView.findViewById(R.id.task_record_new_history_disease_tet6_6);
        mHistoryTet7 = (TextView) parentView.findViewById(R.id.task_record_new_history_disease_tet_7);
        mHistoryTet8 = (TextView) parentView.findViewById(R.id.task_record_new_history_disease_tet_8);
        mHistoryTet9 = (TextView) parentView.findViewById(R.id.task_record_new_history_disease_tet_9);
        mHistoryTet10 = (TextView) parentView.findViewById(R.id.task_record_new_history_disease_tet_10);
        mHistoryTet11 = (TextView) parentView.findViewById(R.id.task_record_new_history_disease_tet_11);
        // Seeds the shared picker date with today. Calendar.MONTH is already zero-based, which
        // matches DatePickerDialog.
        Calendar calendar = Calendar.getInstance();
        mYear = calendar.get(Calendar.YEAR);
        mMonth = calendar.get(Calendar.MONTH);
        mDay = calendar.get(Calendar.DAY_OF_MONTH);
    }

    @Override
    public void initListener() {
        // The disease date fields and the five add buttons all go to onClick, which first applies
        // the StaticMethod.enableClick gate.
        mHistoryTet2.setOnClickListener(this);
        mHistoryTet3.setOnClickListener(this);
        mHistoryTet4.setOnClickListener(this);
        mHistoryTet5.setOnClickListener(this);
        mHistoryTet6.setOnClickListener(this);
        mHistoryTet7.setOnClickListener(this);
        mHistoryTet8.setOnClickListener(this);
        mHistoryTet9.setOnClickListener(this);
        mHistoryTet10.setOnClickListener(this);
        mHistoryTet11.setOnClickListener(this);
        mHistoryDisease12AddView.setOnClickListener(this);
        mHistoryDisease13AddView.setOnClickListener(this);
        mHistoryOperationAddView.setOnClickListener(this);
        mHistoryBloodAddView.setOnClickListener(this);
        mHistoryTraumaAddView.setOnClickListener(this);

        // Choice 1 hides the disease checkboxes and sets flag 0 but leaves their ticks, dates and
        // stored strings untouched. saveData writes only the flag while choice 1 is selected.
        mHistoryDiseaseRadioGroupView.addCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.column_info_view_radio_1_id) {
                mHistoryDiseaseLiView.setVisibility(View.GONE);
                mPastHistory.setDisease(0);
            }else if(checkedId == R.id.column_info_view_radio_2_id){
                mHistoryDiseaseLiView.setVisibility(View.VISIBLE);
                mPastHistory.setDisease(1);
            }
        });

        // Choice 1 removes every surgery row view and entry, restarts numbering and blanks the
        // stored content. Choice 2 adds a blank first row only when no row has been created and no
        // content is stored. Switching to it with restored rows or saved content therefore adds
        // nothing.
        mHistoryOperationRadioGroupView.addCheckedChangeListener((radioGroup, checkedId) -> {
            if (checkedId == R.id.column_info_view_radio_1_id) {
                mHistoryOperationLiView.setVisibility(View.GONE);
                mHistoryOperationAddLiView.removeAllViews();
                mOperationInfos.clear();
                indexOperation = 0;
                mPastHistory.setSurgery(0);
                mPastHistory.setSurgeryContent("");
            }else if(checkedId == R.id.column_info_view_radio_2_id){
                mHistoryOperationLiView.setVisibility(View.VISIBLE);
                mPastHistory.setSurgery(1);
                if(indexOperation == 0 && TextUtils.isEmpty(mPastHistory.getSurgeryContent()))
                    mHistoryOperationAddLiView.addView(addOperationView(indexOperation++,"",""));
            }
        });

        // Same two-way handling for transfusion: choice 1 discards rows, entries and stored
        // content. Choice 2 seeds a blank row only for an empty section.
        mHistoryBloodRadioGroupView.addCheckedChangeListener((radioGroup, checkedId) -> {
            if (checkedId == R.id.column_info_view_radio_1_id) {
                mHistoryBloodLiView.setVisibility(View.GONE);
                mHistoryBloodAddLiView.removeAllViews();
                mBloodInfos.clear();
                indexBlood = 0;
                mPastHistory.setBlood(0);
                mPastHistory.setBloodContent("");
            }else if(checkedId == R.id.column_info_view_radio_2_id){
                mHistoryBloodLiView.setVisibility(View.VISIBLE);
                mPastHistory.setBlood(1);
                dog.i("pastHistory.set-mPastHistory.getBloodContent()-" + mPastHistory.getBloodContent() + "indexBlood" + indexBlood);
                if(indexBlood == 0 && TextUtils.isEmpty(mPastHistory.getBloodContent()))
                    mHistoryBloodAddLiView.addView(addBloodView(indexBlood++,"",""));
            }
        });

        // Same two-way handling for trauma, clearing mTraumaInfos and the stored trauma content on
        // choice 1.
        mHistoryTraumaRadioGroupView.addCheckedChangeListener((radioGroup, checkedId) -> {
            if (checkedId == R.id.column_info_view_radio_1_id) {
                mHistoryTraumaLiView.setVisibility(View.GONE);
                mHistoryTraumaAddLiView.removeAllViews();
                mTraumaInfos.clear();
                indexTrauma = 0;
                mPastHistory.setTrauma(0);
                mPastHistory.setTraumaContent("");
            }else if(checkedId == R.id.column_info_view_radio_2_id){
                mHistoryTraumaLiView.setVisibility(View.VISIBLE);
                mPastHistory.setTrauma(1);
                if(indexTrauma == 0 && TextUtils.isEmpty(mPastHistory.getTraumaContent()))
                    mHistoryTraumaAddLiView.addView(addTraumaView(indexTrauma++,"",""));
            }
        });

        // Ticking or unticking shows or hides the matching date field and then rebuilds
        // diseaseTime from all of boxes 2–5 and 7–11 through mOutDiseaseTime. The date text itself
        // is not cleared.
        mHistoryCb2.setOnCheckedChangeListener((compoundButton, checked) -> {
            if (checked) {
                mHistoryTet2.setVisibility(View.VISIBLE);
                mOutDiseaseTime();
            } else {
                mHistoryTet2.setVisibility(View.GONE);
                mOutDiseaseTime();
            }
        });

        mHistoryCb3.setOnCheckedChangeListener((compoundButton, checked) -> {
            if (checked) {
                mHistoryTet3.setVisibility(View.VISIBLE);
                mOutDiseaseTime();
            } else {
                mHistoryTet3.setVisibility(View.GONE);
                mOutDiseaseTime();
            }
        });

        mHistoryCb4.setOnCheckedChangeListener((compoundButton, checked) -> {
            if (checked) {
                mHistoryTet4.setVisibility(View.VISIBLE);
                mOutDiseaseTime();
            } else {
                mHistoryTet4.setVisibility(View.GONE);
                mOutDiseaseTime();
            }
        });

        mHistoryCb5.setOnCheckedChangeListener((compoundButton, checked) -> {
            if (checked) {
                mHistoryTet5.setVisibility(View.VISIBLE);
                mOutDiseaseTime();
            } else {
                mHistoryTet5.setVisibility(View.GONE);
                mOutDiseaseTime();
            }
        });

        // The malignant tumor is stored in its own field rather than in diseaseTime. Unticking
        // clears both texts and only then nulls the field. Clearing mHistoryTet66 fires its
        // watcher, which writes "," plus the date back, so the null has to come last.
        mHistoryCb6.setOnCheckedChangeListener((compoundButton, checked) -> {
            if (checked) {
                mHistoryDisease6AddLiView.setVisibility(View.VISIBLE);
                mHistoryTet6.setVisibility(View.VISIBLE);
            } else {
                mHistoryDisease6AddLiView.setVisibility(View.GONE);
                mHistoryTet6.setVisibility(View.GONE);
                mHistoryTet6.setText("");
                mHistoryTet66.setText("");
                mPastHistory.setMalignantTumor(null);
            }
        });

        // Boxes 7 to 11 follow the same pattern as 2 to 5. Box 6 between them never touches
        // diseaseTime.
        mHistoryCb7.setOnCheckedChangeListener((compoundButton, checked) -> {
            if (checked) {
                mHistoryTet7.setVisibility(View.VISIBLE);
                mOutDiseaseTime();
            } else {
                mHistoryTet7.setVisibility(View.GONE);
                mOutDiseaseTime();
            }
        });

        mHistoryCb8.setOnCheckedChangeListener((compoundButton, checked) -> {
            if (checked) {
                mHistoryTet8.setVisibility(View.VISIBLE);
                mOutDiseaseTime();
            } else {
                mHistoryTet8.setVisibility(View.GONE);
                mOutDiseaseTime();
            }
        });

        mHistoryCb9.setOnCheckedChangeListener((compoundButton, checked) -> {
            if (checked) {
                mHistoryTet9.setVisibility(View.VISIBLE);
                mOutDiseaseTime();
            } else {
                mHistoryTet9.setVisibility(View.GONE);
                mOutDiseaseTime();
            }
        });

        mHistoryCb10.setOnCheckedChangeListener((compoundButton, checked) -> {
            if (checked) {
                mHistoryTet10.setVisibility(View.VISIBLE);
                mOutDiseaseTime();
            } else {
                mHistoryTet10.setVisibility(View.GONE);
                mOutDiseaseTime();
            }
        });

        mHistoryCb11.setOnCheckedChangeListener((compoundButton, checked) -> {
            if (checked) {
                mHistoryTet11.setVisibility(View.VISIBLE);
                mOutDiseaseTime();
            } else {
                mHistoryTet11.setVisibility(View.GONE);
                mOutDiseaseTime();
            }
        });

        // Occupational list. Ticking shows the add button and the list, adding a blank first row
        // only if none exists and nothing is stored. Unticking removes every row and entry,
        // restarts numbering and blanks the stored string.
        mHistoryCb12.setOnCheckedChangeListener((compoundButton, checked) -> {
            if (checked) {
                mHistoryDisease12AddView.setVisibility(View.VISIBLE);
                mHistoryDisease12AddLiView.setVisibility(View.VISIBLE);
                if(indexDisease12 == 0 && TextUtils.isEmpty(mPastHistory.getOccupationalDisease()))
                    mHistoryDisease12AddLiView.addView(addDiseaseView(indexDisease12++,"","", mDisease12Infos,OCCUPATIONAL_DISEASE));
            } else {
                mHistoryDisease12AddView.setVisibility(View.GONE);
                mHistoryDisease12AddLiView.setVisibility(View.GONE);
                mHistoryDisease12AddLiView.removeAllViews();
                mDisease12Infos.clear();
                indexDisease12 = 0;
                mPastHistory.setOccupationalDisease("");
            }
        });

        // Other-disease list, handled exactly like box 12 but with mDisease13Infos, indexDisease13
        // and the otherDisease field.
        mHistoryCb13.setOnCheckedChangeListener((compoundButton, checked) -> {
            if (checked) {
                mHistoryDisease13AddView.setVisibility(View.VISIBLE);
                mHistoryDisease13AddLiView.setVisibility(View.VISIBLE);
                if(indexDisease13 == 0 && TextUtils.isEmpty(mPastHistory.getOtherDisease()))
                    mHistoryDisease13AddLiView.addView(addDiseaseView(indexDisease13++,"","", mDisease13Infos,OTHER_DISEASE));
            } else {
                mHistoryDisease13AddView.setVisibility(View.GONE);
                mHistoryDisease13AddLiView.setVisibility(View.GONE);
                mHistoryDisease13AddLiView.removeAllViews();
                mDisease13Infos.clear();
                indexDisease13 = 0;
                mPastHistory.setOtherDisease("");
            }
        });

        // Every edit of the part text rewrites malignantTumor as "part,date" using the current
        // date field. Before a date is picked this gives, for example, "Lung,".
        mHistoryTet66.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                mPastHistory.setMalignantTumor(mHistoryTet66.getText().toString() + "," + mHistoryTet6.getText().toString());
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Clicks are dropped whenever StaticMethod.enableClick() returns false.
        if(!StaticMethod.enableClick())
            return ;
        switch (v.getId()) {
            case R.id.task_record_new_history_disease_tet_2:
                diseaseChooseTime(mHistoryTet2);
                break;
            case R.id.task_record_new_history_disease_tet_3:
                diseaseChooseTime(mHistoryTet3);
                break;
            case R.id.task_record_new_history_disease_tet_4:
                diseaseChooseTime(mHistoryTet4);
                break;
            case R.id.task_record_new_history_disease_tet_5:
                diseaseChooseTime(mHistoryTet5);
                break;
            case R.id.task_record_new_history_disease_tet_6:
                // The malignant-tumor date is handled here rather than in diseaseChooseTime
                // because an accepted date rewrites malignantTumor as "part,date" instead of
                // rebuilding diseaseTime.
                String date = mHistoryTet6.getText().toString();
                // Unlike the row pickers, these parse only text that passes the '-' check.
                // Anything else leaves the shared seed unchanged.
                if (!"".equals(date) && StaticMethod.checkBoxStatus(date,"-")) {
                    String[] split = date.split("-");
                    mYear = Integer.valueOf(split[0]);
                    mMonth = Integer.valueOf(split[1]) - 1;
                    mDay = Integer.valueOf(split[2]);
                }
                DatePickerDialog datePicker = new DatePickerDialog(mContext, (arg0, arg1, arg2, arg3) -> {
                    String subDate = arg1 + "-" + ((arg2 + 1) < 10 ? ("0" + (arg2 + 1)) : (arg2 + 1)) + "-" + (arg3 < 10 ? ("0" + arg3) : arg3);
                    if(StaticMethod.compareDateWithToday(subDate) < 0){
                        ToastUtil.showShortToast(mContext,R.string.task_history_error_date);
                    }else {
                        mHistoryTet6.setText(subDate);
                        mPastHistory.setMalignantTumor(mHistoryTet66.getText().toString() + "," + subDate);
                    }
                }, mYear, mMonth, mDay);
                datePicker.show();
                break;
            case R.id.task_record_new_history_disease_tet_7:
                diseaseChooseTime(mHistoryTet7);
                break;
            case R.id.task_record_new_history_disease_tet_8:
                diseaseChooseTime(mHistoryTet8);
                break;
            case R.id.task_record_new_history_disease_tet_9:
                diseaseChooseTime(mHistoryTet9);
                break;
            case R.id.task_record_new_history_disease_tet_10:
                diseaseChooseTime(mHistoryTet10);
                break;
            case R.id.task_record_new_history_disease_tet_11:
                diseaseChooseTime(mHistoryTet11);
                break;
            // Add buttons append a blank row with the next index. The post-increment means that
            // after rows 0 and 1, the next row gets index 2 and the counter becomes 3.
            case R.id.task_record_new_history_disease12_add_id:
                mHistoryDisease12AddLiView.addView(addDiseaseView(indexDisease12++,"","", mDisease12Infos,OCCUPATIONAL_DISEASE));
                break;
            case R.id.task_record_new_history_disease13_add_id:
                mHistoryDisease13AddLiView.addView(addDiseaseView(indexDisease13++,"","", mDisease13Infos,OTHER_DISEASE));
                break;
            case R.id.history_operation_add_id:
                mHistoryOperationAddLiView.addView(addOperationView(indexOperation++,"",""));
                break;
            case R.id.history_blood_transfusion_add_id:
                mHistoryBloodAddLiView.addView(addBloodView(indexBlood++,"",""));
                break;
            case R.id.history_trauma_add_id:
                mHistoryTraumaAddLiView.addView(addTraumaView(indexTrauma++,"",""));
        }
    }

    /**
     * Opens a picker for one of the disease date fields 2–5 or 7–11, seeded from its current text.
     * When a date is accepted, it is written to the field and diseaseTime is rebuilt from all of
     * those boxes.
     */
    private void diseaseChooseTime(final TextView view) {
        String date = view.getText().toString();
        if (!"".equals(date) && StaticMethod.checkBoxStatus(date,"-")) {
            String[] split = date.split("-");
            mYear = Integer.valueOf(split[0]);
            mMonth = Integer.valueOf(split[1]) - 1;
            mDay = Integer.valueOf(split[2]);
        }
        DatePickerDialog datePicker = new DatePickerDialog(mContext, (arg0, arg1, arg2, arg3) -> {
            String subDate = arg1 + "-" + ((arg2 + 1) < 10 ? ("0" + (arg2 + 1)) : (arg2 + 1)) + "-" + (arg3 < 10 ? ("0" + arg3) : arg3);
            if(StaticMethod.compareDateWithToday(subDate) < 0){
                ToastUtil.showShortToast(mContext,R.string.task_history_error_date);
            }else {
                view.setText(subDate);
                mOutDiseaseTime();
            }
        }, mYear, mMonth, mDay);
        datePicker.show();
    }

    /**
     * Same parsing as operationContentTo, for the stored occupational-disease string, so
     * "Dust,2016-02-02;" gives ",Dust" and ",2016-02-02".
     */
    private void disease12ContentTo(String occupationalContent) {
        StringBuilder name = new StringBuilder();
        StringBuilder time = new StringBuilder();
        if(!TextUtils.isEmpty(occupationalContent)){
            String[] split = occupationalContent.split(";");
            for(String item : split){
                if(!TextUtils.isEmpty(item) && StaticMethod.checkBoxStatus(item,",")){
                    String[] items = item.split(",");
                    if(items.length > 0){
                        name.append(",");
                        name.append(items[0]);
                    }else {
                        name.append(",");
                        name.append("--");
                    }
                    if(items.length > 1){
                        time.append(",");
                        time.append(items[1]);
                    }else {
                        time.append(",");
                        time.append("--");
                    }
                }
            }
        }
        addDefaultDisease12View(name.toString(),time.toString());
    }

    /**
     * Clears mDisease12Infos, restarts indexDisease12 and appends one occupational row per
     * non-empty name through the shared addDiseaseView.
     */
    private void addDefaultDisease12View(String arg0,String arg1) {
        mDisease12Infos.clear();
        indexDisease12 = 0;
        if (!TextUtils.isEmpty(arg0)) {
            String[] nameSplit = arg0.split(",");
            String[] timeSplit = arg1.split(",");
            for (int i = 0; i < nameSplit.length; i++) {
                if (!TextUtils.isEmpty(nameSplit[i]))
                    mHistoryDisease12AddLiView.addView(addDiseaseView(indexDisease12++,nameSplit[i],timeSplit[i],mDisease12Infos,OCCUPATIONAL_DISEASE));
            }
        }
    }

    /**
     * Row builder shared by the occupational and other-disease lists. It works like
     * addOperationView but takes the entry list and a flag instead of naming them. The lambdas and
     * the watcher capture infos, so each row keeps writing to the list it was created with.
     */
    private View addDiseaseView(final int index, String name, String time, List<BloodInfo> infos,String flag){
        if(findBloodInfoLocation(index,infos) == -1)
            infos.add(new BloodInfo(index,name,time));
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        final View view = LayoutInflater.from(mContext).inflate(R.layout.task_record_new_history_disease_add_item, null);
        TextView historyDiseaseDelId = (TextView) view.findViewById(R.id.history_disease_del_id);
        if(index == 0){
            historyDiseaseDelId.setVisibility(View.GONE);
        }
        // Hides the row and drops its entry from the captured list.
        historyDiseaseDelId.setOnClickListener(v -> {
            view.setVisibility(View.GONE);
            int j = findBloodInfoLocation(index, infos);
            if (j != -1)
                infos.remove(j);
        });
        final ContainsEmojiEditView historyDiseaseEtId = (ContainsEmojiEditView) view.findViewById(R.id.history_disease_et_id);
        final TextView historyDiseaseTvId = (TextView) view.findViewById(R.id.history_disease_tv_id);
        historyDiseaseEtId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                // Same name sync as the other rows: the entry with this index is updated, or one
                // is created with an empty date.
                int j = findBloodInfoLocation(index,infos);
                if(j == -1)
                    infos.add(new BloodInfo(index,historyDiseaseEtId.getText().toString(),""));
                else {
                    BloodInfo bloodInfo = infos.get(j);
                    bloodInfo.name = historyDiseaseEtId.getText().toString();
                    infos.set(j,bloodInfo);
                }
            }
        });
        historyDiseaseTvId.setOnClickListener(v -> {
            // The row's current date, if any, seeds the shared picker, with the month shifted to
            // zero-based.
            String diseaseTime = historyDiseaseTvId.getText().toString();
            dog.i("HistoryView==time==" + diseaseTime + "11");
            if(!TextUtils.isEmpty(diseaseTime)) {
                String[] split = diseaseTime.split("-");
                mYear = Integer.valueOf(split[0]);
                mMonth = Integer.valueOf(split[1]) - 1;
                mDay = Integer.valueOf(split[2]);
            }
            DatePickerDialog dd = new DatePickerDialog(mContext, (view1, year, monthOfYear, dayOfMonth) -> {
                String subDate = year + "-" + ((monthOfYear + 1) < 10 ? ("0" + (monthOfYear + 1)) : (monthOfYear + 1)) + "-" + (dayOfMonth < 10 ? ("0" + dayOfMonth) : dayOfMonth);
                // Future-or-past screening is delegated to StaticMethod.compareDateWithToday. A
                // negative result shows task_history_error_date and keeps the old date.
                if(StaticMethod.compareDateWithToday(subDate) < 0){
                    ToastUtil.showShortToast(mContext,R.string.task_history_error_date);
                }else {
                    historyDiseaseTvId.setText(subDate);
                    int j = findBloodInfoLocation(index,infos);
                    if(j == -1)
                        infos.add(new BloodInfo(index,"",historyDiseaseTvId.getText().toString()));
                    else {
                        BloodInfo bloodInfo = infos.get(j);
                        bloodInfo.time = historyDiseaseTvId.getText().toString();
                        infos.set(j,bloodInfo);
                    }
                }
            }, mYear, mMonth, mDay);
            dd.show();
        });
        historyDiseaseEtId.setText(name);
        historyDiseaseTvId.setText(time.replace("--",""));
        view.setLayoutParams(linearParams);
        // Assigns the given list back to the field chosen by flag. Every caller passes that same
        // field, so the reference does not change.
        switch (flag) {
            case OCCUPATIONAL_DISEASE:
                this.mDisease12Infos = infos;
                break;
            case OTHER_DISEASE:
                this.mDisease13Infos = infos;
                break;
        }
        return view;
    }

    private void disease13ContentTo(String otherContent) {
        StringBuilder name = new StringBuilder();
        StringBuilder time = new StringBuilder();
        if(!TextUtils.isEmpty(otherContent)){
            String[] split = otherContent.split(";");
            for(String item : split){
                if(!TextUtils.isEmpty(item) && StaticMethod.checkBoxStatus(item,",")){
                    String[] items = item.split(",");
                    if(items.length > 0){
                        name.append(",");
                        name.append(items[0]);
                    }else {
                        name.append(",");
                        name.append("--");
                    }
                    if(items.length > 1){
                        time.append(",");
                        time.append(items[1]);
                    }else {
                        time.append(",");
                        time.append("--");
                    }
                }
            }
        }
        addDefaultDisease13View(name.toString(),time.toString());
    }

    private void addDefaultDisease13View(String arg0, String arg1) {
        mDisease13Infos.clear();
        indexDisease13 = 0;
        if (!TextUtils.isEmpty(arg0)) {
            String[] nameSplit = arg0.split(",");
            String[] timeSplit = arg1.split(",");
            for (int i = 0; i < nameSplit.length; i++) {
                if (!TextUtils.isEmpty(nameSplit[i]))
                    mHistoryDisease13AddLiView.addView(addDiseaseView(indexDisease13++,nameSplit[i],timeSplit[i],mDisease13Infos,OTHER_DISEASE));
            }
        }
    }

    /**
     * Passes unticked boxes. A ticked box fails, after showing the given toast, when its date text
     * is blank after trimming.
     */
    private boolean cbCheckTimeHas(CheckBox cb, TextView tet, int textRes) {
        if(cb.isChecked()){
            if(TextUtils.isEmpty(tet.getText().toString().trim())){
                ToastUtil.showShortToast(mContext,textRes);
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean saveData(Object T) {
        // Validates the form and writes it into the archive's InPastHistory. Any other argument is
        // left alone and true is returned.
        if(T instanceof InArchivesInfo){
            InArchivesInfo inArchivesInfo = (InArchivesInfo)T;
            InPastHistory pastHistory = inArchivesInfo.getPastHistory();

            // With widgets set up, each section is read from its radio choice: choice 1 writes
            // flag 0, and choice 2 writes flag 1 and then its details. Checks run in the order
            // disease, surgery, trauma, transfusion, and the first failure returns false after a
            // toast. Anything already written to pastHistory stays written, and setPastHistory is
            // then skipped.
            if(mHistoryDiseaseRadioGroupView != null){
                //疾病
                if(mHistoryDiseaseRadioGroupView.getRightSelect() == 1){
                    pastHistory.setDisease(0);
                }else if(mHistoryDiseaseRadioGroupView.getRightSelect() == 2){
                    pastHistory.setDisease(1);
                    // With choice 2 at least one disease box must be ticked; otherwise the
                    // task_recode_new_history_disease_error toast is shown.
                    if (mHistoryCb2.isChecked() || mHistoryCb3.isChecked() || mHistoryCb4.isChecked() || mHistoryCb5.isChecked()
                            || mHistoryCb6.isChecked() || mHistoryCb7.isChecked() || mHistoryCb8.isChecked() || mHistoryCb9.isChecked()
                            || mHistoryCb10.isChecked() || mHistoryCb11.isChecked() || mHistoryCb12.isChecked() || mHistoryCb13.isChecked()) {
                        // Dated boxes 2–5 and 7–11 are checked in order, and only the first
                        // missing date is reported.
                        if (!cbCheckTimeHas(mHistoryCb2,mHistoryTet2,R.string.task_recode_new_history_disease2_time_error)) {
                            return false;
                        } else if (!cbCheckTimeHas(mHistoryCb3,mHistoryTet3,R.string.task_recode_new_history_disease3_time_error)) {
                            return false;
                        } else if (!cbCheckTimeHas(mHistoryCb4,mHistoryTet4,R.string.task_recode_new_history_disease4_time_error)) {
                            return false;
                        } else if (!cbCheckTimeHas(mHistoryCb5,mHistoryTet5,R.string.task_recode_new_history_disease5_time_error)) {
                            return false;
                        } else if (!cbCheckTimeHas(mHistoryCb7,mHistoryTet7,R.string.task_recode_new_history_disease7_time_error)) {
                            return false;
                        } else if (!cbCheckTimeHas(mHistoryCb8,mHistoryTet8,R.string.task_recode_new_history_disease8_time_error)) {
                            return false;
                        } else if (!cbCheckTimeHas(mHistoryCb9,mHistoryTet9,R.string.task_recode_new_history_disease9_time_error)) {
                            return false;
                        } else if (!cbCheckTimeHas(mHistoryCb10,mHistoryTet10,R.string.task_recode_new_history_disease10_time_error)) {
                            return false;
                        } else if (!cbCheckTimeHas(mHistoryCb11,mHistoryTet11,R.string.task_recode_new_history_disease11_time_error)) {
                            return false;
                        } else {
                            // diseaseTime starts from the model's string, which mOutDiseaseTime
                            // keeps current for boxes 2–5 and 7–11. Entries for 6, 12 and 13 are
                            // appended after it.
                            pastHistory.setDiseaseTime(TextUtils.isEmpty(mPastHistory.getDiseaseTime()) ? "" : mPastHistory.getDiseaseTime());
                        }
                        // A ticked box 6 needs both a part and a date. The part is checked first,
                        // so a form missing both reports only the part.
                        if (mHistoryCb6.isChecked()) {
                            if (TextUtils.isEmpty(mHistoryTet66.getText().toString().trim())) {
                                ToastUtil.showShortToast(mContext, R.string.task_recode_new_history_disease6_error);
                                return false;
                            }
                            if (TextUtils.isEmpty(mHistoryTet6.getText().toString().trim())) {
                                ToastUtil.showShortToast(mContext, R.string.task_recode_new_history_disease6_time_error);
                                return false;
                            }
                            pastHistory.setMalignantTumor(mHistoryTet66.getText().toString() + "," + mHistoryTet6.getText().toString());
                            // Appends one "disease_06,date;" entry. For example, an empty
                            // diseaseTime becomes "disease_06,2018-06-01;".
                            pastHistory.setDiseaseTime(pastHistory.getDiseaseTime() + "disease_06," + mHistoryTet6.getText().toString() + ";");
                        }
                        if (mHistoryCb12.isChecked()) {
                            // Every occupational entry needs a name and a real date, and "--"
                            // counts as no date. The entries are joined as "name,date;name,date".
                            // diseaseTime then gets one "disease_12,date;" entry that uses the
                            // date of the first entry in the list.
                            if(mDisease12Infos.size() > 0){
                                StringBuilder I = new StringBuilder();
                                for(BloodInfo bloodInfo : mDisease12Infos){
                                    if(!TextUtils.isEmpty(bloodInfo.name)){
                                        if(!TextUtils.isEmpty(bloodInfo.time.replace("--",""))){
                                            if(!TextUtils.isEmpty(I.toString())){
                                                I.append(";");
                                                I.append(bloodInfo.name);
                                                I.append(",");
                                                I.append(bloodInfo.time);
                                            }else {
                                                I.append(bloodInfo.name);
                                                I.append(",");
                                                I.append(bloodInfo.time);
                                            }
                                        }else{
                                            ToastUtil.showShortToast(mContext, R.string.task_recode_new_history_disease12_time_error);
                                            return false;
                                        }
                                    }else{
                                        ToastUtil.showShortToast(mContext, R.string.task_recode_new_history_disease12_name_error);
                                        return false;
                                    }
                                }
                                pastHistory.setOccupationalDisease(I.toString());
                                pastHistory.setDiseaseTime(pastHistory.getDiseaseTime() + "disease_12," + mDisease12Infos.get(0).time + ";");
                            }else{
                                ToastUtil.showShortToast(mContext, R.string.task_recode_new_history_disease12_error);
                                return false;
                            }
                        }
                        // Other-disease list, same rules as box 12. Its entry in diseaseTime is
                        // "disease_13," plus the first entry's date and a ';'.
                        if (mHistoryCb13.isChecked()) {
                            if(mDisease13Infos.size() > 0){
                                StringBuilder I = new StringBuilder();
                                for(BloodInfo bloodInfo : mDisease13Infos){
                                    if(!TextUtils.isEmpty(bloodInfo.name)){
                                        if(!TextUtils.isEmpty(bloodInfo.time.replace("--",""))){
                                            if(!TextUtils.isEmpty(I.toString())){
                                                I.append(";");
                                                I.append(bloodInfo.name);
                                                I.append(",");
                                                I.append(bloodInfo.time);
                                            }else {
                                                I.append(bloodInfo.name);
                                                I.append(",");
                                                I.append(bloodInfo.time);
                                            }
                                        }else{
                                            ToastUtil.showShortToast(mContext, R.string.task_recode_new_history_disease13_time_error);
                                            return false;
                                        }
                                    }else{
                                        ToastUtil.showShortToast(mContext, R.string.task_recode_new_history_disease13_name_error);
                                        return false;
                                    }
                                }
                                pastHistory.setOtherDisease(I.toString());
                                pastHistory.setDiseaseTime(pastHistory.getDiseaseTime() + "disease_13," + mDisease13Infos.get(0).time + ";");
                            } else{
                                ToastUtil.showShortToast(mContext, R.string.task_recode_new_history_disease13_error);
                                return false;
                            }
                        }
                    }else {
                        ToastUtil.showShortToast(mContext, R.string.task_recode_new_history_disease_error);
                        return false;
                    }
                }
                //手术
                if(mHistoryOperationRadioGroupView.getRightSelect() == 1){
                    pastHistory.setSurgery(0);
                }else if(mHistoryOperationRadioGroupView.getRightSelect() == 2){
                    pastHistory.setSurgery(1);
                    if(mOperationInfos.size() > 0){
                        StringBuilder I = new StringBuilder();
                        for(BloodInfo bloodInfo : mOperationInfos){
                            if(!TextUtils.isEmpty(bloodInfo.name)){
                                if(!TextUtils.isEmpty(bloodInfo.time.replace("--",""))){
                                    if(!TextUtils.isEmpty(I.toString())){
                                        I.append(";");
                                        I.append(bloodInfo.name);
                                        I.append(",");
                                        I.append(bloodInfo.time);
                                    }else {
                                        I.append(bloodInfo.name);
                                        I.append(",");
                                        I.append(bloodInfo.time);
                                    }
                                }else{
                                    ToastUtil.showShortToast(mContext, R.string.task_recode_new_history_operation_time_error);
                                    return false;
                                }
                            }else{
                                ToastUtil.showShortToast(mContext, R.string.task_recode_new_history_operation_reason_error);
                                return false;
                            }
                        }
                        pastHistory.setSurgeryContent(I.toString());
                    }else{
                        ToastUtil.showShortToast(mContext, R.string.task_recode_new_history_operation_error);
                        return false;
                    }
                }
                //外伤
                if(mHistoryTraumaRadioGroupView.getRightSelect() == 1){
                    pastHistory.setTrauma(0);
                }else if(mHistoryTraumaRadioGroupView.getRightSelect() == 2){
                    pastHistory.setTrauma(1);
                    if(mTraumaInfos.size() > 0){
                        StringBuilder I = new StringBuilder();
                        for(BloodInfo bloodInfo : mTraumaInfos){
                            if(!TextUtils.isEmpty(bloodInfo.name)){
                                if(!TextUtils.isEmpty(bloodInfo.time.replace("--",""))){
                                    if(!TextUtils.isEmpty(I.toString())){
                                        I.append(";");
                                        I.append(bloodInfo.name);
                                        I.append(",");
                                        I.append(bloodInfo.time);
                                    }else {
                                        I.append(bloodInfo.name);
                                        I.append(",");
                                        I.append(bloodInfo.time);
                                    }
                                }else{
                                    ToastUtil.showShortToast(mContext, R.string.task_recode_new_history_trauma_time_error);
                                    return false;
                                }
                            }else{
                                ToastUtil.showShortToast(mContext, R.string.task_recode_new_history_trauma_reason_error);
                                return false;
                            }
                        }
                        pastHistory.setTraumaContent(I.toString());
                    }else{
                        ToastUtil.showShortToast(mContext, R.string.task_recode_new_history_trauma_error);
                        return false;
                    }
                }
                //输血
                if(mHistoryBloodRadioGroupView.getRightSelect() == 1){
                    pastHistory.setBlood(0);
                }else if(mHistoryBloodRadioGroupView.getRightSelect() == 2){
                    pastHistory.setBlood(1);
                    if(mBloodInfos.size() > 0){
                        StringBuilder I = new StringBuilder();
                        for(BloodInfo bloodInfo : mBloodInfos){
                            if(!TextUtils.isEmpty(bloodInfo.name)){
                                if(!TextUtils.isEmpty(bloodInfo.time.replace("--",""))){
                                    if(!TextUtils.isEmpty(I.toString())){
                                        I.append(";");
                                        I.append(bloodInfo.name);
                                        I.append(",");
                                        I.append(bloodInfo.time);
                                    }else {
                                        I.append(bloodInfo.name);
                                        I.append(",");
                                        I.append(bloodInfo.time);
                                    }
                                }else{
                                    ToastUtil.showShortToast(mContext, R.string.task_recode_new_history_blood_time_error);
                                    return false;
                                }
                            }else{
                                ToastUtil.showShortToast(mContext, R.string.task_recode_new_history_blood_reason_error);
                                return false;
                            }
                        }
                        pastHistory.setBloodContent(I.toString());
                    }else{
                        ToastUtil.showShortToast(mContext, R.string.task_recode_new_history_blood_error);
                        return false;
                    }
                }
            }else {
                // The widgets were never set up, so the model from setContent, or the default one,
                // is copied across field by field without validation.
                pastHistory.setDisease(mPastHistory.getDisease());
                pastHistory.setDiseaseTime(mPastHistory.getDiseaseTime());
                pastHistory.setMalignantTumor(mPastHistory.getMalignantTumor());
                pastHistory.setOccupationalDisease(mPastHistory.getOccupationalDisease());
                pastHistory.setOtherDisease(mPastHistory.getOtherDisease());
                pastHistory.setSurgery(mPastHistory.getSurgery());
                pastHistory.setSurgeryContent(mPastHistory.getSurgeryContent());
                pastHistory.setTrauma(mPastHistory.getTrauma());
                pastHistory.setTraumaContent(mPastHistory.getTraumaContent());
                pastHistory.setBlood(mPastHistory.getBlood());
                pastHistory.setBloodContent(mPastHistory.getBloodContent());
            }
            inArchivesInfo.setPastHistory(pastHistory);
        }
        return true;
    }

    private void mDiseaseLabelSet(String diseaseTime , String diseaseIndex, CheckBox cb, TextView tet){
        // Returns without change when the string is empty or fails the ';' check. Otherwise it
        // ticks cb and fills tet from the first entry that passes the check against diseaseIndex.
        // For example, an accepted entry "disease_03,2020-01-15" ticks box 3 and shows
        // "2020-01-15". If initListener has run, setChecked also fires the box's listener.
        if(TextUtils.isEmpty(diseaseTime) || !StaticMethod.checkBoxStatus(diseaseTime,";")){
            return;
        }
        String[] disease = diseaseTime.split(";");
        for(String dis : disease){
            if(dis != null && !"".equals(dis) && StaticMethod.checkBoxStatus(dis,diseaseIndex)){
                cb.setChecked(true);
                if(StaticMethod.checkBoxStatus(dis,",")){
                    String[] string0 = dis.split(",");
                    if(string0.length > 1){
                        tet.setText(string0[1]);
                        // Rebuilding here overwrites the model's diseaseTime with only the boxes
                        // ticked so far. setViewInfo passes its saved copy, so later codes are
                        // still found.
                        mOutDiseaseTime();
                    }
                }
                break;
            }
        }
    }

    /**
     * 获取时间
     */
    private void mOutDiseaseTime() {
        // Rebuilds diseaseTime from scratch by passing the growing string through
        // StaticMethod.saveNameAndTime for boxes 2–5 and then 7–11, in that order, and stores the
        // result. Boxes 6, 12 and 13 are not included; saveData appends their entries.
        String diseaseTime = "";
        diseaseTime = StaticMethod.saveNameAndTime(mHistoryCb2,mHistoryTet2,diseaseTime,"disease_02");
        diseaseTime = StaticMethod.saveNameAndTime(mHistoryCb3,mHistoryTet3,diseaseTime,"disease_03");
        diseaseTime = StaticMethod.saveNameAndTime(mHistoryCb4,mHistoryTet4,diseaseTime,"disease_04");
        diseaseTime = StaticMethod.saveNameAndTime(mHistoryCb5,mHistoryTet5,diseaseTime,"disease_05");
        diseaseTime = StaticMethod.saveNameAndTime(mHistoryCb7,mHistoryTet7,diseaseTime,"disease_07");
        diseaseTime = StaticMethod.saveNameAndTime(mHistoryCb8,mHistoryTet8,diseaseTime,"disease_08");
        diseaseTime = StaticMethod.saveNameAndTime(mHistoryCb9,mHistoryTet9,diseaseTime,"disease_09");
        diseaseTime = StaticMethod.saveNameAndTime(mHistoryCb10,mHistoryTet10,diseaseTime,"disease_10");
        diseaseTime = StaticMethod.saveNameAndTime(mHistoryCb11,mHistoryTet11,diseaseTime,"disease_11");
        mPastHistory.setDiseaseTime(diseaseTime);
    }

    /**
     * One row's data in any of the five lists, not only transfusion. index is the row's fixed id
     * from its list counter. name and time are rewritten by the row's watcher and picker, and time
     * holds "" or "--" while no date is set.
     */
    private class BloodInfo {
        private final int index;
        private String name;
        private String time;
        private BloodInfo(int index, String name, String time) {
            this.index = index;
            this.name = name;
            this.time = time;
        }
    }

    /*********************************回显***************************************************/
    /**
     * 更新病例展示页数据
     */
    public void updateHistoryData() {
        // Writes the current rows back into mPastHistory without validation. Entries are joined as
        // "name,time" with ';', and unlike getContents, empty names and any "--" are kept as they
        // are. Only non-empty results are written, so an empty list leaves the stored string
        // unchanged. Nothing happens before setupView.
        String medicalCommonDiseaseHistory = "";
        String occupationalDisease = "";
        String otherDisease = "";
        String surgery = "";
        String trauma = "";
        String blood = "";
        if (mHistoryDiseaseRadioGroupView != null) {
            if (mDisease12Infos.size() > 0) {
                StringBuilder I = new StringBuilder();
                for (BloodInfo bloodInfo : mDisease12Infos) {
                    // Each list is joined the same way: a ';' goes in front of every entry after
                    // the first. For example, (A, "--") and (B, "2020-01-02") give
                    // "A,--;B,2020-01-02".
                    if (!TextUtils.isEmpty(I.toString())) {
                        I.append(";");
                        I.append(bloodInfo.name);
                        I.append(",");
                        I.append(bloodInfo.time);
                    } else {
                        I.append(bloodInfo.name);
                        I.append(",");
                        I.append(bloodInfo.time);
                    }
                }
                occupationalDisease = I.toString();
            }

            if (mDisease13Infos.size() > 0) {
                StringBuilder I = new StringBuilder();
                for (BloodInfo bloodInfo : mDisease13Infos) {
                    if (!TextUtils.isEmpty(I.toString())) {
                        I.append(";");
                        I.append(bloodInfo.name);
                        I.append(",");
                        I.append(bloodInfo.time);
                    } else {
                        I.append(bloodInfo.name);
                        I.append(",");
                        I.append(bloodInfo.time);
                    }
                }
                otherDisease = I.toString();
            }

            if (mOperationInfos.size() > 0) {
                StringBuilder I = new StringBuilder();
                for (BloodInfo bloodInfo : mOperationInfos) {
                    if (!TextUtils.isEmpty(I.toString())) {
                        I.append(";");
                        I.append(bloodInfo.name);
                        I.append(",");
                        I.append(bloodInfo.time);
                    } else {
                        I.append(bloodInfo.name);
                        I.append(",");
                        I.append(bloodInfo.time);
                    }
                }
                surgery = I.toString();
            }

            if (mTraumaInfos.size() > 0) {
                StringBuilder I = new StringBuilder();
                for (BloodInfo bloodInfo : mTraumaInfos) {
                    if (!TextUtils.isEmpty(I.toString())) {
                        I.append(";");
                        I.append(bloodInfo.name);
                        I.append(",");
                        I.append(bloodInfo.time);
                    } else {
                        I.append(bloodInfo.name);
                        I.append(",");
                        I.append(bloodInfo.time);
                    }
                }
                trauma = I.toString();
            }

            if (mBloodInfos.size() > 0) {
                StringBuilder I = new StringBuilder();
                for (BloodInfo bloodInfo : mBloodInfos) {
                    if (!TextUtils.isEmpty(I.toString())) {
                        I.append(";");
                        I.append(bloodInfo.name);
                        I.append(",");
                        I.append(bloodInfo.time);
                    } else {
                        I.append(bloodInfo.name);
                        I.append(",");
                        I.append(bloodInfo.time);
                    }
                }
                blood = I.toString();
            }

            // Adds a trailing ';', giving for example "Lung,2018-06-01;". setViewInfo reads only
            // the part before the first ';', so this form still restores.
            if (mHistoryCb6.isChecked()) {
                medicalCommonDiseaseHistory = mHistoryTet66.getText().toString() + "," + mHistoryTet6.getText().toString() + ";";
            }
            // With box 6 unticked nothing is written here. Its listener has already set
            // malignantTumor to null.
            if (!TextUtils.isEmpty(medicalCommonDiseaseHistory)) {
                mPastHistory.setMalignantTumor(medicalCommonDiseaseHistory);
            }
            if (!TextUtils.isEmpty(occupationalDisease)) {
                mPastHistory.setOccupationalDisease(occupationalDisease);
            }
            if (!TextUtils.isEmpty(otherDisease)) {
                mPastHistory.setOtherDisease(otherDisease);
            }
            if (!TextUtils.isEmpty(surgery)) {
                mPastHistory.setSurgeryContent(surgery);
            }
            if (!TextUtils.isEmpty(trauma)) {
                mPastHistory.setTraumaContent(trauma);
            }
            if (!TextUtils.isEmpty(blood)) {
                mPastHistory.setBloodContent(blood);
            }
        }
    }
}
