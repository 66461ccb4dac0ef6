package com.telvevio.dhcontrol.httpservice.callback;

import java.util.List;

/**
 * 分页回调
 */

public interface ResultPageListCallback<T> extends RequestFailCallBack {
    /**
     * The totals cover all pages, while dataList holds only the page at pageIndex.
     */
    void onResultPageListSuccess(int pageIndex, int pageSize, int totalPageCount, int totalItemCount, List<T> dataList);
}
