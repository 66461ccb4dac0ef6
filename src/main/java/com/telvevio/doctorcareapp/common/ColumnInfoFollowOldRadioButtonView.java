/*
 * A vertical form of the follow-up radio row whose second and third option labels can be replaced
 * at run time with HTML-formatted text. Option lookup and numbering come from the parent class.
 */
package com.telvevio.doctorcareapp.common;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.RadioButton;

/**
 * 老年人生活自理能力评估的单选项：与ColumnInfoFollowRadioButtonView相同，选项竖排（说明文字较长），
 * 并可在代码中用HTML文字替换第2、3项的说明
 */
public class ColumnInfoFollowOldRadioButtonView extends ColumnInfoFollowRadioButtonView {

    public ColumnInfoFollowOldRadioButtonView(Context context) {
        this(context, null);
    }

    public ColumnInfoFollowOldRadioButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The parent constructor has already forced horizontal by the same test, so this reverses
        // it. Only an explicit android:orientation in the layout keeps its own value.
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "orientation") == null) {
            setOrientation(VERTICAL);
        }
    }

    public void setRadio2Name(String html) {
        setRadioName(2, html);
    }

    public void setRadio3Name(String html) {
        setRadioName(3, html);
    }

    /**
     * which is an option number (tag or position), not a child index. An unknown number leaves
     * every label unchanged.
     */
    private void setRadioName(int which, String html) {
        RadioButton button = buttonOf(which);
        if (button != null) {
            button.setText(Html.fromHtml(html));
        }
    }
}
