/*
 * Backs a list of residents with abnormal results. Each row shows name, sex, age from the birth
 * date, archive creation time, a processed or unprocessed label, up to twelve people-type icons
 * and a head image. The adapter owns one list: refreshData appends to it, clearData empties it,
 * del shrinks it and setClickPos edits it in place. None of these call notifyDataSetChanged, so
 * the caller does that before the list shows a change. Tapping a row's phone icon fetches the
 * resident's archive, gathers the resident's and guardians' numbers, and either dials at once or
 * offers a picker.
 */
package com.telvevio.doctorcareapp.view.workspace.task.abnormal.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvevio.dhcontrol.httpservice.callback.ResultBeanCallback;
import com.telvevio.dhcontrol.model.OutArchivesInfo;
import com.telvevio.dhcontrol.model.OutGuardianInfo;
import com.telvevio.dhcontrol.model.OutPeopleInfo;
import com.telvevio.dhcontrol.proxy.ArchivesProxy;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.utils.PictureUtil;
import com.telvevio.doctorcareapp.utils.StaticMethod;
import com.telvevio.uilibrary.ui.PopUpSelectView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @explain 异常适配器
 */
public class AbnormalAdapter extends BaseAdapter {

    /**
     * Rows in display order. getView, the phone click handler and every mutator index into this
     * same list, so a stored position only means something against its current contents.
     */
    private final ArrayList<OutPeopleInfo> mViewInfos = new ArrayList<>();
    private LayoutInflater inflater = null;
    final Context context;
    /**
     * Holds the most recent phone picker; each tap that finds more than one number replaces it
     * with a new one.
     */
    PopUpSelectView phonePopUpSelectView;

    public AbnormalAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Marks the row at pos as processed by setting its abnormal state to 2, the value setContent
     * renders as "已处理"; an out-of-range pos is ignored.
     */
    public void setClickPos(int pos) {
        if (pos >= 0 && pos < mViewInfos.size()) {
            OutPeopleInfo outPeopleInfo = mViewInfos.get(pos);
            outPeopleInfo.setAbnormalState(2L);
        }
    }


    /**
     * Removes the row at pos and ignores out-of-range values; every later row shifts down by one
     * position.
     */
    public void del(int pos) {
        if (pos >= 0 && pos < mViewInfos.size()) {
            mViewInfos.remove(pos);
        }
    }

    @Override
    public int getCount() {
        return mViewInfos.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids change for rows after a del or after clearData and
        // refreshData.
        return position;
    }

    @Override
    public OutPeopleInfo getItem(int position) {
        return mViewInfos.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row view is inflated and its child views are looked up once; the holder then rides
        // on the view's tag so recycled views skip the lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.abnormal_list_item, parent, false);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.task_health_service_detail_list_item_name);
            holder.sex = (TextView) convertView.findViewById(R.id.task_health_service_detail_list_item_sex);
            holder.age = (TextView) convertView.findViewById(R.id.task_health_service_detail_list_item_age);
            holder.time = (TextView) convertView.findViewById(R.id.task_health_service_detail_list_item_create_doc_time);
            holder.status = (TextView) convertView.findViewById(R.id.task_health_service_detail_list_item_package_level);
            holder.phoneCall = (ImageView) convertView.findViewById(R.id.task_health_service_detail_list_item_phone_id);

            holder.target1 = (ImageView) convertView.findViewById(R.id.task_health_service_detail_list_item_target_1);
            holder.target2 = (ImageView) convertView.findViewById(R.id.task_health_service_detail_list_item_target_2);
            holder.target3 = (ImageView) convertView.findViewById(R.id.task_health_service_detail_list_item_target_3);
            holder.target4 = (ImageView) convertView.findViewById(R.id.task_health_service_detail_list_item_target_4);
            holder.target5 = (ImageView) convertView.findViewById(R.id.task_health_service_detail_list_item_target_5);
            holder.target6 = (ImageView) convertView.findViewById(R.id.task_sign_resident_list_item_target_6);
            holder.target7 = (ImageView) convertView.findViewById(R.id.task_sign_resident_list_item_target_7);
            holder.target8 = (ImageView) convertView.findViewById(R.id.task_sign_resident_list_item_target_8);
            holder.target9 = (ImageView) convertView.findViewById(R.id.task_sign_resident_list_item_target_9);
            holder.target10 = (ImageView) convertView.findViewById(R.id.task_sign_resident_list_item_target_10);
            holder.target11 = (ImageView) convertView.findViewById(R.id.task_sign_resident_list_item_target_11);
            holder.target12 = (ImageView) convertView.findViewById(R.id.task_sign_resident_list_item_target_12);
            holder.headImg = (ImageView) convertView.findViewById(R.id.task_health_service_detail_pic_id);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Guards against a position past the end of the list; a null entry binds nothing.
        if (position < mViewInfos.size()) {
            OutPeopleInfo info = mViewInfos.get(position);
            if (info != null) {
                holder.setContent(info);
                // Stores the position on the phone icon so onClick can tell which resident was
                // tapped. It is rewritten on every bind because the icon is reused for other
                // positions.
                holder.phoneCall.setTag(position);
            }
        }

        return convertView;
    }


    /**
     * Caches one row's child views and also acts as the click listener for that row's phone icon;
     * as an inner class it reads the adapter's context and list directly.
     */
    class ViewHolder implements View.OnClickListener {
        TextView name;
        TextView sex;
        TextView age;
        TextView time;
        TextView status;
        ImageView phoneCall;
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
        ImageView headImg;

        public void setContent(OutPeopleInfo info) {
            if (info != null) {
                name.setText(info.getName());
                // A missing or null "sex" entry is shown as blank text.
                Object sexValue = info.getMapValue().get("sex");
                sex.setText(sexValue == null ? "" : String.valueOf(sexValue));
                // Age is derived from the birth date by StaticMethod.getAge and shown as a plain
                // number.
                age.setText(String.valueOf(StaticMethod.getAge(info.getBirthDate())));
                time.setText(info.getCreateArchivesTime());

                // 2 = processed, 1 = not processed
                long status1 = info.getAbnormalState();
                // Only states 1 and 2 get a label and a text color; any other value shows an empty
                // label.
                if (status1 == 2L) {
                    status.setText("已处理");
                    status.setTextColor(ContextCompat.getColor(context, R.color.black_light_txt));
                } else if (status1 == 1L) {
                    status.setText("未处理");
                    status.setTextColor(0xFFFA8059);
                } else {
                    status.setText("");
                }

                setPeopleTypeView(info.getPeopleTypeList());

                // The placeholder is set before any loading, so a recycled row does not keep
                // showing the previous resident's picture.
                headImg.setImageResource(R.mipmap.head_img_big_bg);
                if (TextUtils.isEmpty(info.getHeadImg())) {
                    headImg.setTag(null);
                    headImg.setImageResource(R.mipmap.head_img_big_bg);
                } else {
                    // A non-empty head image reference is loaded through
                    // PictureUtil.loadPrivateImage, with the same placeholder resource passed
                    // along.
                    PictureUtil.loadPrivateImage(
                            context,
                            info.getHeadImg(),
                            headImg,
                            148,
                            148,
                            5,
                            false,
                            R.mipmap.head_img_big_bg);
                }
                // The holder itself handles the click and reads the position tag set in getView.
                phoneCall.setOnClickListener(this);
            }
        }

        /**
         * Shows one icon for each two-digit code found anywhere in the string. For example,
         * "01,05" leaves target1 and target5 visible and the other ten hidden.
         */
        private void setPeopleTypeView(String peopleTypeString) {
            // All twelve icons are hidden first because the row may be recycled from a resident
            // with different types.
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
            // An empty or null string leaves every icon hidden.
            if (!TextUtils.isEmpty(peopleTypeString)) {
                if (peopleTypeString.contains("01")) {
                    target1.setVisibility(View.VISIBLE);
                }
                if (peopleTypeString.contains("02")) {
                    target2.setVisibility(View.VISIBLE);
                }
                if (peopleTypeString.contains("03")) {
                    target3.setVisibility(View.VISIBLE);
                }
                if (peopleTypeString.contains("04")) {
                    target4.setVisibility(View.VISIBLE);
                }
                if (peopleTypeString.contains("05")) {
                    target5.setVisibility(View.VISIBLE);
                }
                if (peopleTypeString.contains("06")) {
                    target6.setVisibility(View.VISIBLE);
                }
                if (peopleTypeString.contains("07")) {
                    target7.setVisibility(View.VISIBLE);
                }
                if (peopleTypeString.contains("08")) {
                    target8.setVisibility(View.VISIBLE);
                }
                if (peopleTypeString.contains("09")) {
                    target9.setVisibility(View.VISIBLE);
                }
                if (peopleTypeString.contains("10")) {
                    target10.setVisibility(View.VISIBLE);
                }
                if (peopleTypeString.contains("11")) {
                    target11.setVisibility(View.VISIBLE);
                }
                if (peopleTypeString.contains("12")) {
                    target12.setVisibility(View.VISIBLE);
                }
            }
        }

        /**
         * 按钮点击事件
         *
         * @param v 被点击的按钮
         */
        @Override
        public void onClick(View v) {
            // When StaticMethod.enableClick() returns false, the tap is dropped entirely.
            if (!StaticMethod.enableClick()) {
                return;
            }
            // The tag is the position set in getView, used to index mViewInfos as it stands at
            // click time.
            int index = (int) v.getTag();
            switch (v.getId()) {
                case R.id.task_health_service_detail_list_item_phone_id:
                    // Looks up the full archive by the resident's id. The result arrives in the
                    // callback, and dialing or showing the picker happens only there.
                    ArchivesProxy.getInstance(context).getArchiveDetail(mViewInfos.get(index).getId(),
                            new ResultBeanCallback<OutArchivesInfo>() {
                                @Override
                                public void onGetDataSuccess(OutArchivesInfo obj) {
                                    if (obj != null) {
                                        // showList is keyed by phone number so a number already
                                        // listed is not added twice. showPlaceholder keeps the
                                        // display lines in insertion order, with the resident
                                        // first.
                                        Map<String, String> showList = new HashMap<>();
                                        List<String> showPlaceholder = new ArrayList<>();
                                        // The resident is always the first entry. Because the
                                        // middle field is empty, phone 123 gives the label "居民本人
                                        // :123".
                                        showList.put(obj.getPeopleInfo().getPhone(), String.format("%s %s:%s",
                                                "居民本人", "", obj.getPeopleInfo().getPhone()));
                                        showPlaceholder.add(String.format("%s %s:%s", "居民本人",
                                                "", obj.getPeopleInfo().getPhone()));
                                        if (obj.getGuardianInfo() != null && obj.getGuardianInfo().size() > 0) {
                                            List<OutGuardianInfo> outGuardianInfoList = obj.getGuardianInfo();
                                            for (OutGuardianInfo outGuardianInfo : outGuardianInfoList) {
                                                // A guardian whose number matches the resident's or
                                                // an earlier guardian's is skipped. Otherwise the
                                                // label joins the guardian's "contact" map value,
                                                // name and phone as "contact name:phone".
                                                if (!showList.containsKey(outGuardianInfo.getPhone())) {
                                                    showList.put(outGuardianInfo.getPhone(),
                                                            String.format("%s %s:%s", outGuardianInfo.getMapValue().get("contact"),
                                                                    outGuardianInfo.getName(), outGuardianInfo.getPhone()));
                                                    showPlaceholder.add(String.format("%s %s:%s",
                                                            outGuardianInfo.getMapValue().get("contact"),
                                                            outGuardianInfo.getName(), outGuardianInfo.getPhone()));
                                                }
                                            }
                                        }
                                        // More than one distinct number opens the picker centred
                                        // over the tapped icon. With a single number, for example
                                        // when the only guardian shares the resident's phone, the
                                        // resident is dialed directly.
                                        if (showList.size() > 1) {
                                            phonePopUpSelectView = new PopUpSelectView(context, showList, showPlaceholder,
                                                    new PopUpSelectView.onClickItem() {
                                                        @Override
                                                        public void onClickSure(int index, String value, String unit) {
                                                            // Dials whatever value the picker hands back for the
                                                            // chosen entry.
                                                            StaticMethod.callDial(context, value);
                                                        }
                                                    }, v.getId());
                                            phonePopUpSelectView.showAtLocation(v, Gravity.CENTER, 0, 0);
                                        } else {
                                            StaticMethod.callDial(context, obj.getPeopleInfo().getPhone());
                                        }
                                    }
                                }

                                @Override
                                public void onFail(int code, String msg, String... obj) {

                                }
                            });
                    break;
            }
        }
    }


    /**
     * Appends to the existing rows rather than replacing them; call clearData first for a fresh
     * list.
     */
    public void refreshData(List<OutPeopleInfo> list_time) {
        mViewInfos.addAll(list_time);
    }

    public void clearData() {
        mViewInfos.clear();
    }
}
