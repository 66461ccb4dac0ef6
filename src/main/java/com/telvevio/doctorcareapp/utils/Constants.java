/*
 * Holds app-wide string constants: a log tag and, in Properties, the name of a config properties
 * file and the keys looked up in it for the server URL and update details.
 */
package com.telvevio.doctorcareapp.utils;

public class Constants {

    /**
     * Log tag passed to the logger, as AddressSelectDialog does through Dog.getDog.
     */
    public static final String TAG = "doctorapp";


    /**
     * 属性配置的key常量
     */
    public interface Properties {
        /**
         * 属性文件信息
         */
        String FILE = "config";
        /**
         * 属性文件中服务器URL的key值
         */
        String KEY_SERVICE = "serverUrl";
        /**
         * 属性文件中软件版本的key值
         */
        String KEY_SOFT_UPDATE_VERSION = "softUpdateVersion";
        /**
         * 属性文件中软件子版本的key值
         */
        String KEY_SOFT_UPDATE_SUB_VERSION = "softUpdateSubVersion";
        /**
         * 属性文件中软件更新日志的key值
         */
        String KEY_SOFT_UPDATE_LOG = "softUpdateLog";
        /**
         * 属性文件中有关应用的描述的key值
         */
        String KEY_SOFT_MESSAGE = "softMessage";
    }
}
