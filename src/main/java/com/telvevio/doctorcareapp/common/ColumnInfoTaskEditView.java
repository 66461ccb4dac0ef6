/*
 * Compound row with a left label and a right edit field, styled from the shared columnView
 * attributes with the same colour, text and hint handling as the other column rows but no star.
 * Construction inflates the layout, finds both views, applies attributes and then attaches a
 * watcher, so the attribute text raises no callback. Each edit of the field calls the one optional
 * listener held in the listener field.
 */
package com.telvevio.doctorcareapp.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvevio.doctorcareapp.R;

public class ColumnInfoTaskEditView extends LinearLayout {

	private TextView mLeftTitleView;
	private EditText mRightTitleView;
	private int id;


	public ColumnInfoTaskEditView(Context context) {
		this(context, null);
	}

	public ColumnInfoTaskEditView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ColumnInfoTaskEditView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);// 调用父类的构造函数

		LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mInflater.inflate(R.layout.column_info_task_edit_view, this, true);

		initView();
		initData(context, attrs, defStyle);
		initListener();
	}

	private void initView() {
		mLeftTitleView   = (TextView) findViewById(R.id.colunm_info_task_tv_id);
		mRightTitleView  = (EditText) findViewById(R.id.colunm_info_task_et_id);
	}

	private void initListener() {
		mRightTitleView.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// The listener is read at edit time, so one registered after construction still
				// hears every later change; null means edits go unreported.
				if(listener != null){
					listener.onTextChange();
				}
			}
		});
	}

	private void initData(Context context, AttributeSet attrs, int defStyle) {
		TypedArray mTypedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.columnView, defStyle, 0);
		String titleleft       = mTypedArray.getString(R.styleable.columnView_titleleft);
		String titleright      = mTypedArray.getString(R.styleable.columnView_titleright);
		String titlerighthint  = mTypedArray.getString(R.styleable.columnView_titlerighthint);
		int leftcolor          = mTypedArray.getColor(R.styleable.columnView_titleleftcolor, 0);
		int rightcolor         = mTypedArray.getColor(R.styleable.columnView_titlerightcolor, 0);
		int righthintcolor     = mTypedArray.getColor(R.styleable.columnView_titlerighthintcolor, 0);

		// A colour of 0 counts as absent, so a fully transparent colour from XML is not applied.
		if (leftcolor != 0) {
			mLeftTitleView.setTextColor(leftcolor);
		}

		if (rightcolor != 0) {
			mRightTitleView.setTextColor(rightcolor);
		}

		if (righthintcolor != 0) {
			mRightTitleView.setHintTextColor(righthintcolor);
		}

		// Null or empty text and hint attributes leave the layout's defaults in place.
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

	/**
	 * Setting text triggers the watcher, so a registered listener also hears programmatic changes.
	 */
	public void setRightName(String name) {
		mRightTitleView.setText(name);
	}

	public String getRightName() {
		return mRightTitleView.getText().toString();
	}

	/**
	 * Holds at most one callback; each addTextChangeListener call overwrites the previous one.
	 */
	private ColumnInfoTextListener listener;
	public void addTextChangeListener(ColumnInfoTextListener l){
		listener = l;
	}

	public interface  ColumnInfoTextListener{
		void onTextChange();
	}
}
