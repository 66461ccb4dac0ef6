/*
 * Shows POCT test uploads in a RecyclerView, one card per OutPoctData with its upload time and one
 * row per project result. refreshData replaces the backing list, and onBindViewHolder hands each
 * item and the shared inflater to the holder, which rebuilds the result rows on every bind.
 * refreshData only swaps the list, so the caller must notify the RecyclerView afterwards for rows
 * to redraw.
 */
package com.telvevio.doctorcareapp.view.workspace.task.ipoct.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvevio.dhcontrol.model.OutPoctData;
import com.telvevio.dhcontrol.model.OutPoctProjectResult;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.utils.StaticMethod;

import java.util.ArrayList;

public class BindPoctAdapter extends RecyclerView.Adapter<BindPoctAdapter.PoctDataViewHolder> {

    /**
     * Adapter-owned list that refreshData fills, so the item count does not follow later changes
     * to the caller's list.
     */
    private ArrayList<OutPoctData> viewInfos = new ArrayList<>();

    private LayoutInflater inflate;

    public BindPoctAdapter(Context context) {
        inflate = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public BindPoctAdapter.PoctDataViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PoctDataViewHolder(inflate.inflate(R.layout.diagnose_poct_item_level_2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BindPoctAdapter.PoctDataViewHolder holder, int position) {
        holder.setContent(viewInfos.get(position), inflate);
    }

    @Override
    public int getItemCount() {
        return viewInfos.size();
    }

    /**
     * Clears and then copies every item, keeping duplicates and order; a null argument makes
     * addAll throw after the old data is already cleared.
     */
    public void refreshData(ArrayList<OutPoctData> poctDatas) {
        viewInfos.clear();
        viewInfos.addAll(poctDatas);
    }

    static class PoctDataViewHolder extends RecyclerView.ViewHolder {

        TextView timeView;
        LinearLayout detailContainer;

        public PoctDataViewHolder(View itemView) {
            super(itemView);
            timeView = itemView.findViewById(R.id.ipoct_data_time);
            detailContainer = itemView.findViewById(R.id.ipoct_data_detail);
        }

        public void setContent(OutPoctData poctData, LayoutInflater inflate) {
            // 检测时间
            if (poctData.getUpTime() != null) {
                // The upload time is shown through the shared StaticMethod date format.
                timeView.setText(StaticMethod.outNormalDateFormat.format(poctData.getUpTime()));
            } else {
                // A missing time clears the text so a recycled holder does not keep the previous
                // item's time.
                timeView.setText(null);
            }
            // 检测项目列表
            detailContainer.removeAllViews();
            // The container was emptied just above, so each bind produces exactly one row per
            // project result, and an empty detail list leaves the card with no rows.
            for (OutPoctProjectResult poctProjectResult : poctData.getPoctDetail()) {
                // Each row is inflated with no parent, so it takes the container's default layout
                // params when added below.
                View view = inflate.inflate(R.layout.content_ipoct_result_list_item_detail_row, null, false);
                TextView mTvName = view.findViewById(R.id.content_ipoct_result_list_item_name);//试剂检测项目
                TextView mTvResult = view.findViewById(R.id.content_ipoct_result_list_item_result);//试剂检结果
                TextView mTvException = view.findViewById(R.id.content_ipoct_result_list_item_exception);//异常类型
                TextView mTvRefernce = view.findViewById(R.id.content_ipoct_result_list_item_refernce);//参考范围

                mTvName.setText(poctProjectResult.getProjectName());
                mTvResult.setText(poctProjectResult.getTestResult());
                // Any non-empty exception type switches the result text to the highlight colour;
                // et_01 or et_05 show the up icon, et_02 or et_04 the down icon.
                if (!TextUtils.isEmpty(poctProjectResult.getExceptionType())) {
                    mTvResult.setTextColor(0xFFF67F4F);
                    if ("et_01".equals(poctProjectResult.getExceptionType()) || "et_05".equals(poctProjectResult.getExceptionType())) {
                        mTvException.setBackgroundResource(R.mipmap.ipoct_item_up);
                    } else if ("et_02".equals(poctProjectResult.getExceptionType()) || "et_04".equals(poctProjectResult.getExceptionType())) {
                        mTvException.setBackgroundResource(R.mipmap.ipoct_item_down);
                    } else {
                        // Any other code is shown like a normal result, with the default colour
                        // and no icon.
                        mTvResult.setTextColor(0xFF666666);
                        mTvException.setBackground(null);
                    }
                } else {
                    mTvResult.setTextColor(0xFF666666);
                    mTvException.setBackground(null);
                }
                // Range and unit are joined by one space; a null part appears as the text "null".
                mTvRefernce.setText(poctProjectResult.getReferenceRange() + " " + poctProjectResult.getResultUnit());
                detailContainer.addView(view);
            }
        }
    }
}
