/*
 * Builds a labelled text entry row around a ContainsEmojiEditView. When an insertion of two or
 * more chars contains emoji, that field puts back the text it had before. The constructor chain
 * looks up the child views, styles them from columnView attributes, then attaches a watcher that
 * forwards every change to at most one listener. An attribute can also turn the field into a
 * masked password input.
 */
package com.telvevio.doctorcareapp.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvevio.doctorcareapp.R;

public class ColumnInfoTaskTextEditView extends LinearLayout {
    private TextView mLeftTitleView;
    private ImageView mStarImageView;
    private ContainsEmojiEditView mRightTitleView;
    private ColumnInfoTextListener listener;
    private int id;
    public ColumnInfoTaskTextEditView(Context context) {
        this(context, null);
    }

    public ColumnInfoTaskTextEditView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColumnInfoTaskTextEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.column_info_task_text_edit_view, this, true);
        initView();
        initData(context, attrs, defStyleAttr);
        // The watcher is added after initData, so text set from attributes during construction is
        // not reported.
        initListener();
    }

    private void initView() {
        mLeftTitleView = (TextView) findViewById(R.id.column_info_edit_view_left_name_id);
        mRightTitleView = (ContainsEmojiEditView) findViewById(R.id.column_info_edit_view_right_name_id);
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
                // This also fires for the emoji field's own restoring setText, so a rejected emoji
                // still produces a callback.
                if (listener != null){
                    listener.onTextChange();
                }
            }
        });
    }

    private void initData(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.columnView, defStyleAttr, 0);
        String leftName = a.getString(11);
        String leftName2 = a.getString(14);
        String hintName = a.getString(16);
        int leftColor = a.getColor(12, 0);
        int rightColor = a.getColor(15, 0);
        int hintColor = a.getColor(17, 0);
        boolean isShowStar = a.getBoolean(24, false);
        int maxLen = a.getInteger(2, 0);
        boolean isPassword = a.getBoolean(19, false);
        // 0 means no length limit; a positive value replaces the field's filters with one
        // LengthFilter, so 10 caps input at 10 chars.
        if (maxLen != 0){
            mRightTitleView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLen)});
        }
        // Colors of 0 are treated as unset and leave the layout colors.
        if (leftColor != 0){
            mLeftTitleView.setTextColor(leftColor);
        }
        if (rightColor != 0){
            mRightTitleView.setTextColor(rightColor);
        }
        if (hintColor != 0){
            mRightTitleView.setHintTextColor(hintColor);
        }
        // Index 24 only shows the star image; false leaves it as the layout sets it.
        if (isShowStar){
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
        // setInputType replaces the input type from the layout, switching the field to masked
        // text; false keeps the layout's type.
        if (isPassword){
            mRightTitleView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        // All reads are done, so the TypedArray is recycled; using it later is not allowed.
        a.recycle();
    }

    public void setRightName(String name){
        mRightTitleView.setText(name);
    }

    public String getRightName(){
        return mRightTitleView.getText().toString();
    }

    /**
     * Keeps one listener, replacing any earlier one; null stops callbacks.
     */
    public void addTextChangeListener(ColumnInfoTextListener l){
        this.listener = l;
    }
    public interface ColumnInfoTextListener {
        void onTextChange();
    }
}
