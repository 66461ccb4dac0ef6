/*
 * Read-only compound row showing a left label and a right text value, both styled from the shared
 * columnView attributes. It inflates its layout, finds the two text views and applies colours,
 * text and hint once at construction; afterwards only the right text changes, through
 * setRightName, and getRightName returns it.
 */
package com.telvevio.doctorcareapp.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvevio.doctorcareapp.R;

public class ColumnInfoTaskTextView extends LinearLayout {

	private TextView mLeftTitleView;
	private TextView mRightTitleView;
	private int id;


	public ColumnInfoTaskTextView(Context context) {
		this(context, null);
	}

	public ColumnInfoTaskTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ColumnInfoTaskTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);// 调用父类的构造函数

		LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mInflater.inflate(R.layout.column_info_task_text_view, this, true);

		initView();
		// No listener step follows: the right side is a plain TextView, so it has no edits to
		// report.
		initData(context, attrs, defStyle);
	}

	private void initView() {
		mLeftTitleView   = (TextView) findViewById(R.id.colunm_info_task_tv_id);
		mRightTitleView  = (TextView) findViewById(R.id.colunm_info_task_right_tv_id);
	}

	private void initData(Context context, AttributeSet attrs, int defStyle) {
		TypedArray mTypedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.columnView, defStyle, 0);
		String titleleft       = mTypedArray.getString(R.styleable.columnView_titleleft);
		String titleright      = mTypedArray.getString(R.styleable.columnView_titleright);
		String titlerighthint  = mTypedArray.getString(R.styleable.columnView_titlerighthint);
		int leftcolor          = mTypedArray.getColor(R.styleable.columnView_titleleftcolor, 0);
		int rightcolor         = mTypedArray.getColor(R.styleable.columnView_titlerightcolor, 0);
		int righthintcolor     = mTypedArray.getColor(R.styleable.columnView_titlerighthintcolor, 0);

		// Zero is treated as unset, so only non-zero colours replace the layout's colours.
		if (leftcolor != 0) {
			mLeftTitleView.setTextColor(leftcolor);
		}

		if (rightcolor != 0) {
			mRightTitleView.setTextColor(rightcolor);
		}

		// The hint and its colour show only while the right text is empty.
		if (righthintcolor != 0) {
			mRightTitleView.setHintTextColor(righthintcolor);
		}

		if (!TextUtils.isEmpty(titleleft)) {
			mLeftTitleView.setText(titleleft);
		}

		if (!TextUtils.isEmpty(titleright)) {
			mRightTitleView.setText(titleright);
		}

		if (!TextUtils.isEmpty(titlerighthint)) {
			mRightTitleView.setHint(titlerighthint);
		}

		// TypedArray是一个数组容器
		mTypedArray.recycle();
	}

	public void setRightName(String name) {
		mRightTitleView.setText(name);
	}

	public String getRightName() {
		// Converts the shown CharSequence to a String; the hint text is never included.
		return mRightTitleView.getText().toString();
	}

}
