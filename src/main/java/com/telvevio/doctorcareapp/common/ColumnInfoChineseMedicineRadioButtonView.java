/*
 * Shows a numbered title row above five radio buttons and tracks the chosen button as a number
 * from 1 to 5, or 0 before any choice. Texts and colours come from layout attributes at
 * construction and can later be replaced through setters. Each button can also carry a string tag,
 * which getTitleCbTag parses as an integer. The buttons do not rely on a platform radio group: one
 * shared check listener maps the checked button to its number and calls setRightSelect.
 * setRightSelect unchecks the rest, records the choice and notifies the registered
 * ColumnInfoTextListener, while taps on the title row go to a separate click listener.
 */
package com.telvevio.doctorcareapp.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvevio.atlas.log.Dog;
import com.telvevio.doctorcareapp.R;

/**
 * 含有五个选择控件的QC栏目控件
 */

public class ColumnInfoChineseMedicineRadioButtonView extends LinearLayout {
    private Context mContext;
    private ColumnInfoTextListener listener;
    private ColumnInfoTextClickedListener clickedListener;
    private RelativeLayout mTitleView;
    private TextView mTitleNoView;
    private TextView mTitleContentView;
    private TextView mTitleHintView;
    private RadioButton mRadioButton1;
    private RadioButton mRadioButton2;
    private RadioButton mRadioButton3;
    private RadioButton mRadioButton4;
    private RadioButton mRadioButton5;
    private LinearLayout mRadioButtonView;
    /**
     * Logger that setRightSelect uses to record each selection.
     */
    private Dog dog = Dog.getDog("doctorapp", ColumnInfoChineseMedicineRadioButtonView.class);

    /**
     * Starts at 0 before any selection. setRightSelect stores whatever value it is given, so this
     * field can also hold numbers outside 1 to 5.
     */
    private int mCurSelect = 0;

    /**
     * @param context 上下文
     *
     *                Description：初始化控件
     */
    public ColumnInfoChineseMedicineRadioButtonView(Context context) {
        this(context, null);
        mContext = context;
    }

    /**
     * @param context 上下文
     *
     *                Description：初始化控件
     */
    public ColumnInfoChineseMedicineRadioButtonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        mContext = context;
    }

    /**
     * @param context  上下文
     * @param defStyle 样式
     *
     *                 Description：初始化控件
     */
    public ColumnInfoChineseMedicineRadioButtonView(Context context, AttributeSet attrs, int defStyle) {
        // Inflates the layout into this view, then binds the children, applies attributes and
        // attaches listeners. The order matters because initData and initListener use the fields
        // that initView sets.
        super(context, attrs, defStyle);
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.column_info_chinese_medicine_radio_button_view, this, true);
        initView();
        initData(context, attrs, defStyle);
        initListener();
    }

    private void initView() {
        mTitleView = (RelativeLayout) findViewById(R.id.chinese_medicine_title_rl);
        mTitleNoView = (TextView) findViewById(R.id.chinese_medicine_title_no_txt);
        mTitleContentView = (TextView) findViewById(R.id.chinese_medicine_title_content_txt);
        mTitleHintView = (TextView) findViewById(R.id.chinese_medicine_title_hint_txt);
        mRadioButton1 = (RadioButton) findViewById(R.id.column_info_view_radio_1_id);
        mRadioButton2 = (RadioButton) findViewById(R.id.column_info_view_radio_2_id);
        mRadioButton3 = (RadioButton) findViewById(R.id.column_info_view_radio_3_id);
        mRadioButton4 = (RadioButton) findViewById(R.id.column_info_view_radio_4_id);
        mRadioButton5 = (RadioButton) findViewById(R.id.column_info_view_radio_5_id);
        mRadioButtonView = (LinearLayout) findViewById(R.id.chinese_medicine_radio_group_id);
    }


    /**
     * @param context  上下文
     * @param attrs    自定义属性
     * @param defStyle 样式
     *
     *                 Description：初始化data
     */
    private void initData(Context context, AttributeSet attrs, int defStyle) {
        // Attributes are read by their position in the columnView styleable, so these indices
        // depend on that styleable's declaration order. A string that is not supplied comes back
        // null and is skipped below.
        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.columnView, defStyle, 0);
        String titleContent = array.getString(11);
        String titleNo = array.getString(13);
        String titleHint = array.getString(14);
        String titleCb1 = array.getString(3);
        String titleCb2 = array.getString(4);
        String titleCb3 = array.getString(5);
        String titleCb4 = array.getString(6);
        String titleCb5 = array.getString(7);

        // 0 means no colour was given, so a colour value of 0 is never applied.
        int textContentColor = array.getColor(12, 0);
        boolean isInputReadOnly = array.getBoolean(24, false);

        // When the boolean at index 24 is true, the radio row is forced visible. Otherwise the row
        // keeps the visibility set in the layout.
        if (isInputReadOnly) {
            mRadioButtonView.setVisibility(VISIBLE);
        }
        if (textContentColor != 0) {
            mTitleContentView.setTextColor(textContentColor);
        }
        if (!TextUtils.isEmpty(titleContent)) {
            mTitleContentView.setText(titleContent);
        }

        if (!TextUtils.isEmpty(titleNo)) {
            mTitleNoView.setText(titleNo);
        }

        if (!TextUtils.isEmpty(titleHint)) {
            mTitleHintView.setText(titleHint);
        }

        if (!TextUtils.isEmpty(titleCb1)) {
            mRadioButton1.setText(titleCb1);
        }

        if (!TextUtils.isEmpty(titleCb2)) {
            mRadioButton2.setText(titleCb2);
        }

        if (!TextUtils.isEmpty(titleCb3)) {
            mRadioButton3.setText(titleCb3);
        }
        if (!TextUtils.isEmpty(titleCb4)) {
            mRadioButton4.setText(titleCb4);
        }

        if (!TextUtils.isEmpty(titleCb5)) {
            mRadioButton5.setText(titleCb5);
        }
        // Returns the TypedArray once the last value has been read; it must not be read after
        // this.
        array.recycle();
    }


    /**
     * Maps the changed button to its number through its view id. Uncheck events are ignored, so
     * only a button turning on drives setRightSelect. An id outside the five leaves the number at
     * 0, which setRightSelect then treats as the fifth button.
     */
    private CompoundButton.OnCheckedChangeListener myRadioButtonListener = (compoundButton, b) -> {
        int i = 0;
        switch (compoundButton.getId()) {
            case R.id.column_info_view_radio_1_id:
                i = 1;
                break;
            case R.id.column_info_view_radio_2_id:
                i = 2;
                break;
            case R.id.column_info_view_radio_3_id:
                i = 3;
                break;
            case R.id.column_info_view_radio_4_id:
                i = 4;
                break;
            case R.id.column_info_view_radio_5_id:
                i = 5;
                break;
        }
        if (b) {
            setRightSelect(i);
        }
    };


    private void initListener() {
        mRadioButton1.setOnCheckedChangeListener(myRadioButtonListener);
        mRadioButton2.setOnCheckedChangeListener(myRadioButtonListener);
        mRadioButton3.setOnCheckedChangeListener(myRadioButtonListener);
        mRadioButton4.setOnCheckedChangeListener(myRadioButtonListener);
        mRadioButton5.setOnCheckedChangeListener(myRadioButtonListener);
        // Taps on the title row are forwarded to setClicked and do not change the selection.
        mTitleView.setOnClickListener((v) -> setClicked());
    }

    public void setClicked() {
        if (clickedListener != null) {
            clickedListener.onClickedListener(this);
        }
    }

    /**
     * Keeps a single choice by clearing all five buttons and then checking one. Values 1 to 4
     * check the matching button, and any other value, such as 0 or 6, checks the fifth. Checking a
     * button here can fire myRadioButtonListener and re-enter this method with the same number.
     * After any selection the title number turns the gxy_blue colour, and the listener receives
     * the raw value passed in.
     */
    public void setRightSelect(int select) {
        mRadioButton1.setChecked(false);
        mRadioButton2.setChecked(false);
        mRadioButton3.setChecked(false);
        mRadioButton4.setChecked(false);
        mRadioButton5.setChecked(false);
        switch (select) {
            case 1:
                mRadioButton1.setChecked(true);
                break;
            case 2:
                mRadioButton2.setChecked(true);
                break;
            case 3:
                mRadioButton3.setChecked(true);
                break;
            case 4:
                mRadioButton4.setChecked(true);
                break;
            default:
                mRadioButton5.setChecked(true);
                break;
        }
        mTitleNoView.setTextColor(getResources().getColor(R.color.gxy_blue));
        mCurSelect = select;
        dog.i("selectRight " + select);
        if (listener != null) {
            listener.onCheckedChangeListener(this, mCurSelect);
        }
    }

    /**
     * Returns the last number given to setRightSelect, or 0 if it has never been called.
     */
    public int getRightSelect() {
        return mCurSelect;
    }

    /**
     * Holds only one listener: a later call replaces it, and passing null stops notifications.
     */
    public void addCheckedChangeListener(ColumnInfoChineseMedicineRadioButtonView.ColumnInfoTextListener listener) {
        this.listener = listener;
    }

    public void addClickedChangeListener(ColumnInfoChineseMedicineRadioButtonView.ColumnInfoTextClickedListener listener) {
        this.clickedListener = listener;
    }

    /**
     * Unlike the attribute at index 24, which can only show the radio row, this can also hide it
     * with GONE.
     */
    public void setShow(boolean isShow) {
        if (isShow) {
            mRadioButtonView.setVisibility(VISIBLE);
        } else {
            mRadioButtonView.setVisibility(GONE);
        }
    }

    public void setTitleNoString(String title) {
        mTitleNoView.setText(title);
    }

    /**
     * A null or empty hint hides the hint view instead of showing blank text.
     */
    public void setTitleHintString(String hint) {
        if (!TextUtils.isEmpty(hint)) {
            mTitleHintView.setText(hint);
            mTitleHintView.setVisibility(VISIBLE);
        } else {
            mTitleHintView.setVisibility(GONE);
        }

    }

    public void setTitleContentString(String title) {
        mTitleContentView.setText(title);
    }

    public void setTitleCb1String(String title) {
        mRadioButton1.setText(title);
    }

    public void setTitleCb2String(String title) {
        mRadioButton2.setText(title);
    }

    public void setTitleCb3String(String title) {
        mRadioButton3.setText(title);
    }

    public void setTitleCb4String(String title) {
        mRadioButton4.setText(title);
    }

    public void setTitleCb5String(String title) {
        mRadioButton5.setText(title);
    }

    /**
     * Tags are stored as strings, but getTitleCbTag reads them back as integers, so they need to
     * hold decimal numbers.
     */
    public void setTitleCb1Tag(String tag) {
        mRadioButton1.setTag(tag);
    }

    public void setTitleCb2Tag(String tag) {
        mRadioButton2.setTag(tag);
    }

    public void setTitleCb3Tag(String tag) {
        mRadioButton3.setTag(tag);
    }

    public void setTitleCb4Tag(String tag) {
        mRadioButton4.setTag(tag);
    }

    public void setTitleCb5Tag(String tag) {
        mRadioButton5.setTag(tag);
    }

    /**
     * Parses the tag of button pos as an int, so a tag of "3" gives 3. A pos outside 1 to 5
     * returns 0. An unset tag throws NullPointerException, and a non-numeric tag throws
     * NumberFormatException.
     */
    public int getTitleCbTag(int pos) {
        int i = 0;
        switch (pos) {
            case 1:
                i = Integer.valueOf(mRadioButton1.getTag().toString());
                break;
            case 2:
                i = Integer.valueOf(mRadioButton2.getTag().toString());
                break;
            case 3:
                i = Integer.valueOf(mRadioButton3.getTag().toString());
                break;
            case 4:
                i = Integer.valueOf(mRadioButton4.getTag().toString());
                break;
            case 5:
                i = Integer.valueOf(mRadioButton5.getTag().toString());
                break;
        }
        return i;
    }


    /**
     * Receives this view and the number passed to setRightSelect.
     */
    public interface ColumnInfoTextListener {
        void onCheckedChangeListener(ColumnInfoChineseMedicineRadioButtonView v, int select);
    }


    public interface ColumnInfoTextClickedListener {
        void onClickedListener(ColumnInfoChineseMedicineRadioButtonView v);
    }

}
