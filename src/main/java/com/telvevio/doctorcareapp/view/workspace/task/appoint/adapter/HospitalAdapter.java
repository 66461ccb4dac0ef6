/*
 * Backs a paged hospital list: refreshData appends to the current list and clearData empties it,
 * so replacing the contents takes clearData followed by refreshData. Each row shows the hospital's
 * name, its level, its type with 医院 removed, and a picture that Glide loads into the row's
 * ImageView with a placeholder until it arrives.
 */
package com.telvevio.doctorcareapp.view.workspace.task.appoint.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telvevio.dhcontrol.model.OutGuaHaoHospital;
import com.telvevio.doctorcareapp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: HospitalAdapter
 * @Description: 预约选择医院
 */
public class HospitalAdapter extends BaseAdapter {
    private LayoutInflater inflater = null;
    private List<OutGuaHaoHospital> mData = null;
    private Context context;

    public HospitalAdapter(Context context) {
        this.context = context;
        mData = new ArrayList<>();
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    /**
     * Empties the list in place; the list object itself is kept for later appends.
     */
    public void clearData() {
        mData.clear();
    }

    @Override
    public OutGuaHaoHospital getItem(int position) {
        return mData.get(position);
    }

    /**
     * Appends rather than replaces, so passing the same page twice lists its hospitals twice.
     */
    public void refreshData(List<OutGuaHaoHospital> hos) {
        mData.addAll(hos);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.hospital_list_item, parent, false);
            holder.hosIv = (ImageView) convertView.findViewById(R.id.hospital_item_iv);
            holder.hosName = (TextView) convertView.findViewById(R.id.hospital_title_tv_id);
            holder.levelName = (TextView) convertView.findViewById(R.id.hospital_content_tv_id);
            holder.typeName = (TextView) convertView.findViewById(R.id.hospital_status_tv_id);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The bounds check skips binding for a position past the end of the list.
        if (mData != null && position < mData.size()) {
            OutGuaHaoHospital out = mData.get(position);
            if (out != null) {
                holder.setContent(out);
            }
        }
        return convertView;
    }

    class ViewHolder {
        private ImageView hosIv = null;
        private TextView hosName = null;
        private TextView typeName = null;
        private TextView levelName = null;

        public void setContent(OutGuaHaoHospital out) {
            hosName.setText(out.getHosName());
            // replace removes every occurrence of 医院 in the type name, not only a trailing one.
            typeName.setText(out.getTypeName().replace("医院", ""));
            levelName.setText(out.getLevelName());
            // Clears the picture left by a recycled row so the previous hospital's image isn't
            // shown while the placeholder and the new picture load.
            hosIv.setImageBitmap(null);
            // With the application context, Glide ties this load to the app's lifecycle rather
            // than to the screen showing the list.
            Glide.with(context.getApplicationContext())
                    .load(out.getPicture())
                    .placeholder(R.mipmap.image_loading_bg)
                    .crossFade()
                    .into(hosIv);
        }
    }
}
