// Stand-in for the Album 1.x list divider (com.yanzhenjie.album.widget.recyclerview.AlbumVerticalGirdDecoration),
// written from its caller IPoctBindDialogActivity, which adds it to a vertical RecyclerView with a divider
// drawable: a divider is drawn under every row and, in a grid, between the columns.
package com.yanzhenjie.album.widget.recyclerview;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class AlbumVerticalGirdDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;
    private final int dividerHeight;
    private final int dividerWidth;

    public AlbumVerticalGirdDecoration(Drawable divider) {
        this.divider = divider;
        // A colour drawable has no size of its own: it is drawn one pixel thick.
        this.dividerHeight = Math.max(1, divider.getIntrinsicHeight());
        this.dividerWidth = Math.max(1, divider.getIntrinsicWidth());
    }

    private static int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        return layoutManager instanceof GridLayoutManager ? ((GridLayoutManager) layoutManager).getSpanCount() : 1;
    }

    private static boolean isLastColumn(View view, RecyclerView parent) {
        return (parent.getChildAdapterPosition(view) + 1) % spanCount(parent) == 0;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, isLastColumn(view, parent) ? 0 : dividerWidth, dividerHeight);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            boolean lastColumn = isLastColumn(child, parent);
            int bottom = child.getBottom() + params.bottomMargin;
            int right = child.getRight() + params.rightMargin;
            divider.setBounds(child.getLeft(), bottom, right + (lastColumn ? 0 : dividerWidth), bottom + dividerHeight);
            divider.draw(canvas);
            if (!lastColumn) {
                divider.setBounds(right, child.getTop(), right + dividerWidth, bottom);
                divider.draw(canvas);
            }
        }
    }
}
