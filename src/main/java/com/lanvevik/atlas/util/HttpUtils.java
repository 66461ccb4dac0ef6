/*
 * Performs blocking HTTP GET requests through Apache HttpClient and packs the status, body and
 * length into an MHttpResponse. It also resolves a host name to an http URL built from its IP
 * address. getResponse creates one client per call with 10 second timeouts, tries the request at
 * most twice, and shuts the client down before returning.
 */
package com.lanvevik.atlas.util;

import android.text.TextUtils;

import com.lanvevik.atlas.log.Dog;

import java.net.InetAddress;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class HttpUtils {
    private static final Dog dog = Dog.getDog("atlas", HttpUtils.class);

    public static final int HTTP_SUCCESS = 200;
    /**
     * getResponse sets this value when a request throws, so it does not only come from server
     * replies.
     */
    public static final int HTTP_FAIL = 500;


    /** 设置连接超时时间和Socket超时时间 */
    private static HttpClient createHttpClient() {
        HttpClient client = new DefaultHttpClient();
        HttpParams params = client.getParams();
        //设置Socket超时时间
        HttpConnectionParams.setSoTimeout(params, 10000);
        //设置连接超时时间
        HttpConnectionParams.setConnectionTimeout(params, 10000);
        return client;
    }


    public static MHttpResponse getResponse(final String api) {
        MHttpResponse resp = new MHttpResponse();
        HttpClient client = createHttpClient();
        HttpGet get = new HttpGet(api);

        // At most two attempts, and the loop stops early on status 200; a 503 followed by an
        // exception leaves status 500 but keeps the body of the 503 reply.
        for(int i = 0; i <2; i++) {
            try {
                HttpResponse response = client.execute(get);
                dog.d("status:"+response.getStatusLine().getStatusCode());
                resp.setStatus(response.getStatusLine().getStatusCode());
                resp.setContent(EntityUtils.toString(response.getEntity(), "UTF-8"));
                // Content length comes from the entity's header value and is negative when the
                // server gives none.
                resp.setLength(response.getEntity().getContentLength());

                if(resp.getStatus() == HTTP_SUCCESS) {
                    break;
                }

            } catch (Exception e) {
                dog.e("error:" + e.getMessage());
                e.printStackTrace();
                resp.setStatus(HttpUtils.HTTP_FAIL);
            }
        }

        // Runs once after both attempts, so the connections of both are released together.
        client.getConnectionManager().shutdown();

        return resp;
    }


    public static String getHostIP(String url) {
        String hostStr = url;
        try {
            InetAddress address = InetAddress.getByName(url);
            String hostAddress = address.getHostAddress();
            if(!TextUtils.isEmpty(hostAddress)) {
                hostStr = "http://" + hostAddress;
            }

        }catch (Exception ex) {

        }

        return hostStr;
    }
}
