/*
 * Backs a ListView where reagents are ticked for a non-prescription auxiliary exam. refreshData
 * copies the reagents and builds a parallel boolean array, pre-ticking a reagent when its id
 * appears as a whole token in the project id string given to the constructor. getView binds each
 * row from that array and attaches a listener that flips the entry and its icon in place. The
 * caller reads the ticks through getCheckReagentId, whose indexes match the list passed to
 * refreshData, and refreshData must run before rows are drawn because the array is null until
 * then.
 */
package com.telvevio.doctorcareapp.view.workspace.task.ipoct.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvevio.atlas.log.Dog;
import com.telvevio.dhcontrol.model.OutPoctReagent;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.utils.StaticMethod;

import java.util.ArrayList;
import java.util.List;

/**
 * iPoCT开单非处方辅助检查选择试剂Adapter
 *
 */
public class IPoctAuxExamChooseAdapter extends BaseAdapter {
	private Dog dog = Dog.getDog("doctorapp", IPoctAuxExamChooseAdapter.class);
	private ArrayList<OutPoctReagent> mViewInfos = new ArrayList<>();
	private LayoutInflater inflater = null;
	private Context mContext;
	/**
	 * Project id string from the constructor; every refreshData matches reagent ids against it.
	 */
	private String mTaskProjectIds;
	/** checkBox no List*/
	private boolean[] checkNos;

	public IPoctAuxExamChooseAdapter(Context context,String taskProjectIds){
		this.mContext = context;
		this.mTaskProjectIds=taskProjectIds;
		inflater = LayoutInflater.from(context);
		dog.i("0mTaskProjectIds:" + mTaskProjectIds);
	}
	public void refreshData(List<OutPoctReagent> list) {
		mViewInfos.clear();
		mViewInfos.addAll(list);
		// A fresh array on each refresh drops earlier ticks; entries start false, so only matched
		// ids begin ticked.
		checkNos = new boolean[list.size()];// 对应试剂列表
		for (int i = 0; i < list.size(); i++) {
			// A null or empty id string skips matching, leaving every entry false.
			if (!TextUtils.isEmpty(mTaskProjectIds) && checkBoxStatus(mTaskProjectIds, mViewInfos.get(i).getReagentId())) {
				checkNos[i] = true;// 若有对应，则true，否则默认false，没选择的值。
				dog.i("taskProjectIds=2=checkNos="+checkNos[i]);
			}
		}
	}

	/**
	 *
	 * @return 获取选择的checkBox列表
	 */
	public boolean[] getCheckReagentId() {
		// Returns the field itself, so ticks changed later by clicks are visible through an array
		// already obtained, while a later refreshData replaces it.
		return checkNos;
	}

	@Override
	public int getCount() {
		return mViewInfos.size();
	}

	@Override
	public OutPoctReagent getItem(int position) {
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
			convertView = inflater.inflate(R.layout.content_ipoct_aux_exam_choose_list_item, parent, false);
			holder = new ViewHolder();
			holder.ll = (LinearLayout) convertView.findViewById(R.id.content_ipoct_aux_exam_choose_item_cb_ll);
			holder.iv =  (ImageView) convertView.findViewById(R.id.content_ipoct_aux_exam_choose_item_iv);
			holder.name = (TextView) convertView.findViewById(R.id.content_ipoct_aux_exam_choose_item_name);// 试剂名称
			holder.shortName = (TextView) convertView.findViewById(R.id.content_ipoct_aux_exam_choose_item_short_name);// 检测项目
			holder.price = (TextView) convertView.findViewById(R.id.content_ipoct_aux_exam_choose_item_price);// 费用

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Set on every bind because a recycled row may now show another position; the listener
		// captures this position and this row's icon.
		holder.ll.setOnClickListener(new OnItemChildClickListener(position, holder.iv));

		OutPoctReagent reagent = mViewInfos.get(position);
		if (reagent != null) {
			holder.setContent(reagent, inflater, mContext, checkNos[position]);
		}
		return convertView;
	}

	static class ViewHolder {
		TextView name;// 试剂名称
		TextView shortName;// 检测项目
		TextView price;// 费用

		LinearLayout ll;
		ImageView iv;

		public void setContent(OutPoctReagent data, LayoutInflater inflater,
							   Context context, boolean mCheckStatus) {
			name.setText(data.getReagentName());
			shortName.setText(data.getReagentSimple());
			// Concatenating with an empty string turns the price into text whatever its numeric
			// type.
			price.setText(""+data.getPrice());
			if (mCheckStatus) {
				iv.setBackgroundResource(R.mipmap.ipoct_check_on);
			} else {
				iv.setBackgroundResource(R.mipmap.ipoct_check_no);
			}
		}
	}

	/**
	 * item点击事件处理类
	 *
	 */
	private class OnItemChildClickListener implements View.OnClickListener {
		private ImageView iv;
		private int position;


		public OnItemChildClickListener(int position, ImageView iv) {
			super();
			this.iv = iv;
			this.position = position;
		}

		@Override
		public void onClick(View view) {
			// Clicks refused by StaticMethod.enableClick are dropped and leave the tick unchanged.
			if (!StaticMethod.enableClick()) {
				return;
			}
			switch (view.getId()) {
				case R.id.content_ipoct_aux_exam_choose_item_cb_ll:
					// The array entry and the icon are flipped together so the row matches the
					// stored state without a redraw.
					if (checkNos[position]) {
						iv.setBackgroundResource(R.mipmap.ipoct_check_no);
						checkNos[position] = false;

					} else {
						iv.setBackgroundResource(R.mipmap.ipoct_check_on);
						checkNos[position] = true;
					}
					break;
				default:
					break;
			}
		}
	}

	/**
	 * Whole-token test: a reagent id counts as preset if it appears inside the id string with no
	 * letter or digit directly before or after it. A null id string gives false.
	 */
	private boolean checkBoxStatus(String str1, String str2) {// 检查check box状态
		boolean status = false;
		if (str1 == null)
			return status;
		// Example: in "12,123" the id "12" is found at 0 with a comma after it, giving true; the
		// id "23" is found at 4 after the digit 1, is rejected, and the next search from 5 finds
		// nothing, giving false.
		int from = str1.indexOf(str2);
		while (from >= 0) {
			int end = from + str2.length();
			if ((from == 0 || !Character.isLetterOrDigit(str1.charAt(from - 1)))
					&& (end == str1.length() || !Character.isLetterOrDigit(str1.charAt(end)))) {
				status = true;
				break;
			}
			// The search restarts one past the last hit, so overlapping occurrences are still
			// tried.
			from = str1.indexOf(str2, from + 1);
		}
		return status;
	}
}
