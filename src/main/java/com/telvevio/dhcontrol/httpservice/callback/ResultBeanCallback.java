/*
 * Delivers a single object of type T; failures arrive through onFail.
 */
package com.telvevio.dhcontrol.httpservice.callback;

/**
 * 获取 对象类数据 回调
 */

public interface ResultBeanCallback<T> extends RequestFailCallBack {
    void onGetDataSuccess(T data);
}
