/*
 * Builds a labelled editable row with an optional required mark and an optional length limit,
 * configured from columnView attributes. The constructor inflates the layout, finds the views,
 * applies attributes and then adds the text watcher. Text passes through setRightName and
 * getRightName. setRightColor lets callers set a state-dependent text colour, and one
 * ColumnInfoTextListener is told of each edit.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvevio.doctorcareapp.R;

public class ColumnInfoTaskIntergerEditView extends LinearLayout {
    private TextView mLeftTitleView;
    private EditText mRightTitleView;
    private ImageView mStarImageView;
    /**
     * Single listener slot, null until addTextChangeListener runs.
     */
    private ColumnInfoTextListener listener;

    private int id;

    public ColumnInfoTaskIntergerEditView(Context context) {
        this(context, null);
    }

    public ColumnInfoTaskIntergerEditView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColumnInfoTaskIntergerEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaching the inflated layout here lets the findViewById calls in initView find its
        // children.
        inflater.inflate(R.layout.column_info_task_interger_edit_view, this, true);
        initView();
        initData(context, attrs, defStyleAttr);
        // Added after initData so the initial rightName does not reach the watcher.
        initListener();
    }

    @Override
    public void setEnabled(boolean enabled) {
        mRightTitleView.setEnabled(false);
        super.setEnabled(enabled);
    }

    private void initView() {
        mLeftTitleView = (TextView) findViewById(R.id.column_info_edit_view_left_name_id);
        mRightTitleView = (EditText) findViewById(R.id.column_info_edit_view_right_name_id);
        mStarImageView = (ImageView) findViewById(R.id.column_info_edit_view_left_name_iv_id);

    }

    private void initListener() {
        mRightTitleView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs for typing and for setText alike. The listener may be absent.
                if(listener != null){
                    listener.onTextChange();
                }
            }
        });
    }

    private void initData(Context context, AttributeSet attrs, int defStyleAttr) {
        // A null attrs, as from the one-argument constructor, makes each read return its default.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.columnView, defStyleAttr, 0);
        String leftName = typedArray.getString(R.styleable.columnView_leftName);
        String rightName = typedArray.getString(R.styleable.columnView_rightName);
        String rightHintName = typedArray.getString(R.styleable.columnView_rightHintName);
        int leftNameColor = typedArray.getColor(R.styleable.columnView_leftNameColor, 0);
        int rightNameColor = typedArray.getColor(R.styleable.columnView_rightNameColor, 0);
        int rightHintNameColor = typedArray.getColor(R.styleable.columnView_rightHintNameColor, 0);
        boolean isStar = typedArray.getBoolean(R.styleable.columnView_leftNameStar, false);
        int maxNumber = typedArray.getInteger(R.styleable.columnView_maxNumber, 0);
        // The filter applies to the rightName set below as well: maxNumber 3 with rightName "1234"
        // leaves "123". 0 leaves the layout's filters as they are.
        if(maxNumber != 0){
            InputFilter[] filters = {new InputFilter.LengthFilter(maxNumber)};
            mRightTitleView.setFilters(filters);
        }

        // 0 marks a colour as unset, so fully transparent colours from XML are ignored.
        if(leftNameColor != 0){
            mLeftTitleView.setTextColor(leftNameColor);
        }
        if(rightNameColor != 0){
            mRightTitleView.setTextColor(rightNameColor);
        }
        if(rightHintNameColor != 0){
            mRightTitleView.setHintTextColor(rightHintNameColor);
        }
        // The flag can show the star but never hides it.
        if(isStar){
            mStarImageView.setVisibility(VISIBLE);
        }

        if(!TextUtils.isEmpty(leftName)){
            mLeftTitleView.setText(leftName);
        }
        if(!TextUtils.isEmpty(rightName)){
            mRightTitleView.setText(rightName);
        }
        if(!TextUtils.isEmpty(rightHintName)){
            mRightTitleView.setHint(rightHintName);
        }
        // Recycle only after the last attribute read.
        typedArray.recycle();
    }

    /**
     * Goes through setText, so the watcher notifies the listener.
     */
    public void setRightName(String name){
        mRightTitleView.setText(name);
    }

    public String getRightName(){
        return mRightTitleView.getText().toString();
    }

    /**
     * A ColorStateList lets the colour follow the view's state, for example a different colour
     * when disabled. It replaces any colour applied from rightNameColor.
     */
    public void setRightColor(ColorStateList colorStateList){
        mRightTitleView.setTextColor(colorStateList);
    }

    /**
     * Keeps one listener. A later call overwrites it, and null disables callbacks.
     */
    public void addTextChangeListener(ColumnInfoTextListener listener){
        this.listener = listener;
    }

    public interface ColumnInfoTextListener{
        void onTextChange();
    }
}
