package com.norrorex.main.net.mediquoapi;

import com.google.gson.Gson;

/**
 * InviteResponse
 *
 */
public class InviteResponse {

    //region Public Attributes
    public InviteData data;
    //endregion

    //region Construtors
    public InviteResponse() {
    }
    //endregion

    //region Methods
    public static InviteResponse fromJson(String param) {
        // The reply payload is read from the JSON key data. A null or empty input returns null.
        return new Gson().fromJson(param, InviteResponse.class);
    }
    //endregion



    //region Overrides
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
    //endregion
}
