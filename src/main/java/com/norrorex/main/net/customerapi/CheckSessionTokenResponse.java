package com.norrorex.main.net.customerapi;

import com.google.gson.Gson;

/**
 * CheckSessionTokenResponse
 *
 */
public class CheckSessionTokenResponse {

    //region Public Attributes
    public String userHash;


    //endregion

    //region Construtors
    public CheckSessionTokenResponse() {
    }

    //endregion

    //region Methods

    public static CheckSessionTokenResponse fromJson(String param) {
        // Gson maps the JSON key userHash onto the field of the same name. A null or empty input
        // string returns null.
        return new Gson().fromJson(param, CheckSessionTokenResponse.class);
    }

    //endregion


    //region Overrides

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    //endregion
}
