/*
 * Holds the JSON "key" value of a Stripe ephemeral key and converts it to and from JSON with Gson;
 * as an Object field it takes whatever shape Gson reads.
 */
package com.norrorex.main.payment.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class StripeEphemeralKey {

    @SerializedName("key")
    public Object key;

    public static StripeEphemeralKey fromJson(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, StripeEphemeralKey.class);
    }

    @Override
    public String toString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
