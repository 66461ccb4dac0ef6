/*
 * Shows groups of device test data in a RecyclerView, newest group first. Each card lists one
 * block per OutPoctData, and each block holds an upload time and one row per project result.
 * addData and removeData keep viewInfos and otherDatas index-aligned, and getIds exposes
 * otherDatas. A card's delete icon reports its layout position to the listener set by
 * setRemoveViewClickListener. The adapter does not remove anything itself, and none of its methods
 * call a notify method.
 */
package com.telvevio.doctorcareapp.view.workspace.task.ipoct.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvevio.dhcontrol.model.OutPoctData;
import com.telvevio.dhcontrol.model.OutPoctProjectResult;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.utils.StaticMethod;
import com.yanzhenjie.album.impl.OnCompatItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * iPoct数据适配器
 */
public class PoctResultAdapter extends RecyclerView.Adapter<PoctResultAdapter.PoctViewHolder> {

    /**
     * One entry per card; each entry is the list of data blocks shown on that card.
     */
    private List<List<OutPoctData>> viewInfos = new ArrayList<>();
    /**
     * Parallel to viewInfos: the entry at index i belongs to card i.
     */
    private List<List<String>> otherDatas = new ArrayList<>();
    private LayoutInflater inflater;
    private OnCompatItemClickListener mRemoveDataClickListener;

    public PoctResultAdapter(Context context){
        inflater = LayoutInflater.from(context);
    }
    @NonNull
    @Override
    public PoctViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.diagnose_poct_item_level_1, viewGroup, false);
        return new PoctViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PoctViewHolder poctViewHolder, int i) {
        // Copies the current listener on every bind, so a listener set after the holder was
        // created applies from its next bind.
        poctViewHolder.mItemClickListener = mRemoveDataClickListener;
        poctViewHolder.poctListLayout.removeAllViews();
        poctViewHolder.setContent(viewInfos.get(i), inflater);
    }

    @Override
    public int getItemCount() {
        return viewInfos.size();
    }

    /**
     * Holds one card. The card's delete clicks go through mClickListener to whichever listener was
     * copied in at the last bind.
     */
    static class PoctViewHolder extends RecyclerView.ViewHolder {
        LinearLayout poctListLayout;
        ImageView poctDelete;
        OnCompatItemClickListener mItemClickListener;

        public PoctViewHolder(View itemView) {
            super(itemView);
            poctListLayout = itemView.findViewById(R.id.poct_data_layout);
            poctDelete = itemView.findViewById(R.id.poct_item_delete);
            // Field initializers run before the constructor body, so mClickListener is already set
            // when it is attached here.
            poctDelete.setOnClickListener(mClickListener);
        }

        private final View.OnClickListener mClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes getLayoutPosition(), the card's position in the current layout, not the
                // index it was bound at.
                if (mItemClickListener != null && v==poctDelete) {
                    mItemClickListener.onItemClick(v, getLayoutPosition());
                }
            }
        };

        /**
         * Inflates one block per data entry and one detail row per project result in it. An empty
         * list of entries leaves the card with no blocks.
         */
        public void setContent(List<OutPoctData> poctDatas, LayoutInflater inflater) {
            poctListLayout.removeAllViews();
            for (OutPoctData poctData : poctDatas) {
                View poctListItem = inflater.inflate(R.layout.diagnose_poct_item_level_2, null, false);
                TextView poctDataTime = poctListItem.findViewById(R.id.ipoct_data_time);
                // Upload time is formatted with StaticMethod.outNormalDateFormat.
                poctDataTime.setText(StaticMethod.outNormalDateFormat.format(poctData.getUpTime()));
                List<OutPoctProjectResult> poctResults = poctData.getPoctDetail();
                for (OutPoctProjectResult poctResult : poctResults) {
                    LinearLayout detailLayout = poctListItem.findViewById(R.id.ipoct_data_detail);
                    View poctItem = inflater.inflate(R.layout.content_ipoct_result_list_item_detail_row, null, false);
                    TextView projectName = poctItem.findViewById(R.id.content_ipoct_result_list_item_name);
                    TextView projectResult = poctItem.findViewById(R.id.content_ipoct_result_list_item_result);
                    TextView exceptionType = poctItem.findViewById(R.id.content_ipoct_result_list_item_exception);
                    TextView referenceRange = poctItem.findViewById(R.id.content_ipoct_result_list_item_refernce);
                    projectName.setText(poctResult.getProjectName());
                    projectResult.setText(poctResult.getTestResult());
                    // Non-empty exception types start orange. et_01 and et_05 get the up icon,
                    // et_02 and et_04 get the down icon. Any other value falls back to grey with
                    // no icon, the same as an empty type.
                    if (!TextUtils.isEmpty(poctResult.getExceptionType())){
                        projectResult.setTextColor(0xFFF67F4F);
                        if ("et_01".equals(poctResult.getExceptionType()) || "et_05".equals(poctResult.getExceptionType())){
                            exceptionType.setBackgroundResource(R.mipmap.ipoct_item_up);
                        }else if ("et_02".equals(poctResult.getExceptionType()) || "et_04".equals(poctResult.getExceptionType())){
                            exceptionType.setBackgroundResource(R.mipmap.ipoct_item_down);
                        }else {
                            projectResult.setTextColor(0xFF666666);
                            exceptionType.setBackground(null);
                        }
                    }else{
                        projectResult.setTextColor(0xFF666666);
                        exceptionType.setBackground(null);
                    }
                    // Range and unit are joined with a space; for example "3.9-6.1" and "mmol/L"
                    // give "3.9-6.1 mmol/L".
                    referenceRange.setText(poctResult.getReferenceRange()+" "+poctResult.getResultUnit());
                    detailLayout.addView(poctItem);
                }
                poctListLayout.addView(poctListItem);
            }
        }
    }

    /**
     * Receives the card position when a delete icon is tapped.
     */
    public void setRemoveViewClickListener(OnCompatItemClickListener listener) {
        this.mRemoveDataClickListener = listener;
    }

    /**
     * Inserts at index 0 in both lists so the newest group shows first and the two lists stay
     * aligned.
     */
    public void addData(List<OutPoctData> viewInfo, List<String> otherData){
        viewInfos.add(0, viewInfo);
        otherDatas.add(0, otherData);
    }

    /**
     * Removes the same index from both lists. An index outside either list throws
     * IndexOutOfBoundsException.
     */
    public void removeData(int pos){
        viewInfos.remove(pos);
        otherDatas.remove(pos);
    }

    /**
     * Returns the adapter's own list, not a copy, so changes made through it affect the adapter.
     */
    public List<List<String>> getIds(){
        return otherDatas;
    }
}
