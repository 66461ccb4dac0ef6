package com.telvevio.dhcontrol.utils;

/**
 * Base64 text for binary request data. Built on android.util.Base64 because java.util.Base64 is
 * missing below API 26.
 */
public class Base64 {

    /**
     * Standard alphabet with padding and without line breaks, so the text fits in one body or
     * header value.
     */
    public static String encode(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }
}
