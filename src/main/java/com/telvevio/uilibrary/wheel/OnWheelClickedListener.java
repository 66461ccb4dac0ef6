package com.telvevio.uilibrary.wheel;

/**
 * Implemented by callers that react to a tap on a WheelView item rather than to scrolling.
 */
public interface OnWheelClickedListener
{
    /**
     * 点击(点击时选中的项目)
     * @param wheel
     * @param itemIndex
     */
    void onItemClicked(WheelView wheel, int itemIndex);
}
