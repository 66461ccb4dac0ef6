/*
 * Builds and backs the guardian section of a new-archive form: widgets for name, phone, ID card,
 * area, detailed address and relationship, all mirrored into the first element of a shared
 * OutGuardianInfo list. The constructor requests the relationship dictionary and loads the area
 * JSON. After getView, setupView binds the widgets and wires the unknown-address checkbox, and
 * initListener attaches the text and click handlers. setContent then fills the widgets from the
 * stored guardian. Every edit writes straight into element 0 of mOutGuardianInfoLists, and
 * saveData validates that element and copies it into an InArchivesInfo, returning false after a
 * toast on the first failed check.
 */
package com.telvevio.doctorcareapp.view.workspace.task.sign.adapter.child.view;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import com.telvevio.atlas.log.Dog;
import com.telvevio.dhcontrol.httpservice.callback.ResultListCallback;
import com.telvevio.dhcontrol.model.InArchivesInfo;
import com.telvevio.dhcontrol.model.InGuardianInfo;
import com.telvevio.dhcontrol.model.InPeopleInfo;
import com.telvevio.dhcontrol.model.OutArchivesInfo;
import com.telvevio.dhcontrol.model.OutDictionary;
import com.telvevio.dhcontrol.model.OutGuardianInfo;
import com.telvevio.dhcontrol.proxy.DictionaryProxy;
import com.telvevio.dhcontrol.utils.CheckIDCard;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.common.CityDialogSelectAbnormal;
import com.telvevio.doctorcareapp.common.ContainsEmojiEditView;
import com.telvevio.doctorcareapp.common.leftcommon.ColumnInfoNewTaskNameLeftEditView;
import com.telvevio.doctorcareapp.common.leftcommon.ColumnInfoTaskBaseLeftTextView;
import com.telvevio.doctorcareapp.common.leftcommon.ColumnInfoTaskCardIdLeftEditView;
import com.telvevio.doctorcareapp.common.leftcommon.ColumnInfoTaskIntergerLeftEditView;
import com.telvevio.doctorcareapp.utils.StaticMethod;
import com.telvevio.doctorcareapp.utils.ToastUtil;
import com.telvevio.doctorcareapp.view.workspace.task.sign.adapter.child.BaseAdapterView;
import com.telvevio.uilibrary.ui.PopUpSelectView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 新增档案-监护人
 *
 */
public class PguardianView extends BaseAdapterView implements View.OnClickListener {

    private final Dog dog = Dog.getDog("doctorapp", PguardianView.class);
    private View baseAdapterView;
    private DictionaryProxy mDictionaryProxy;
    /**
     * Relationship dictionary mapping each entry's code (getBianma turned into a string) to its
     * display name; the relationship popup lists it and setViewInfo reads it. It is only set once
     * the dictionary callback has returned a non-empty list.
     */
    private Map<String, String> cultrueResults;
    private OutArchivesInfo mOutArchivesInfo = new OutArchivesInfo();

    /**
     * Starts as the guardian list of a fresh OutArchivesInfo and is replaced when setContent
     * receives an OutArchivesInfo; this class only ever reads or writes element 0, so edits land
     * directly in that archive's list.
     */
    private List<OutGuardianInfo> mOutGuardianInfoLists = mOutArchivesInfo.getGuardianInfo();
    private ColumnInfoNewTaskNameLeftEditView nameView;
    private ColumnInfoTaskIntergerLeftEditView phoneView;
    private ColumnInfoTaskCardIdLeftEditView cardIdView;
    private ColumnInfoTaskBaseLeftTextView addressView;
    private ContainsEmojiEditView addressDetailView;
    private ColumnInfoTaskBaseLeftTextView pguardianView;
    private CheckBox mAddressDetailCheckBox;

    /**
     * Area data loaded once here and handed to CityDialogSelectAbnormal each time the area picker
     * opens.
     */
    private JSONObject mJsonObj;

    /**
     * The dictionary request is sent before any widget exists, so cultrueResults is only usable
     * after its callback has run.
     */
    public PguardianView(Activity activity, Context context) {
        super(context);
        mDictionaryProxy = DictionaryProxy.getInstance(context);
        guardianDictionary();
        mJsonObj = StaticMethod.initJsonData(mContext);
    }

    @Override
    public View getView(LayoutInflater mInflater) {
        baseAdapterView = mInflater.inflate(R.layout.task_record_new_pguardian, null);
        return baseAdapterView;
    }

    @Override
    public void setContent(Object content) {
        // Any other content type keeps the current list, which is then shown again as it is.
        if(content instanceof  OutArchivesInfo){
            mOutArchivesInfo = (OutArchivesInfo)content;
            mOutGuardianInfoLists = mOutArchivesInfo.getGuardianInfo();
            dog.i("List<OutGuardianInfo>"+mOutGuardianInfoLists);
        }
        setViewInfo(mOutGuardianInfoLists);
    }

    /**
     * In the non-empty branch the widgets are used without null checks, so setupView must already
     * have run.
     */
    private void setViewInfo(List<OutGuardianInfo> outGuardianInfoList) {
        // An empty list gets one blank guardian so that the get(0) calls in the listeners and in
        // saveData have an element to edit.
        if(outGuardianInfoList == null || outGuardianInfoList.size() == 0){
            dog.i("List<OutGuardianInfo>1"+mOutGuardianInfoLists);
            OutGuardianInfo guardianInfo = new OutGuardianInfo();
            mOutGuardianInfoLists.add(guardianInfo);
        }else if(outGuardianInfoList.size() > 0){
            dog.i("List<OutGuardianInfo>2"+mOutGuardianInfoLists);
            nameView.setRightName(outGuardianInfoList.get(0).getName());
            phoneView.setRightName(outGuardianInfoList.get(0).getPhone());

            // The fixed unknown-address marker is stored in place of a real address; it ticks the
            // checkbox and hides the detail field instead of showing the marker as text.
            if("[地址不详]".equals(outGuardianInfoList.get(0).getAddress())){
                mAddressDetailCheckBox.setChecked(true);
                addressDetailView.setText("");
                addressDetailView.setVisibility(View.INVISIBLE);
                // The marker is written after setText(""), because the address text watcher, once
                // attached, stores the empty text and would otherwise leave the address blank.
                OutGuardianInfo guardianInfo = mOutGuardianInfoLists.get(0);
                guardianInfo.setAddress("[地址不详]");
                mOutGuardianInfoLists.set(0, guardianInfo);
            }else{
                mAddressDetailCheckBox.setChecked(false);
                addressDetailView.setVisibility(View.VISIBLE);
                addressDetailView.setText(outGuardianInfoList.get(0).getAddress());
            }
            cardIdView.setRightName(outGuardianInfoList.get(0).getGuardianIdCard());

            // The area's display name is kept in mapValue under the key "areaId" (see the area
            // picker callback), while getAreaId holds the id that goes into the tag.
            if(outGuardianInfoList.get(0).getMapValue().get("areaId") == null
                    || "".equals(outGuardianInfoList.get(0).getMapValue().get("areaId"))){
                addressView.setRightName("");
            }else{
                addressView.setRightName(
                        String.valueOf(outGuardianInfoList.get(0).getMapValue().get("areaId")));
                addressView.setTag(outGuardianInfoList.get(0).getAreaId());
            }
            if(outGuardianInfoList.get(0).getContact() == null
                    || "".equals(outGuardianInfoList.get(0).getContact())){
                pguardianView.setRightName("");
            }else{
                // The tag keeps the relationship code so the view shows the name while the code
                // stays available.
                pguardianView.setRightName(cultrueResults.get(outGuardianInfoList.get(0).getContact()));
                pguardianView.setTag(outGuardianInfoList.get(0).getContact());
            }

        }

    }

    @Override
    public void setupView(View mView) {
        nameView = (ColumnInfoNewTaskNameLeftEditView) mView.findViewById(R.id.pguardian_manage_name_tv_id);
        phoneView = (ColumnInfoTaskIntergerLeftEditView) mView.findViewById(R.id.pguardian_manage_phone_tv_id);
        cardIdView = (ColumnInfoTaskCardIdLeftEditView) mView.findViewById(R.id.pguardian_manage_card_number_tv_id);
        addressView = (ColumnInfoTaskBaseLeftTextView) mView.findViewById(R.id.pguardian_manage_address_now_tv_id);
        addressDetailView = (ContainsEmojiEditView) mView.findViewById(R.id.pguardian_manage_address_detail_et_id);
        pguardianView = (ColumnInfoTaskBaseLeftTextView) mView.findViewById(R.id.pguardian_manage_relationship_tv_id);
        mAddressDetailCheckBox = (CheckBox) mView.findViewById(R.id.pguardian_manage_address_detail_cb_id);
        // Ticking stores the unknown-address marker and clears and hides the detail field;
        // unticking shows the field again and resets the address to "", so the user must type a
        // new one before saveData accepts it.
        mAddressDetailCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                addressDetailView.setVisibility(View.INVISIBLE);
                addressDetailView.setText("");
                OutGuardianInfo guardianInfo = mOutGuardianInfoLists.get(0);
                guardianInfo.setAddress("[地址不详]");
                mOutGuardianInfoLists.set(0, guardianInfo);
            }else{
                addressDetailView.setVisibility(View.VISIBLE);
                OutGuardianInfo guardianInfo = mOutGuardianInfoLists.get(0);
                guardianInfo.setAddress("");
                mOutGuardianInfoLists.set(0, guardianInfo);
            }
        });

    }

    @Override
    public void initListener() {
        pguardianView.setOnClickListener(this);
        addressView.setOnClickListener(this);

        // Each handler below follows the same pattern: read guardian 0, copy the widget's current
        // text into one field, and put it back at index 0.
        nameView.addTextChangeListener(() -> {
            OutGuardianInfo guardianInfo = mOutGuardianInfoLists.get(0);
            guardianInfo.setName(nameView.getRightName());
            mOutGuardianInfoLists.set(0, guardianInfo);
        });
        phoneView.addTextChangeListener(()-> {
            OutGuardianInfo guardianInfo = mOutGuardianInfoLists.get(0);
            guardianInfo.setPhone(phoneView.getRightName());
            mOutGuardianInfoLists.set(0, guardianInfo);

            // A valid phone equal to the person's own phone is rejected at once and the field is
            // emptied; saveData repeats this check on the trimmed value.
            String phone = phoneView.getRightName();
            if (!TextUtils.isEmpty(phone) && StaticMethod.isPhone(phone)) {
                if(phone.equals(mOutArchivesInfo.getPeopleInfo().getPhone())){
                    ToastUtil.showShortToast(mContext, R.string.workspace_item_person_add_err_re_people_phone);
                    phoneView.setRightName("");
                }
            }
        });
        // afterTextChanged also fires when code calls setText, so filling or clearing the field
        // from setViewInfo or the checkbox also writes the address.
        addressDetailView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                OutGuardianInfo guardianInfo = mOutGuardianInfoLists.get(0);
                guardianInfo.setAddress(addressDetailView.getText().toString());
                mOutGuardianInfoLists.set(0, guardianInfo);
            }
        });

        cardIdView.addTextChangeListener(()-> {
            OutGuardianInfo guardianInfo = mOutGuardianInfoLists.get(0);
            guardianInfo.setGuardianIdCard(cardIdView.getRightName());
            mOutGuardianInfoLists.set(0, guardianInfo);
        });

    }

    @Override
    public void onClick(View v) {
        // When StaticMethod.enableClick returns false, the tap is ignored.
        if (!StaticMethod.enableClick())
            return;
        int id = v.getId();
        StaticMethod.hideSoft(mContext, v);
        switch (id) {
            case R.id.pguardian_manage_relationship_tv_id:
                // The popup lists cultrueResults; the chosen key (the dictionary code) is saved as
                // the contact and as the tag, and the name is what is shown.
                new PopUpSelectView(mContext, cultrueResults, (position, key, value) -> {
                    pguardianView.setRightName(value);
                    pguardianView.setTag(key);

                    OutGuardianInfo guardianInfo = mOutGuardianInfoLists.get(0);
                    guardianInfo.setContact(key);
                    mOutGuardianInfoLists.set(0, guardianInfo);

                }, v.getId()).showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER, 0, 0);

                break;
            case R.id.pguardian_manage_address_now_tv_id:
                String areaId = "";
                // The previous area id is passed only when a name is shown, so the dialog has
                // something to preselect; otherwise it gets "".
                if (!TextUtils.isEmpty(addressView.getRightName())) {
                    areaId = (String) addressView.getTag();
                }
                new CityDialogSelectAbnormal(mContext, mJsonObj, areaId, R.style.Dialog).display((areaId1, areaName) -> {
                    addressView.setRightName(StaticMethod.nullToSpace(areaName));
                    addressView.setTag(areaId1);

                    OutGuardianInfo guardianInfo = mOutGuardianInfoLists.get(0);
                    guardianInfo.setAreaId(areaId1);
                    // The id and the display name are stored separately, which lets setViewInfo
                    // restore both the label and the tag later.
                    guardianInfo.getMapValue().put("areaId", areaName);
                    mOutGuardianInfoLists.set(0, guardianInfo);
                });

                break;
        }
    }

    @Override
    public boolean saveData(Object content) {

        // An untouched section is not validated and counts as saved; unbound views (nameView null)
        // are treated the same way. For example, ticking only the unknown-address box is enough to
        // stop the skip, and the name check then fails.
        if (nameView == null || (TextUtils.isEmpty(nameView.getRightName())
                && TextUtils.isEmpty(pguardianView.getRightName())
                && TextUtils.isEmpty(phoneView.getRightName())
                && TextUtils.isEmpty(cardIdView.getRightName())
                && TextUtils.isEmpty(addressView.getRightName())
                && TextUtils.isEmpty(addressDetailView.getText())
                &&!mAddressDetailCheckBox.isChecked())) {// 为空不做保存
            return true;
        }

        if (content instanceof InArchivesInfo) {
            InArchivesInfo archivesInfo = (InArchivesInfo) content;

            List<InGuardianInfo> guardianInfos = new ArrayList<>();
            // Checks run in a fixed order (name, relationship, phone present, phone format, phone
            // not the person's, ID card, area, address), and only the first failure is reported.
            if (mOutGuardianInfoLists != null && mOutGuardianInfoLists.size() > 0) {

                OutGuardianInfo guardianInfo = mOutGuardianInfoLists.get(0);

                if (TextUtils.isEmpty(guardianInfo.getName())) {
                    ToastUtil.showShortToast(mContext, R.string.workspace_item_person_edit_empty_pguardian_name);
                    return false;
                }
                if (TextUtils.isEmpty(guardianInfo.getContact())) {
                    ToastUtil.showShortToast(mContext, R.string.workspace_item_person_edit_empty_pguardian);
                    return false;
                }
                if (TextUtils.isEmpty(guardianInfo.getPhone())) {
                    ToastUtil.showShortToast(mContext, R.string.workspace_item_person_edit_empty_pguardian_call_phone);
                    return false;
                }
                if(!StaticMethod.isPhone(guardianInfo.getPhone().trim())){
                    ToastUtil.showShortToast(mContext, R.string.workspace_item_person_edit_err_pguardian_call_phone);
                    return false;
                }
                if(guardianInfo.getPhone().trim().equals(mOutArchivesInfo.getPeopleInfo().getPhone())){
                    ToastUtil.showShortToast(mContext, R.string.workspace_item_person_add_err_re_people_phone);
                    phoneView.setRightName("");
                    return false;
                }
                // The ID card is optional, but when present IDCardValidate must return "ok". A
                // result of "0" gets the wrong-length message, any other result the invalid-ID
                // message, and an ID equal to the person's own gets its own message.
                if (!TextUtils.isEmpty(guardianInfo.getGuardianIdCard()) ) {
                    if("0".equals(CheckIDCard.IDCardValidate(guardianInfo.getGuardianIdCard()))) {
                        ToastUtil.showShortToast(mContext, R.string.workspace_item_pguardian_edit_wrong_id_length);
                        return false;
                    }else if(!"ok".equals(CheckIDCard.IDCardValidate(guardianInfo.getGuardianIdCard()))) {
                        ToastUtil.showShortToast(mContext, R.string.workspace_item_pguardian_edit_wrong_identify);
                        return false;
                    }else if(guardianInfo.getGuardianIdCard().equals(mOutArchivesInfo.getPeopleInfo().getIdCard())){
                        ToastUtil.showShortToast(mContext, R.string.workspace_item_pguardian_edit_wrong_re_me);
                        return false;
                    }
                }
                if (TextUtils.isEmpty(guardianInfo.getAreaId())) {
                    ToastUtil.showShortToast(mContext, R.string.workspace_item_person_edit_empty_pguardian_area_id);
                    return false;
                }

                // The unknown-address marker is non-empty text, so a ticked checkbox passes this
                // check.
                if (TextUtils.isEmpty(guardianInfo.getAddress())) {
                    ToastUtil.showShortToast(mContext, R.string.workspace_item_person_edit_empty_pguardian_address_community);
                    return false;
                }

                InGuardianInfo inGuardianInfo = new InGuardianInfo();
                // The guardian's own id goes into peopleId, while setIdCard below takes the
                // archived person's ID card and not the guardian's.
                inGuardianInfo.setPeopleId(guardianInfo.getId());
                inGuardianInfo.setName(guardianInfo.getName());
                inGuardianInfo.setPhone(guardianInfo.getPhone());
                inGuardianInfo.setAreaId(guardianInfo.getAreaId());
                inGuardianInfo.setGuardianIdCard(guardianInfo.getGuardianIdCard());
                inGuardianInfo.setAddress(guardianInfo.getAddress());
                inGuardianInfo.setContact(guardianInfo.getContact());

                InPeopleInfo peopleInfo = archivesInfo.getPeopleInfo();
                if(peopleInfo != null){
                    inGuardianInfo.setIdCard(peopleInfo.getIdCard());
                }

                guardianInfos.add(inGuardianInfo);
            }
            // The archive's guardian list is replaced entirely, so any guardians it held before
            // are dropped in favour of this single entry.
            archivesInfo.setGuardianInfo(guardianInfos);

            return true;
        }
        return true;
    }

    @Override
    public Object getContent() {
        // Returns the live list, so later edits through this view remain visible to the caller.
        return mOutGuardianInfoLists;
    }

    private void guardianDictionary() {

        // On an empty result or on onFail nothing is assigned and cultrueResults keeps its
        // previous value; a successful call builds a new map and replaces the old one.
        mDictionaryProxy.wordGuardian(new ResultListCallback<OutDictionary>() {
            @Override
            public void onResultListSuccess(List<OutDictionary> outDictionaryList) {
                if (outDictionaryList != null && outDictionaryList.size() > 0) {
                    cultrueResults = new HashMap<>();
                    for (OutDictionary outDictionary : outDictionaryList) {
                        cultrueResults.put("" + outDictionary.getBianma(), outDictionary.getName());
                    }
                }
            }

            @Override
            public void onFail(int resultCode, String failResult, String... errorMsg) {

            }
        });
    }
}
