package com.telvevio.dhcontrol.httpservice.callback;

import java.util.List;

/**
 * 分页回调
 */

public interface ResultPageListCallback<T> extends RequestFailCallBack {
    /**
     * The totals cover all pages, while dataList holds only the page at pageIndex. BaseProxy
     * passes them in this order: totalPage, totalResult, showCount, currentPage.
     */
    void onResultPageListSuccess(int totalPageCount, int totalItemCount, int pageSize, int pageIndex, List<T> dataList);
}
