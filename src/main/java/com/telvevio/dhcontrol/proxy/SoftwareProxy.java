/*
 * Update check and package download for the app. getNewSoftware asks the server for the newest
 * release record of a fixed software name. installNewSoft downloads a file from a given URL into
 * the external download folder and reports start, progress, failure and success through one
 * callback.
 */
package com.telvevio.dhcontrol.proxy;

import android.content.Context;
import android.os.Environment;

import com.telvevio.dhcontrol.config.CSConfig;
import com.telvevio.dhcontrol.httpservice.CallBackUtil;
import com.telvevio.dhcontrol.httpservice.OkhttpUtil;
import com.telvevio.dhcontrol.httpservice.callback.CSCallback;
import com.telvevio.dhcontrol.httpservice.callback.ResultBeanCallback;
import com.telvevio.dhcontrol.model.InSoftwareInfo;
import com.telvevio.dhcontrol.model.OutDoctorSoft;

import java.io.File;

import okhttp3.Call;

/**
 * @ Describe 软件相关操作
 */
public class SoftwareProxy extends BaseProxy {
    private static SoftwareProxy mInstance;

    private SoftwareProxy(Context context) {
        super(context);
    }

    /**
     * Lazily created on the first call; later calls return the same object and ignore their
     * context.
     */
    public static SoftwareProxy getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new SoftwareProxy(context);
        }
        return mInstance;
    }

    /**
     * 获取最新软件版本信息
     *
     * @param newSoftInfoListener
     */
    public void getNewSoftware(ResultBeanCallback<OutDoctorSoft> newSoftInfoListener) {
        // Unlike the other proxies' methods, this checks only the network, not checkLocalInfo;
        // offline it fails with code 3.
        if (!mNetworkHelper.checkNetwork()) {
            newSoftInfoListener.onFail(3, "无网络连接");
            return;
        }
        InSoftwareInfo inSoftwareInfo = new InSoftwareInfo();
        inSoftwareInfo.setSoftName("DoctorcareApp");
        getBeanResult(false, "doctorSoft", CSConfig.Url.getSoftwareVersion,
                0, inSoftwareInfo, newSoftInfoListener, OutDoctorSoft.class);
    }

    /**
     * 下载新的软件
     *
     * @param url
     */
    public void installNewSoft(String url, final CSCallback.DownloadSoftCallback downloadSoftCallback) {
        String destFileDir = Environment.getExternalStorageDirectory() + File.separator + "download";
        // The file name is the text after the last slash, so x/y/app.apk gives app.apk. A URL with
        // no slash is used whole, because lastIndexOf returns -1 and the substring then starts at
        // 0.
        String destFileName = url.substring(url.lastIndexOf("/") + 1);
        // Start is reported before the request is issued, and this method makes no network check
        // of its own.
        downloadSoftCallback.onDownloadStart();
        OkhttpUtil.okHttpDownloadFile(url, new CallBackUtil.CallBackFile(destFileDir, destFileName) {
            @Override
            public void onFailure(Call call, Exception e) {
                downloadSoftCallback.onDownloadFail();
            }

            @Override
            public void onProgress(float progress, long total) {
                // Progress is truncated to int, so 42.9 is reported as 42, and the total size is
                // not passed on.
                downloadSoftCallback.onDownloadProgress((int) progress);
            }

            @Override
            public void onResponse(File response) {
                // A null file counts as a failure, so onDownloadSuccess only ever receives a
                // non-null File.
                if (response == null) {
                    downloadSoftCallback.onDownloadFail();
                } else {
                    downloadSoftCallback.onDownloadSuccess(response);
                }
            }
        });
    }
}
