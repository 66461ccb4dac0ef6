/*
 * Lists people to choose from as the patient and marks the one whose id was passed to the
 * constructor with a checked icon. refreshData appends a page and clearData empties the list; the
 * final list object is never replaced. Each row shows name, a sex icon picked from the sex code,
 * an age computed from the birth date, a masked ID card number and the phone.
 */
package com.telvevio.doctorcareapp.view.workspace.task.appoint.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvevio.dhcontrol.model.OutPeopleInfo;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.utils.StaticMethod;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: PatChooseAdapter
 * @Description: 选择就诊人
 */
public class PatChooseAdapter extends BaseAdapter {
    private final ArrayList<OutPeopleInfo> mViewInfos = new ArrayList<>();
    private LayoutInflater inflater = null;
    /**
     * Compared with each person's id to pick the checked icon; a null id marks nobody.
     */
    private String id = null;

    public PatChooseAdapter(Context context, String id) {
        this.id = id;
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

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.pat_choose_list_item, viewGroup, false);
            holder = new ViewHolder();
            initViewHolder(view, holder);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // The bounds check skips binding for a position past the end of the list, and null people
        // are not bound.
        if (position < mViewInfos.size()) {
            OutPeopleInfo role = mViewInfos.get(position);
            if (role != null) {
                holder.setContent(role);
            }
        }
        return view;
    }


    /**
     * Appends rather than replaces, so a reload needs clearData first.
     */
    public void refreshData(List<OutPeopleInfo> dataList) {
        mViewInfos.addAll(dataList);
    }

    public void clearData() {
        mViewInfos.clear();
    }

    /**
     * Runs once per inflated row; recycled rows reuse these views through the holder stored as the
     * tag.
     */
    private void initViewHolder(View view, ViewHolder holder) {
        holder.ll = (LinearLayout) view.findViewById(R.id.pat_choose_list_item);
        holder.iv = (ImageView) view.findViewById(R.id.pat_choose_list_item_iv);
        holder.name = (TextView) view.findViewById(R.id.task_sign_resident_list_item_name);
        holder.sex = (ImageView) view.findViewById(R.id.task_sign_resident_list_item_sex);
        holder.age = (TextView) view.findViewById(R.id.task_sign_resident_list_item_age);
        holder.card = (TextView) view.findViewById(R.id.pat_choose_list_item_card);
        holder.phone = (TextView) view.findViewById(R.id.pat_choose_list_item_phone);
    }

    class ViewHolder {
        LinearLayout ll;
        ImageView iv;
        TextView name;
        ImageView sex;
        TextView age;
        TextView card;
        TextView phone;

        public void setContent(OutPeopleInfo role) {
            // The adapter's id is the receiver of equals, so a person with a null id just gets the
            // unchecked icon.
            if (id != null && id.equals(role.getId())) {
                iv.setBackgroundResource(R.mipmap.pat_check_yes);
            } else {
                iv.setBackgroundResource(R.mipmap.pat_check_no);
            }
            name.setText(role.getName());
            String sexCode = role.getSex();
            // Any code other than sex_01, sex_02 and sex_09, including null, clears the icon so a
            // recycled row doesn't keep the previous person's.
            if ("sex_01".equals(sexCode)) {
                sex.setImageResource(R.mipmap.sex_01);
            } else if ("sex_02".equals(sexCode)) {
                sex.setImageResource(R.mipmap.sex_02);
            } else if ("sex_09".equals(sexCode)) {
                sex.setImageResource(R.mipmap.sex_09);
            } else {
                sex.setImageDrawable(null);
            }
            // The age returned by StaticMethod.getAge for the birth date is shown as text.
            age.setText(StaticMethod.getAge(role.getBirthDate()) + "");
            // Keeps the first 3 and last 3 characters, e.g. "ABCDEFGH" shows as "ABC *** *** ***
            // FGH"; with exactly 5 characters the two parts overlap, so "ABCDE" gives "ABC *** ***
            // *** CDE", and a null or shorter value shows 暂无.
            if (role.getIdCard() != null && role.getIdCard().length() >= 5) {
                card.setText(role.getIdCard().substring(0, 3) + " *** *** *** " + role.getIdCard().substring(role.getIdCard().length() - 3, role.getIdCard().length()));
            }else{
                card.setText("暂无");
            }
            phone.setText(role.getPhone());
        }
    }
}
