/*
 * Lists the chosen POCT projects and their cost in a ListView, numbering rows from 1 and splitting
 * each price into a 90% government share and a 10% personal share. refreshData only swaps the
 * list, so the caller must notify the ListView afterwards. getView reuses row views through the
 * holder kept in the view tag, and setContent fills all five fields.
 */
package com.telvevio.doctorcareapp.view.workspace.task.ipoct.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telvevio.dhcontrol.model.OutPoctProject;
import com.telvevio.doctorcareapp.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * iPoCT开单非处方辅助检查选择费用Adapter
 *
 */
public class IPoctAuxExamChoosePayAdapter extends BaseAdapter {
	private ArrayList<OutPoctProject> mViewInfos = new ArrayList<>();
	private LayoutInflater inflater = null;
	private Context mContext;

	public IPoctAuxExamChoosePayAdapter(Context context) {
		this.mContext = context;
		inflater = LayoutInflater.from(context);
	}

	public void refreshData(List<OutPoctProject> list) {
		mViewInfos.clear();
		mViewInfos.addAll(list);
	}

	@Override
	public int getCount() {
		return mViewInfos.size();
	}

	@Override
	public OutPoctProject getItem(int position) {
		return mViewInfos.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.content_ipoct_aux_exam_choose_pay_list_item, parent, false);
			holder = new ViewHolder();
			holder.no = (TextView) convertView.findViewById(R.id.content_ipoct_aux_exam_choose_pay_item_no);
			holder.name = (TextView) convertView.findViewById(R.id.content_ipoct_aux_exam_choose_pay_item_name);
			holder.price = (TextView) convertView.findViewById(R.id.content_ipoct_aux_exam_choose_pay_item_price);
			holder.priceGovernment = (TextView) convertView.findViewById(R.id.content_ipoct_aux_exam_choose_pay_item_price_gov);
			holder.pricePerson = (TextView) convertView.findViewById(R.id.content_ipoct_aux_exam_choose_pay_item_price_person);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		OutPoctProject data = mViewInfos.get(position);
		if (data != null) {
			holder.setContent(data, inflater, mContext,position);
		}
		return convertView;
	}

	static class ViewHolder {
		TextView no;
		TextView name;
		TextView price;
		TextView priceGovernment;
		TextView pricePerson;
		/**
		 * Prints exactly one decimal place and at least one integer digit; each holder keeps its
		 * own formatter.
		 */
		DecimalFormat df = new DecimalFormat("######0.0");

		public void setContent(OutPoctProject data, LayoutInflater inflater,
							   Context context,int position) {
			// The shown number is the position plus one, so the first row reads 1.
			no.setText(""+(position+1));
			name.setText(data.getProjectName());
			price.setText(""+df.format(data.getPrice()));
			// Example: a price of 25 shows 25.0, with 22.5 for the government share and 2.5 for
			// the personal share; each share is computed from the raw price and rounded on its
			// own.
			priceGovernment.setText(""+df.format(data.getPrice()*0.9));//政府承担费用
			pricePerson.setText(""+df.format(data.getPrice()*0.1));//个人承担费用
		}
	}
}
