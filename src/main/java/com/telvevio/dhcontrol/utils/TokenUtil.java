package com.telvevio.dhcontrol.utils;

import java.nio.charset.StandardCharsets;

/**
 * Reads the session token the server returns at login. The token is the Base64 text of
 * "&lt;random&gt;,&lt;doctorId&gt;", so it can be read without a secret.
 */
public class TokenUtil {

    /**
     * The decoded token text, e.g. "9f0c…,1001"; element 1 after splitting on "," is the id of
     * the doctor who logged in.
     */
    public static String getId(String token) {
        return new String(android.util.Base64.decode(token, android.util.Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}
