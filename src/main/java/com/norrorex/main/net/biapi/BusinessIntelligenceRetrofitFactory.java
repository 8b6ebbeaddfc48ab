/*
 * Builds one Retrofit for the BI base URL on the first getInstance call and returns that same
 * object afterwards, converting bodies with Gson and using a 30-second connect timeout. setContext
 * stores only the application context, so no activity is held by the static field.
 */
package com.norrorex.main.net.biapi;

import android.content.Context;

import com.norrorex.main.data.Constants;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit of the BI endpoint (Constants.AWSBI_API_BASE), built once.
 */
public class BusinessIntelligenceRetrofitFactory {

    private static Context context;
    private static Retrofit retrofit;

    public static void setContext(Context context) {
        BusinessIntelligenceRetrofitFactory.context = context.getApplicationContext();
    }

    /**
     * Synchronized so concurrent first calls build only one Retrofit; the base URL is fixed at
     * that first build.
     */
    public static synchronized Retrofit getInstance() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(Constants.AWSBI_API_BASE)
                    .client(new OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS).build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
