/*
 * Backs a list of signed residents, one row per OutPeopleInfo, reusing row views through a
 * ViewHolder kept in each view's tag. Each row shows name, sex, age, signing and next-service
 * dates, a package label and up to twelve type icons, and passes the head image path to the
 * AsyncHeadImage callback to load. slideOnIndex, set by slideOnLeft and cleared by slideOnRight,
 * deleteSignResident or clearData, marks the single row that shows its delete button in place of
 * the phone and head image. Tapping the phone fetches the archive detail and then dials or offers
 * a number picker. Tapping delete asks for confirmation, deletes on the server and removes the row
 * only after success.
 */
package com.telvevio.doctorcareapp.view.workspace.task.sign.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvevio.dhcontrol.httpservice.callback.CSCallback;
import com.telvevio.dhcontrol.httpservice.callback.ResultBeanCallback;
import com.telvevio.dhcontrol.model.OutArchivesInfo;
import com.telvevio.dhcontrol.model.OutGuardianInfo;
import com.telvevio.dhcontrol.model.OutPeopleInfo;
import com.telvevio.dhcontrol.proxy.ArchivesProxy;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.common.ExitDialog;
import com.telvevio.doctorcareapp.utils.StaticMethod;
import com.telvevio.doctorcareapp.utils.ToastUtil;
import com.telvevio.uilibrary.ui.PopUpSelectView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SignResidentMyAdapter extends BaseAdapter
{
    /**
     * Rows in display order; refreshData appends and clearData empties it, and the positions
     * stored in view tags index into this list.
     */
    private ArrayList<OutPeopleInfo> mViewInfos = new ArrayList<>();
    private LayoutInflater inflater;
    Context context;
    /**
     * Holds the most recent number picker; a new one replaces it on each tap that finds several
     * numbers.
     */
    PopUpSelectView phonePopUpSelectView;

    /**
     * The implementer loads the image at path into iv; at call time the view's tag holds the same
     * path, so a loader can compare it before setting the image on a recycled view.
     */
    public interface AsyncHeadImage{
        void updateImage(ImageView iv, int position, String path);
    }

    private AsyncHeadImage callBack;
    public SignResidentMyAdapter(Context context,AsyncHeadImage asyncHeadImage) {
        this.callBack=asyncHeadImage;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mViewInfos.size();
    }

    @Override
    public OutPeopleInfo getItem(int position) {
        return mViewInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    /**
     * Position of the row currently slid open, or -1 when none; only one row can be open at a
     * time.
     */
    private int slideOnIndex = -1;
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row inflates the layout and caches its child views in a ViewHolder; a recycled row
        // reuses the holder from its tag, so every field must be rebound below.
        if(convertView == null) {
            convertView = inflater.inflate(R.layout.task_sign_resident_list_item,parent, false);
            holder = new ViewHolder();

            initViewHolder(convertView, holder);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }
        if (position < mViewInfos.size()) {

            final OutPeopleInfo peopleInfo = mViewInfos.get(position);
            if (peopleInfo != null) {
                // Only the row recorded by slideOnLeft is drawn in delete mode; all others are
                // drawn in normal mode.
                if (slideOnIndex == position) {
                    holder.setContent(peopleInfo,true);
                } else {
                    holder.setContent(peopleInfo, false);
                }
                // Positions are rewritten on every bind because a recycled view may now show a
                // different row; onClick reads them back to find the resident.
                holder.slideDelete.setTag(position);

                holder.phoneCall.setTag(position);
            }
        }

        return convertView;
    }

    /**
     * Removes by index without notifying; the caller refreshes the list afterwards.
     */
    private void deleteData(int position) {
        mViewInfos.remove(position);
    }

    /**
     * Appends without clearing or notifying, so a full reload needs clearData first and
     * notifyDataSetChanged after.
     */
    public void refreshData(List<OutPeopleInfo> info) {
        mViewInfos.addAll(info);
    }

    public void clearData() {
        // The open-row index is reset together with the data, because the old position would point
        // at a different resident.
        slideOnIndex = -1;
        mViewInfos.clear();
    }

    private void initViewHolder(View convertView, ViewHolder holder) {
        holder.name = (TextView) convertView.findViewById(R.id.task_sign_resident_list_item_name);
        holder.target1 = (ImageView) convertView.findViewById(R.id.task_sign_resident_list_item_target_1);
        holder.target2 = (ImageView) convertView.findViewById(R.id.task_sign_resident_list_item_target_2);
        holder.target3 = (ImageView) convertView.findViewById(R.id.task_sign_resident_list_item_target_3);
        holder.target4 = (ImageView) convertView.findViewById(R.id.task_sign_resident_list_item_target_4);
        holder.target5 = (ImageView) convertView.findViewById(R.id.task_sign_resident_list_item_target_5);
        holder.target6 = (ImageView) convertView.findViewById(R.id.task_sign_resident_list_item_target_6);
        holder.target7 = (ImageView) convertView.findViewById(R.id.task_sign_resident_list_item_target_7);
        holder.target8 = (ImageView) convertView.findViewById(R.id.task_sign_resident_list_item_target_8);
        holder.target9 = (ImageView) convertView.findViewById(R.id.task_sign_resident_list_item_target_9);
        holder.target10 = (ImageView) convertView.findViewById(R.id.task_sign_resident_list_item_target_10);
        holder.target11 = (ImageView) convertView.findViewById(R.id.task_sign_resident_list_item_target_11);
        holder.target12 = (ImageView) convertView.findViewById(R.id.task_sign_resident_list_item_target_12);
        holder.sex = (TextView) convertView.findViewById(R.id.task_sign_resident_list_item_sex);
        holder.age = (TextView) convertView.findViewById(R.id.task_sign_resident_list_item_age);
        holder.docTime = (TextView) convertView.findViewById(R.id.task_sign_resident_list_item_create_doc_time);
        holder.leftDocTime = (TextView) convertView.findViewById(R.id.task_sign_resident_list_item_create_doc_time_left);
        holder.nextServiceTime = (TextView) convertView.findViewById(R.id.task_sign_resident_list_item_next_service_time);
        holder.packageLevel = (TextView) convertView.findViewById(R.id.task_sign_resident_list_item_package_level);
        holder.protocolState = (TextView) convertView.findViewById(R.id.task_sign_resident_list_item_protocol_state);
        holder.headImage=(ImageView)convertView.findViewById(R.id.task_sign_resident_pic_id);
        holder.slideDelete = (RelativeLayout) convertView.findViewById(R.id.task_sign_resident_list_item_slide_delete);
        holder.phoneCall=(ImageView)convertView.findViewById(R.id.task_sign_resident_list_item_phone_id);
        holder.nextServiceTimeLl = (LinearLayout) convertView.findViewById(R.id.task_sign_resident_list_item_next_service_time_ll);
    }
    /**
     * Each holder also acts as the click listener for its own phone and delete buttons, taking the
     * row from the clicked view's tag rather than from the holder.
     */
    class ViewHolder implements View.OnClickListener{
        TextView name;
        ImageView target1;
        ImageView target2;
        ImageView target3;
        ImageView target4;
        ImageView target5;
        ImageView target6;
        ImageView target7;
        ImageView target8;
        ImageView target9;
        ImageView target10;
        ImageView target11;
        ImageView target12;
        TextView sex;
        TextView age;
        TextView docTime;
        TextView leftDocTime;
        TextView nextServiceTime;
        TextView packageLevel;
        TextView protocolState;
        RelativeLayout slideDelete;
        ImageView headImage;
        ImageView phoneCall;
        LinearLayout nextServiceTimeLl;

        public void setContent(OutPeopleInfo peopleInfo, boolean delete) {

            // Label and visibility are set on every bind so a recycled view never keeps a previous
            // row's state.
            leftDocTime.setText("签约日期");
            nextServiceTimeLl.setVisibility(View.VISIBLE);
            name.setText(peopleInfo.getName());
            if (!TextUtils.isEmpty(peopleInfo.getSex())){
                // The shown text comes from the "sex" entry of getMapValue, read only when getSex
                // is non-empty; otherwise the field is blanked.
                sex.setText(peopleInfo.getMapValue().get("sex").toString());
            } else {
                sex.setText("");
            }
            age.setText(String.valueOf(StaticMethod.getAge(peopleInfo.getBirthDate())));
            // An empty start or next-service time shows a placeholder text instead.
            docTime.setText(TextUtils.isEmpty(peopleInfo.getStartServiceTime()) ? "暂无" : peopleInfo.getStartServiceTime());
            nextServiceTime.setText(TextUtils.isEmpty(peopleInfo.getNextServiceTime()) ? "暂无" : peopleInfo.getNextServiceTime());
            // A next-service date that yields a negative day difference is drawn in the hint
            // colour; both branches set a colour because recycled views keep the last one.
            if (!TextUtils.isEmpty(peopleInfo.getNextServiceTime())&&StaticMethod.differentDaysByMillisecond(peopleInfo.getNextServiceTime()) < 0) {
                nextServiceTime.setTextColor(ContextCompat.getColor(context, R.color.three_err_hint_txt));
            }else {
                nextServiceTime.setTextColor(ContextCompat.getColor(context, R.color.new_title_txt));
            }

            // Codes are found with contains, anywhere in the string; for example "pt_01,pt_02"
            // gives the combined label, "pt_02" alone the second single label, and an empty or
            // unmatched value keeps the default label.
            String packageStr = "暂无套餐";
            if (!TextUtils.isEmpty(peopleInfo.getServiceType())){
                if(peopleInfo.getServiceType().contains("pt_01") && peopleInfo.getServiceType().contains("pt_02")){
                    packageStr = "基础+个性化";
                }else if(peopleInfo.getServiceType().contains("pt_01")){
                    packageStr = "基础套餐";
                }else if (peopleInfo.getServiceType().contains("pt_02")){
                    packageStr = "个性化套餐";
                }
            }
            packageLevel.setText(packageStr);
            // All twelve icons are hidden first so a recycled row shows only the current
            // resident's icons.
            protocolState.setVisibility(View.GONE);
            target1.setVisibility(View.GONE);
            target2.setVisibility(View.GONE);
            target3.setVisibility(View.GONE);
            target4.setVisibility(View.GONE);
            target5.setVisibility(View.GONE);
            target6.setVisibility(View.GONE);
            target7.setVisibility(View.GONE);
            target8.setVisibility(View.GONE);
            target9.setVisibility(View.GONE);
            target10.setVisibility(View.GONE);
            target11.setVisibility(View.GONE);
            target12.setVisibility(View.GONE);


            // Each code "01" to "12" shows the icon with the same number; for example "03,11"
            // shows target3 and target11 and leaves the rest hidden. A null list leaves all
            // hidden.
            String targetListStr = peopleInfo.getPeopleTypeList();
            if(targetListStr != null){
                if (targetListStr.contains("01")){
                    target1.setVisibility(View.VISIBLE);
                }
                if (targetListStr.contains("02")){
                    target2.setVisibility(View.VISIBLE);
                }
                if (targetListStr.contains("03")){
                    target3.setVisibility(View.VISIBLE);
                }
                if (targetListStr.contains("04")){
                    target4.setVisibility(View.VISIBLE);
                }
                if (targetListStr.contains("05")){
                    target5.setVisibility(View.VISIBLE);
                }
                if (targetListStr.contains("06")){
                    target6.setVisibility(View.VISIBLE);
                }
                if (targetListStr.contains("07")){
                    target7.setVisibility(View.VISIBLE);
                }
                if (targetListStr.contains("08")){
                    target8.setVisibility(View.VISIBLE);
                }
                if (targetListStr.contains("09")){
                    target9.setVisibility(View.VISIBLE);
                }
                if (targetListStr.contains("10")){
                    target10.setVisibility(View.VISIBLE);
                }
                if (targetListStr.contains("11")){
                    target11.setVisibility(View.VISIBLE);
                }
                if (targetListStr.contains("12")){
                    target12.setVisibility(View.VISIBLE);
                }
            }
            phoneCall.setOnClickListener(this);
            slideDelete.setOnClickListener(this);
            // Delete mode keeps the phone button's space (INVISIBLE) but removes the head image,
            // and shows the delete area.
            if(delete){
                phoneCall.setVisibility(View.INVISIBLE);
                headImage.setVisibility(View.GONE);
                slideDelete.setVisibility(View.VISIBLE);
            }else{
                phoneCall.setVisibility(View.VISIBLE);
                headImage.setVisibility(View.VISIBLE);
                slideDelete.setVisibility(View.GONE);
            }
            // The placeholder is set before any load so an old face never stays on a recycled row;
            // a null tag marks a row with no image to load.
            headImage.setImageResource(R.mipmap.head_img_big_bg);
            if(TextUtils.isEmpty(peopleInfo.getHeadImg())){
                headImage.setTag(null);
            }else{
                // p is the first index at which indexOf finds a resident equal to this one.
                int p = mViewInfos.indexOf(peopleInfo);
                headImage.setTag(peopleInfo.getHeadImg());
                callBack.updateImage(headImage, p,peopleInfo.getHeadImg());
            }
        }


        @Override
        public void onClick(View v) {
            int id = v.getId();
            if(id == R.id.task_sign_resident_list_item_phone_id){
                // The row index comes from the tag set in getView.
                final int position = (int)v.getTag();
                // The detail request runs with a callback, so the numbers are built only when the
                // response arrives.
                ArchivesProxy.getInstance(context)
                        .getArchiveDetail(mViewInfos.get(position).getId(), new ResultBeanCallback<OutArchivesInfo>(){

                            @Override
                            public void onGetDataSuccess(OutArchivesInfo outArchivesInfo) {
                                if(outArchivesInfo != null){
                                    // The map is keyed by phone number to drop duplicates, while
                                    // the list keeps entries in order, resident first; for example
                                    // resident 111 and guardians 111 and 222 give two entries and
                                    // show the picker, while a single guardian 111 gives one entry
                                    // and dials directly.
                                    Map<String,String> phoneMap = new HashMap<>();
                                    List<String> phoneList = new ArrayList<>();
                                    // The resident's label leaves the name slot of the "%s %s:%s"
                                    // format empty.
                                    phoneMap.put(outArchivesInfo.getPeopleInfo().getPhone(), String.format("%s %s:%s","居民本人","",outArchivesInfo.getPeopleInfo().getPhone()));
                                    phoneList.add(String.format("%s %s:%s","居民本人","",outArchivesInfo.getPeopleInfo().getPhone()));
                                    if (outArchivesInfo.getGuardianInfo() != null && outArchivesInfo.getGuardianInfo().size() > 0){
                                        for (OutGuardianInfo g:outArchivesInfo.getGuardianInfo()) {
                                            if (!phoneMap.containsKey(g.getPhone())){
                                                // A guardian's label combines the "contact" map
                                                // value, the name and the number; guardians whose
                                                // number is already present are skipped.
                                                phoneMap.put(g.getPhone(),String.format("%s %s:%s",g.getMapValue().get("contact"),g.getName(),g.getPhone()));
                                                phoneList.add(String.format("%s %s:%s",g.getMapValue().get("contact"),g.getName(),g.getPhone()));
                                            }
                                        }
                                    }
                                    // several distinct numbers: let the user pick one, otherwise dial the resident directly
                                    if (phoneMap.size() > 1){
                                        // Picking an entry dials the data it carries; the clicked
                                        // view's id is passed through to the picker.
                                        phonePopUpSelectView = new PopUpSelectView(context, phoneMap,
                                                phoneList, (adapter, data, i) -> StaticMethod.callDial(context, data), id);
                                        phonePopUpSelectView.showAtLocation(v, Gravity.CENTER,0,0);
                                    }else {
                                        StaticMethod.callDial(context,outArchivesInfo.getPeopleInfo().getPhone());
                                    }

                                }

                            }

                            // A failed detail request is ignored, so nothing is shown or dialled.
                            @Override
                            public void onFail(int code, String errorMsg, String... extras) {

                            }
                        });

            }else if (id == R.id.task_sign_resident_list_item_slide_delete){
                // The row index is captured at click time and used only after the user confirms.
                final int position = (int)v.getTag();

                ExitDialog.Builder exitDialog = new ExitDialog.Builder(context);
                // The confirm-labelled text sits on the negative button and starts the delete; the
                // cancel-labelled text sits on the positive button and only closes the dialog.
                exitDialog.setMessage(R.string.dialog_resident_delete).setNegativeButton(R.string.workspace_item_person_setting_version_confirm,
                        (dialog, which) -> {
                            dialog.dismiss();
                            deleteSignResident(position);
                        })
                        .setPositiveButton(R.string.workspace_item_person_setting_version_cancel,
                                (dialog, which) -> dialog.dismiss())
                        .create()
                        .show();
            }
        }
    }

    /**
     * The record is deleted on the server first. The row is removed locally only after success,
     * using the resident captured when the delete button was clicked, if still in the list.
     */
    private void deleteSignResident(final int position){
        // The resident object is taken before the request, so the success handler can find it
        // again by identity.
        final OutPeopleInfo deletedInfo = getItem(position);
        ArchivesProxy.getInstance(context).deleteArchivesInfo(deletedInfo.getId(), new CSCallback.ResultStringCallback() {
            @Override
            public void onResultStringSuccess(@NonNull String s) {

                ToastUtil.showShortToast(context,R.string.toast_resident_delete_success);
                // The open row is closed, and the resident is looked up again because the list may
                // have been cleared or reloaded while the request ran, which would make the old
                // position point at another row.
                slideOnIndex = -1;
                int index = mViewInfos.indexOf(deletedInfo);
                if (index >= 0) {
                    deleteData(index);
                }
                notifyDataSetChanged();
            }

            @Override
            public void onFail(int code, String errorMsg, String... extras) {
                // On failure the list and the open row are left as they were.
                ToastUtil.showShortToast(context,R.string.toast_resident_delete_fail);
            }
        });
    }

    /**
     * Records the slid-open row without notifying; the delete button appears when the rows are
     * next rebound.
     */
    public void slideOnLeft(View view, final int position) {
        slideOnIndex = position;
    }

    public void slideOnRight(View view, final int position) {
        // Closes only the row that is open, so sliding right on another row leaves the open one as
        // it is.
        if (slideOnIndex == position) {
            slideOnIndex = -1;
        }
    }

}
