/*
 * Shows fourteen complication check boxes for the hypertension follow-up form and keeps the form's
 * complications value in step with them. setupView fills mCommplicationViews, and setContent and
 * initListener only reach boxes that are already in that list. Checking or unchecking a box edits
 * the string in mHypertensionFormInfo through the StaticMethod helpers. The last box and the other
 * boxes clear each other. saveData rejects an empty value; otherwise it rebuilds the string from
 * the boxes into the outgoing form.
 */
package com.telvevio.doctorcareapp.view.workspace.task.followtable.adapter.child.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;

import com.telvevio.atlas.log.Dog;
import com.telvevio.dhcontrol.model.InHypertensionFormInfo;
import com.telvevio.dhcontrol.model.OutHypertensionFormInfo;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.info.CommplicationView;
import com.telvevio.doctorcareapp.utils.StaticMethod;
import com.telvevio.doctorcareapp.utils.ToastUtil;
import com.telvevio.doctorcareapp.view.workspace.task.followtable.adapter.child.BaseAdapterView;

import java.util.ArrayList;
import java.util.List;

public class FollowTableComplicationInfoView extends BaseAdapterView implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	private Dog dog = Dog.getDog("doctorapp", FollowTableComplicationInfoView.class);
	
	/**
	 * Default instance, so getContent and saveData have an object even if setContent never
	 * receives an OutHypertensionFormInfo.
	 */
	private OutHypertensionFormInfo mHypertensionFormInfo = new OutHypertensionFormInfo();
	
	/**
	 * One entry per check box, filled by setupView. saveData appends values in this list order.
	 */
	private List<CommplicationView> mCommplicationViews = new ArrayList<>();
	
	public FollowTableComplicationInfoView(Context context) {
		super(context);
	}

	@Override
	public View getView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.follow_table_gxy_complication, null);
	}

	@Override
	public void setContent(Object object) {
		// Any other object keeps the previous form, but the boxes are still refreshed from it.
		if (object instanceof OutHypertensionFormInfo) {
			mHypertensionFormInfo = (OutHypertensionFormInfo) object;
		}
		setViewInfo(mHypertensionFormInfo);
	}

	private void setViewInfo(OutHypertensionFormInfo hypertensionFormInfo) {
		dog.i("mHypertensionFormInfo.getComplications()=1=" + hypertensionFormInfo.getComplications());
		//并发症
		if (mCommplicationViews.size() > 0) {
			for (int j = 0; j < mCommplicationViews.size(); j++) {
				CommplicationView cv = mCommplicationViews.get(j);
				// setChecked calls onCheckedChanged whenever the state actually changes and
				// listeners are attached, so refreshing can also edit the stored string.
				cv.checkBox.setChecked(StaticMethod.checkBoxStatus(hypertensionFormInfo.getComplications(), cv.value));
			}
		}
	}
	
	@Override
	public void setupView(View v) {
		// Cleared so that running setupView again on a newly inflated view does not keep entries
		// bound to the old boxes.
		mCommplicationViews.clear();
		// 并发症
		mCommplicationViews.add(new CommplicationView(v, R.id.follow_table_gxy_complication_cb1,"cgxy_01", 1));
		mCommplicationViews.add(new CommplicationView(v, R.id.follow_table_gxy_complication_cb2,"cgxy_02", 1));
		mCommplicationViews.add(new CommplicationView(v, R.id.follow_table_gxy_complication_cb3,"cgxy_03", 1));
		mCommplicationViews.add(new CommplicationView(v, R.id.follow_table_gxy_complication_cb4,"cgxy_04", 1));
		mCommplicationViews.add(new CommplicationView(v, R.id.follow_table_gxy_complication_cb5,"cgxy_05", 1));
		mCommplicationViews.add(new CommplicationView(v, R.id.follow_table_gxy_complication_cb6,"cgxy_06", 1));
		mCommplicationViews.add(new CommplicationView(v, R.id.follow_table_gxy_complication_cb7,"cgxy_07", 1));
		mCommplicationViews.add(new CommplicationView(v, R.id.follow_table_gxy_complication_cb8,"cgxy_08", 1));
		mCommplicationViews.add(new CommplicationView(v, R.id.follow_table_gxy_complication_cb9,"cgxy_09", 1));
		mCommplicationViews.add(new CommplicationView(v, R.id.follow_table_gxy_complication_cb10,"cgxy_10", 1));
		mCommplicationViews.add(new CommplicationView(v, R.id.follow_table_gxy_complication_cb11,"cgxy_11", 1));
		mCommplicationViews.add(new CommplicationView(v, R.id.follow_table_gxy_complication_cb12,"cgxy_12", 1));
		mCommplicationViews.add(new CommplicationView(v, R.id.follow_table_gxy_complication_cb13,"cgxy_13", 1));
		mCommplicationViews.add(new CommplicationView(v, R.id.follow_table_gxy_complication_cb14,"cgxy_14", 0));
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The box is found by comparing view id with resId. An unknown id leaves cplv null, so
		// only the log line runs.
		int id = buttonView.getId();
		CommplicationView cplv = null;
		for (CommplicationView cv : mCommplicationViews) {
			if (cv.resId == id) {
				cplv = cv;
				break;
			}
		}
		if (cplv != null) {
			if (isChecked) {
				if (cplv.choose == 0) {//互斥选项，取消其他选项
					// Each ordinary box that goes from checked to unchecked calls this listener
					// again with isChecked false, which removes its value from the form.
					for (CommplicationView cv : mCommplicationViews) {
						if (cv.choose == 1) {
							cv.checkBox.setChecked(false);
						}
					}
				} else if (cplv.choose == 1) {//普通选项，取消互斥选项
					// The loop stops at the first match because only one entry has choose 0.
					for (CommplicationView cv : mCommplicationViews) {
						if (cv.choose == 0) {
							cv.checkBox.setChecked(false);
							break;
						}
					}
				}
				// Example: checking cgxy_03 while cgxy_14 is checked first unchecks cgxy_14. The
				// nested call removes "cgxy_14", and then "cgxy_03" is saved.
				mHypertensionFormInfo.setComplications(StaticMethod.saveBoxStatus(cplv.value, mHypertensionFormInfo.getComplications()));
			} else {
				mHypertensionFormInfo.setComplications(StaticMethod.removeBoxStatus(cplv.value, mHypertensionFormInfo.getComplications()));
			}
		}
		dog.i("mHypertensionFormInfo.getComplications()=2=" + mHypertensionFormInfo.getComplications());
	}
	
	@Override
	public void initListener() {

		// Must run after setupView; only the boxes in the list at that point get the listener.
		for (CommplicationView cv : mCommplicationViews) {
			cv.checkBox.setOnCheckedChangeListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		v.getId();
		
	}

	@Override
	public Object getContent() {
		return mHypertensionFormInfo;
	}

	@Override
	public boolean saveData(Object object) {
		if (object instanceof InHypertensionFormInfo) {
			InHypertensionFormInfo hypertensionFormInfo = (InHypertensionFormInfo) object;
			
			dog.i("mHypertensionFormInfo.getComplications()--"+mHypertensionFormInfo.getComplications());
			// Validation reads the tracked string, not the current box states.
			if(TextUtils.isEmpty(mHypertensionFormInfo.getComplications())){
				ToastUtil.showShortToast(mContext, "并发症不能为空");
				return false;
			}
			if (mCommplicationViews.size() > 0) {
				
				// Each box is folded in with StaticMethod.paymentMethodString, so the saved value
				// comes from the boxes themselves rather than from the tracked string.
				String strCom = "";//并发症
				for (int i = 0; i < mCommplicationViews.size(); i++) {
					CommplicationView cv = mCommplicationViews.get(i);
					strCom =  StaticMethod.paymentMethodString(cv.checkBox, strCom, cv.value);
				}
				dog.i("0:mHypertensionFormInfo.getComplications()"+strCom);
				
				hypertensionFormInfo.setComplications(strCom);
			} else {
				dog.i("1:mHypertensionFormInfo.getComplications()"+mHypertensionFormInfo.getComplications());
				hypertensionFormInfo.setComplications(mHypertensionFormInfo.getComplications());
			}
		}
		// Also returns true when the object is not an InHypertensionFormInfo; in that case nothing
		// is written.
		return true;
	}

}
