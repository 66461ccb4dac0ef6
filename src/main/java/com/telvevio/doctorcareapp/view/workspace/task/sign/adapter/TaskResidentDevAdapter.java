/*
 * Fills a fixed list of three test types, each row pairing an icon and a title taken from parallel
 * arrays, plus a device-binding icon from the array set through setDev.
 */
package com.telvevio.doctorcareapp.view.workspace.task.sign.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvevio.doctorcareapp.R;

public class TaskResidentDevAdapter extends BaseAdapter {
    private LayoutInflater inflater = null;
    /**
     * icon and name are read at the same index for each row, and getCount uses icon.length, so
     * both arrays must stay the same length.
     */
    private int icon[] = {R.mipmap.task_resident_file_type11, R.mipmap.task_resident_file_type22, R.mipmap.task_resident_file_type33};
    private int name[] = {R.string.inspection_record_blood_sugar, R.string.inspection_record_blood_pressure, R.string.routine_urine_title};
    private int[] bindingIcon;
    private Context mContext;
    public TaskResidentDevAdapter(Context context) {
        super();
        inflater = LayoutInflater.from(context);
        mContext = context;
    }
    public int getCount() {
        return icon.length;
    }
    public Object getItem(int position) {
        return icon[position];
    }

    /**
     * Stores the array reference; it must be set before the first getView, which reads its length.
     */
    public void setDev(int[] icon){
        bindingIcon = icon;
    }
    public long getItemId(int position) {
        return position;
    }
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null){
            convertView = inflater.inflate(R.layout.task_resident_file_test_type_list_item,parent,false);
        }
        ImageView img = (ImageView) convertView.findViewById(R.id.task_resident_file_list_item_img);
        TextView tv = (TextView) convertView.findViewById(R.id.task_resident_file_list_item_tv);
        ImageView img_dev = (ImageView) convertView.findViewById(R.id.task_resident_file_list_item_dev_binding_img);

        img.setImageResource(icon[position]);
        tv.setText(mContext.getResources().getString(name[position]));
        // A shorter binding array leaves later rows empty; for example with length 2 the third
        // row's binding icon is cleared, which also removes a drawable kept by a recycled view.
        if(position<bindingIcon.length){
            img_dev.setImageResource(bindingIcon[position]);
        }else{
            img_dev.setImageDrawable(null);
        }
        return convertView;
    }

}
