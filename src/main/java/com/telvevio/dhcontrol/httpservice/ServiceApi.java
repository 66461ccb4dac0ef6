/*
 * Sends every request the app makes to the server. Each public get*Data method turns its parameter
 * object into JSON with fastjson, logs it, and by content type hands it to a form upload or a JSON
 * POST through OkhttpUtil. Before sending, encodeData may encrypt the JSON with AES or RSA, and
 * getHeaderMap adds either a skip flag or token, nonce and signature headers. The static token,
 * publicKey and secretKey are shared by all calls. getRSAData can replace secretKey, which then
 * feeds AES encoding and every later signature. SWITCH_ENCODE decides for all requests whether any
 * encryption happens.
 */
package com.telvevio.dhcontrol.httpservice;

import android.support.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telvevio.atlas.log.Dog;
import com.telvevio.dhcontrol.config.CSConfig;
import com.telvevio.dhcontrol.utils.AESUtill;
import com.telvevio.dhcontrol.utils.Base64;
import com.telvevio.dhcontrol.utils.Encryptor;
import com.telvevio.dhcontrol.utils.RSAUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 服务器请求接口，所有请求对服务器的操作通过此中转
 */

public class ServiceApi {
    private static final Dog dog = Dog.getDog("doctorapp", ServiceApi.class);
    /**
     * 数据编码开关 true表示加密编码过程 false表示不进行编码
     */
    public static boolean SWITCH_ENCODE = false;

    /**
     * 标记 加密方式
     */
    private interface SecretType {
        /**
         * Chooses both the encoding in encodeData and the headers in getHeaderMap: NO sends a skip
         * header instead of credentials.
         */
        int NO = 0;
        int AES = 1;
        int RSA = 2;
    }

    /**
     * 标记 传参方式
     */
    public interface ContentType {
        /**
         * Each get*Data method forwards only the values its switch lists; any other value sends
         * nothing and never calls the callback.
         */
        int JSON = 0;
        int FORM_DATA = 1;
        int FILE = 2;
    }

    /**
     * 凭证
     */
    public static String token = "YOUR_TOKEN_HERE";
    /**
     * 公钥
     */
    public static String publicKey = "abcdefgabcdefg12";
    /**
     * 动态加密密钥
     */
    public static String secretKey = "abcdefgabcdefg12";

    /**
      * <pre>
      *     初始化：无
      *     加密：无
      * </pre>
      * @param url
      * @param contentType
      * @param jsonObject
      * @param callBackUtil
      * @param formDataMap
      */
    public static void getNoSecretData(CSConfig.Url url, final int contentType, Object jsonObject,  final CallBackUtil callBackUtil, Map<String, String> formDataMap) {
        // A null parameter object gives a null jsonString, which the send methods pass on as a
        // null body instead of encoding it.
        final String jsonString = jsonObject != null ? JSON.toJSONString(jsonObject) : null;
        dog.d("getNoSecretData[" + url + "][" + contentType + "][" + jsonString + "]");
        // FILE is not listed here, so an unencrypted FILE request falls to default and sends
        // nothing.
        switch (contentType) {
            case ContentType.FORM_DATA:
                doFormDataTokenedApi(url, SecretType.NO, jsonString, callBackUtil, formDataMap);
                break;
            case ContentType.JSON:
                doJsonTokenedApi(url, SecretType.NO, jsonString, callBackUtil);
                break;
            default:
                break;
        }
    }

    /**
     * 获取数据(RSA加密方式)
     * @param url 请求地址
     * @param contentType 内容类型 默认为Json
     * @param jsonObject 参数列表
     * @param callBackUtil 网络请求回调
     * @param formDataMap 数据参数集合
     */
    public static void getRSAData(CSConfig.Url url, final int contentType, Object jsonObject,  final CallBackUtil callBackUtil, Map<String, String> formDataMap) {
        final String jsonString = jsonObject != null ? JSON.toJSONString(jsonObject) : null;
        if (jsonString != null) {
            String tempSecretKey = JSONObject.parseObject(jsonString).getString("secretKey");
            // The secretKey parameter replaces the shared key only while the key still equals its
            // initial value. So only the first RSA request that carries one changes it, and that
            // key then signs every later request and keys AES encoding.
            if (tempSecretKey != null && "abcdefgabcdefg12".equals(secretKey)) {
                secretKey = tempSecretKey;
            }
        }
        // 参数中可能含有密钥，不写入日志
        dog.d("getRSAData[" + url + "][" + contentType + "]");
        switch (contentType) {
            case ContentType.FORM_DATA:
                doFormDataTokenedApi(url, SecretType.RSA, jsonString, callBackUtil, formDataMap);
                break;
            case ContentType.JSON:
                doJsonTokenedApi(url, SecretType.RSA, jsonString, callBackUtil);
                break;
            default:
                break;
        }
    }

    /**
      * <pre>
      *     获取数据(AES加密方式)
      * </pre>
      * @param url 请求地址
      * @param contentType 内容类型
     * @param jsonObject 参数列表
      * @param callBackUtil 网络请求回调
     * @param formDataMap 数据参数集合
     */
    public static void getAESData(CSConfig.Url url, final int contentType, Object jsonObject,  final CallBackUtil callBackUtil, Map<String, String> formDataMap) {
        final String jsonString = jsonObject != null ? JSON.toJSONString(jsonObject) : null;
        dog.d("getAESData[" + url + "][" + contentType + "][" + jsonString + "]");
        switch (contentType) {
            case ContentType.FORM_DATA:
                doFormDataTokenedApi(url, SecretType.AES, jsonString, callBackUtil, formDataMap);
                break;
            case ContentType.JSON:
                doJsonTokenedApi(url, SecretType.AES, jsonString, callBackUtil);
                break;
            case ContentType.FILE:
                doFileTokenedApi(url, SecretType.AES, jsonString, callBackUtil);
                break;
            default:
                break;
        }
    }

    /**
      * <pre>
      *     发送数据
      * </pre>
      * @param url 地址
      * @param secretType 加密类型
     * @param jsonString json文件
      * @param formDataMap 数据参数列表
     */
    private static void doFormDataTokenedApi(CSConfig.Url url, final int secretType, final String jsonString,  final CallBackUtil callBackUtil, Map<String, String> formDataMap) {

        Map<String, String> dataMap = new HashMap<>();
        // The whole JSON goes in one form field named p, encoded per secretType; a null JSON puts
        // a null value under p.
        dataMap.put("p", jsonString == null ? null : encodeData(jsonString, secretType));
        Map<String, File> fileMap = new HashMap<>();
        for (String key : formDataMap.keySet()) {
            fileMap.put(key, new File(formDataMap.get(key)));
        }
        OkhttpUtil.okHttpUploadMapFile(url.toString(), fileMap, "file/*", dataMap, getHeaderMap(secretType), callBackUtil);
    }

    /**
      * <pre>
      *     将json字符串以json格式传给服务器
      * </pre>
      * @param url 发送URL地址
      * @param secretType 加密类型
      * @param jsonString json字符串
      * @param callBackUtil 监听回调
     */
    private static void doJsonTokenedApi(CSConfig.Url url, final int secretType, final String jsonString, final CallBackUtil callBackUtil) {

        // The body is the JSON after encodeData, and the headers come from getHeaderMap for the
        // same secretType.
        OkhttpUtil.okHttpPostJson(url.toString(), jsonString == null ? null : encodeData(jsonString, secretType), getHeaderMap(secretType), callBackUtil);
    }

   /**
     * <pre>
     *     获取文件头信息集合
     * </pre>
     * @param secretType 加密类型
     * @return 返回http凭证头
     */
    private static Map<String, String> getHeaderMap(int secretType) {
        Map<String, String> headers = new HashMap<>();
        // One millisecond reading is both the nonce header and the last part of the signed string,
        // so they always match: with nonce N the signature is Encryptor.sha1Hash of token +
        // secretKey + N.
        long miss = System.currentTimeMillis();
        String signature = Encryptor.sha1Hash((token + secretKey + String.valueOf(miss)));
        if (secretType == SecretType.NO) {
            headers.put("skip", "true");

        } else {
            // A null token is sent as an empty token header.
            headers.put("token", token == null ? "" : token);
            headers.put("nonce", String.valueOf(miss));
            headers.put("signature", signature);
        }
        return headers;
    }

    /**
      * <pre>
      *     发送File文件
      * </pre>
      * @param url 发送URL
      * @param secretType 加密类型
      * @param jsonString file文件
      * @param callBackUtil 监听回调
     */
    private static void doFileTokenedApi(CSConfig.Url url, final int secretType, final String jsonString, final CallBackUtil callBackUtil) {
        // Builds the request the same way as doJsonTokenedApi: the encoded JSON body plus the
        // getHeaderMap headers.
        OkhttpUtil.okHttpPostJson(url.toString(), jsonString == null ? null : encodeData(jsonString, secretType), getHeaderMap(secretType), callBackUtil);
    }

    /**
      * <pre>
      *     解析json数组
      * </pre>
      * @param json
      * @param tClass
      * @param <T>
      * @return
      */
    public static <T> List<T> fastJSONArray(String json, Class<T> tClass){
        // Starts as an empty list, so a parse failure returns an empty list rather than null; the
        // exception is only printed.
        List<T> tList = new ArrayList<>();
        try {
            tList = JSON.parseArray(json, tClass);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tList;
    }

    /**
      * <pre>
      *     数据加密
      * </pre>
      * @param json
      * @param secretType
      * @return
      */
    private static String encodeData(@NonNull String json, int secretType) {
        String data = json;

        // With SWITCH_ENCODE false the unbraced switch is skipped entirely, so every secret type
        // returns the JSON unchanged and logs nothing here.
        if (SWITCH_ENCODE) // 判断是否加密
            switch (secretType) {
                case SecretType.NO:
                    dog.d("encodeData[NO][" + data + "]");
                    break;
                case SecretType.AES:
                    dog.d("encodeData[AES][" + data + "]");
                    // Uses the shared secretKey, which getRSAData may already have replaced.
                    data = AESUtill.encode(secretKey, data);
                    break;
                case SecretType.RSA:
                    // 数据中可能含有密钥，不写入日志
                    dog.d("encodeData[RSA]");
                    try {
                        // getBytes() uses the platform default charset; the result of
                        // RSAUtil.encryptByPublicKey with publicKey is passed through
                        // Base64.encode.
                        data = Base64.encode(RSAUtil.encryptByPublicKey(data.getBytes(), publicKey));
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Rethrown unchecked, so the failure escapes from the get*Data call on the
                        // caller's thread before any request is sent.
                        throw new IllegalStateException("RSA encryption failed", e);
                    }
                    break;
                default:
                    break;
            }
        return data;
    }

    /**
      * <pre>
      *     下载文件
      * </pre>
      * @param urlString
      * @param callBackFile
      */
    public static void downloadFile(String urlString, CallBackUtil.CallBackFile callBackFile){
        // Passes the URL straight through, with no headers from getHeaderMap and no encoding.
        OkhttpUtil.okHttpDownloadFile(urlString, callBackFile);
    }

}
