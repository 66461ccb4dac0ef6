/*
 * Adapts an HTTP reply to typed callbacks. onSeccess parses the reply on the thread that calls it,
 * then posts onResponse to the main thread; a RuntimeException from parsing goes through onError,
 * which posts onFailure instead. The three nested subclasses fix the parsing for text, images and
 * files, leaving onResponse and onFailure to the user of the callback.
 */
package com.telvevio.dhcontrol.httpservice;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 网络请求回调：onParseResponse 在网络线程把回复变为 T，onResponse、onFailure 与 onProgress 在主线程执行
 */
public abstract class CallBackUtil<T> {

    /**
     * Static, so every callback of every type posts to one main-thread handler.
     */
    static final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public void onProgress(float progress, long total) {
    }

    void onError(final Call call, final Exception e) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                onFailure(call, e);
            }
        });
    }

    void onSeccess(Call call, Response response) {
        final T t;
        try {
            t = onParseResponse(call, response);
        } catch (RuntimeException e) {
            onError(call, e);
            return;
        }
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                onResponse(t);
            }
        });
    }

    public abstract T onParseResponse(Call call, Response response);

    public abstract void onFailure(Call call, Exception e);

    public abstract void onResponse(T response);

    /**
     * 回复正文按文本读取
     */
    public static abstract class CallBackString extends CallBackUtil<String> {
        @Override
        public String onParseResponse(Call call, Response response) {
            try {
                return response.body().string();
            } catch (Exception e) {
                // Wrapping the read error here is what routes it to onFailure instead of
                // onResponse.
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * 回复正文按图片解码，无法解码时为 null
     */
    public static abstract class CallBackBitmap extends CallBackUtil<Bitmap> {
        @Override
        public Bitmap onParseResponse(Call call, Response response) {
            try {
                byte[] bytes = response.body().bytes();
                return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            } catch (Exception e) {
                // Errors here do not reach onFailure: the caller gets onResponse(null), the same
                // as for bytes that are not an image.
                return null;
            }
        }
    }

    /**
     * 回复正文写入 destFileDir/destFileName，写入时报告进度（百分比）；失败时为 null
     */
    public static abstract class CallBackFile extends CallBackUtil<File> {
        private final String mDestFileDir;
        private final String mdestFileName;

        public CallBackFile(String destFileDir, String destFileName) {
            mDestFileDir = destFileDir;
            mdestFileName = destFileName;
        }

        @Override
        public File onParseResponse(Call call, Response response) {
            byte[] buf = new byte[2048];
            File dir = new File(mDestFileDir);
            if (!dir.exists() && !dir.mkdirs()) {
                return null;
            }
            File file = new File(dir, mdestFileName);
            try (InputStream is = response.body().byteStream(); FileOutputStream fos = new FileOutputStream(file)) {
                // -1 when the length is unknown, in which case progress is never reported.
                final long total = response.body().contentLength();
                long sum = 0;
                int len;
                while ((len = is.read(buf)) != -1) {
                    sum += len;
                    fos.write(buf, 0, len);
                    if (total > 0) {
                        // Percent of the bytes written so far; example: with total 4096, progress
                        // is 50.0 after the first 2048-byte chunk and 100.0 after the second.
                        final float progress = sum * 100f / total;
                        mMainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                onProgress(progress, total);
                            }
                        });
                    }
                }
                fos.flush();
                return file;
            } catch (Exception e) {
                // Failures return null, so onResponse(null) rather than onFailure marks a failed
                // download.
                return null;
            }
        }
    }
}
