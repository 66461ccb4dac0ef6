/*
 * Delivers the downloaded File on success; failures arrive through onFail.
 */
package com.telvevio.dhcontrol.httpservice.callback;

import java.io.File;

/**
 * 下载文件回调
 */

public interface ResultDownloadFileCallback extends RequestFailCallBack {
    void onDownloadFileSuccess(File file);
}
