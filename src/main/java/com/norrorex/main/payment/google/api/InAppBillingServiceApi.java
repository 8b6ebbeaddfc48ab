/*
 * Retrofit interface that registers a Google Play purchase with the backend through a form-encoded
 * POST and returns the response as a Single of JSONObject.
 */
package com.norrorex.main.payment.google.api;

import io.reactivex.Single;

import org.json.JSONObject;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface InAppBillingServiceApi {

    @FormUrlEncoded
    @POST("v2/subscriptions/google")
    Single<JSONObject> createSubscription(@Header("Authorization") String Token, @Field("product_id") String productId, @Field("purchase_id") String purchaseId);
}
