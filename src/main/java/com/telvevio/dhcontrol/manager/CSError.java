package com.telvevio.dhcontrol.manager;

/**
 * 错误信息
 */
public class CSError {
	/** 网络连接异常 */
	public static final int ERROR_NET_DISCONNECT = 1;
	/** 登录信息为空 */
	public static final int ERROR_TOKEN_IS_NULL = 2;
	/** 请求服务器异常 */
	public static final int ERROR_HTTP_NO_CONNECT = 3;
	/** 请求服务器异常 */
	public static final int ERROR_HTTP_CONNECT = 4;
	/** 登录失败 */
	public static final int ERROR_LOGIN = 6;
	/** 密码为空 */
	public static final int ERROR_PASSWORD_NULL = 7;
	/** 密码不一致 */
	public static final int ERROR_PASSWORD_CHECK_NOT_MATCH = 8;
	/** 登录信息为空 */
	public static final int ERROR_LOGIN_INFO_NULL = 9;
	/** 参数不合法 */
	public static final int ERROR_PARAM_INVALID = 10;
	/** 用户信息为空 */
	public static final int ERROR_USER_INFO_NULL = 11;
	
	/** 结果无数据 */
	public static final int ERROR_RESULT_NO_DATE = 200;
	/** result不是json格式 */
	public static final int ERROR_RESULT_JSON_FORMAT = 201;
	/** result数据解析重复 */
	public static final int ERROR_RESULT_GET_DATE_DUPLICATE = 202;
	/** result参数异常 */
	public static final int ERROR_RESULT_GET_DATE_PARAM = 203;
}
