/*
 * Shows and edits the next follow-up date for hypertension and diabetes forms, keeping it in
 * mHypertensionFormInfo whichever form type was passed in. The constructor registers a broadcast
 * receiver that stores the current visit date sent with action base_info_this_time_change;
 * unRegisterReceiver undoes that registration. Tapping the date opens a DatePickerDialog, seeded
 * from the shown date, else from StaticMethod.getAfterDate on this visit's date with 3, else the
 * same on today. The picked date is written back as text. saveData checks the shown text and
 * copies the date into the incoming hypertension or diabetes form.
 */
package com.telvevio.doctorcareapp.view.workspace.task.followtable.adapter.child.view;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.telvevio.atlas.log.Dog;
import com.telvevio.dhcontrol.model.InDiabetesFormInfo;
import com.telvevio.dhcontrol.model.InHypertensionFormInfo;
import com.telvevio.dhcontrol.model.OutDiabetesFormInfo;
import com.telvevio.dhcontrol.model.OutHypertensionFormInfo;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.utils.StaticMethod;
import com.telvevio.doctorcareapp.utils.ToastUtil;
import com.telvevio.doctorcareapp.view.workspace.task.followtable.adapter.child.BaseAdapterView;

import java.text.ParseException;
import java.util.Date;

/**
 * @description 时间日期选择View
 */
public class FollowTableDateInfoView extends BaseAdapterView implements View.OnClickListener {

	private final Dog dog = Dog.getDog("doctorapp", FollowTableDateInfoView.class);
	
	private TextView mNextFollowTimeTv;//下次随访日期

	/**
	 * Single holder of the date for both form types. setContent copies diabetes data into it and
	 * getDiabetesFormInfo copies it back out.
	 */
	private OutHypertensionFormInfo mHypertensionFormInfo = new OutHypertensionFormInfo();
	/**
	 * 时间
	 */
	private int mYear;//Calendar.YEAR
	/**
	 * Zero-based like the picker's month argument, which is why 1 is subtracted when parsing text
	 * and added when formatting.
	 */
	private int mMonth;//Calendar.MONTH
	private int mDay;//Calendar.DAY_OF_MONTH
	private OutDiabetesFormInfo mDiabetesFormInfo = new OutDiabetesFormInfo();
	/**
	 * Stays empty until a broadcast arrives; onClick then skips to the today-based default.
	 */
	private String thisTime = "";
	private final String ACTION_NAME = "base_info_this_time_change";
	/**
	 * Default date shown in "add" mode when the form has none.
	 */
	private String mNextServiceTime;
	private String mType;
	public FollowTableDateInfoView(Context context, String type, String nextServiceTime) {
		super(context);
		mNextServiceTime = nextServiceTime;
		mType = type;
		IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_NAME);
        context.registerReceiver(mBroadcastReceiver, intentFilter);
	}
	
	public void unRegisterReceiver() {
        if (mBroadcastReceiver != null) {
            mContext.unregisterReceiver(mBroadcastReceiver);
        }
    }
	
	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ACTION_NAME.equals(action)) {
            	thisTime = intent.getStringExtra("thisTime");
            }
        }
    };

	@SuppressLint("InflateParams")
	@Override
	public View getView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.follow_table_gxy_date, null);
	}

	@Override
	public void setContent(Object object) {
		if (object instanceof OutHypertensionFormInfo) {
			mHypertensionFormInfo = (OutHypertensionFormInfo) object;
			dog.i("thisTime22="+thisTime);
		}
		if (object instanceof OutDiabetesFormInfo) {
			// The diabetes date is copied into the hypertension holder so setViewInfo and saveData
			// read a single place.
			mDiabetesFormInfo = (OutDiabetesFormInfo) object;
			mHypertensionFormInfo.setNextFollowTime(mDiabetesFormInfo.getNextFollowTime());
		}
		setViewInfo(mHypertensionFormInfo);
	}

	private void setViewInfo(OutHypertensionFormInfo hypertensionFormInfo) {
		// The text view is null before setupView, so nothing is shown then.
		if (mNextFollowTimeTv != null) {
			// In "add" mode an empty date is replaced by mNextServiceTime and also written to the
			// form, so saveData passes that default on without a pick. Other modes show the stored
			// value even when it is empty.
			if ("add".equals(mType)) {
				if(TextUtils.isEmpty(hypertensionFormInfo.getNextFollowTime())) {
					mNextFollowTimeTv.setText(mNextServiceTime);
					mHypertensionFormInfo.setNextFollowTime(mNextServiceTime);
				} else {
					mNextFollowTimeTv.setText(hypertensionFormInfo.getNextFollowTime());
				}
			} else {
				mNextFollowTimeTv.setText(hypertensionFormInfo.getNextFollowTime());
			}
		}
	}

	@Override
	public void setupView(View v) {
		mNextFollowTimeTv = (TextView) v.findViewById(R.id.follow_table_gxy_date_tv);
	}

	@Override
	public void initListener() {
		mNextFollowTimeTv.setOnClickListener(this);
	}

	@Override
	public Object getContent() {
		return mHypertensionFormInfo;
	}

	@Override
	public boolean saveData(Object object) {
		if (object instanceof InHypertensionFormInfo) {
			InHypertensionFormInfo hypertensionFormInfo = (InHypertensionFormInfo) object;
			if (mNextFollowTimeTv != null) {
				// The check looks at the shown text. If setupView never ran, validation is skipped
				// and whatever date the holder has is copied.
				if (TextUtils.isEmpty(mNextFollowTimeTv.getText().toString())) {
					ToastUtil.showShortToast(mContext, "下次随访日期不能为空");
					return false;
				}
			}
			hypertensionFormInfo.setNextFollowTime(mHypertensionFormInfo.getNextFollowTime());
			return true;
		} else if (object instanceof InDiabetesFormInfo) {
			if (mNextFollowTimeTv != null) {
				if (TextUtils.isEmpty(mNextFollowTimeTv.getText().toString())) {
					ToastUtil.showShortToast(mContext, "下次随访日期不能为空");
					return false;
				}
			}
			InDiabetesFormInfo diabetesForm = (InDiabetesFormInfo) object;
			diabetesForm.setNextFollowTime(mHypertensionFormInfo.getNextFollowTime());
			return true;
		} else {
			// Any other form type fails the save.
			return false; 
		}
	}
	
	public OutDiabetesFormInfo getDiabetesFormInfo() {
		// Synced before returning so the caller sees the latest pick.
		mDiabetesFormInfo.setNextFollowTime(mHypertensionFormInfo.getNextFollowTime());
		return mDiabetesFormInfo;
	}

	@Override
	public void onClick(View v) {
		if (!StaticMethod.enableClick()) {
            return;
        }
		String retime = "";
		int id = v.getId();
		
		StaticMethod.hideSoft(mContext, v);
		
		Date date;
		switch (id) {
		case R.id.follow_table_gxy_date_tv:
			retime = mNextFollowTimeTv.getText().toString();
			//下次随访日期
			if (!"".equals(retime) &&  StaticMethod.checkBoxStatus(retime, "-")) {//已选的时间
				String[] split = retime.split("-");
				mYear = Integer.valueOf(split[0]);
				mMonth = Integer.valueOf(split[1])-1;
				mDay = Integer.valueOf(split[2]);
			} else if (!"".equals(thisTime) && StaticMethod.checkBoxStatus(thisTime, "-")) {//这次随访日期
				try {
					// On a parse failure the seed fields keep their previous values, which are 0
					// before any earlier tap set them.
					date = StaticMethod.inNormalDateFormat.parse(thisTime);
					Date dateTemp = StaticMethod.getAfterDate(date, 3);
					String dateStrTemp = StaticMethod.inNormalDateFormat.format(dateTemp);
					String[] splitTemp = dateStrTemp.split("-");
					mYear = Integer.valueOf(splitTemp[0]);
					mMonth = Integer.valueOf(splitTemp[1])-1;
					mDay = Integer.valueOf(splitTemp[2]);
				} catch (ParseException e) {
					e.printStackTrace();
				}
			} else {//取当前时间推后的日期
				date = new Date();
				date = StaticMethod.getAfterDate(date, 3);
				retime = StaticMethod.inNormalDateFormat.format(date);
				String[] split = retime.split("-");
				mYear = Integer.valueOf(split[0]);
				mMonth = Integer.valueOf(split[1])-1;
				mDay = Integer.valueOf(split[2]);
			}
			// The seed fields persist between taps and only initialise the dialog; the picked
			// result comes through the callback.
			new DatePickerDialog(mContext,
					(view, year, monthOfYear,dayOfMonth) -> {
						// Month and day are zero-padded. For example, monthOfYear 2 and dayOfMonth
						// 7 give the suffix "-03-07".
						String dataStr = year + "-" + ((monthOfYear + 1) < 10 ? ("0" + (monthOfYear + 1)) : (monthOfYear + 1)) + "-"
								+ (dayOfMonth < 10 ? ("0" + dayOfMonth) : dayOfMonth);
						mNextFollowTimeTv.setText(dataStr);
						// The text and the holder are updated together so saveData's empty-text
						// check and the copied value agree.
						mHypertensionFormInfo.setNextFollowTime(dataStr);
					},
					mYear, mMonth, mDay).show();
			break;
		default:
			break;
		}
	}
}
