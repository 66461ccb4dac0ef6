package com.telvevio.dhcontrol.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.telvevio.atlas.log.Dog;

public class MQUtils {

    private static final Dog dog = Dog.getDog("doctorapp", MQUtils.class);

    /**
     * Reads a {@code <meta-data>} value of the application from the manifest. Null when the key
     * is absent or the package info cannot be read.
     */
    public static String getMetaValue(Context context, String metaKey) {
        if (context == null || metaKey == null) {
            return null;
        }
        try {
            ApplicationInfo ai = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (ai.metaData == null) {
                return null;
            }
            Object value = ai.metaData.get(metaKey);
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            dog.e("getMetaValue " + metaKey, e);
            return null;
        }
    }
}
