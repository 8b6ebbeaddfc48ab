/*
 * Sends GET, POST and PUT requests through one shared OkHttp client and reports each result on the
 * main thread. The public methods build a Request with the caller's headers and pass it to
 * enqueue, which runs it asynchronously and posts the outcome to the main-thread Handler. A status
 * code of any value counts as an answer, so a 404 or 500 arrives with a null exception and the
 * listener must check the code itself. The returned Call lets the caller cancel a request.
 */
package com.norrorex.main.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The HTTP client of the older API classes (CustomerApi, NorrorexApi, InviteApi, ProfileChatApi).
 * Each call sends the headers its caller gives and hands the listener, on the main thread, either
 * the exception of a failed request, or the status code and the body as a String.
 */
public class ServerInterface {

    /** exception is null when the server answered; object is then the body text (or null). */
    public interface ResponseListener {
        /**
         * A non-null exception with code 0 means no response arrived; a non-null exception with a
         * real code means the status arrived but the body could not be read.
         */
        void onResponse(Exception exception, int responseCode, Object object);
    }

    /**
     * Content-Type for the bodies of postJson and putJson, so the JSON string is encoded as UTF-8.
     */
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    /**
     * Created lazily by getInstance, which is synchronized so two threads calling it at once share
     * one client and its connection pool.
     */
    private static ServerInterface instance;

    private final OkHttpClient client;
    /**
     * OkHttp runs callbacks on its own threads, so every listener call is posted here and
     * listeners may touch views directly.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ServerInterface() {
        // Connect and read timeouts are both 30 seconds; a request past either ends in onFailure.
        client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    public static synchronized ServerInterface getInstance(Context context) {
        if (instance == null) {
            instance = new ServerInterface();
        }
        return instance;
    }

    /**
     * Cancelling the returned Call reaches the listener through onFailure with an IOException and
     * code 0.
     */
    public Call get(String url, Map<String, String> headers, ResponseListener listener) {
        return enqueue(builder(url, headers).get().build(), listener);
    }

    public Call postJson(String url, String json, Map<String, String> headers, ResponseListener listener) {
        return enqueue(builder(url, headers).post(RequestBody.create(json, JSON)).build(), listener);
    }

    public Call putJson(String url, String json, Map<String, String> headers, ResponseListener listener) {
        return enqueue(builder(url, headers).put(RequestBody.create(json, JSON)).build(), listener);
    }

    /**
     * A null map adds no headers; entries with a null value are skipped because OkHttp rejects
     * null header values. header() replaces any earlier value of the same name.
     */
    private Request.Builder builder(String url, Map<String, String> headers) {
        Request.Builder builder = new Request.Builder().url(url);
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                if (header.getValue() != null) {
                    builder.header(header.getKey(), header.getValue());
                }
            }
        }
        return builder;
    }

    private Call enqueue(Request request, final ResponseListener listener) {
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // No status exists here, so 0 stands for it.
                mainHandler.post(() -> listener.onResponse(e, 0, null));
            }

            @Override
            public void onResponse(Call call, Response response) {
                String body = null;
                // try-with-resources closes the body even when reading fails, which frees the
                // connection for reuse; string() reads the whole body into memory.
                try (ResponseBody responseBody = response.body()) {
                    if (responseBody != null) {
                        body = responseBody.string();
                    }
                } catch (IOException e) {
                    // Headers arrived but the body broke off, so the real status goes out together
                    // with the exception.
                    mainHandler.post(() -> listener.onResponse(e, response.code(), null));
                    return;
                }
                // Copy into a final local so the lambda can capture it.
                final String text = body;
                mainHandler.post(() -> listener.onResponse(null, response.code(), text));
            }
        });
        return call;
    }
}
