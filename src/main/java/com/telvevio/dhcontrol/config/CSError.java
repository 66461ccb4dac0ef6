/*
 * Integer error codes passed around the app: 1 and 2 for local preconditions, 3 and 4 for HTTP
 * failures, 6 to 11 for login and parameter checks, and 200 to 203 for problems in returned data.
 * They are plain ints, so each value must stay distinct for callers that compare them.
 */
package com.telvevio.dhcontrol.config;

/**
 * 放置自己定义的各种错误码
 */
public class CSError {
	public static final int ERROR_NET_DISCONNECT = 1;// 网络断开错误码
	public static final int ERROR_TOKEN_IS_NULL = 2;// Token为空错误码
/**
 * 以下为http访问返回的错误码
 */
	public static final int ERROR_HTTP_NO_CONNECT = 3;// 网络有问题，提示出来
	public static final int ERROR_HTTP_CONNECT = 4;// http访问不成功，提示出来
	/**
	 * 以上为http访问返回的错误码
	 */
	public static final int ERROR_LOGIN = 6;// 登录错误返回码
	public static final int ERROR_PASSWORD_NULL = 7;// 密码为空错误码
	public static final int ERROR_PASSWORD_CHECK_NOT_MATCH = 8;// 密码校验不匹配错误码

	public static final int ERROR_LOGIN_INFO_NULL = 9;//登录信息为空错误码
	public static final int ERROR_PARAM_INVALID = 10;//参数非法错误码
	public static final int ERROR_USER_INFO_NULL = 11;//返回数据不完整错误码

/**
 * 以下是返回数据中的错误码
 */
	public static final int ERROR_RESULT_NO_DATE = 200;// 返回的数据为空
	public static final int ERROR_RESULT_JSON_FORMAT = 201;// 返回的数据格式错误
	public static final int ERROR_RESULT_GET_DATE_DUPLICATE = 202;// 返回的数据格式重复
	public static final int ERROR_RESULT_GET_DATE_PARAM = 203;// 返回的数据getData() 参数错误
}
