package com.norrorex.main.data;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * The JSON keys are capitalised: "Free" and "Premium".
 */
public class CustomerFreeDays {
    @SerializedName("Free") public Integer freeDaysPlanFree;
    @SerializedName("Premium") public Integer freeDaysPlanPremium;


    /**
     * Does not read this instance. Unlike Customer.fromJson, it lets parse exceptions propagate.
     */
    public CustomerFreeDays fromJson(String jsonString) {
        return new Gson().fromJson(jsonString, CustomerFreeDays.class);
    }

    public String toString() {
        return new Gson().toJson(this);
    }
}
