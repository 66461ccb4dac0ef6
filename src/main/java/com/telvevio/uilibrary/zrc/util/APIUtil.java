/*
 * Reports whether the device's API level is at least the given version code.
 */
package com.telvevio.uilibrary.zrc.util;

import android.os.Build;

public class APIUtil {
    /**
     * 检测当前系统版本
     * @param versionCode
     * @return
     */
    public static boolean isSupport(int versionCode){
        return Build.VERSION.SDK_INT >= versionCode;
    }
}
