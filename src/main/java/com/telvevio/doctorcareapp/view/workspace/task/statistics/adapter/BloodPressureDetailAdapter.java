/*
 * Lists blood pressure readings in a RecyclerView using the same row layout as the blood sugar
 * adapter, with its third value column and first icon in use too. Each bind writes the time,
 * getSbp into value1, getDbp into value2 and getHr into value3. Each exception code then picks the
 * colour and icon for its own value: getSbpExceptionType drives value1 and exception1, and
 * getDbpExceptionType drives value2 and exception2. The data changes only through clearData and
 * refreshData, neither of which notifies, so the caller must notify after changing the list.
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

import com.telvevio.dhcontrol.model.OutBloodPressureData;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.utils.StaticMethod;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面名称： 血压测量详细信息适配器
 */

public class BloodPressureDetailAdapter extends RecyclerView.Adapter {
    /**
     * Positions from the RecyclerView index this list directly, so its size is the item count.
     */
    private List<OutBloodPressureData> viewInfos = new ArrayList<>();

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The layout is shared with BloodDetailAdapter, so this holder's ids must match that
        // layout's ids.
        View view = inflater.inflate(R.layout.fragment_blood_detail_list_item, parent, false);
        return new BloodDetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BloodDetailViewHolder bloodDetailViewHolder = (BloodDetailViewHolder)holder;

        OutBloodPressureData bloodInfo = viewInfos.get(position);
        bloodDetailViewHolder.bloodDetailItemTime.setText(StaticMethod.outDayHourMinuteDateFormat.format(bloodInfo.getUseTime()));
        bloodDetailViewHolder.bloodDetailItemValue1.setText(String.valueOf(bloodInfo.getSbp()));
        bloodDetailViewHolder.bloodDetailItemValue2.setText(String.valueOf(bloodInfo.getDbp()));
        // Forced visible on every bind, so the third column shows whatever visibility the inflated
        // layout gives it.
        bloodDetailViewHolder.bloodDetailItemValue3.setVisibility(View.VISIBLE);
        // A null getHr passes null to setText, which TextView shows as empty text.
        bloodDetailViewHolder.bloodDetailItemValue3.setText(bloodInfo.getHr() == null ? null:String.valueOf(bloodInfo.getHr()));

        // The sbp and dbp codes are judged on their own. For example, an sbp code et_05 with an
        // empty dbp code gives value1 the 0xFFF67F4F colour and the up icon, while value2 stays
        // 0xff666666 with no icon. Each branch sets both colour and icon, so recycled rows drop
        // the previous reading's state.
        if(!TextUtils.isEmpty(bloodInfo.getSbpExceptionType())){
            bloodDetailViewHolder.bloodDetailItemValue1.setTextColor(0xFFF67F4F);
            if("et_01".equals(bloodInfo.getSbpExceptionType())
                    || "et_05".equals(bloodInfo.getSbpExceptionType())){
                bloodDetailViewHolder.bloodDetailItemException1.setImageResource(R.mipmap.ipoct_item_up);
            }else if("et_02".equals(bloodInfo.getSbpExceptionType())
                    || "et_04".equals(bloodInfo.getSbpExceptionType())){
                bloodDetailViewHolder.bloodDetailItemException1.setImageResource(R.mipmap.ipoct_item_down);
            }else {
                // An unknown non-empty sbp code reverts the highlight set just above, so it looks
                // the same as an empty code.
                bloodDetailViewHolder.bloodDetailItemValue1.setTextColor(0xff666666);
                bloodDetailViewHolder.bloodDetailItemException1.setImageBitmap(null);
            }
        }else {
            bloodDetailViewHolder.bloodDetailItemValue1.setTextColor(0xff666666);
            bloodDetailViewHolder.bloodDetailItemException1.setImageBitmap(null);
        }

        // Same mapping as the sbp block: et_01 or et_05 give the up icon, and et_02 or et_04 give
        // the down icon.
        if(!TextUtils.isEmpty(bloodInfo.getDbpExceptionType())){
            bloodDetailViewHolder.bloodDetailItemValue2.setTextColor(0xFFF67F4F);
            if("et_01".equals(bloodInfo.getDbpExceptionType())
                    || "et_05".equals(bloodInfo.getDbpExceptionType())){
                bloodDetailViewHolder.bloodDetailItemException2.setImageResource(R.mipmap.ipoct_item_up);
            }else if("et_02".equals(bloodInfo.getDbpExceptionType())
                    || "et_04".equals(bloodInfo.getDbpExceptionType())){
                bloodDetailViewHolder.bloodDetailItemException2.setImageResource(R.mipmap.ipoct_item_down);
            }else {
                // An unknown non-empty dbp code undoes the highlight applied at the top of this
                // block.
                bloodDetailViewHolder.bloodDetailItemValue2.setTextColor(0xff666666);
                bloodDetailViewHolder.bloodDetailItemException2.setImageBitmap(null);
            }
        }else {
            bloodDetailViewHolder.bloodDetailItemValue2.setTextColor(0xff666666);
            bloodDetailViewHolder.bloodDetailItemException2.setImageBitmap(null);
        }

    }

    @Override
    public int getItemCount() {
        return viewInfos.size();
    }

    /**
     * Clears the data without a notify, so the shown rows stay until the caller refreshes the
     * view.
     */
    public void clearData() {
        viewInfos.clear();
    }

    /**
     * Appends to any rows already held, so clearData has to come first to replace the list. A null
     * result throws from addAll.
     */
    public void refreshData(List<OutBloodPressureData> result) {
        viewInfos.addAll(result);
    }

    /**
     * exception1 pairs with value1 and exception2 with value2. Both are filled when
     * ButterKnife.bind runs the generated binding class.
     */
    static class BloodDetailViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.blood_detail_item_time)
        TextView bloodDetailItemTime;
        @BindView(R.id.blood_detail_item_value1)
        TextView bloodDetailItemValue1;
        @BindView(R.id.blood_detail_item_value2)
        TextView bloodDetailItemValue2;
        @BindView(R.id.blood_detail_item_value3)
        TextView bloodDetailItemValue3;
        @BindView(R.id.blood_detail_item_exception2)
        ImageView bloodDetailItemException2;
        @BindView(R.id.blood_detail_item_exception1)
        ImageView bloodDetailItemException1;

        BloodDetailViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
