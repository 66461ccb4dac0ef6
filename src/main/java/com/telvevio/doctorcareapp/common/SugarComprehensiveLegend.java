/*
 * Legend row for the comprehensive blood-sugar report that appends two TextViews, percentage then
 * count, after whatever children the layout gives it. The views are created in the constructor but
 * added only by addTexts. The inflate, attach and setter paths all call addTexts, so the texts end
 * up after the XML children and are added only once.
 */
package com.telvevio.doctorcareapp.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 血糖综合报告的图例行：布局中写在本控件里的内容（如色块、类别名）之后，显示所占比例（左）和次数（右）
 */
public class SugarComprehensiveLegend extends LinearLayout {
    private final TextView mLeftText;
    private final TextView mRightText;

    public SugarComprehensiveLegend(Context context) {
        this(context, null);
    }

    public SugarComprehensiveLegend(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mLeftText = new TextView(context);
        mRightText = new TextView(context);
        // 8 dp of horizontal padding, for example 16 px at density 2.
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        mLeftText.setPadding(pad, 0, pad, 0);
        mRightText.setPadding(pad, 0, pad, 0);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // After inflation the XML children already exist, so the two texts are appended behind
        // them.
        addTexts();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Covers instances built in code, which never get onFinishInflate.
        addTexts();
    }

    private void addTexts() {
        // A parent means both views were already added, so repeated calls do not add them twice.
        if (mLeftText.getParent() == null) {
            addView(mLeftText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            addView(mRightText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * 所占比例，如“25%”
     */
    public void setLeftText(String text) {
        addTexts();
        mLeftText.setText(text);
    }

    /**
     * 次数
     */
    public void setRightText(String text) {
        addTexts();
        // The count gets the 次 suffix, so "12" shows as "12次".
        mRightText.setText(text + "次");
    }
}
