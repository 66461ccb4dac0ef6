/*
 * Only height measurement changes; width and all other GridView behavior are inherited.
 */
package com.telvevio.doctorcareapp.view.workspace.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 放在ScrollView中的GridView：按全部内容的高度测量，自身不滚动
 */
public class ScrolledGridView extends GridView {

    public ScrolledGridView(Context context) {
        super(context);
    }

    public ScrolledGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size that fits MeasureSpec's 30-bit size field. As
        // AT_MOST it lets the grid take its full content height, and the parent's height spec is
        // ignored.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
