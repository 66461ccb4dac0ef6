/*
 * Shows a title beside a RadioGroup of up to four choices and tracks the chosen one as a number
 * from 1 to 4. The constructor inflates the layout, binds the views, applies columnView
 * attributes, and then installs the group listener, which depends on the bound group. The listener
 * maps the checked button id to a number, stores it in mCurSelect through setRightSelect, and then
 * passes the raw event on to one optional listener. Callers can also select from code with
 * setRightSelect and read the current number with getRightSelect.
 */
package com.telvevio.doctorcareapp.common.leftcommon;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.telvevio.doctorcareapp.R;

public class ColumnInfoRadioButtonLeftView extends LinearLayout {

	private TextView mLeftTitleView;
	private RadioGroup mRadioGroupView;
	private RadioButton mRadioButton1, mRadioButton2, mRadioButton3, mRadioButton4;
	private ImageView mLeftImageView;
	private int id;
	/**
	 * This holds 0 until a selection is made through the group or setRightSelect. After that it
	 * holds the number most recently passed to setRightSelect.
	 */
	private int mCurSelect = 0;
	private ColumnInfoTextListener listener;


	public ColumnInfoRadioButtonLeftView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.column_info_radio_button_left_view, this, true);
		initView();
		initData(context, attrs, defStyle);
		initListener();
	}
	
	public ColumnInfoRadioButtonLeftView(Context context) {
		this(context, null);
	}

	public ColumnInfoRadioButtonLeftView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	private void initView() {
		mLeftImageView = (ImageView) findViewById(R.id.left_column_info_edit_view_left_name_iv_id);
		mLeftTitleView = (TextView) findViewById(R.id.left_column_info_view_left_name_id);
		mRadioGroupView = (RadioGroup) findViewById(R.id.left_column_info_view_radio_group_id);
		mRadioButton1 = (RadioButton) findViewById(R.id.left_column_info_view_radio_1_id);
		mRadioButton2 = (RadioButton) findViewById(R.id.left_column_info_view_radio_2_id);
		mRadioButton3 = (RadioButton) findViewById(R.id.left_column_info_view_radio_3_id);
		mRadioButton4 = (RadioButton) findViewById(R.id.left_column_info_view_radio_4_id);
	}
	
	private void initListener() {
		// Each branch sets mCurSelect and then calls setRightSelect with the same number, which
		// sets it again. The outside listener is called only after mCurSelect is up to date, so a
		// call to getRightSelect from inside it sees the new value.
		mRadioGroupView.setOnCheckedChangeListener((RadioGroup group, int checkedId) -> {
			if(checkedId == R.id.left_column_info_view_radio_1_id) {
				mCurSelect = 1;
				setRightSelect(1);
			}else if(checkedId == R.id.left_column_info_view_radio_2_id) {
				mCurSelect = 2;
				setRightSelect(2);
			}else if(checkedId == R.id.left_column_info_view_radio_3_id) {
				mCurSelect = 3;
				setRightSelect(3);
			}else {
				mCurSelect = 4;
				setRightSelect(4);
			}
			if(listener != null) {
				listener.onCheckedChangeListener(group, checkedId);
			}
		});
	}

	private void initData(Context context, AttributeSet attrs, int defStyleAttr) {
		TypedArray mTypedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.columnView, defStyleAttr, 0);

		String lt = mTypedArray.getString(11);
		String rt1 = mTypedArray.getString(3);
		String rt2 = mTypedArray.getString(4);
		String rt3 = mTypedArray.getString(5);
		String rt4 = mTypedArray.getString(6);

		int lc = mTypedArray.getColor(12, 0);
		int rc = mTypedArray.getColor(15, 0);

		boolean is3Show = mTypedArray.getBoolean(20, false);
		boolean is4Show = mTypedArray.getBoolean(21, false);
		boolean isStar = mTypedArray.getBoolean(24, false);

		if (isStar) {
			mLeftImageView.setVisibility(View.VISIBLE);
		}
		
		// The third and fourth buttons are only made visible when their flags are true; otherwise
		// they keep the visibility given in the layout.
		if (is3Show) {
			mRadioButton3.setVisibility(View.VISIBLE);
		}

		if (is4Show) {
			mRadioButton4.setVisibility(View.VISIBLE);
		}
		
		if (lc != 0) {
			mLeftTitleView.setTextColor(lc);
		}

		// A nonzero color is applied to all four buttons at once, including any that stay hidden.
		if (rc != 0) {
			mRadioButton1.setTextColor(rc);
			mRadioButton2.setTextColor(rc);
			mRadioButton3.setTextColor(rc);
			mRadioButton4.setTextColor(rc);
		}
		if(!TextUtils.isEmpty(lt)) {
			mLeftTitleView.setText(lt);
		}
		
		if(!TextUtils.isEmpty(rt1)) {
			mRadioButton1.setText(rt1);
		}
		if(!TextUtils.isEmpty(rt2)) {
			mRadioButton2.setText(rt2);
		}
		if(!TextUtils.isEmpty(rt3)) {
			mRadioButton3.setText(rt3);
		}
		if(!TextUtils.isEmpty(rt4)) {
			mRadioButton4.setText(rt4);
		}
		mTypedArray.recycle();
	}
	
	/**
	 * All four buttons are unchecked first, and then exactly one is checked.
	 */
	public void setRightSelect(int index) {
		mRadioButton1.setChecked(false);
		mRadioButton2.setChecked(false);
		mRadioButton3.setChecked(false);
		mRadioButton4.setChecked(false);
		
		if(index == 1) {
			mRadioButton1.setChecked(true);
		}else if(index == 2){
			mRadioButton2.setChecked(true);
		}else if(index == 3) {
			mRadioButton3.setChecked(true);
		}else {
			mRadioButton4.setChecked(true);
		}
		mCurSelect = index;
	}
	
	/**
	 * This returns mCurSelect, which is updated both by user taps and by setRightSelect calls.
	 */
	public int getRightSelect() {
		return mCurSelect;
	}
	
	/**
	 * 选中监听
	 */
	public interface ColumnInfoTextListener {
		void onCheckedChangeListener(RadioGroup group, int checkedId);
	}
	
	/**
	 * 选中监听
	 * @param listener
	 */
	public void addCheckedChangeListener(ColumnInfoTextListener listener) {
		// The single listener slot is overwritten on each call. While it is null, selections still
		// update mCurSelect but nothing is reported.
		this.listener = listener;
	}
}
