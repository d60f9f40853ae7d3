/*
 * Sends asynchronous HTTP GET and POST requests through an OkHttp client with fixed timeouts and
 * reports each result through a two-method Callback. get, post and getWithParams each build a
 * Request and hand it to execute, which enqueues it; getWithParams first appends a query string
 * built from a map. When a callback is given, each request ends in one call to it: the body text
 * on success, or onError for a network failure, an error status, a missing body or a failed read.
 * Those calls run on OkHttp's background threads, not the main thread.
 */
package com.normevia.withu.core.common;

import android.net.Uri;

import com.evtaza.utils.MapUtils;
import com.evtaza.utils.log.Logger;

import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class HttpClient {
    private OkHttpClient client;

    /**
     * create is the only place client is set, so instances must come from here.
     */
    public static HttpClient create() {
        HttpClient cli = new HttpClient();
        // Connecting and writing time out after 10 seconds; a read times out after 30 seconds
        // without data.
        cli.client = new OkHttpClient.Builder()
                .connectTimeout(10L, TimeUnit.SECONDS)
                .readTimeout(30L, TimeUnit.SECONDS)
                .writeTimeout(10L, TimeUnit.SECONDS)
                .build();
        return cli;
    }

    // convert map to get params string
    private String buildQuery(HashMap<String, Object> params) {
        if (MapUtils.isEmpty(params)) return "";
        StringBuilder stringBuilder = new StringBuilder();
        for (Map.Entry<String, Object> e : params.entrySet()) {
            System.out.println("key= " + e.getKey() + " and value= " + e.getValue());
            if (stringBuilder.length() > 0) stringBuilder.append("&");
            // Keys and values are URL encoded, and a null value throws here.
            // Example: {a=1, b=x y} gives "a=1&b=x%20y", in HashMap iteration order.
            stringBuilder.append(Uri.encode(e.getKey())).append("=").
                    append(Uri.encode(e.getValue().toString()));
        }
        return stringBuilder.toString();
    }

    // private method to handling async call
    private void execute(final Request request, final Callback callback) {
        // enqueue returns at once; the callbacks below run later on OkHttp's dispatcher threads.
        this.client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onResponse(okhttp3.Call call, Response response) {
                Logger.log("onResponse ");
                ResponseBody body = response.body();
                // An error status (such as 404 or 500) is reported as an IOException, not its page.
                if (!response.isSuccessful()) {
                    // The response is closed before reporting so its connection is released.
                    response.close();
                    if (null != callback)
                        callback.onError(request, new IOException("HTTP " + response.code()));
                } else if (body != null) {
                    try {
                        // string() reads the whole body into memory and closes it; a failure while
                        // reading goes to onError.
                        String content = body.string();
                        // Empty content is handed on as "", so the caller learns the request ended.
                        if (null != callback)
                            callback.onResponse(content);
                    } catch (IOException e) {
                        if (null != callback)
                            callback.onError(request, e);
                    }
                } else {
                    if (null != callback)
                        callback.onError(request, new IOException("body is null"));
                }
            }

            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                Logger.log("onFailure ");
                if (null != callback)
                    callback.onError(request, e);
            }
        });
    }

    // async callback interface definition

    public interface Callback {
        /**
         * Receives the request that was sent, so the caller can tell which call failed.
         */
        void onError(Request request, IOException e);

        /**
         * Receives the full body text of a successful response, possibly empty.
         */
        void onResponse(String response);
    }

    // get quest
    public void get(String url, Callback callback) {
        Request request = new Request.Builder()
                .url(url)
                .build();
        execute(request, callback);
    }

    /**
     * The Headers argument becomes the request's headers and the RequestBody argument is sent as
     * the POST body.
     */
    public void post(String url, Headers body, RequestBody mediaType, Callback callback) {
        Request request = new Request.Builder()
                .headers(body)
                .post(mediaType)
                .url(url)
                .build();
        execute(request, callback);

    }

    // get quest with url query
    public void getWithParams(String url, HashMap<String, Object> params, Callback callback) {
        if (params != null) {
            System.out.println("toGetString(params):" + buildQuery(params));
            url = url + "?" + buildQuery(params);
        }
        Request request = new Request.Builder()
                .url(url)
                .build();
        execute(request, callback);
    }
}
