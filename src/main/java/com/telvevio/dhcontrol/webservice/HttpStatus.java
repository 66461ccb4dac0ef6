/*
 * App-specific status codes in the 900 range for token expiry, disabled users and server failure.
 */
package com.telvevio.dhcontrol.webservice;

public class HttpStatus {
    //认证token失效
    public static final int STATUS_TOOKE_INVALID = 900;
    //用户被禁用
    public static final int STATUS_USER_DISABLED = 901;
    //服务器开小差
    public static final int STATUS_SERVER_ERROR = 902;
}
