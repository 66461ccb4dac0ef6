/*
 * Shows a fixed report of seven rows in a RecyclerView. Each row has a title from mTitles and up
 * to three percentage texts from one inner list of mDatas. refreshData replaces all held data.
 * Rows are filled only when exactly seven inner lists are held, so inner list i always pairs with
 * title i. Any other count still shows that many rows but writes nothing into them. Nothing here
 * notifies the RecyclerView after refreshData, so the caller does.
 */
package com.telvevio.doctorcareapp.view.workspace.task.statistics.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvevio.doctorcareapp.R;

import java.util.ArrayList;
import java.util.List;

public class SugarReportFourAdapter extends RecyclerView.Adapter {
    /**
     * Seven string resources. Index i titles the row built from mDatas.get(i), and the size check
     * in onBindViewHolder keeps i within this array.
     */
    private int[] mTitles = {R.string.report_meal_time_1, R.string.report_meal_time_2,R.string.report_meal_time_3,
            R.string.report_meal_time_4,R.string.report_meal_time_5,R.string.report_meal_time_6,R.string.report_meal_time_7};
    private List<List<Integer>> mDatas = new ArrayList<>();
    /**
     * The stored context, not the parent's context, is used to inflate each row.
     */
    private Context context;

    public SugarReportFourAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public DayReportItemView onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new DayReportItemView(LayoutInflater.from(context).inflate(R.layout.sugar_report_four_list_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        DayReportItemView dv = (DayReportItemView) viewHolder;
        // With exactly seven lists each row gets its data and title. With, say, five lists, five
        // rows appear but nothing is written into them, so they keep the layout's text or a
        // recycled row's text.
        if (mDatas.size() == 7) {
            dv.setContent(mDatas.get(i),mTitles[i]);
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Clears before adding, so each call replaces the data instead of appending, unlike the other
     * adapters here. A null result throws from addAll.
     */
    public void refreshData(List<List<Integer>> result) {
        mDatas.clear();
        mDatas.addAll(result);
    }

    private static class DayReportItemView extends RecyclerView.ViewHolder {

        /**
         * Looked up once with findViewById when the holder is created, so binds only set text.
         */
        TextView titleView,tv1, tv2, tv3;

        public DayReportItemView(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.report_result_title);
            tv1 = itemView.findViewById(R.id.report_result_1);
            tv2 = itemView.findViewById(R.id.report_result_2);
            tv3 = itemView.findViewById(R.id.report_result_3);
        }

        /**
         * Fills only as many cells as nums has entries, so a cell beyond the list keeps any
         * earlier text when the row is recycled. For example, [40, 35] writes "40%" and "35%" and
         * leaves tv3 alone. A null element shows as "null%".
         */
        public void setContent(List<Integer> nums, @StringRes int title) {
            titleView.setText(title);
            if (nums.size() > 2) {
                tv3.setText(String.valueOf(nums.get(2)) + "%");
            }
            if (nums.size() > 1) {
                tv2.setText(String.valueOf(nums.get(1)) + "%");
            }
            if (nums.size() > 0) {
                tv1.setText(String.valueOf(nums.get(0)) + "%");
            }

        }
    }
}
