/*
 * Builds a labelled single-line entry row by inflating a layout into itself and binding a left
 * title, a star image and a LimitEditView input. The two shorter constructors delegate to the
 * three-argument one. It looks up the child views first, then styles them from attributes, then
 * attaches a watcher. Once built, every edit in the input goes to at most one
 * ColumnInfoTextListener, and the host reads or writes the input through getRightName and
 * setRightName.
 */
package com.telvevio.doctorcareapp.common;

import android.content.Context;
import android.content.res.ColorStateList;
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

public class ColumnInfoTaskNameEditView extends LinearLayout {
    private TextView mLeftTitleView;
    private ImageView mStarImageView;
    private LimitEditView mRightTitleView;
    private ColumnInfoTextListener listener;
    private int id;
    private Context context;
    @Override
    public void setEnabled(boolean enabled) {
        mRightTitleView.setFocusable(enabled);
        mRightTitleView.setFocusableInTouchMode(enabled);
        super.setEnabled(enabled);
    }

    public ColumnInfoTaskNameEditView(Context context) {
        this(context, null);
        this.context=context;
    }

    public ColumnInfoTaskNameEditView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context=context;
    }

    public ColumnInfoTaskNameEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.column_info_name_edit_view, this, true);
        // initView must run first because initData and initListener dereference the child views it
        // finds.
        initView();
        initData(context, attrs, defStyleAttr);
        // The watcher is attached after initData, so text set from attributes during construction
        // is not reported.
        initListener();
    }

    private void initView() {
        mLeftTitleView = (TextView) findViewById(R.id.column_info_edit_view_left_name_id);
        mRightTitleView = (LimitEditView) findViewById(R.id.column_info_edit_view_right_name_id);
        mStarImageView = (ImageView) findViewById(R.id.column_info_edit_view_left_name_iv_id);
    }

    private void initListener(){
        mRightTitleView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only one listener is kept, so each edit notifies at most one callback; with none
                // registered, edits pass unreported.
                if (listener != null){
                    listener.onTextChange();
                }
            }
        });
    }

    private void initData(Context context, AttributeSet attrs, int defStyleAttr) {
        // Reads the columnView attributes by index; any value missing from the XML falls back to
        // the default given here: null strings, color 0, false or length 0.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.columnView, defStyleAttr, 0);
        String leftName = a.getString(11);
        String leftName2 = a.getString(14);
        String hintName = a.getString(16);
        int leftColor = a.getColor(12, 0);
        int rightColor = a.getColor(15, 0);
        int hintColor = a.getColor(17, 0);
        boolean isShowCursor = a.getBoolean(24, false);
        int maxLen = a.getInteger(2, 0);
        // A length of 0 means no limit; any other value replaces the input's filters with a single
        // LengthFilter, so 20 stops input at 20 chars.
        if (maxLen != 0){
            mRightTitleView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLen)});
        }
        // A color of 0 is treated as unset, so the layout's own color stays.
        if (leftColor != 0){
            mLeftTitleView.setTextColor(leftColor);
        }
        if (rightColor != 0){
            mRightTitleView.setTextColor(rightColor);
        }
        if (hintColor != 0){
            mRightTitleView.setHintTextColor(hintColor);
        }
        // Index 24 only controls the star image: true makes it visible, false leaves it as the
        // layout sets it.
        if (isShowCursor){
            mStarImageView.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(leftName)){
            mLeftTitleView.setText(leftName);
        }
        if (!TextUtils.isEmpty(leftName2)){
            mRightTitleView.setText(leftName2);
        }
        if (!TextUtils.isEmpty(hintName)){
            mRightTitleView.setHint(hintName);
        }
        // Returns the TypedArray for reuse; it must not be read after this.
        a.recycle();
    }

    public LimitEditView getmRightTitleView() {
        return mRightTitleView;
    }

    public void setRightName(String name){
        mRightTitleView.setText(name);
    }

    public void setRightColor(ColorStateList color){
        mRightTitleView.setTextColor(color);
    }

    public String getRightName(){
        return mRightTitleView.getText().toString();
    }

    /**
     * Replaces any earlier listener rather than adding one; passing null stops notifications.
     */
    public void addTextChangeListener(ColumnInfoTextListener l){
        this.listener = l;
    }
    public interface ColumnInfoTextListener {
        void onTextChange();
    }
}
