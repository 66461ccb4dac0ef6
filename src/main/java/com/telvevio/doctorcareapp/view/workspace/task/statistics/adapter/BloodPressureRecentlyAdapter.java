/*
 * Feeds an AdapterView with recent blood pressure readings through BaseAdapter, one row per
 * OutBloodPressureData. getView reuses convertView when given one, keeping the holder in the
 * view's tag, then fills it through ViewHolder.setContent and sets a background that alternates by
 * position. setContent shows time, sbp and dbp, and sets a colour and arrow for each value from
 * its own exception code. The list changes only through refreshData and clearData, and neither
 * calls notifyDataSetChanged, so the caller does.
 */
package com.telvevio.doctorcareapp.view.workspace.task.statistics.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvevio.dhcontrol.model.OutBloodPressureData;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.utils.StaticMethod;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：最近异常血压值
 */

public class BloodPressureRecentlyAdapter extends BaseAdapter {

    /**
     * Final, so the list object never changes. Only its contents change, through refreshData and
     * clearData.
     */
    private final List<OutBloodPressureData> viewInfos = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * Kept so setContent can resolve the R.color.black_light_txt colour for rows that are not
     * highlighted.
     */
    private Context context;

    public BloodPressureRecentlyAdapter(Context context) {
        super();
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return viewInfos.size();
    }

    @Override
    public OutBloodPressureData getItem(int position) {
        return viewInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an id names a different reading whenever the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a fresh row needs inflating and a new holder. Storing the holder as the tag lets
        // recycled rows skip the view lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.fragment_blood_pressure_recently_exception_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // The cast relies on every convertView handed back having been created by this method
            // with a ViewHolder tag.
            holder = (ViewHolder) convertView.getTag();
        }
        // A position past the list, or a null item, leaves the row's views as they were. A
        // recycled row then keeps the previous reading's text and colours.
        if (position < viewInfos.size()) {
            // 设置内容
            OutBloodPressureData bloodPressureData = viewInfos.get(position);
            if (bloodPressureData != null) {
                holder.setContent(bloodPressureData, context);
            }
        }
        // Set on every call because a recycled row may carry the other colour. Position 3 gets
        // 0xffebf8fe, and position 4 gets 0xffffffff.
        if (position % 2 == 1) {
            convertView.setBackgroundColor(0xffebf8fe);
        } else {
            convertView.setBackgroundColor(0xffffffff);
        }
        return convertView;
    }

    /**
     * A plain holder kept in the row's tag, not a RecyclerView holder. Its fields are filled by
     * ButterKnife.bind through the generated binding class.
     */
    static class ViewHolder {
        @BindView(R.id.blood_pressure_recently_exception_item_time)
        TextView bloodPressureRecentlyExceptionItemTime;
        @BindView(R.id.blood_pressure_recently_exception_item_value1)
        TextView bloodPressureRecentlyExceptionItemValue1;
        @BindView(R.id.blood_pressure_recently_exception_item_value2)
        TextView bloodPressureRecentlyExceptionItemValue2;
        @BindView(R.id.blood_pressure_recently_exception_item_exception1)
        ImageView bloodPressureRecentlyExceptionItemException1;
        @BindView(R.id.blood_pressure_recently_exception_item_exception2)
        ImageView bloodPressureRecentlyExceptionItemException2;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * A null time clears the time text, and a null systolic or diastolic value shows
         * empty text. The default colour here comes from a colour resource, unlike the literal
         * used in the detail adapters.
         */
        void setContent(OutBloodPressureData bloodPressureData, Context context) {
            // Uses outDetailDateFormat, a different formatter from the one the detail adapters
            // use.
            if (bloodPressureData.getUseTime() != null) {
                bloodPressureRecentlyExceptionItemTime.setText(StaticMethod.outDetailDateFormat.format(bloodPressureData.getUseTime()));
            } else {
                bloodPressureRecentlyExceptionItemTime.setText("");
            }
            // A null sbp or dbp skips toString, so there is no NullPointerException, and the cell
            // is left empty.
            bloodPressureRecentlyExceptionItemValue1.setText(bloodPressureData.getSbp() == null ? null : bloodPressureData.getSbp().toString());
            bloodPressureRecentlyExceptionItemValue2.setText(bloodPressureData.getDbp() == null ? null : bloodPressureData.getDbp().toString());
            // Every branch sets both colour and icon, because getView reuses rows. Codes et_01 or
            // et_05 give the 0xFFF67F4F colour with the up icon, and et_02 or et_04 give that
            // colour with the down icon.
            if (!TextUtils.isEmpty(bloodPressureData.getSbpExceptionType())) {
                bloodPressureRecentlyExceptionItemValue1.setTextColor(0xFFF67F4F);
                if ("et_01".equals(bloodPressureData.getSbpExceptionType())
                        || "et_05".equals(bloodPressureData.getSbpExceptionType())) {
                    //高
                    bloodPressureRecentlyExceptionItemException1.setImageResource(R.mipmap.ipoct_item_up);
                } else if ("et_02".equals(bloodPressureData.getSbpExceptionType())
                        || "et_04".equals(bloodPressureData.getSbpExceptionType())) {
                    //低
                    bloodPressureRecentlyExceptionItemException1.setImageResource(R.mipmap.ipoct_item_down);
                } else {
                    //正常
                    bloodPressureRecentlyExceptionItemValue1.setTextColor(ContextCompat.getColor(context, R.color.black_light_txt));
                    // An unknown non-empty code replaces the 0xFFF67F4F set above with the
                    // resource colour, and clears the icon.
                    bloodPressureRecentlyExceptionItemException1.setImageBitmap(null);
                }
            } else {
                bloodPressureRecentlyExceptionItemValue1.setTextColor(ContextCompat.getColor(context, R.color.black_light_txt));
                bloodPressureRecentlyExceptionItemException1.setImageBitmap(null);
            }
            // The dbp code is judged on its own. An sbp code et_01 with a dbp code et_04 gives
            // value1 the up icon and value2 the down icon.
            if (!TextUtils.isEmpty(bloodPressureData.getDbpExceptionType())) {
                bloodPressureRecentlyExceptionItemValue2.setTextColor(0xFFF67F4F);
                if ("et_01".equals(bloodPressureData.getDbpExceptionType())
                        || "et_05".equals(bloodPressureData.getDbpExceptionType())) {
                    //高
                    bloodPressureRecentlyExceptionItemException2.setImageResource(R.mipmap.ipoct_item_up);
                } else if ("et_02".equals(bloodPressureData.getDbpExceptionType())
                        || "et_04".equals(bloodPressureData.getDbpExceptionType())) {
                    //低
                    bloodPressureRecentlyExceptionItemException2.setImageResource(R.mipmap.ipoct_item_down);
                } else {
                    //正常
                    bloodPressureRecentlyExceptionItemValue2.setTextColor(ContextCompat.getColor(context, R.color.black_light_txt));
                    // Same fallback as the sbp block, which reverts the highlight applied at the
                    // top of this block.
                    bloodPressureRecentlyExceptionItemException2.setImageBitmap(null);
                }
            } else {
                bloodPressureRecentlyExceptionItemValue2.setTextColor(ContextCompat.getColor(context, R.color.black_light_txt));
                bloodPressureRecentlyExceptionItemException2.setImageBitmap(null);
            }
        }
    }

    /**
     * Appends to what is held, so a second call without clearData repeats rows. A null result
     * throws from addAll.
     */
    public void refreshData(List<OutBloodPressureData> result) {
        this.viewInfos.addAll(result);
    }

    /**
     * Empties the list but leaves the view stale until the caller calls notifyDataSetChanged.
     */
    public void clearData() {
        this.viewInfos.clear();
    }
}
