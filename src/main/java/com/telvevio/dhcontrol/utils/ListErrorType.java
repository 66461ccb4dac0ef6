package com.telvevio.dhcontrol.utils;

/**
 * Which error view a list screen shows; the screens switch on it.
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
     * 页面错误
     */
    PAGE,
    /**
     * 搜索不到
     */
    SEARCH_NULL
}
