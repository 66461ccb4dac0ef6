/*
 * Sends an ID card photo to be recognised. The file at imagePath is read whole into memory,
 * Base64-encoded into a JSON body under "image", and posted asynchronously to idCardUrl through a
 * client that every call shares. The reply is not parsed here and goes straight to the caller's
 * Callback.
 */
package com.telvevio.dhcontrol.proxy;

import com.alibaba.fastjson.JSONObject;
import com.telvevio.atlas.log.Dog;
import com.telvevio.dhcontrol.utils.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 身份证照片识别：照片以 {"image": base64} 发往识别服务（地址为 config.properties 的 idCardUrl），
 * 回复 {"outputs":["{\"outputValue\":{\"dataValue\":\"{name,sex,address,birth,num}\"}}"]} 交给调用者解析
 */
public class IdCardProxy {
    private static final Dog dog = Dog.getDog("doctorapp", IdCardProxy.class);

    private static final OkHttpClient mClient = new OkHttpClient();

    /**
     * 识别服务地址，CSSystem 启动时从 config.properties 读入
     */
    public static String idCardUrl;

    public static void sendHttpPostBytes(String imagePath, Callback callback) {
        dog.i("sendHttpPostBytes[" + imagePath + "]");
        File file = new File(imagePath);
        // The buffer is sized from file.length(), so a file must fit in an int. A missing file
        // gives length 0, and the FileInputStream constructor then fails into the catch below.
        byte[] bytes = new byte[(int) file.length()];
        try (FileInputStream fis = new FileInputStream(file)) {
            int off = 0;
            while (off < bytes.length) {
                off += fis.read(bytes, off, bytes.length - off);
            }
        } catch (IOException e) {
            // A read error reaches the same callback, with a null Call, and no request is sent.
            callback.onFailure(null, e);
            return;
        }
        JSONObject body = new JSONObject();
        body.put("image", Base64.encode(bytes));
        Request request = new Request.Builder().url(idCardUrl)
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toJSONString()))
                .build();
        // enqueue returns at once. The callback runs later on an OkHttp worker thread, not the
        // caller's thread.
        mClient.newCall(request).enqueue(callback);
    }
}
