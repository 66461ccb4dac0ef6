/*
 * Lists the branches of the one hospital given to the constructor, using the same row layout as
 * the hospital list. Name, type and level all come from that hospital, and each branch only
 * supplies the part of the name that follows it. The row's ImageView is looked up but is given no
 * image in this adapter.
 */
package com.telvevio.doctorcareapp.view.workspace.task.appoint.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvevio.dhcontrol.model.OutGuaHaoHospital;
import com.telvevio.dhcontrol.model.OutGuaHaoHospitalDistrict;
import com.telvevio.doctorcareapp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: HospitalDistrictAdapter
 */
public class HospitalDistrictAdapter extends BaseAdapter {
    private LayoutInflater inflater = null;
    private List<OutGuaHaoHospitalDistrict> mData = null;
    private Context context;
    /**
     * Shared by every row; each row's text is built from it plus one branch.
     */
    private OutGuaHaoHospital mOutGuaHaoHospital;

    public HospitalDistrictAdapter(Context context, OutGuaHaoHospital out) {
        mData = new ArrayList<>();
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.mOutGuaHaoHospital = out;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public OutGuaHaoHospitalDistrict getItem(int position) {
        return mData.get(position);
    }

    /**
     * Replaces the list reference that getCount, getItem and getView read.
     */
    public void refreshData(List<OutGuaHaoHospitalDistrict> hos) {
        mData = hos;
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

        // Null entries are skipped, so only non-null branches are bound.
        OutGuaHaoHospitalDistrict out = mData.get(position);
        if (out != null) {
            holder.setContent(out);
        }
        return convertView;
    }

    class ViewHolder {
        private ImageView hosIv = null;
        private TextView hosName = null;
        private TextView typeName = null;
        private TextView levelName = null;

        public void setContent(OutGuaHaoHospitalDistrict out) {

            // The two names are joined with no separator: a hospital name "A" and a branch name
            // "East" give "AEast".
            hosName.setText(mOutGuaHaoHospital.getHosName()+out.getBranchName());
            // Every row shows the same type and level, because they come from the hospital rather
            // than from the branch; every occurrence of 医院 is removed from the type.
            typeName.setText(mOutGuaHaoHospital.getTypeName().replace("医院", ""));
            levelName.setText(mOutGuaHaoHospital.getLevelName());

        }
    }
}
