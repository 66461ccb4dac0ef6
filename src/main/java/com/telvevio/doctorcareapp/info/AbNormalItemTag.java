/*
 * Mutable holder for a View and two flags: whether it is expanded, which starts true, and whether
 * recent data has been fetched, which starts false. Callers read and change each one through plain
 * getters and setters.
 */
package com.telvevio.doctorcareapp.info;

import android.view.View;

/**
 * 保存数据异常视图，异常展示，是否点击最近检查数据
 */
public class AbNormalItemTag {

    private View abNormalView;
    /**
     * Starts true, so a new tag counts as expanded until setIsExpand(false) is called.
     */
    private boolean isExpand = true;
    // 是否获取了最近数据
    private boolean hasGetRecent = false;

    public boolean isHasGetRecent() {
        return hasGetRecent;
    }
    public void setHasGetRecent(boolean hasGetRecent) {
        this.hasGetRecent = hasGetRecent;
    }
    public View getAbNormalView() {
        return abNormalView;
    }
    public void setAbNormalView(View abNormalView) {
        this.abNormalView = abNormalView;
    }
    public boolean isExpand() {
        return isExpand;
    }
    public void setIsExpand(boolean isExpand) {
        this.isExpand = isExpand;
    }
}
