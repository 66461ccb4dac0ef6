/*
 * Shows service packages as a checkable list and keeps each row's selection in a boolean array
 * that runs parallel to the list. refreshData replaces the data and resets every check to false. A
 * tap on a row's container flips that row's entry and its image directly. The owner reads the
 * result through getCheckReagentId or resets it with clearCheck.
 */
package com.telvevio.doctorcareapp.view.workspace.task.healthservice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvevio.dhcontrol.model.OutServicePackage;
import com.telvevio.doctorcareapp.R;

import java.util.ArrayList;
import java.util.List;

public class ServicePackageChooseAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ArrayList<OutServicePackage> mViewInfos = new ArrayList<>();
    private Context mContext;
    /**
     * Index i matches mViewInfos index i; the array is null until the first refreshData.
     */
    private boolean[] checkNos=null;

    public ServicePackageChooseAdapter(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(context);
    }
    /**
     * A new array of the new size drops all earlier selections, so call this only when the list
     * really changes. It does not notify the view.
     */
    public void refreshData(List<OutServicePackage> outServicePackages) {
        mViewInfos.clear();
        mViewInfos.addAll(outServicePackages);
        checkNos=new boolean[outServicePackages.size()];
    }
    /**
     * Returns the live array, not a copy, so later taps and clearCheck change what the caller
     * holds.
     */
    public boolean[] getCheckReagentId(){
        return checkNos;
    }
    public void clearCheck() {
        // The loop runs over the list size, so with no data loaded the still-null array is never
        // touched.
        for (int i = 0; i < mViewInfos.size(); i++) {
            checkNos[i] = false;

        }
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return mViewInfos.size();
    }

    @Override
    public OutServicePackage getItem(int position) {
        return mViewInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.service_package_choose_list_item, parent, false);
            holder = new ViewHolder();

            holder.ll = (LinearLayout) convertView.findViewById(R.id.content_service_package_choose_item_cb_ll);
            holder.iv = (ImageView) convertView.findViewById(R.id.content_service_package_choose_item_iv);
            holder.name = (TextView) convertView.findViewById(R.id.content_service_package_choose_item_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A new listener on each bind captures this position and this row's image, so a recycled
        // row toggles the entry it now shows.
        holder.ll.setOnClickListener(new OnItemChildClickListener(position, holder.iv));
        OutServicePackage item = mViewInfos.get(position);
        if (item != null) {
            holder.setContent(item, inflater, mContext, checkNos[position]);
            holder.setContent(item, inflater, mContext, checkNos[position]);

        }

        return convertView;
    }


    static class ViewHolder {
        LinearLayout ll;
        ImageView iv;
        TextView name;

        public void setContent(OutServicePackage servicePackage, LayoutInflater inflater, Context context, boolean b) {

            name.setText(servicePackage.getPackageLevel());

            // The image follows the stored flag, which keeps recycled rows correct.
            iv.setBackgroundResource(b ? R.mipmap.service_package_check : R.mipmap.service_package_check_un);
        }
    }

    private class OnItemChildClickListener implements View.OnClickListener {
        private ImageView iv;
        private int position;

        OnItemChildClickListener(int position, ImageView view) {
            this.iv = view;
            this.position = position;
        }

        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.content_service_package_choose_item_cb_ll:

                    // Flips the flag and the image together without notifyDataSetChanged, so only
                    // the tapped row redraws.
                    if (checkNos[position]) {
                        iv.setBackgroundResource(R.mipmap.service_package_check_un);
                        checkNos[position] = false;
                    } else {
                        iv.setBackgroundResource(R.mipmap.service_package_check);
                        checkNos[position] = true;
                    }
            }
        }
    }

}
