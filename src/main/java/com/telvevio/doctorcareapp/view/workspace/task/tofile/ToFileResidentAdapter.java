/*
 * Supplies a list view with rows of OutPeopleInfo residents. Each row shows a name, a sex icon, an
 * age, an apply time, a joined address and up to twelve people-type icons, and has phone and
 * new-file buttons. refreshData appends to mViewInfos and clearData empties it, but neither
 * notifies the list, so the list redraws only after notifyDataSetChanged is called. getView
 * inflates a row once and caches its child views in a ViewHolder stored as the row's tag, then
 * setContent rebinds each field. Button taps go to the ChildClickCallback given at construction.
 */
package com.telvevio.doctorcareapp.view.workspace.task.tofile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvevio.dhcontrol.model.OutPeopleInfo;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.utils.StaticMethod;

import java.util.ArrayList;
import java.util.List;

public class ToFileResidentAdapter extends BaseAdapter {
    /**
     * The list is final and only changed in place, so the adapter always reads this same instance.
     */
    private final ArrayList<OutPeopleInfo> mViewInfos = new ArrayList<>();

    private LayoutInflater inflater = null;
    /**
     * This may be null, and then both row buttons do nothing when tapped.
     */
    private final ChildClickCallback callback;

    public ToFileResidentAdapter(Context context, ChildClickCallback callback) {
        inflater = LayoutInflater.from(context);
        this.callback = callback;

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
        // The id is the position, so ids do not stay with a resident when the data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A new row is inflated and its children are looked up once; a recycled row gets its
        // cached ViewHolder back from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.task_to_file_list_item, parent, false);
            viewHolder = new ViewHolder();
            initViewHolder(convertView, viewHolder);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // For a position past the end of the list or a null entry, the recycled row keeps whatever
        // it showed last.
        if (position < mViewInfos.size()) {
            OutPeopleInfo info = mViewInfos.get(position);
            if (info != null) {
                viewHolder.setContent(info);
            }
        }
        return convertView;
    }


    public void refreshData(List<OutPeopleInfo> datas) {
        // This appends rather than replaces: loading a page of 10 and then another page of 10
        // gives 20 rows, so clearData must run first for a full reload. A null list makes addAll
        // throw.
        mViewInfos.addAll(datas);
    }

    public void clearData() {
        mViewInfos.clear();
    }

    private void initViewHolder(View convertView, ViewHolder viewHolder) {
        viewHolder.name = (TextView) convertView.findViewById(R.id.task_sign_resident_list_item_name);
        viewHolder.target1 = (ImageView) convertView.findViewById(R.id.task_sign_resident_list_item_target_1);
        viewHolder.target2 = (ImageView) convertView.findViewById(R.id.task_sign_resident_list_item_target_2);
        viewHolder.target3 = (ImageView) convertView.findViewById(R.id.task_sign_resident_list_item_target_3);
        viewHolder.target4 = (ImageView) convertView.findViewById(R.id.task_sign_resident_list_item_target_4);
        viewHolder.target5 = (ImageView) convertView.findViewById(R.id.task_sign_resident_list_item_target_5);
        viewHolder.target6 = (ImageView) convertView.findViewById(R.id.task_sign_resident_list_item_target_6);
        viewHolder.target7 = (ImageView) convertView.findViewById(R.id.task_sign_resident_list_item_target_7);
        viewHolder.target8 = (ImageView) convertView.findViewById(R.id.task_sign_resident_list_item_target_8);
        viewHolder.target9 = (ImageView) convertView.findViewById(R.id.task_sign_resident_list_item_target_9);
        viewHolder.target10 = (ImageView) convertView.findViewById(R.id.task_sign_resident_list_item_target_10);
        viewHolder.target11 = (ImageView) convertView.findViewById(R.id.task_sign_resident_list_item_target_11);
        viewHolder.target12 = (ImageView) convertView.findViewById(R.id.task_sign_resident_list_item_target_12);
        viewHolder.sex = (ImageView) convertView.findViewById(R.id.task_sign_resident_list_item_sex);
        viewHolder.age = (TextView) convertView.findViewById(R.id.task_sign_resident_list_item_age);
        viewHolder.docTime = (TextView) convertView.findViewById(R.id.task_sign_resident_list_item_apply_time);
        viewHolder.phoneCall = (ImageButton) convertView.findViewById(R.id.task_sign_resident_list_item_phone_id);
        viewHolder.address = (TextView) convertView.findViewById(R.id.task_sign_resident_list_item_address);
        viewHolder.newFile = (Button) convertView.findViewById(R.id.task_to_file_button);

    }

    class ViewHolder {
        TextView name;//姓名
        /**
         * target1 to target12 are shown for the people-type codes "01" to "12" in setContent.
         */
        ImageView target1, target2, target3, target4, target5, target6, target7, target8, target9, target10, target11, target12;
        ImageView sex;//性别
        TextView age;//年龄
        TextView docTime;//申请时间
        ImageButton phoneCall;//打电话
        TextView address;//地址
        Button newFile;//新建档案

        public void setContent(final OutPeopleInfo info) {
            name.setText(info.getName());
            String tempSex = info.getSex();
            // Any other sex code, including null, clears the icon.
            if ("sex_01".equals(tempSex)) {
                sex.setImageResource(R.mipmap.sex_01);
            } else if ("sex_02".equals(tempSex)) {
                sex.setImageResource(R.mipmap.sex_02);
            } else if ("sex_09".equals(tempSex)) {
                sex.setImageResource(R.mipmap.sex_09);
            } else {
                sex.setImageDrawable(null);
            }
            // The age text is whatever StaticMethod.getAge returns for the birth date, turned into
            // a string.
            age.setText(String.valueOf(StaticMethod.getAge(info.getBirthDate())));
            docTime.setText(info.getApplyTime());
            // The parts are joined with no separator and null parts are skipped; borough "A",
            // village null and community "C" give "AC". getMapValue must not return null, or the
            // first get throws.
            StringBuilder addressSb = new StringBuilder();
            if(info.getMapValue().get("addressBorough") != null)
            	addressSb.append(info.getMapValue().get("addressBorough"));
            if(info.getMapValue().get("addressVillage") != null)
            	addressSb.append(info.getMapValue().get("addressVillage"));
            if(info.getAddressCommunity() != null)
            	addressSb.append(info.getAddressCommunity());
            address.setText(addressSb.toString());

            // All twelve icons are hidden first so that a recycled row drops the icons of the
            // resident it showed before.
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
            // Codes are matched as substrings, whatever separator is used; "01,10" shows target1
            // and target10 only.
            String targets = info.getPeopleTypeList();
            if (targets != null) {
                if (targets.contains("01")) {
                    target1.setVisibility(View.VISIBLE);
                }
                if (targets.contains("02")) {
                    target2.setVisibility(View.VISIBLE);
                }
                if (targets.contains("03")) {
                    target3.setVisibility(View.VISIBLE);
                }
                if (targets.contains("04")) {
                    target4.setVisibility(View.VISIBLE);
                }
                if (targets.contains("05")) {
                    target5.setVisibility(View.VISIBLE);
                }
                if (targets.contains("06")) {
                    target6.setVisibility(View.VISIBLE);
                }
                if (targets.contains("07")) {
                    target7.setVisibility(View.VISIBLE);
                }
                if (targets.contains("08")) {
                    target8.setVisibility(View.VISIBLE);
                }
                if (targets.contains("09")) {
                    target9.setVisibility(View.VISIBLE);
                }
                if (targets.contains("10")) {
                    target10.setVisibility(View.VISIBLE);
                }
                if (targets.contains("11")) {
                    target11.setVisibility(View.VISIBLE);
                }
                if (targets.contains("12")) {
                    target12.setVisibility(View.VISIBLE);
                }
            }
            // The listeners are set again on every bind, so a recycled row's buttons act on its
            // current info. A tap is dropped when StaticMethod.enableClick returns false.
            phoneCall.setOnClickListener(v->{
                if(!StaticMethod.enableClick())
                    return;
                if(callback != null)
                    callback.phone(info);
            });

            newFile.setOnClickListener(v->{
                if(!StaticMethod.enableClick())
                    return;
                if(callback != null)
                    callback.newFile(info);
            });

        }
    }

    /**
     * The host implements this to handle a row's button taps; each method gets that row's
     * OutPeopleInfo.
     */
    public interface ChildClickCallback {
        /**
         * 拨打电话
         */
        void phone(OutPeopleInfo info);

        /**
         * 新建档案
         */
        void newFile(OutPeopleInfo info);
    }
}
