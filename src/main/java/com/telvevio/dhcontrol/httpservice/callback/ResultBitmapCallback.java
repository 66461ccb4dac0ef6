/*
 * Delivers a Bitmap on success; failures arrive through onFail.
 */
package com.telvevio.dhcontrol.httpservice.callback;

import android.graphics.Bitmap;

/**
 * 获取 bitmap类数据 回调
 */

public interface ResultBitmapCallback extends RequestFailCallBack {
    void onGetBitmapSuccess(Bitmap bitmap);
}
