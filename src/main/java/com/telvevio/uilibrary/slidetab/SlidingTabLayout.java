/*
 * Shows one tab per pager page in a horizontally scrolling strip and keeps a coloured line under
 * the tab of the shown page. setViewPager builds the tabs from the adapter and registers the page
 * listener. Each scroll callback passes the page position and fraction to the strip, which
 * recolours the tab texts and redraws the line. The same callback also goes to scrollToTab, which
 * scrolls the row to centre the tab being approached. The strip holds the selected position, the
 * offset and the colorizer that its drawing reads.
 */
package com.telvevio.uilibrary.slidetab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvevio.uilibrary.R;

/**
 * A row of tabs over a ViewPager, one per page, titled by the adapter's getPageTitle. A line
 * under the shown page's tab follows the pager while it is swiped; a tap on a tab shows its page.
 * The line and the dividers between tabs take their colours from a TabColorizer.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /**
     * Colours per tab position.
     */
    public interface TabColorizer {
        /**
         * Read on every strip redraw and text recolour, so it may be called often and for any tab
         * index.
         */
        int getIndicatorColor(int position);

        /**
         * A colour with alpha 0 leaves that tab's divider out; dividers are only asked for tabs
         * before the last.
         */
        int getDividerColor(int position);
    }

    private final TabStrip tabStrip;
    private ViewPager viewPager;
    /**
     * One listener instance, so setViewPager can remove it from the previous pager before adding
     * it to the next.
     */
    private final PageListener pageListener = new PageListener();

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // The strip fills at least the visible width, so a few tabs spread across the row rather
        // than bunching at the left.
        setFillViewport(true);
        tabStrip = new TabStrip(context);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public void setCustomTabColorizer(TabColorizer colorizer) {
        // Recoloured at once because tab text colours are set by updateTabTexts, not while
        // drawing.
        tabStrip.colorizer = colorizer;
        tabStrip.updateTabTexts();
        tabStrip.invalidate();
    }

    /**
     * Makes one tab per page of viewPager's adapter (set the adapter first) and follows the
     * pager from now on.
     */
    public void setViewPager(ViewPager viewPager) {
        // Old tabs are dropped first, so a null pager leaves an empty strip.
        tabStrip.removeAllViews();
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(pageListener);
        }
        this.viewPager = viewPager;
        if (viewPager == null) {
            return;
        }
        viewPager.addOnPageChangeListener(pageListener);
        PagerAdapter adapter = viewPager.getAdapter();
        // With no adapter yet the strip stays empty; calling again after setting the adapter
        // builds the tabs.
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            TextView tab = createTabView();
            CharSequence title = adapter.getPageTitle(i);
            tab.setText(title == null ? "" : title);
            final int position = i;
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the field at click time, so a tap moves whichever pager is followed
                    // then.
                    SlidingTabLayout.this.viewPager.setCurrentItem(position);
                }
            });
            // Width 0 with weight 1 gives every tab an equal share of the strip's width.
            tabStrip.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        // Places the line and the text colours on the pager's current page, at offset 0, before
        // any scroll callback arrives.
        tabStrip.onPageMoved(viewPager.getCurrentItem(), 0f);
    }

    private TextView createTabView() {
        TextView tab = new TextView(getContext());
        int padding = getResources().getDimensionPixelSize(R.dimen.uilibrary_sliding_tab_padding);
        tab.setPadding(padding, padding, padding, padding);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine(true);
        // getDimension returns pixels, hence the pixel unit.
        tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.uilibrary_sliding_tab_text_size));
        // Only a starting colour; updateTabTexts overwrites it with the indicator colour for the
        // shown tab.
        tab.setTextColor(ContextCompat.getColor(getContext(), R.color.uilibrary_sliding_tab_text));
        return tab;
    }

    /**
     * Keeps the tab being moved to in view.
     */
    private void scrollToTab(int position, float offset) {
        View tab = tabStrip.getChildAt(position);
        if (tab == null) {
            return;
        }
        // Centres the point offset of the way across the tab: a tab at left 300, width 100, in a
        // 400-wide view at offset 0.5 gives 300 + 50 - 150 = 200.
        int target = tab.getLeft() + Math.round(offset * tab.getWidth()) - (getWidth() - tab.getWidth()) / 2;
        // Negative targets, which come up near the first tabs, are held at 0.
        scrollTo(Math.max(0, target), 0);
    }

    private class PageListener implements ViewPager.OnPageChangeListener {
        /**
         * Starts idle so a selection made before any state callback still settles the line.
         */
        private int scrollState = ViewPager.SCROLL_STATE_IDLE;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            tabStrip.onPageMoved(position, positionOffset);
            scrollToTab(position, positionOffset);
        }

        @Override
        public void onPageSelected(int position) {
            // A tap moves the pager without scroll callbacks when it jumps; settle the line here.
            if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                // While a drag or settle runs, onPageScrolled keeps moving the line, so snapping
                // here would make it jump ahead of the pager.
                tabStrip.onPageMoved(position, 0f);
                scrollToTab(position, 0f);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            scrollState = state;
        }
    }

    /**
     * The tabs, with the bottom border, the indicator line and the dividers drawn over them.
     */
    private static class TabStrip extends LinearLayout {
        private final int defaultIndicatorColor;
        private final int indicatorThickness;
        private final int borderThickness;
        private final int textColor;
        private final int borderColor;
        private final Paint paint = new Paint();
        private TabColorizer colorizer;
        private int selectedPosition;
        private float selectionOffset;

        TabStrip(Context context) {
            super(context);
            // LinearLayout skips onDraw by default; without this no border, line or dividers would
            // show.
            setWillNotDraw(false);
            setOrientation(HORIZONTAL);
            defaultIndicatorColor = ContextCompat.getColor(context, R.color.uilibrary_sliding_tab_indicator);
            indicatorThickness = getResources().getDimensionPixelSize(R.dimen.uilibrary_sliding_tab_indicator);
            borderThickness = getResources().getDimensionPixelSize(R.dimen.uilibrary_sliding_tab_border);
            textColor = ContextCompat.getColor(context, R.color.uilibrary_sliding_tab_text);
            borderColor = ContextCompat.getColor(context, R.color.uilibrary_sliding_tab_border);
        }

        void onPageMoved(int position, float offset) {
            selectedPosition = position;
            selectionOffset = offset;
            updateTabTexts();
            invalidate();
        }

        /**
         * The tab of the shown page takes its indicator colour, the others the plain text colour.
         */
        void updateTabTexts() {
            // The tab that is more than half way shown wins: position 2 at offset 0.6 colours tab
            // 3.
            int shown = selectionOffset >= 0.5f ? selectedPosition + 1 : selectedPosition;
            for (int i = 0; i < getChildCount(); i++) {
                ((TextView) getChildAt(i)).setTextColor(i == shown ? indicatorColor(i) : textColor);
            }
        }

        private int indicatorColor(int position) {
            return colorizer != null ? colorizer.getIndicatorColor(position) : defaultIndicatorColor;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            int height = getHeight();
            int count = getChildCount();

            paint.setColor(borderColor);
            canvas.drawRect(0, height - borderThickness, getWidth(), height, paint);

            // Skips the line when selectedPosition is past the tabs, such as after rebuilding with
            // fewer pages, since getChildAt would give null.
            if (count > 0 && selectedPosition < count) {
                View selected = getChildAt(selectedPosition);
                float left = selected.getLeft();
                float right = selected.getRight();
                int color = indicatorColor(selectedPosition);
                if (selectionOffset > 0f && selectedPosition < count - 1) {
                    View next = getChildAt(selectedPosition + 1);
                    int nextColor = indicatorColor(selectedPosition + 1);
                    if (nextColor != color) {
                        // Blended only when the colours differ, so a single colour passes through
                        // unchanged.
                        color = blend(color, nextColor, selectionOffset);
                    }
                    // The edges move linearly toward the next tab: edges 0–100 and 100–200 at
                    // offset 0.25 give 25–125.
                    left = selectionOffset * next.getLeft() + (1f - selectionOffset) * left;
                    right = selectionOffset * next.getRight() + (1f - selectionOffset) * right;
                }
                paint.setColor(color);
                canvas.drawRect(left, height - indicatorThickness, right, height, paint);
            }

            // Dividers a third of the strip tall, centred, right of every tab but the last.
            int dividerTop = height / 3;
            // For a strip 48 tall, dividerTop is 16 and each divider spans 16 to 32,
            // borderThickness wide, at the tab's right edge.
            for (int i = 0; i < count - 1; i++) {
                // Without a colorizer the colour is 0, whose alpha is 0, so no dividers are drawn.
                int dividerColor = colorizer != null ? colorizer.getDividerColor(i) : 0;
                if (Color.alpha(dividerColor) == 0) {
                    continue;
                }
                paint.setColor(dividerColor);
                int x = getChildAt(i).getRight();
                canvas.drawRect(x, dividerTop, x + borderThickness, height - dividerTop, paint);
            }
        }

        /**
         * Mixes each RGB channel by ratio and returns an opaque colour, since Color.rgb sets full
         * alpha: red 200 toward 0 at ratio 0.25 gives 150.
         */
        private static int blend(int from, int to, float ratio) {
            float inverse = 1f - ratio;
            return Color.rgb(
                    Math.round(Color.red(from) * inverse + Color.red(to) * ratio),
                    Math.round(Color.green(from) * inverse + Color.green(to) * ratio),
                    Math.round(Color.blue(from) * inverse + Color.blue(to) * ratio));
        }
    }
}
