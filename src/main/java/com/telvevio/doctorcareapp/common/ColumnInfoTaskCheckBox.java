/*
 * Compound row pairing a check box with an edit field, where checking the box shows the field and
 * unchecking removes it from the layout. Labels come from the shared columnView attributes, and
 * callers set or read the field's text directly.
 */
package com.telvevio.doctorcareapp.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.telvevio.doctorcareapp.R;

public class ColumnInfoTaskCheckBox extends LinearLayout {

	private CheckBox mLeftTitleView;
	private EditText mRightTitleView;
	private int id;
	

	public ColumnInfoTaskCheckBox(Context context) {
		this(context, null);
	}

	public ColumnInfoTaskCheckBox(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ColumnInfoTaskCheckBox(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);// 调用父类的构造函数

		LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mInflater.inflate(R.layout.column_info_task_checkbox_view, this, true);
		
		initView();
		initData(context, attrs, defStyle);
		// The listener is attached after styling and reacts only to later check changes, so the
		// field keeps its layout visibility until the box is first toggled.
		initListener();
	}

	private void initView() {
		mLeftTitleView   = (CheckBox) findViewById(R.id.colunm_info_task_cb_id);
		mRightTitleView  = (EditText) findViewById(R.id.colunm_info_task_cb_tet);
	}
	
	private void initListener() {
		mLeftTitleView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					mRightTitleView.setVisibility(VISIBLE);
				} else {
					// GONE rather than INVISIBLE, so the hidden field takes no space in the row.
					mRightTitleView.setVisibility(GONE);
				}
			}
		});
	}

	private void initData(Context context, AttributeSet attrs, int defStyle) {
		TypedArray mTypedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.columnView, defStyle, 0);
		String titleleft     = mTypedArray.getString(R.styleable.columnView_titleleft);
		String titleright    = mTypedArray.getString(R.styleable.columnView_titleright);

		// Empty or missing attributes keep the layout's default label and text.
		if (!TextUtils.isEmpty(titleleft)) {
			mLeftTitleView.setText(titleleft);
		}
		if (!TextUtils.isEmpty(titleright)) {
			mRightTitleView.setText(titleright);
		}

		// TypedArray是一个数组容器
		mTypedArray.recycle();
	}

	public void setRightName(String name) {
		mRightTitleView.setText(name);
	}

	/**
	 * Returns the field's text even while it is hidden, so text typed before unchecking is still
	 * reported.
	 */
	public String getRightName() {
		return mRightTitleView.getText().toString();
	}
	
}
