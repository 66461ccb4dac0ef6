/*
 * Sends a single HTTP request and uses its status to choose between two callback methods, while
 * the IHelper init and release methods only log. translate is static and uses neither the stored
 * context nor the stored callback, so the instance fields play no part in it.
 */
package com.lanvevik.atlas.helper;

import android.content.Context;

import com.lanvevik.atlas.log.Dog;
import com.lanvevik.atlas.util.HttpUtils;
import com.lanvevik.atlas.util.MHttpResponse;

public class HttpHelper implements IHelper {
    private final Dog dog = Dog.getDog("atlas", HttpHelper.class);

    private Context mContext;
    private Callback callback;

    public HttpHelper(Context context, Callback callback) {
        this.mContext = context.getApplicationContext();
        this.callback = callback;
    }

    @Override
    public void init() {
        dog.d("init");
    }

    @Override
    public void release() {
        dog.d("release");
    }

    public static void translate(String url, Callback callback) {
        // Blocks the calling thread for the request. Only status 200 counts as success, so other
        // 2xx codes and redirects report failure.
        MHttpResponse reponse = HttpUtils.getResponse(url);
        if (reponse.getStatus() == 200) {
            callback.uploadSuccess();
        } else {
            callback.uploadFail();
        }
    }

    public interface Callback {
        void uploadSuccess();

        void uploadFail();
    }

}
