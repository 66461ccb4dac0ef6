/*
 * Lists test records, each as a header line with the test time and name over a table holding one
 * row per detail that has a value. getView reuses a holder kept as the row's tag, and setContent
 * rebuilds the table from the record's details on every bind. Results are coloured and given an
 * icon by their exception-type code. Records are appended by refreshData and removed by clearData.
 */
package com.telvevio.doctorcareapp.view.workspace.task.personhealth.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TableLayout;
import android.widget.TextView;

import com.telvevio.dhcontrol.model.OutTestRecord;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.utils.StaticMethod;

import java.util.ArrayList;
import java.util.List;

public class InspectionRecordAdapter extends BaseAdapter {
	
	private ArrayList<OutTestRecord> mViewInfos = new ArrayList<>();
    private LayoutInflater inflater = null;
	private Context mContext;

	public void clearData() {
    	mViewInfos.clear();
	}
    public InspectionRecordAdapter(Context context) {
    	inflater = LayoutInflater.from(context);
    	mContext = context;
    }
    static class ViewHolder {
    	TextView time;
    	TableLayout table;

		public void setContent(OutTestRecord outTestRecord, LayoutInflater inflater, Context context) {
			// The detail time string is parsed and reformatted with outDetailDateFormat, then
			// followed by three spaces and the test name.
			String dateStr = StaticMethod.outDetailDateFormat.format(StaticMethod.getDateByStr(outTestRecord.getTestTimeDetail()));
			this.time.setText(dateStr + "   " + outTestRecord.getTestName());
			List<OutTestRecord.OutTestRecordDetail> details = outTestRecord.getDetails();
			// The table is emptied first because a reused holder still holds the rows of the
			// record it showed before.
			table.removeAllViews();
			if (null != details) {
				for (int i = 0; i < details.size(); i++) {
					// Null details and details with an empty value get no row at all, so a record
					// whose details are all empty shows only its header.
					if (null != details.get(i) && !TextUtils.isEmpty(details.get(i).getValue())) {
						// Each row is inflated fresh, so it starts from the layout's colour and
						// drawables rather than those of an earlier row.
						View rowView = inflater.inflate(R.layout.content_inspection_record_list_item_detail_row, null);
						TextView nameView = (TextView) rowView.findViewById(R.id.content_ipoct_result_list_item_name);
						TextView resultView = (TextView) rowView.findViewById(R.id.content_ipoct_result_list_item_result);
						TextView refernceView = (TextView) rowView.findViewById(R.id.content_ipoct_result_list_item_refernce);
						nameView.setText(details.get(i).getName());
						refernceView.setText(details.get(i).getReferenceRange());
						if (!TextUtils.isEmpty(details.get(i).getValue())) {
							resultView.setText(details.get(i).getValue());
							// With no exception type the result keeps the layout's default look.
							if (!TextUtils.isEmpty(details.get(i).getExceptionType())) {
								// et_01 and et_02 use orange text with their own icon at the end,
								// et_05 uses orange text with no icon, and any other non-empty
								// code uses the normal text colour with no icon.
								if ("et_01".equals(details.get(i).getExceptionType())) {
									resultView.setTextColor(ContextCompat.getColor(context, R.color.colorOrange));
									resultView.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.mipmap.abnormal_type_01), null);
								}else if ("et_02".equals(details.get(i).getExceptionType())) {
									resultView.setTextColor(ContextCompat.getColor(context, R.color.colorOrange));
									resultView.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.mipmap.abnormal_type_02), null);
								}else if ("et_05".equals(details.get(i).getExceptionType())){
									//异常
									resultView.setTextColor(ContextCompat.getColor(context, R.color.colorOrange));
									resultView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
								} else {
									//正常
									resultView.setTextColor(ContextCompat.getColor(context, R.color.black_light_txt));
									resultView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
								}
							}
						}
						table.addView(rowView);
					}
				}
			}
		}
	}
    
	@Override
	public int getCount() {
		return mViewInfos.size();
	}

	@Override
	public OutTestRecord getItem(int arg0) {
		return mViewInfos.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		// The id is just the position.
		return arg0;
	}
	
	public void refreshData(List<OutTestRecord> infos) {
		mViewInfos.addAll(infos);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		ViewHolder itemView;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.content_inspection_record_list_item, arg2, false);
            itemView = new ViewHolder();
            itemView.time = (TextView) convertView.findViewById(R.id.content_inspection_record_list_item_title);
            itemView.table = (TableLayout) convertView.findViewById(R.id.content_inspection_record_list_item_table);
            convertView.setTag(itemView);
        } else {
            itemView = (ViewHolder) convertView.getTag();
        }

        OutTestRecord outTestRecord = mViewInfos.get(position);
        if (outTestRecord != null) {
        	itemView.setContent(outTestRecord, inflater, mContext);
        }
		return convertView;
	}
}
