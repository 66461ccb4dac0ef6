/*
 * Reads one key from a properties file packaged as a raw resource and returns its value re-decoded
 * as UTF-8, or null if any step fails.
 */
package com.telvevio.dhcontrol.utils;

import android.content.Context;

import java.io.InputStream;
import java.util.Properties;

public class ProperUtil {

    public static String getProperties(Context mContext, String propertyName, String keyword) {
        String path = null;
        Properties props = new Properties();
        try {
            int resources = mContext.getResources().getIdentifier(propertyName, "raw", mContext.getPackageName());
            try (InputStream in = mContext.getResources().openRawResource(resources)) {
                props.load(in);
            }
            path = props.getProperty(keyword);
            // Properties.load reads bytes as ISO-8859-1, so turning the value back into those
            // bytes and decoding them as UTF-8 recovers non-Latin text stored raw in the file.
            path = new String(path.getBytes("ISO-8859-1"), "utf-8");
        } catch (Exception e) {
        }
        return path;
    }
}
