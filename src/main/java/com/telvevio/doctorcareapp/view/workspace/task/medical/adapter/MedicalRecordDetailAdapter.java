/*
 * Feeds a RecyclerView one item per entry in a single OutMedicalRecord's image list, each showing
 * the picture stored under imagePath and the caption under imageDescribe. setData swaps the record
 * and setImageSize changes the load size, and neither notifies the view, so a notify call must
 * follow. Tapping a picture opens ImageDetailActivity with the whole record and the tapped
 * position.
 */
package com.telvevio.doctorcareapp.view.workspace.task.medical.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvevio.dhcontrol.model.OutMedicalRecord;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.activity.ImageDetailActivity;
import com.telvevio.doctorcareapp.utils.PictureUtil;
import com.telvevio.doctorcareapp.utils.StaticMethod;

/**
 * 出院小结详情页图片滑动的适配器
 */

public class MedicalRecordDetailAdapter extends RecyclerView.Adapter
{
    private Context mContext;
    private OutMedicalRecord outMedicalRecord = new OutMedicalRecord();
    /**
     * Requested width and height of each image load, 300 until setImageSize is called.
     */
    private int size = 300;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The context is taken from the parent here, so binding and the click handler use the
        // context of the most recently created holder.
        mContext = parent.getContext();
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.medical_record_detail_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        PictureUtil.loadPrivateImage(
                mContext,
                outMedicalRecord.getImageList().get(position).get("imagePath"),
                holder.medicalRecordImage,
                size,
                size,0,false,R.mipmap.image_loading_bg
        );

        // A new listener is set on every bind, replacing the previous one on a recycled holder.
        holder.medicalRecordImage.setOnClickListener(v -> {
            if (StaticMethod.enableClick()) {
                Intent intent = new Intent(mContext, ImageDetailActivity.class);
                Bundle bundle = new Bundle();
                // The position is read when the picture is tapped rather than captured at bind
                // time, so it follows the item if it has moved.
                bundle.putInt("position", holder.getAdapterPosition());
                bundle.putSerializable("medical_record", outMedicalRecord);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
        // The cast requires the caption value to be a String or null; any other type throws
        // ClassCastException.
        holder.medicalRecordTip.setText((String) outMedicalRecord.getImageList().get(position).get("imageDescribe"));
    }
    public void setData(OutMedicalRecord outMedicalRecord){
        this.outMedicalRecord = outMedicalRecord;
    }

    @Override
    public int getItemCount() {
        return outMedicalRecord.getImageList().size();
    }

    public void setImageSize(int size){
        this.size = size;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.medical_record_image)
        ImageView medicalRecordImage;
        @BindView(R.id.medical_record_tip)
        TextView medicalRecordTip;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
