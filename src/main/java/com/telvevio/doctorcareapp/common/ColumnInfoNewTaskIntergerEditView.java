/*
 * Builds a labelled input row from one layout: a left caption, an optional required-mark image and
 * an editable field, all configured from the columnView XML attributes. The constructor inflates
 * the layout, looks up the views, applies the attributes and then registers the watcher, in that
 * order, because each step uses the views found by the step before it. Callers read and write the
 * field through setRightName and getRightName. A single ColumnInfoTextListener hears about every
 * edit.
 */
package com.telvevio.doctorcareapp.common;

import android.content.Context;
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

public class ColumnInfoNewTaskIntergerEditView extends LinearLayout {
    private TextView mLeftTitleView;
    private EditText mRightTitleView;
    private ImageView mStarImageView;
    /**
     * Single subscriber for text changes. It stays null until addTextChangeListener is called, and
     * the watcher checks for that.
     */
    private ColumnInfoTextListener listener;
    private int id;

    public ColumnInfoNewTaskIntergerEditView(Context context) {
        this(context, null);
    }

    public ColumnInfoNewTaskIntergerEditView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColumnInfoNewTaskIntergerEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with attachToRoot true makes the layout's children children of this
        // LinearLayout. The findViewById calls in initView only find them after this step.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.column_info_new_task_interger_edit_view, this, true);
        initView();
        initData(context, attrs, defStyleAttr);
        // The watcher is registered after initData, so setting the initial rightName text does not
        // pass through it.
        initListener();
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
                // afterTextChanged runs for typing and for setText alike, so setRightName also
                // notifies the listener.
                if(listener != null){
                    listener.onTextChange();
                }
            }
        });
    }

    private void initData(Context context, AttributeSet attrs, int defStyleAttr) {
        // attrs is null when the view is built in code through the one-argument constructor. In
        // that case only theme defaults apply, and each getter below falls back to its default.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.columnView, defStyleAttr, 0);
        String leftName = typedArray.getString(R.styleable.columnView_leftName);
        String rightName = typedArray.getString(R.styleable.columnView_rightName);
        String rightHintName = typedArray.getString(R.styleable.columnView_rightHintName);
        // 0 doubles as "not set", so a colour attribute of fully transparent black (0x00000000) is
        // treated as absent and the layout's colour stays.
        int leftNameColor = typedArray.getColor(R.styleable.columnView_leftNameColor, 0);
        int rightNameColor = typedArray.getColor(R.styleable.columnView_rightNameColor, 0);
        int rightHintNameColor = typedArray.getColor(R.styleable.columnView_rightHintNameColor, 0);
        boolean isStar = typedArray.getBoolean(R.styleable.columnView_leftNameStar, false);
        int maxNumber = typedArray.getInteger(R.styleable.columnView_maxNumber, 0);
        // The filter is installed before rightName is set, so the initial text is cut too:
        // maxNumber 4 and rightName "12345" leave "1234". setFilters replaces any filters declared
        // in the layout, while 0 leaves them in place.
        if(maxNumber != 0){
            InputFilter[] filters = {new InputFilter.LengthFilter(maxNumber)};
            mRightTitleView.setFilters(filters);
        }

        if(leftNameColor != 0){
            mLeftTitleView.setTextColor(leftNameColor);
        }
        if(rightNameColor != 0){
            mRightTitleView.setTextColor(rightNameColor);
        }
        if(rightHintNameColor != 0){
            mRightTitleView.setHintTextColor(rightHintNameColor);
        }
        // The flag can only switch the star on. When it is false, the star keeps the visibility
        // the layout declares.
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
        // recycle hands the array back to the framework, so no attribute reads may follow it.
        typedArray.recycle();
    }

    public void setRightName(String name){
        mRightTitleView.setText(name);
    }

    public String getRightName(){
        return mRightTitleView.getText().toString();
    }

    /**
     * Holds one listener. A new call replaces the previous one, and passing null stops
     * notifications.
     */
    public void addTextChangeListener(ColumnInfoTextListener listener){
        this.listener = listener;
    }

    public interface ColumnInfoTextListener{
        void onTextChange();
    }
}
