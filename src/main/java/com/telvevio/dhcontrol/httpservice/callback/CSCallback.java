/*
 * Groups the callback interfaces that server requests report to. The string and boolean result
 * callbacks report failure through RequestFailCallBack.onFail, while the download and login
 * callbacks declare their own failure methods.
 */
package com.telvevio.dhcontrol.httpservice.callback;

import android.support.annotation.NonNull;

import com.telvevio.dhcontrol.model.OutDoctorUser;

import java.io.File;

/**
 * 服务相关回调接口类，通过接口按需进行返回参数的获取
 */

public interface CSCallback {
    /**
     * 获取 字符串类数据 回调
     */
    public interface ResultStringCallback extends RequestFailCallBack {
        void onResultStringSuccess(@NonNull String data);
    }

    /**
     * 获取 布尔类数据 回调
     */
    public interface ResultBooleanCallback extends RequestFailCallBack {
        void onResultBooleanSuccess(Boolean aBoolean);
    }

    /**
     * 下载升级文件
     */
    public interface DownloadSoftCallback {
        void onDownloadStart();

        void onDownloadProgress(int progress);

        void onDownloadSuccess(File apkFile);

        void onDownloadFail();
    }

    /**
     * 登录回调接口
     */
    public interface LoginCallback {
        /**
         * Failure arrives here with a code and a message rather than through RequestFailCallBack.
         */
        void onLoginFail(int what, String message);

        void onLoginSuccess(String token);

        void onGetDoctorAndTeam(OutDoctorUser doctorAndTeam);
    }
}
