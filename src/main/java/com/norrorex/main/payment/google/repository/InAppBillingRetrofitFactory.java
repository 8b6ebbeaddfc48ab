/*
 * Builds one RxJava2 Retrofit for the main API base on the first getInstance call. An interceptor
 * stamps each request with the app's language, and a converter turns reply bodies into org.json
 * JSONObjects. setContext must run before the first getInstance, because building the client reads
 * a string from that context.
 */
package com.norrorex.main.payment.google.repository;

import android.content.Context;

import com.norrorex.main.R;
import com.norrorex.main.data.Constants;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * The Retrofit client of the in-app billing API (InAppBillingServiceApi), on NORROREX_API_BASE.
 * Replies are read as org.json JSONObjects; every request carries the app's language.
 */
public class InAppBillingRetrofitFactory {

    private static Context context;
    private static Retrofit retrofit;

    /**
     * Only the application context is kept, so the static field outlives no activity.
     */
    public static void setContext(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static synchronized Retrofit getInstance() {
        if (retrofit == null) {
            // The language is read once, at build time, so later requests keep sending that same
            // value.
            String language = context.getString(R.string.locale);
            // header() replaces any Accept-Language the request already had.
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> chain.proceed(
                            chain.request().newBuilder().header("Accept-Language", language).build()))
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(Constants.NORROREX_API_BASE)
                    .client(client)
                    .addConverterFactory(new JsonObjectConverterFactory())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }

    private static class JsonObjectConverterFactory extends Converter.Factory {
        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            // Returning null lets Retrofit try other converter factories, so only methods declared
            // to return JSONObject use this one.
            if (type != JSONObject.class) return null;
            return body -> {
                String text = body.string();
                try {
                    // An empty body, for example from a 200 with no content, becomes an empty
                    // object instead of a JSONException.
                    return new JSONObject(text.isEmpty() ? "{}" : text);
                } catch (JSONException e) {
                    // Wrapped as IOException so that Retrofit reports bad JSON as a failed call,
                    // and RxJava passes it on as an error.
                    throw new IOException(e);
                }
            };
        }
    }
}
