/*
 * Builds a labelled single-choice row of up to four radio buttons inside one RadioGroup,
 * configured from columnView attributes. mCurSelect records the choice as a number from 1 to 4. It
 * is written by the group's change listener when the user taps and by setRightSelect when code
 * picks, and getRightSelect returns it. One outside listener receives the raw group and checked id
 * after mCurSelect has been updated.
 */
package com.telvevio.doctorcareapp.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.telvevio.doctorcareapp.R;

public class ColumnInfoRadioButtonView extends LinearLayout {
    private TextView mLeftTitleView;
    private ImageView mLeftImageView;
    private RadioGroup mRadioGroupView;
    private RadioButton mRadioButton1;
    private RadioButton mRadioButton2;
    private RadioButton mRadioButton3;
    private RadioButton mRadioButton4;
    /**
     * Starts at 0 until the group listener or setRightSelect writes it. The values 1 to 4 stand
     * for the four buttons in order.
     */
    private int mCurSelect = 0;
    private ColumnInfoTextListener listener;

    private int id;

    public ColumnInfoRadioButtonView(Context context){
        this(context, null);

    }

    public ColumnInfoRadioButtonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public ColumnInfoRadioButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflation must come before initView, whose lookups search this view's children.
        inflater.inflate(R.layout.column_info_radio_button_view, this, true);
        initView();
        initData(context, attrs, defStyleAttr);
        initListener();
    }

    private void initView() {
       mLeftImageView = (ImageView) findViewById(R.id.column_info_edit_view_left_name_iv_id);
       mLeftTitleView = (TextView) findViewById(R.id.column_info_view_left_name_id);
        mRadioGroupView = (RadioGroup) findViewById(R.id.column_info_view_radio_group_id);
        mRadioButton1 = (RadioButton) findViewById(R.id.column_info_view_radio_1_id);
        mRadioButton2 = (RadioButton) findViewById(R.id.column_info_view_radio_2_id);
        mRadioButton3 = (RadioButton) findViewById(R.id.column_info_view_radio_3_id);
        mRadioButton4 = (RadioButton) findViewById(R.id.column_info_view_radio_4_id);
    }

    private void initData(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.columnView, defStyleAttr, 0);
        String leftName = typedArray.getString(R.styleable.columnView_leftName);
        String rightName1 = typedArray.getString(R.styleable.columnView_rightName1);
        String rightName2 = typedArray.getString(R.styleable.columnView_rightName2);
        String rightName3 = typedArray.getString(R.styleable.columnView_rightName3);
        String rightName4 = typedArray.getString(R.styleable.columnView_rightName4);
        int leftNameColor = typedArray.getColor(R.styleable.columnView_leftNameColor, 0);
        int rightNameColor = typedArray.getColor(R.styleable.columnView_rightNameColor, 0);
        // The third and fourth buttons are shown only when their flags are true. Otherwise they
        // keep the layout's visibility, because these flags never hide a button.
        boolean isThirdShow = typedArray.getBoolean(R.styleable.columnView_isThirdSex, false);
        boolean isFourthShow = typedArray.getBoolean(R.styleable.columnView_isFourthSex, false);

        boolean isStar = typedArray.getBoolean(R.styleable.columnView_leftNameStar, false);
        if(isStar){
            mLeftImageView.setVisibility(VISIBLE);
        }
        if(isThirdShow){
            mRadioButton3.setVisibility(VISIBLE);
        }
        if(isFourthShow){
            mRadioButton4.setVisibility(VISIBLE);
        }
        if(leftNameColor != 0){
            mLeftTitleView.setTextColor(leftNameColor);
        }
        // One colour is applied to all four buttons, including any that are still hidden.
        if(rightNameColor != 0){
            mRadioButton1.setTextColor(rightNameColor);
            mRadioButton2.setTextColor(rightNameColor);
            mRadioButton3.setTextColor(rightNameColor);
            mRadioButton4.setTextColor(rightNameColor);
        }
        if(!TextUtils.isEmpty(leftName)){
            mLeftTitleView.setText(leftName);
        }
        if(!TextUtils.isEmpty(rightName1)){
            mRadioButton1.setText(rightName1);
        }
        if(!TextUtils.isEmpty(rightName2)){
            mRadioButton2.setText(rightName2);
        }
        if(!TextUtils.isEmpty(rightName3)){
            mRadioButton3.setText(rightName3);
        }
        if(!TextUtils.isEmpty(rightName4)){
            mRadioButton4.setText(rightName4);
        }
        typedArray.recycle();
    }

    private void initListener() {
        // Maps the checked id to a position. For example, tapping the second button records 2. The
        // final else takes every id other than the first three buttons' ids and records 4.
        mRadioGroupView.setOnCheckedChangeListener((group, checkedId) ->{
            if(checkedId == R.id.column_info_view_radio_1_id){
                mCurSelect = 1;

            }else if(checkedId == R.id.column_info_view_radio_2_id){
                mCurSelect = 2;

            }else if(checkedId == R.id.column_info_view_radio_3_id){
                mCurSelect = 3;

            }else{
                mCurSelect = 4;
            }
            // mCurSelect is already updated here, so a listener that calls getRightSelect sees the
            // new value.
            if(listener != null){
                listener.onCheckedChangeListener(group, checkedId);
            }
        });

    }

    /**
     * Clears all four buttons, then checks one. The values 1, 2 and 3 pick their own button, and
     * every other value, 0 or 7 included, checks the fourth.
     */
    public void setRightSelect(int which){
        mRadioButton1.setChecked(false);
        mRadioButton2.setChecked(false);
        mRadioButton3.setChecked(false);
        mRadioButton4.setChecked(false);
        if(which == 1){
            mRadioButton1.setChecked(true);
        }else if(which == 2){
            mRadioButton2.setChecked(true);
        }else if(which == 3){
            mRadioButton3.setChecked(true);
        }else{
            mRadioButton4.setChecked(true);
        }
        // Assigned after the buttons are toggled, so getRightSelect returns exactly which,
        // whatever the group listener wrote while the checks changed.
        mCurSelect = which;
    }

    public int getRightSelect(){
        return mCurSelect;
    }

    /**
     * Keeps a single listener. A new call replaces the old one, and null disables forwarding.
     */
    public void addCheckedChangeListener(ColumnInfoTextListener listener){
        this.listener = listener;
    }

    public interface ColumnInfoTextListener{
        /**
         * Receives the RadioGroup and checked id exactly as RadioGroup reports them, not the 1 to
         * 4 position.
         */
        void onCheckedChangeListener(RadioGroup group, int checkedId);
    }
}
