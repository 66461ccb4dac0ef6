/*
 * Builds a labelled name-entry row whose right field is a LimitEditView. The constructor inflates
 * the layout, binds the title, field and star views, applies columnView attributes, and only then
 * installs a text watcher. initData and initListener both depend on the views bound by initView,
 * so that order matters. The watcher forwards every completed edit to a single optional listener.
 * getmRightTitleView hands out the field itself, so callers can configure it beyond what this row
 * exposes.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.common.LimitEditView;

public class ColumnInfoNewTaskNameLeftEditView extends LinearLayout {

	private TextView mLeftTitleView;
	private LimitEditView mRightTitleView;
	private ImageView mStarImageView;
	private int id;
	private ColumnInfoTextListener listener;
	
	public ColumnInfoNewTaskNameLeftEditView(Context context) {
		this(context, null);
	}

	public ColumnInfoNewTaskNameLeftEditView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ColumnInfoNewTaskNameLeftEditView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.column_info_new_name_left_edit_view, this, true);
		initView();
		initData(context, attrs, defStyleAttr);
		// The watcher is attached last, so text assigned from attributes in initData produces no
		// notification. Later calls to setRightName do produce one.
		initListener();
	}

	
	private void initView() {
		mLeftTitleView = (TextView) findViewById(R.id.left_column_info_edit_view_left_name_id);
		mRightTitleView = (LimitEditView) findViewById(R.id.left_column_info_edit_view_right_name_id);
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
				// A single listener slot is used. Registering again replaces the previous
				// listener, and nothing is notified until one is set.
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
		// When the integer attribute is 0, no filter is installed. When it is set, setFilters
		// replaces the field's existing filters, and this happens before the initial text is
		// applied. For example, a limit of 4 turns initial text "abcdef" into "abcd".
		if (num != 0) {
			mRightTitleView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(num)});
		}
			// Colors equal to 0 are skipped, so an attribute holding a fully transparent color
			// leaves the layout's color in place.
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
		// A missing string attribute comes back null, and TextUtils.isEmpty rejects both null and
		// "", so the layout's default text is kept.
		if(!TextUtils.isEmpty(lt)) {
			mLeftTitleView.setText(lt);
		}
		if(!TextUtils.isEmpty(rt)) {
			mRightTitleView.setText(rt);
		}
		if(!TextUtils.isEmpty(ht)) {
			mRightTitleView.setHint(ht);
		}
		mTypedArray.recycle();
	}
	
	/**
	 * This returns the live field, not a copy, so changes made through it, such as new filters or
	 * text, act on this row directly.
	 */
	public LimitEditView getmRightTitleView (){
		return mRightTitleView;
	}
	
	/**
	 * 设置内容
	 * @param rightName
	 */
	public void setRightName(String rightName) {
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
		// Each call overwrites the one stored listener; passing null stops notifications.
		this.listener = listener;
	}
}
