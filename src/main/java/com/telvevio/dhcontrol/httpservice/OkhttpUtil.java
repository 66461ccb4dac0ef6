/*
 * Builds three kinds of HTTP request (JSON POST, multipart form POST with files, plain GET) and
 * hands every one to send, which adds the optional headers and enqueues the call on one shared
 * static OkHttpClient with a 15 s connect and 30 s read timeout. Results come back asynchronously
 * on OkHttp's callback thread, not the caller's. Transport failures and non-2xx statuses both end
 * in onError. A 2xx status goes to onSeccess with the response still open, so the callback owns it
 * and must read and close it.
 */
package com.telvevio.dhcontrol.httpservice;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * okhttp 请求：POST json、POST 表单与文件、GET 下载；结果交给 CallBackUtil
 */
public class OkhttpUtil {

    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");

    /**
     * A single client is shared by every call, so its connection pool and dispatcher are reused
     * instead of created per request.
     */
    private static final OkHttpClient mClient = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    public static void okHttpPostJson(String url, String jsonStr, Map<String, String> headerMap, CallBackUtil callBack) {
        // A null jsonStr is sent as an empty JSON body.
        RequestBody body = RequestBody.create(JSON_TYPE, jsonStr == null ? "" : jsonStr);
        send(new Request.Builder().url(url).post(body), headerMap, callBack);
    }

    public static void okHttpUploadMapFile(String url, Map<String, File> fileMap, String fileType, Map<String, String> paramsMap,
                                           Map<String, String> headerMap, CallBackUtil callBack) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // paramsMap must not be null. Entries whose value is null are skipped instead of sent as
        // empty fields.
        for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
            if (entry.getValue() != null) {
                builder.addFormDataPart(entry.getKey(), entry.getValue());
            }
        }
        // fileMap must not be null. Every file part is tagged with the same fileType media type
        // and uses the file's own name as its filename.
        for (Map.Entry<String, File> entry : fileMap.entrySet()) {
            File file = entry.getValue();
            builder.addFormDataPart(entry.getKey(), file.getName(), RequestBody.create(MediaType.parse(fileType), file));
        }
        send(new Request.Builder().url(url).post(builder.build()), headerMap, callBack);
    }

    public static void okHttpDownloadFile(String url, CallBackUtil.CallBackFile callBack) {
        // The GET carries no extra headers, since null headerMap skips the header loop in send.
        send(new Request.Builder().url(url).get(), null, callBack);
    }

    private static void send(Request.Builder builder, Map<String, String> headerMap, final CallBackUtil callBack) {
        if (headerMap != null) {
            for (Map.Entry<String, String> entry : headerMap.entrySet()) {
                builder.addHeader(entry.getKey(), entry.getValue());
            }
        }
        // enqueue returns at once. The request then runs on OkHttp's dispatcher thread.
        mClient.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callBack.onError(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // isSuccessful is true only for status codes 200 through 299.
                if (response.isSuccessful()) {
                    callBack.onSeccess(call, response);
                } else {
                    // The body is closed before reporting, so the connection is released. The
                    // error then carries only the status, for example "HTTP 404".
                    response.close();
                    callBack.onError(call, new IOException("HTTP " + response.code()));
                }
            }
        });
    }
}
