/*
 * Carries what SlideDialog shows and returns: the title, the item list whose selection it edits,
 * and displayId, which the confirm callback echoes back.
 */
package com.telvevio.doctorcareapp.view.slidedialog;

import android.view.View;

import java.util.List;

/**
 * 侧滑控件信息
 */
public class SlideViewInfo {

    //按钮控件ID
    public int displayId;
    public String title;
    public View display;

    public List<SlideItemInfo> slideItemInfos;

    public SlideViewInfo(int displayId, String title, List<SlideItemInfo> slideItemInfos) {
        this.displayId = displayId;
        this.title = title;
        this.slideItemInfos = slideItemInfos;
    }

	public String getTitle() {
		return title;
	}
}
