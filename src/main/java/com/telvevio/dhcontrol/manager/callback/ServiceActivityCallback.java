/*
 * Declares listeners for service activities: a short list, a paged list with total, pageNum,
 * pageSize and pages, and one activity's content, each failure reporting an int code.
 */
package com.telvevio.dhcontrol.manager.callback;

import com.telvevio.dhcontrol.manager.model.out.OutServiceActivity;

import java.util.List;

/**
 * 服务活动的callback
 */
public interface ServiceActivityCallback {
    // 获取推荐服务活动
    interface RecentActivityCallback {
        void onRecentActivitySuccess(List<OutServiceActivity> list);
        void onRecentActivityFail(int code);
    }

    // 获取全部服务活动
    interface AllActivityCallback {
        void onAllActivitySuccess(int total, int pageNum, int pageSize, int pages, List<OutServiceActivity> list);
        void onAllActivityFail(int code);
    }

    // 获取服务活动内容
    interface ActivityContentCallback {
        void onActivityContentSuccess(OutServiceActivity outServiceActivity);
        void onActivityContentFail(int code);
    }
}
