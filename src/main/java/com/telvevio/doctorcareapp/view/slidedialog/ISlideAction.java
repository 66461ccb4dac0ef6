/*
 * Base for a slide-panel action tied to a button id: subclasses implement exec, and the action
 * holds the panel's item list.
 */
package com.telvevio.doctorcareapp.view.slidedialog;

import android.view.View;

import java.util.List;

/**
 * 侧滑布局执行行为
 */
public abstract class ISlideAction {

    /**
     * Final, so it is fixed by the constructor.
     */
    public final int displayID;//按钮控件ID
    public View display;

	public List<SlideItemInfo> slideItemInfos;
    
    public List<SlideItemInfo> getSlideItemInfos() {
		return slideItemInfos;
	}

	/**
	 * Replaces the whole list reference.
	 */
	public void setSlideItemInfo(List<SlideItemInfo> slideItemInfos) {
		this.slideItemInfos = slideItemInfos;
	}

	public ISlideAction(int displayID){
        this.displayID = displayID;
    }

    /**
     * 所有侧滑事件行为
     */
    public abstract void exec();

    /**
     * 获取按钮ID
     */
    public int getdisplayId(){
        return displayID;
    }
}
