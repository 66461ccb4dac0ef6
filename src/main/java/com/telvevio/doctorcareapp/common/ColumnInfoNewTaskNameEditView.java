/*
 * Builds a labelled text row whose input is a LimitEditView, with an optional required mark,
 * configured from columnView attributes. Inflation, view lookup, attribute application and watcher
 * registration run in that fixed order inside the constructor. Text goes in and out through
 * setRightName and getRightName, and each change is forwarded to one ColumnInfoTextListener.
 * getmRightTitleView hands out the inner field for settings this class does not wrap.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvevio.doctorcareapp.R;

/**
 * 新建任务时使用的自定义视图
 * 在自定义视图中初始化操作
 */

public class ColumnInfoNewTaskNameEditView extends LinearLayout {
    private TextView mLeftTitleView;
    /**
     * Holds whatever view the layout places at the right-name id. The cast in initView throws
     * ClassCastException if that view is not a LimitEditView.
     */
    private LimitEditView mRightTitleView;
    private ImageView mStarImageView;
    private ColumnInfoTextListener listener;

    private int id;

    public ColumnInfoNewTaskNameEditView(Context context) {
        this(context, null);
    }

    public ColumnInfoNewTaskNameEditView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColumnInfoNewTaskNameEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is attached to this view so that findViewById in initView can reach its
        // children. Calling initView before this would return null for every field.
        inflater.inflate(R.layout.column_info_new_name_edit_view, this, true);
        initView();
        initData(context, attrs, defStyleAttr);
        // Registering last keeps the initial rightName from initData out of the watcher.
        initListener();
    }

    private void initView() {
        mLeftTitleView = (TextView) findViewById(R.id.column_info_edit_view_left_name_id);
        mRightTitleView = (LimitEditView) findViewById(R.id.column_info_edit_view_right_name_id);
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
                // Both user edits and programmatic setText reach this check. The listener is
                // optional and may still be null.
                if(listener != null){
                    listener.onTextChange();
                }
            }
        });
    }

    private void initData(Context context, AttributeSet attrs, int defStyleAttr) {
        // With a null attrs, as from the one-argument constructor, every read below returns its
        // default, and none of the branches change the views.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.columnView, defStyleAttr, 0);
        String leftName = typedArray.getString(R.styleable.columnView_leftName);
        String rightName = typedArray.getString(R.styleable.columnView_rightName);
        String rightHintName = typedArray.getString(R.styleable.columnView_rightHintName);
        int leftNameColor = typedArray.getColor(R.styleable.columnView_leftNameColor, 0);
        int rightNameColor = typedArray.getColor(R.styleable.columnView_rightNameColor, 0);
        int rightHintNameColor = typedArray.getColor(R.styleable.columnView_rightHintNameColor, 0);
        boolean isStar = typedArray.getBoolean(R.styleable.columnView_leftNameStar, false);
        int maxNumber = typedArray.getInteger(R.styleable.columnView_maxNumber, 0);
        // The length limit also applies to the rightName set a few steps later: maxNumber 10 with
        // a 12-character rightName keeps the first 10. A value of 0 keeps the layout's own
        // filters.
        if(maxNumber != 0){
            InputFilter[] filters = {new InputFilter.LengthFilter(maxNumber)};
            mRightTitleView.setFilters(filters);
        }
        // Colour 0 is the "absent" marker, so a fully transparent colour given in XML is ignored.
        if(leftNameColor != 0){
            mLeftTitleView.setTextColor(leftNameColor);
        }
        if(rightNameColor != 0){
            mRightTitleView.setTextColor(rightNameColor);
        }
        if(rightHintNameColor != 0){
            mRightTitleView.setHintTextColor(rightHintNameColor);
        }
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


        // Recycling must come after the last attribute read, because values from the array are
        // invalid after it.
        typedArray.recycle();
    }

    /**
     * Returns the live inner view. The TextWatcher added in initListener stays attached to it, so
     * edits made through this reference still reach the listener.
     */
    public LimitEditView getmRightTitleView() {
       return  mRightTitleView;
    }

    public void setRightName(String name){
        mRightTitleView.setText(name);
    }

    public String getRightName(){
        return mRightTitleView.getText().toString();
    }

    /**
     * Only one listener is kept. A later call overwrites the earlier one, and null turns
     * notification off.
     */
    public void addTextChangeListener(ColumnInfoTextListener listener){
        this.listener = listener;
    }

    public interface ColumnInfoTextListener{
        void onTextChange();
    }
}
