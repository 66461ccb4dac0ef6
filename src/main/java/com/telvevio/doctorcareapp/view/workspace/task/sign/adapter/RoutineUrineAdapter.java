/*
 * Shows urine-routine test records in a list, one row per record, each with a date title and a
 * table of result lines. The adapter keeps its own list, filled by refreshData and emptied by
 * clearData; neither notifies the list view, so callers must do that. getView reuses a row's
 * ViewHolder from its tag, and the holder rebuilds the table on each bind. setContent clears the
 * table, then addResultItem adds a line for each of the eleven measures that has a non-empty
 * result and colours the value by its exception type.
 */
package com.telvevio.doctorcareapp.view.workspace.task.sign.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvevio.dhcontrol.model.OutRoutineUrineData;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.utils.StaticMethod;

import java.util.ArrayList;
import java.util.List;

/**
 * 尿常规Adapter
 */
public class RoutineUrineAdapter extends BaseAdapter {
    
    /**
     * Created from the constructor's context and reused to inflate both list rows and table lines.
     */
    private LayoutInflater            inflater  = null;
    /**
     * Final, so the list object is never replaced; only its contents change.
     */
    private final List<OutRoutineUrineData>       mViewInfos = new ArrayList<>();
    private final Context mContext;
    
    public RoutineUrineAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        mContext = context;
    }
    
    @Override
    public int getCount() {
        return mViewInfos.size();
    }

    @Override
    public OutRoutineUrineData getItem(int position) {
        return mViewInfos.get(position);
    }
    
    /**
     * Appends rather than replaces: calling this twice with the same list shows each record twice
     * unless clearData ran in between.
     */
    public void refreshData(List<OutRoutineUrineData> list) {
        mViewInfos.addAll(list);
    }
    
    public void clearData() {
        mViewInfos.clear();
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id shifts whenever the data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row gets a holder stored as its tag, and a recycled row already carries one; the
        // cast below relies on every row passed back having been made here.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.content_inspection_record_list_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        OutRoutineUrineData viewInfo = mViewInfos.get(position);
        // A null record skips setContent, so a recycled row keeps whatever its last record set.
        if(viewInfo != null){
            holder.setContent(mContext,viewInfo,inflater);
        }
        return convertView;
    }
    
    static class ViewHolder {
        @BindView(R.id.content_inspection_record_list_item_title)
        TextView time;
        @BindView(R.id.content_inspection_record_list_item_table)
        TableLayout table;
        
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void setContent(Context context, OutRoutineUrineData routineData, LayoutInflater inflater){
            // Without a use time, the title text is cleared.
            if(routineData.getUseTime() != null){
                time.setText(StaticMethod.outDetailDateFormat.format(routineData.getUseTime()));
            }else{
                time.setText("");
            }
            // Rows are recycled and lines are appended, so the previous record's lines are removed
            // first; without this, each bind would add another full set.
            table.removeAllViews();
            // Lines appear in this fixed order, each built from one measure's value, reference
            // range and exception type. Measures with an empty value are left out, so a record
            // with only glucose and pH gives two lines.
            addResultItem(context, inflater, table, "尿胆原", routineData.getUbg(), routineData.getUbgReferenceRange(), routineData.getUbgExceptionType());
            addResultItem(context, inflater, table, "潜血", routineData.getBld(), routineData.getBldReferenceRange(), routineData.getBldExceptionType());
            addResultItem(context, inflater, table, "胆红素", routineData.getBil(), routineData.getBilReferenceRange(), routineData.getBilExceptionType());
            addResultItem(context, inflater, table, "酮体", routineData.getKet(), routineData.getKetReferenceRange(), routineData.getKetExceptionType());
            addResultItem(context, inflater, table, "葡萄糖", routineData.getGlu(), routineData.getGluReferenceRange(), routineData.getGluExceptionType());
            addResultItem(context, inflater, table, "蛋白质", routineData.getPro(), routineData.getProReferenceRange(), routineData.getProExceptionType());
            addResultItem(context, inflater, table, "PH 值", routineData.getPh(), routineData.getPhReferenceRange(), routineData.getPhExceptionType());
            addResultItem(context, inflater, table, "亚硝酸盐",routineData.getNit(), routineData.getNitReferenceRange(), routineData.getNitExceptionType());
            addResultItem(context, inflater, table, "白细胞", routineData.getLeu(), routineData.getLeuReferenceRange(), routineData.getLeuExceptionType());
            addResultItem(context, inflater, table, "比重", routineData.getSg(), routineData.getSgReferenceRange(), routineData.getSgExceptionType());
            addResultItem(context, inflater, table, "维生素 C", routineData.getVc(), routineData.getVcReferenceRange(), routineData.getVcExceptionType());


        }

        private void addResultItem(Context context,LayoutInflater inflater, TableLayout table, String name, String result, String reference, String lightStatus){

            // TextUtils.isEmpty treats null and "" alike, so either one skips the line.
            if(!TextUtils.isEmpty(result)){
                // Each line is a fresh view, so colours and icons set below never carry over from
                // another record.
                View detailRow = inflater.inflate(R.layout.content_inspection_record_list_item_detail_row, null);
                TextView resultName = (TextView) detailRow.findViewById(R.id.content_ipoct_result_list_item_name);
                TextView resultValue = (TextView) detailRow.findViewById(R.id.content_ipoct_result_list_item_result);
                TextView resultReference = (TextView) detailRow.findViewById(R.id.content_ipoct_result_list_item_refernce);

                resultName.setText(name);
                resultReference.setText(reference);
                resultValue.setText(result);
                // An empty exception type leaves the value with the colour and icon that the row
                // layout defines.
                if(!TextUtils.isEmpty(lightStatus)){
                    // et_01 and et_02 each show orange text with their own icon at the right, and
                    // et_05 shows orange with no icon. Any other non-empty code is shown in the
                    // black text colour with no icon.
                    if("et_01".equals(lightStatus)){
                        resultValue.setTextColor(ContextCompat.getColor(context, R.color.colorOrange));
                        resultValue.setCompoundDrawablesWithIntrinsicBounds(null,null, ContextCompat.getDrawable(context, R.mipmap.abnormal_type_01) ,null);
                    }else if("et_02".equals(lightStatus)){
                        resultValue.setTextColor(ContextCompat.getColor(context, R.color.colorOrange));
                        resultValue.setCompoundDrawablesWithIntrinsicBounds(null,null, ContextCompat.getDrawable(context, R.mipmap.abnormal_type_02) ,null);
                    }else if("et_05".equals(lightStatus)){
                        resultValue.setTextColor(ContextCompat.getColor(context, R.color.colorOrange));
                        resultValue.setCompoundDrawablesWithIntrinsicBounds(null,null, null ,null);
                    }else {
                        resultValue.setTextColor(ContextCompat.getColor(context, R.color.black_light_txt));
                        resultValue.setCompoundDrawablesWithIntrinsicBounds(null,null, null ,null);
                    }
                }
                table.addView(detailRow);
            }
        }
    }
}
