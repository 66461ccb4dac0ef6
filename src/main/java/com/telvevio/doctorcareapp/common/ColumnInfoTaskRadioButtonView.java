/*
 * Shows a titled choice row of up to six radio buttons in one RadioGroup, configured from
 * columnView attributes. The current choice is kept as a number in mCurSelect, which is 0 until
 * something is chosen. A user check goes through the group listener. The listener maps the button
 * id to a number, calls setRightSelect to line up the buttons and the number, then tells the
 * single registered listener. Callers can also select by number with setRightSelect and read it
 * back with getRightSelect.
 */
package com.telvevio.doctorcareapp.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.telvevio.doctorcareapp.R;

public class ColumnInfoTaskRadioButtonView extends LinearLayout {
    private TextView mLeftTitleView;
    private RadioGroup mRadioGroupView;
    private RadioButton mRadioButton1, mRadioButton2,
            mRadioButton3, mRadioButton4, mRadioButton5, mRadioButton6;
    private ColumnInfoTextListener listener;
    private int id;
    /**
     * 0 means nothing has been chosen yet; later it holds 1 to 6 from a user check, or whatever
     * value was passed to setRightSelect.
     */
    private int mCurSelect = 0;

    public ColumnInfoTaskRadioButtonView(Context context) {
        this(context, null);
    }

    public ColumnInfoTaskRadioButtonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColumnInfoTaskRadioButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.column_info_task_radio_button_view, this, true);
        initView();
        initData(context, attrs, defStyleAttr);
        initListener();
    }

    private void initView() {
        mLeftTitleView = (TextView) findViewById(R.id.column_info_view_left_name_id);
        mRadioGroupView = (RadioGroup) findViewById(R.id.column_info_view_radio_group_id);
        mRadioButton1 = (RadioButton) findViewById(R.id.column_info_view_radio_1_id);
        mRadioButton2 = (RadioButton) findViewById(R.id.column_info_view_radio_2_id);
        mRadioButton3 = (RadioButton) findViewById(R.id.column_info_view_radio_3_id);
        mRadioButton4 = (RadioButton) findViewById(R.id.column_info_view_radio_4_id);
        mRadioButton5 = (RadioButton) findViewById(R.id.column_info_view_radio_5_id);
        mRadioButton6 = (RadioButton) findViewById(R.id.column_info_view_radio_6_id);
    }

    private void initData(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.columnView, defStyleAttr, 0);
        String leftName = a.getString(11);
        String radioBtnName1 = a.getString(3);
        String radioBtnName2 = a.getString(4);
        String radioBtnName3 = a.getString(5);
        String radioBtnName4 = a.getString(6);
        String radioBtnName5 = a.getString(7);
        String radioBtnName6 = a.getString(8);
        int leftColor = a.getColor(12, 0);
        int radioColor = a.getColor(15, 0);
        // Buttons three to six are made visible only when their flag at indices 20 to 23 is true;
        // a false flag leaves them as the layout sets them, and buttons one and two are never
        // touched here.
        boolean isRadio3 = a.getBoolean(20, false);
        boolean isRadio4 = a.getBoolean(21, false);
        boolean isRadio5 = a.getBoolean(22, false);
        boolean isRadio6 = a.getBoolean(23, false);
        if (isRadio3){
            mRadioButton3.setVisibility(View.VISIBLE);
        }
        if (isRadio4){
            mRadioButton4.setVisibility(View.VISIBLE);
        }
        if (isRadio5){
            mRadioButton5.setVisibility(View.VISIBLE);
        }
        if (isRadio6){
            mRadioButton6.setVisibility(View.VISIBLE);
        }
        if (leftColor != 0){
            mLeftTitleView.setTextColor(leftColor);
        }
        // One color from index 15 goes to all six buttons, hidden ones included; 0 keeps the
        // layout colors.
        if (radioColor != 0){
            mRadioButton1.setTextColor(radioColor);
            mRadioButton2.setTextColor(radioColor);
            mRadioButton3.setTextColor(radioColor);
            mRadioButton4.setTextColor(radioColor);
            mRadioButton5.setTextColor(radioColor);
            mRadioButton6.setTextColor(radioColor);
        }
        // An empty or missing title hides the title view with GONE, so it takes no space instead
        // of showing a blank label.
        if (!TextUtils.isEmpty(leftName)){
            mLeftTitleView.setText(leftName);
        }else if (TextUtils.isEmpty(leftName)){
            mLeftTitleView.setVisibility(View.GONE);
        }
        // Button labels are set only when given, so the layout's text stays for any label left
        // out.
        if (!TextUtils.isEmpty(radioBtnName1)){
            mRadioButton1.setText(radioBtnName1);
        }
        if (!TextUtils.isEmpty(radioBtnName2)){
            mRadioButton2.setText(radioBtnName2);
        }
        if (!TextUtils.isEmpty(radioBtnName3)){
            mRadioButton3.setText(radioBtnName3);
        }
        if (!TextUtils.isEmpty(radioBtnName4)){
            mRadioButton4.setText(radioBtnName4);
        }
        if (!TextUtils.isEmpty(radioBtnName5)){
            mRadioButton5.setText(radioBtnName5);
        }
        if (!TextUtils.isEmpty(radioBtnName6)){
            mRadioButton6.setText(radioBtnName6);
        }
        a.recycle();
    }

    private void initListener(){
        // The checked id is compared against each button id in turn, and any id that matches none
        // of the first five falls through to 6.
        mRadioGroupView.setOnCheckedChangeListener((group, checkedId) -> {
            if(checkedId == R.id.column_info_view_radio_1_id){
                mCurSelect = 1;
                // setRightSelect clears all six buttons and re-checks the chosen one, so
                // mCurSelect and the checked states agree before the listener runs.
                setRightSelect(mCurSelect);
            }else if(checkedId == R.id.column_info_view_radio_2_id){
                mCurSelect = 2;
                setRightSelect(mCurSelect);
            }else if(checkedId == R.id.column_info_view_radio_3_id){
                mCurSelect = 3;
                setRightSelect(mCurSelect);
            }else if(checkedId == R.id.column_info_view_radio_4_id){
                mCurSelect = 4;
                setRightSelect(mCurSelect);
            }else if(checkedId == R.id.column_info_view_radio_5_id){
                mCurSelect = 5;
                setRightSelect(mCurSelect);
            }else{
                mCurSelect = 6;
                setRightSelect(mCurSelect);
            }
            // The listener gets the group and the raw view id, not the mapped number;
            // getRightSelect gives the number.
            if (listener != null){
                listener.onCheckedChangeListener(group, checkedId);
            }
        });
    }

    /**
     * Unchecks every button, then checks one: 1 to 5 pick their own button, and any other value
     * checks the sixth. The raw value is stored, so setRightSelect(0) checks the sixth button yet
     * getRightSelect returns 0.
     */
    public void setRightSelect(int choice){
        mRadioButton1.setChecked(false);
        mRadioButton2.setChecked(false);
        mRadioButton3.setChecked(false);
        mRadioButton4.setChecked(false);
        mRadioButton5.setChecked(false);
        mRadioButton6.setChecked(false);
        if(choice == 1){
            mRadioButton1.setChecked(true);
        }else if(choice == 2){
            mRadioButton2.setChecked(true);
        }else if(choice == 3){
            mRadioButton3.setChecked(true);
        }else if(choice == 4){
            mRadioButton4.setChecked(true);
        }else if(choice == 5){
            mRadioButton5.setChecked(true);
        }else{
            mRadioButton6.setChecked(true);
        }
        mCurSelect = choice;
    }

    public int getRightSelect(){
        return mCurSelect;
    }

    /**
     * Both add methods write the same single field, so the last call wins and null removes the
     * listener.
     */
    public void addTextChangeListener(ColumnInfoTextListener l){
        this.listener = l;
    }

    public void addCheckedChangeListener(ColumnInfoTextListener l){
        this.listener = l;
    }

    /**
     * Only the six buttons are toggled, not the group or this view, so a disabled row still shows
     * its checked state and setRightSelect still changes it from code.
     */
    public void setClickEnable(boolean enable) {
        mRadioButton1.setEnabled(enable);
        mRadioButton2.setEnabled(enable);
        mRadioButton3.setEnabled(enable);
        mRadioButton4.setEnabled(enable);
        mRadioButton5.setEnabled(enable);
        mRadioButton6.setEnabled(enable);
    }

    public interface ColumnInfoTextListener {
        void onCheckedChangeListener(RadioGroup group, int checkedId);
    }
}
