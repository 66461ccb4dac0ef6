/*
 * Builds a read-only labelled row: a left title, a right TextView with text or a hint, and a left
 * image. The constructor inflates the layout, binds the three views, and styles them from
 * columnView attributes. A string tag is kept in its own field, which is separate from View's tag
 * storage.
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
import android.widget.TextView;

import com.telvevio.doctorcareapp.R;

public class ColumnInfoTaskBaseLeftTextView extends LinearLayout {

	private TextView mLeftTitleView;
	private TextView mRightTitleView;
	private ImageView mLeftImageView;
	private String tag;


	public ColumnInfoTaskBaseLeftTextView(Context context) {
		this(context, null);
	}

	public ColumnInfoTaskBaseLeftTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ColumnInfoTaskBaseLeftTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.column_info_task_base_left_text_view, this, true);
		initView();
		initData(context, attrs, defStyleAttr);
	}

	private void initView() {
		mLeftTitleView = (TextView) findViewById(R.id.left_column_info_edit_view_left_name_id);
		mRightTitleView = (TextView) findViewById(R.id.left_column_info_edit_view_right_name_id);
		mLeftImageView = (ImageView) findViewById(R.id.left_column_info_edit_view_left_name_iv_id);
	}

	private void initData(Context context, AttributeSet attrs, int defStyleAttr) {
		TypedArray mTypedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.columnView, defStyleAttr, 0);

		String lt = mTypedArray.getString(11);
		String rt = mTypedArray.getString(14);
		String ht = mTypedArray.getString(16);

		int lc = mTypedArray.getColor(12, 0);
		int rc = mTypedArray.getColor(15, 0);
		int leftImage = mTypedArray.getResourceId(1, 0);

		boolean isStar = mTypedArray.getBoolean(24, false);

		// The same image view serves as both the star and the custom icon, so either the star flag
		// or an image resource makes it visible.
		if (isStar) {
			mLeftImageView.setVisibility(View.VISIBLE);
		}

		if (lc != 0) {
			mLeftTitleView.setTextColor(lc);
		}

		if (rc != 0) {
			mRightTitleView.setTextColor(rc);
		}

		if(!TextUtils.isEmpty(lt)) {
			mLeftTitleView.setText(lt);
		}
		
		// Setting the hint and the text are independent steps; once text is present, the hint is
		// no longer shown.
		if(!TextUtils.isEmpty(ht)) {
			mRightTitleView.setHint(ht);
		}

		if(!TextUtils.isEmpty(rt)) {
			mRightTitleView.setText(rt);
		}

		// A resource id of 0 means no image was given. A nonzero id replaces the image from the
		// layout and forces the view visible, even when the star flag is false.
		if (leftImage != 0) {
			mLeftImageView.setImageResource(leftImage);
			mLeftImageView.setVisibility(View.VISIBLE);
		}
		mTypedArray.recycle();
	}

	/**
	 * This returns only the value stored by setTag(String). A value passed through
	 * View.setTag(Object) goes to View's own storage and is not returned here.
	 */
	@Override
	public String getTag() {
		return tag;
	}

	/**
	 * This overloads View.setTag(Object) instead of overriding it, so only callers whose argument
	 * is statically a String reach this field.
	 */
	public void setTag(String tag) {
		this.tag = tag;
	}

	public void setRightName(String strName) {
		mRightTitleView.setText(strName);
	}

	public void setRightHint(String strHint) {
		mRightTitleView.setHint(strHint);
	}

	/**
	 * A hint must have been set through attributes or setRightHint first. With no hint, getHint()
	 * returns null and toString() throws.
	 */
	public String getRightHint() {
		return mRightTitleView.getHint().toString();
	}

	public String getRightName() {
		return mRightTitleView.getText().toString();
	}
}
