package com.telvevio.uilibrary.launcher.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.telvevio.uilibrary.R;

/**
 * One tab of KTabBar: an icon over a title, with an optional count badge. The tab fades between
 * its normal look (imgOff, colorNormal) and its focused look (imgOn, colorFocus), so that a swipe
 * between two pages can dim one tab while it lights the other.
 */
public class GradualTabView extends View {

    private final Drawable iconOff;
    private final Drawable iconOn;
    private final String text;
    private final int colorNormal;
    private final int colorFocus;

    private final int iconSize;
    private final int padding;
    private final int tipSize;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tipTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF tipRect = new RectF();

    /** 0 shows the normal look, 1 the focused look, values between blend the two. */
    private float focusLevel = 0f;
    private int tipCount = 0;

    /**
     * imgOff and imgOn are drawable ids; 0 draws no icon.
     */
    public GradualTabView(Context context, int imgOff, int imgOn, String text, int colorNormal, int colorFocus) {
        super(context);
        this.iconOff = imgOff != 0 ? ContextCompat.getDrawable(context, imgOff).mutate() : null;
        this.iconOn = imgOn != 0 ? ContextCompat.getDrawable(context, imgOn).mutate() : null;
        this.text = text == null ? "" : text;
        this.colorNormal = colorNormal;
        this.colorFocus = colorFocus;

        Resources res = context.getResources();
        iconSize = res.getDimensionPixelSize(R.dimen.uilibrary_tab_icon_size);
        padding = res.getDimensionPixelSize(R.dimen.uilibrary_tab_padding);
        tipSize = res.getDimensionPixelSize(R.dimen.uilibrary_tab_tip_size);
        textPaint.setTextSize(res.getDimension(R.dimen.uilibrary_tab_text_size));
        textPaint.setTextAlign(Paint.Align.CENTER);
        tipPaint.setColor(ContextCompat.getColor(context, R.color.uilibrary_tab_tip_bg));
        tipTextPaint.setColor(ContextCompat.getColor(context, R.color.uilibrary_tab_tip_text));
        tipTextPaint.setTextSize(res.getDimension(R.dimen.uilibrary_tab_tip_text_size));
        tipTextPaint.setTextAlign(Paint.Align.CENTER);
        setClickable(true);
    }

    /**
     * Moves towards the normal look as offset goes from 0 to 1 (the page is being left).
     */
    public void beDarker(float offset) {
        setFocusLevel(1f - offset);
    }

    /**
     * Moves towards the focused look as offset goes from 0 to 1 (the page is being entered).
     */
    public void beLighter(float offset) {
        setFocusLevel(offset);
    }

    /**
     * 1 for the selected tab, 0 for the others; KTabBar sets it when the focus settles.
     */
    public void setFocusLevel(float level) {
        focusLevel = Math.max(0f, Math.min(1f, level));
        invalidate();
    }

    /**
     * Badge count; 0 or less hides the badge, more than 99 shows "99+".
     */
    public void setTipCount(int count) {
        tipCount = count;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        int textHeight = (int) Math.ceil(fm.descent - fm.ascent);
        int wanted = padding + iconSize + padding / 2 + textHeight + padding;
        int width = resolveSize(iconSize + 2 * padding, widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int centerX = getWidth() / 2;
        int left = centerX - iconSize / 2;
        int top = padding;
        drawIcon(canvas, iconOff, left, top, 1f - focusLevel);
        drawIcon(canvas, iconOn, left, top, focusLevel);

        textPaint.setColor(blend(colorNormal, colorFocus, focusLevel));
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float baseline = top + iconSize + padding / 2f - fm.ascent;
        canvas.drawText(text, centerX, baseline, textPaint);

        if (tipCount > 0) {
            String tip = tipCount > 99 ? "99+" : String.valueOf(tipCount);
            float tipWidth = Math.max(tipSize, tipTextPaint.measureText(tip) + tipSize / 2f);
            float tipLeft = left + iconSize - tipSize / 2f;
            float tipTop = top - tipSize / 4f;
            tipRect.set(tipLeft, tipTop, tipLeft + tipWidth, tipTop + tipSize);
            canvas.drawRoundRect(tipRect, tipSize / 2f, tipSize / 2f, tipPaint);
            Paint.FontMetrics tfm = tipTextPaint.getFontMetrics();
            float tipBaseline = tipTop + tipSize / 2f - (tfm.ascent + tfm.descent) / 2f;
            canvas.drawText(tip, tipLeft + tipWidth / 2f, tipBaseline, tipTextPaint);
        }
    }

    private void drawIcon(Canvas canvas, Drawable icon, int left, int top, float alpha) {
        if (icon == null || alpha <= 0f) {
            return;
        }
        icon.setBounds(left, top, left + iconSize, top + iconSize);
        icon.setAlpha(Math.round(alpha * 255));
        icon.draw(canvas);
    }

    private static int blend(int from, int to, float ratio) {
        float inverse = 1f - ratio;
        int a = Math.round(Color.alpha(from) * inverse + Color.alpha(to) * ratio);
        int r = Math.round(Color.red(from) * inverse + Color.red(to) * ratio);
        int g = Math.round(Color.green(from) * inverse + Color.green(to) * ratio);
        int b = Math.round(Color.blue(from) * inverse + Color.blue(to) * ratio);
        return Color.argb(a, r, g, b);
    }
}
