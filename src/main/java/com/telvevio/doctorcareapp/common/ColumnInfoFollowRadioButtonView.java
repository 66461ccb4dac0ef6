/*
 * Shows a radio row whose selection is tracked as an option number rather than a view id, so
 * callers read and set plain integers. The constructor reads styled attributes and adds an
 * optional title. It also wraps the platform checked-change callback, which converts the checked
 * id to a number through indexOf and stores it in mCurSelect. onFinishInflate builds buttons from
 * the attribute names only when the layout supplied none. setRightSelect raises mSetting around
 * check so that programmatic changes update the state without reaching the listener. buttonOf and
 * indexOf share the same tag-or-position numbering.
 */
package com.telvevio.doctorcareapp.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.telvevio.doctorcareapp.R;

/**
 * 随访表中的单选行：可选的标题（leftName）和一组单选按钮，选中项以序号表示（未选为0）。
 * 选项是布局中写在本控件里的RadioButton，序号取其android:tag（数字），没有tag时按先后为1、2、3…；
 * 布局中没有写选项时，由属性rightName1～rightName4生成序号1～4的选项
 */
public class ColumnInfoFollowRadioButtonView extends RadioGroup {

    /**
     * index 为选中项的序号
     */
    public interface OnCheckedChangeListener {
        void onCheckedChanged(ColumnInfoFollowRadioButtonView view, int index);
    }

    /**
     * Labels from rightName1 to rightName4. Slot i becomes option number i+1, and a null or empty
     * slot produces no button.
     */
    private final String[] mOptionNames = new String[4];
    private int mRightNameColor;
    /**
     * 0 means nothing is checked.
     */
    private int mCurSelect = 0;
    private OnCheckedChangeListener mListener;
    /**
     * setRightSelect 改选时不通知监听
     */
    private boolean mSetting;

    public ColumnInfoFollowRadioButtonView(Context context) {
        this(context, null);
    }

    public ColumnInfoFollowRadioButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The orientation attribute is looked up by its raw namespace so that a layout value wins.
        // Horizontal is forced only when the attribute is absent.
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "orientation") == null) {
            setOrientation(HORIZONTAL);
        }
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.columnView, 0, 0);
        String leftName = typedArray.getString(R.styleable.columnView_leftName);
        int leftNameColor = typedArray.getColor(R.styleable.columnView_leftNameColor, 0);
        mRightNameColor = typedArray.getColor(R.styleable.columnView_rightNameColor, 0);
        mOptionNames[0] = typedArray.getString(R.styleable.columnView_rightName1);
        mOptionNames[1] = typedArray.getString(R.styleable.columnView_rightName2);
        mOptionNames[2] = typedArray.getString(R.styleable.columnView_rightName3);
        mOptionNames[3] = typedArray.getString(R.styleable.columnView_rightName4);
        typedArray.recycle();
        if (!TextUtils.isEmpty(leftName)) {
            TextView title = new TextView(context);
            title.setText(leftName);
            if (leftNameColor != 0) {
                title.setTextColor(leftNameColor);
            }
            addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        // Registered through super and mapped to option numbers here. Calling
        // setOnCheckedChangeListener on this view afterwards would replace this wrapper, and
        // mCurSelect would stop updating.
        super.setOnCheckedChangeListener((group, checkedId) -> {
            // NO_ID arrives after clearCheck, which gives option 0.
            RadioButton checked = checkedId == View.NO_ID ? null : (RadioButton) findViewById(checkedId);
            mCurSelect = checked == null ? 0 : indexOf(checked);
            if (!mSetting && mListener != null) {
                mListener.onCheckedChanged(this, mCurSelect);
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Layout-declared children are attached by the time inflation finishes, so this count
        // decides between layout buttons and generated ones. The title TextView is not counted.
        if (radioButtons() == 0) {
            for (int i = 0; i < mOptionNames.length; i++) {
                if (!TextUtils.isEmpty(mOptionNames[i])) {
                    RadioButton button = new RadioButton(getContext());
                    // A generated id is needed because check and the checked-change callback both
                    // work by view id.
                    button.setId(View.generateViewId());
                    // The tag fixes the number, so a skipped empty name leaves a gap. With only
                    // rightName1 and rightName3 set, the buttons are numbered 1 and 3, not 1 and
                    // 2.
                    button.setTag(String.valueOf(i + 1));
                    button.setText(mOptionNames[i]);
                    if (mRightNameColor != 0) {
                        button.setTextColor(mRightNameColor);
                    }
                    addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                }
            }
        }
    }

    /**
     * 选中序号为which的选项；没有该选项时清除选择。之后getRightSelect返回which，不通知监听
     */
    public void setRightSelect(int which) {
        // mSetting only silences the public listener. The wrapped callback still runs and writes
        // mCurSelect, and the last line then overwrites it with which. Asking for a missing number
        // such as 5 clears the check, yet getRightSelect returns 5.
        mSetting = true;
        RadioButton button = buttonOf(which);
        if (button != null) {
            check(button.getId());
        } else {
            clearCheck();
        }
        mSetting = false;
        mCurSelect = which;
    }

    public int getRightSelect() {
        return mCurSelect;
    }

    /**
     * 只保留一个监听，新的替换旧的
     */
    public void addCheckedChangeListener(OnCheckedChangeListener listener) {
        mListener = listener;
    }

    /**
     * 序号为which的选项，没有时为null
     */
    protected RadioButton buttonOf(int which) {
        // Returns the first matching child, so duplicated tags resolve to the earliest button.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RadioButton && indexOf((RadioButton) child) == which) {
                return (RadioButton) child;
            }
        }
        return null;
    }

    private int indexOf(RadioButton button) {
        Object tag = button.getTag();
        // A numeric tag wins. The length test excludes an empty tag, which isDigitsOnly accepts. A
        // non-numeric tag falls back to position.
        if (tag != null && TextUtils.isDigitsOnly(tag.toString()) && tag.toString().length() > 0) {
            return Integer.parseInt(tag.toString());
        }
        // Only RadioButtons are counted, so the title view does not shift the numbers. For the
        // children title, A, B, button A is 1 and button B is 2.
        int position = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RadioButton) {
                position++;
                if (child == button) {
                    return position;
                }
            }
        }
        // Reached only for a button that is not a child of this group.
        return 0;
    }

    private int radioButtons() {
        int count = 0;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof RadioButton) {
                count++;
            }
        }
        return count;
    }
}
