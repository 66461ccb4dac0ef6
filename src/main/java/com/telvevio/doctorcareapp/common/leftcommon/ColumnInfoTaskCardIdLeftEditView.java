/*
 * Builds a labelled card-ID entry row around an EditText. The constructor inflates the layout,
 * binds the title, field and star image, applies columnView attributes, and then installs a text
 * watcher. initData and initListener both rely on the views that initView binds, so that order
 * matters. The watcher forwards each completed edit to one optional listener. getmRightTitleView
 * exposes the EditText for direct configuration by callers.
 */
package com.telvevio.doctorcareapp.common.leftcommon;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvevio.doctorcareapp.R;

public class ColumnInfoTaskCardIdLeftEditView extends LinearLayout {

	private TextView mLeftTitleView;
	private EditText mRightTitleView;
	private ImageView mStarImageView;
	private int id;
	private ColumnInfoTextListener listener;

	public ColumnInfoTaskCardIdLeftEditView(Context context) {
		this(context, null);
	}

	public ColumnInfoTaskCardIdLeftEditView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ColumnInfoTaskCardIdLeftEditView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.column_info_task_card_id_left_edit_view, this, true);
		initView();
		initData(context, attrs, defStyleAttr);
		// The watcher is installed after initData has set the initial text, so that text never
		// triggers the listener.
		initListener();
	}

	
	private void initView() {
		mLeftTitleView = (TextView) findViewById(R.id.left_column_info_edit_view_left_name_id);
		mRightTitleView = (EditText) findViewById(R.id.left_column_info_edit_view_right_name_id);
		mStarImageView = (ImageView)findViewById(R.id.left_column_info_edit_view_left_name_iv_id);
	}
	
	private void initListener() {
		// 监听内容变化
		mRightTitleView.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// The row holds one listener at a time. It is null until addTextChangeListener
				// runs, and edits before then are not reported.
				if (listener != null) {
					listener.onTextChange();
				}
			}
		});
	}
	
	/**
	 * set data
	 * @param context
	 * @param attrs
	 * @param defStyleAttr
	 */
	private void initData(Context context, AttributeSet attrs, int defStyleAttr) {
		TypedArray mTypedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.columnView, defStyleAttr, 0);
		
		String lt = mTypedArray.getString(11);
		String rt = mTypedArray.getString(14);
		String ht = mTypedArray.getString(16);
		
		int lc = mTypedArray.getColor(12, 0);
		int rc = mTypedArray.getColor(15, 0);
		int hc = mTypedArray.getColor(17, 0);
		boolean isStar = mTypedArray.getBoolean(24, false);
		 
		int num = mTypedArray.getInteger(2, 0);
		// A zero value installs no limit. A nonzero value replaces all existing filters, including
		// a layout maxLength, and takes effect before the initial text is applied. For example, a
		// limit of 18 trims a 20-character initial text to its first 18 characters.
		if (num != 0) {
			mRightTitleView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(num)});
		}
			// Colors of 0 are treated as absent, so a fully transparent color given as an
			// attribute does not replace the layout's color.
			if (lc != 0) {
			mLeftTitleView.setTextColor(lc);
		}
		if (rc != 0) {
			mRightTitleView.setTextColor(rc);
		}
		if (hc != 0) {
			mRightTitleView.setHintTextColor(hc);
		}
		if (isStar) {
			mStarImageView.setVisibility(View.VISIBLE);
		}
		if(!TextUtils.isEmpty(lt)) {
			mLeftTitleView.setText(lt);
		}
		if(!TextUtils.isEmpty(rt)) {
			mRightTitleView.setText(rt);
		}
		// The hint is applied only when non-empty; a null from an absent attribute is skipped by
		// TextUtils.isEmpty.
		if(!TextUtils.isEmpty(ht)) {
			mRightTitleView.setHint(ht);
		}
		mTypedArray.recycle();
	}
	
	/**
	 * 设置内容
	 * @param rightName
	 */
	public void setRightName(String rightName) {
		// This replacement text passes through any length filter and fires afterTextChanged, so
		// the listener is notified.
		mRightTitleView.setText(rightName);
	}
	
	/**
	 * 获取内容
	 * @return
	 */
	public String getRightName() {
		return mRightTitleView.getText().toString();
	}
	
	/**
	 * 输入监听
	 */
	public interface ColumnInfoTextListener {
		void onTextChange();
	}
	
	/**
	 * 输入监听
	 * @param listener
	 */
	public void addTextChangeListener(ColumnInfoTextListener listener) {
		this.listener = listener;
	}
	
	/**
	 * This returns the field itself, not a copy. Anything changed on it, such as filters, input
	 * type or text, affects this row directly and still triggers the watcher.
	 */
	public EditText getmRightTitleView(){
		return mRightTitleView;
	}
	
}
