package com.telvevio.doctorcareapp.utils;

/**
 * Description 		dynamicList 的错误类型
 */

public enum ListErrorType {
	/**
	 * 网络错误
	 */
	NETWORK,
	/**
	 * 数据为空
	 */
	LIST_NULL,
	/**
	 * 页数错误
	 */
	PAGE,

	/**
	 *  搜索不到
	 */
	SEARCH_NULL
}
