package com.telvevio.uilibrary.launcher;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.telvevio.uilibrary.launcher.view.GradualTabView;

import java.util.ArrayList;
import java.util.List;

/**
 * The bottom tab bar of KTabActivity: a row of equally wide GradualTabViews. A tap focuses the
 * tab and reports its position to the OnTabClickListener.
 */
public class KTabBar extends LinearLayout {

    /**
     * How pages change with the tabs. Both styles build the same tab views; KTabActivity turns
     * swiping off for STYLE_NORMAL and fades the tabs while swiping for STYLE_GRADUAL.
     */
    public enum TabStyle {
        STYLE_NORMAL,
        STYLE_GRADUAL
    }

    public interface OnTabClickListener {
        /**
         * @param position index of the tapped tab, in the order the tabs were added
         */
        void onClick(int position);
    }

    private final List<GradualTabView> tabs = new ArrayList<GradualTabView>();
    private final List<String> tags = new ArrayList<String>();
    private OnTabClickListener onTabClickListener;

    public KTabBar(Context context, TabStyle style) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    /**
     * Appends a tab. The first tab added starts focused.
     *
     * @param tag         name that addTabTip uses to find the tab
     * @param imgOff      icon drawable of the normal look
     * @param imgOn       icon drawable of the focused look
     * @param text        title under the icon
     * @param colorNormal title colour of the normal look
     * @param colorFocus  title colour of the focused look
     */
    public void addTab(String tag, int imgOff, int imgOn, String text, int colorNormal, int colorFocus) {
        GradualTabView tab = new GradualTabView(getContext(), imgOff, imgOn, text, colorNormal, colorFocus);
        final int position = tabs.size();
        tab.setFocusLevel(position == 0 ? 1f : 0f);
        tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFocusTab(position);
                if (onTabClickListener != null) {
                    onTabClickListener.onClick(position);
                }
            }
        });
        tabs.add(tab);
        tags.add(tag);
        addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    /**
     * Shows count as a badge on the tab added with tag; 0 hides it. An unknown tag is ignored.
     */
    public void addTabTip(String tag, int count) {
        int index = tags.indexOf(tag);
        if (index >= 0) {
            tabs.get(index).setTipCount(count);
        }
    }

    /**
     * The view of the tab at position (a GradualTabView). position must name an existing tab.
     */
    public View getTabView(int position) {
        return tabs.get(position);
    }

    /**
     * Shows the tab at position fully focused and every other tab fully normal.
     */
    public void setFocusTab(int position) {
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setFocusLevel(i == position ? 1f : 0f);
        }
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        this.onTabClickListener = listener;
    }
}
