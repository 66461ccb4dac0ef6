/*
 * Delivers a list of T on success; failures arrive through onFail.
 */
package com.telvevio.dhcontrol.httpservice.callback;

import java.util.List;

/**
 * 获取 集合类数据 回调
 */

public interface ResultListCallback<T> extends RequestFailCallBack {
    void onResultListSuccess(List<T> dataList);
}
