package com.norrorex.main.data;

import com.google.gson.Gson;

/**
 * The reply of GET v2/customers/{id}: the customer under the JSON key data.
 */
public class CustomerResponse {

    public Customer data;

    public static CustomerResponse fromJson(String param) {
        return new Gson().fromJson(param, CustomerResponse.class);
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
