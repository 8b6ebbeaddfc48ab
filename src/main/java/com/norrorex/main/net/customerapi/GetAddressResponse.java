package com.norrorex.main.net.customerapi;

import com.google.gson.Gson;

/**
 * GetAddressResponse
 *
 */
public class GetAddressResponse {

    //region Public Attributes
    public String address;
    //endregion

    //region Construtors
    public GetAddressResponse() {
    }
    //endregion

    //region Methods
    public static GetAddressResponse fromJson(String param) {
        // Gson fills address from the JSON key of the same name. A null or empty input returns
        // null.
        return new Gson().fromJson(param, GetAddressResponse.class);
    }
    //endregion

    //region Overrides
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
    //endregion
}
