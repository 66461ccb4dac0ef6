/*
 * Common failure hook: what is a code, and url and extras may be null.
 */
package com.telvevio.dhcontrol.httpservice.callback;

import android.support.annotation.Nullable;

/**
 * 错误失败回调接口，判断是否请求成功
 */

public interface RequestFailCallBack {
    void onFail(int what, @Nullable String url, @Nullable String... extraStr);
}
