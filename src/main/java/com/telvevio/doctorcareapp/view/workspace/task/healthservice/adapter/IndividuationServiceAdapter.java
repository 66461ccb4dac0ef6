/*
 * Binds a list of OutPeopleInfo residents to rows showing name, next service time and up to twelve
 * type icons. Callers fill the list with refreshData or empty it with clearData, then getView
 * inflates or reuses a row and passes the item and context to ViewHolder.setContent. The time text
 * takes an error color when the day difference computed from the next service time is negative.
 * There is no filtering or locking: the single mViewInfos list is both the data and what is
 * displayed.
 */
package com.telvevio.doctorcareapp.view.workspace.task.healthservice.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvevio.dhcontrol.model.OutPeopleInfo;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.utils.StaticMethod;

import java.util.ArrayList;
import java.util.List;

public class IndividuationServiceAdapter extends BaseAdapter {

    /**
     * Displayed rows, in the order they were appended.
     */
    private ArrayList<OutPeopleInfo> mViewInfos = new ArrayList<OutPeopleInfo>();
    private LayoutInflater inflater = null;
    /**
     * Kept so setContent can resolve colors.
     */
    private Context mContext;

    public IndividuationServiceAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        mContext = context;
    }

    @Override
    public int getCount() {
        return mViewInfos.size();
    }

    @Override
    public OutPeopleInfo getItem(int i) {
        return mViewInfos.get(i);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the id, so ids change whenever the list is cleared and refilled.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewCache;
        // Views are looked up once per inflated row and cached in the tag for recycling.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.task_main_individuation_service_list_item, parent, false);
            viewCache = new ViewHolder();
            viewCache.time = (TextView) convertView.findViewById(R.id.task_main_individuation_service_list_item_time);
            viewCache.name = (TextView) convertView.findViewById(R.id.task_main_individuation_service_list_item_name);

            viewCache.target1 = (ImageView) convertView.findViewById(R.id.task_sign_resident_list_item_target_1);
            viewCache.target2 = (ImageView) convertView.findViewById(R.id.task_sign_resident_list_item_target_2);
            viewCache.target3 = (ImageView) convertView.findViewById(R.id.task_sign_resident_list_item_target_3);
            viewCache.target4 = (ImageView) convertView.findViewById(R.id.task_sign_resident_list_item_target_4);
            viewCache.target5 = (ImageView) convertView.findViewById(R.id.task_sign_resident_list_item_target_5);
            viewCache.target6 = (ImageView) convertView.findViewById(R.id.task_sign_resident_list_item_target_6);
            viewCache.target7 = (ImageView) convertView.findViewById(R.id.task_sign_resident_list_item_target_7);
            viewCache.target8 = (ImageView) convertView.findViewById(R.id.task_sign_resident_list_item_target_8);
            viewCache.target9 = (ImageView) convertView.findViewById(R.id.task_sign_resident_list_item_target_9);
            viewCache.target10 = (ImageView) convertView.findViewById(R.id.task_sign_resident_list_item_target_10);
            viewCache.target11 = (ImageView) convertView.findViewById(R.id.task_sign_resident_list_item_target_11);
            viewCache.target12 = (ImageView) convertView.findViewById(R.id.task_sign_resident_list_item_target_12);
            convertView.setTag(viewCache);
        } else {
            viewCache = (ViewHolder) convertView.getTag();
        }

        // Binding is skipped for a position past the end of the list.
        if (position < mViewInfos.size()) {
            OutPeopleInfo peopleInfo = mViewInfos.get(position);
            if (peopleInfo != null) {
                viewCache.setContent(peopleInfo, mContext);
            }
        }
        return convertView;
    }

    /**
     * Neither clearData nor refreshData notifies the adapter; the caller must call
     * notifyDataSetChanged for rows to redraw. refreshData only appends, so reloading without
     * clearData first repeats rows.
     */
    public void clearData() {
        this.mViewInfos.clear();
    }

    public void refreshData(List<OutPeopleInfo> data) {
        mViewInfos.addAll(data);
    }

    /**
     * Static, so it reaches a context only through the setContent parameter.
     */
    static class ViewHolder {
        TextView time;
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

        public void setContent(OutPeopleInfo content, Context context) {
            if (content != null) {
                name.setText(content.getName());
                time.setText(content.getNextServiceTime());

                // Days come from StaticMethod.differentDaysByMillisecond on the raw time string; a
                // negative value selects the error hint color, zero or more the normal title
                // color.
                int days = StaticMethod.differentDaysByMillisecond(content.getNextServiceTime());

                if (days < 0) {
                    time.setTextColor(ContextCompat.getColor(context, R.color.three_err_hint_txt));
                } else {
                    time.setTextColor(ContextCompat.getColor(context, R.color.new_title_txt));
                }

                // All icons are reset to hidden before showing the current resident's, because a
                // recycled row keeps its previous visibility.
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

                String targetType = content.getPeopleTypeList();

                // Each two-digit code contained in the type string shows its icon, so "02,11"
                // shows icons 2 and 11; a null string leaves all twelve hidden.
                if (targetType != null) {
                    if (targetType.contains("01")) {
                        target1.setVisibility(View.VISIBLE);
                    }

                    if (targetType.contains("02")) {
                        target2.setVisibility(View.VISIBLE);
                    }

                    if (targetType.contains("03")) {
                        target3.setVisibility(View.VISIBLE);
                    }

                    if (targetType.contains("04")) {
                        target4.setVisibility(View.VISIBLE);
                    }

                    if (targetType.contains("05")) {
                        target5.setVisibility(View.VISIBLE);
                    }

                    if (targetType.contains("06")) {
                        target6.setVisibility(View.VISIBLE);
                    }

                    if (targetType.contains("07")) {
                        target7.setVisibility(View.VISIBLE);
                    }

                    if (targetType.contains("08")) {
                        target8.setVisibility(View.VISIBLE);
                    }

                    if (targetType.contains("09")) {
                        target9.setVisibility(View.VISIBLE);
                    }

                    if (targetType.contains("10")) {
                        target10.setVisibility(View.VISIBLE);
                    }

                    if (targetType.contains("11")) {
                        target11.setVisibility(View.VISIBLE);
                    }

                    if (targetType.contains("12")) {
                        target12.setVisibility(View.VISIBLE);
                    }
                }


            }
        }
    }


}
