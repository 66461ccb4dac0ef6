/*
 * Lists blood sugar readings in a RecyclerView, one row per OutBloodSugarData. Each row shows the
 * formatted use time, a meal label taken from the type, the glu value, and a colour and arrow icon
 * picked from the exception code. The backing list changes only through clearData and refreshData,
 * and neither notifies the RecyclerView. The caller therefore calls clearData, then refreshData,
 * then a notify method to replace the list on screen.
 */
package com.telvevio.doctorcareapp.view.workspace.task.statistics.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvevio.dhcontrol.model.OutBloodSugarData;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.utils.StaticMethod;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面名称： 血糖测量详细信息适配器
 */

public class BloodDetailAdapter extends RecyclerView.Adapter{
    /**
     * Adapter positions index this list directly, so getItemCount and onBindViewHolder always
     * agree on its current size.
     */
    private List<OutBloodSugarData> viewInfos = new ArrayList<>();

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because the RecyclerView attaches the row itself. The parent is
        // still passed so the row's layout params are resolved.
        View view = inflater.inflate(R.layout.fragment_blood_detail_list_item, parent, false);
        return new BloodDetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BloodDetailViewHolder bloodDetailViewHolder = (BloodDetailViewHolder)holder;

        OutBloodSugarData bloodInfo = viewInfos.get(position);
        bloodDetailViewHolder.bloodDetailItemTime.setText(StaticMethod.outDayHourMinuteDateFormat.format(bloodInfo.getUseTime()));
        // The null check must come first, because comparing with 2 unboxes the type. Type 2 gives
        // "餐后2小时" (two hours after a meal), any other non-null value such as 1 gives "餐前" (before
        // a meal), and null gives "未知" (unknown).
        if(bloodInfo.getType() != null){
            bloodDetailViewHolder.bloodDetailItemType.setText(bloodInfo.getType() == 2 ? "餐后2小时" : "餐前");
        } else {
            bloodDetailViewHolder.bloodDetailItemType.setText("未知");
        }
        bloodDetailViewHolder.bloodDetailItemValue.setText(String.valueOf(bloodInfo.getGlu()));
        // Every branch sets both the text colour and the icon, because holders are recycled. A row
        // that skipped either one would keep the previous reading's highlight or arrow. Codes
        // et_01 or et_05 give the 0xFFF67F4F colour with the up icon, and et_02 or et_04 give that
        // colour with the down icon.
        if(!TextUtils.isEmpty(bloodInfo.getExceptionType())){
            bloodDetailViewHolder.bloodDetailItemValue.setTextColor(0xFFF67F4F);
            if("et_01".equals(bloodInfo.getExceptionType())
                    || "et_05".equals(bloodInfo.getExceptionType())){
                bloodDetailViewHolder.bloodDetailItemException.setImageResource(R.mipmap.ipoct_item_up);
            }else if("et_02".equals(bloodInfo.getExceptionType())
                    || "et_04".equals(bloodInfo.getExceptionType())){
                bloodDetailViewHolder.bloodDetailItemException.setImageResource(R.mipmap.ipoct_item_down);
            }else {
                // A non-empty code outside the four known ones undoes the 0xFFF67F4F colour set
                // just above, so it shows like a reading with no code.
                bloodDetailViewHolder.bloodDetailItemValue.setTextColor(0xff666666);
                bloodDetailViewHolder.bloodDetailItemException.setImageBitmap(null);
            }
        }else {
            bloodDetailViewHolder.bloodDetailItemValue.setTextColor(0xff666666);
            bloodDetailViewHolder.bloodDetailItemException.setImageBitmap(null);
        }
    }

    @Override
    public int getItemCount() {
        return viewInfos.size();
    }

    /**
     * Empties the list without notifying, so the rows on screen stay until the caller triggers a
     * notify.
     */
    public void clearData() {
        viewInfos.clear();
    }

    /**
     * Appends rather than replaces, so two calls without clearData in between show every reading
     * twice. A null result makes ArrayList.addAll throw.
     */
    public void refreshData(List<OutBloodSugarData> result) {
        viewInfos.addAll(result);
    }

    static class BloodDetailViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.blood_detail_item_time)
        TextView bloodDetailItemTime;
        @BindView(R.id.blood_detail_item_value1)
        TextView bloodDetailItemType;
        @BindView(R.id.blood_detail_item_value2)
        TextView bloodDetailItemValue;
        @BindView(R.id.blood_detail_item_exception2)
        ImageView bloodDetailItemException;

        BloodDetailViewHolder(View view) {
            super(view);
            // The Unbinder that bind returns is not kept, so these fields are never cleared
            // through unbind.
            ButterKnife.bind(this, view);
        }
    }
}
