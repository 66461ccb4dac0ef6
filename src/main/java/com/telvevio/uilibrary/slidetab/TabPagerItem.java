package com.telvevio.uilibrary.slidetab;

import android.support.v4.app.Fragment;

/**
 * One page of a SlidingTabLayout pager: the page's fragment and the colours its tab uses.
 */
public class TabPagerItem {

    private final int indicatorColor;
    private final int dividerColor;
    private final Fragment fragment;

    /**
     * @param title          the tab's text; the tab strip reads titles from the pager adapter
     *                       (getPageTitle), so it is not kept here
     * @param indicatorColor colour of the line under the tab while its page is shown
     * @param dividerColor   colour of the divider to the right of the tab (0: none)
     * @param fragment       the page
     */
    public TabPagerItem(CharSequence title, int indicatorColor, int dividerColor, Fragment fragment) {
        this.indicatorColor = indicatorColor;
        this.dividerColor = dividerColor;
        this.fragment = fragment;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public int getIndicatorColor() {
        return indicatorColor;
    }

    public int getDividerColor() {
        return dividerColor;
    }
}
