package com.norrorex.main.net.customerapi;

import com.google.gson.Gson;
import com.norrorex.main.data.Address;

import java.util.List;

/**
 * SearchAddressResponse
 *
 */
public class SearchAddressResponse {

    //region Public Attributes
    public List<Address> addresses;
    //endregion

    //region Construtors
    public SearchAddressResponse() {
    }
    //endregion

    //region Methods
    public static SearchAddressResponse fromJson(String param) {
        // Each element of the JSON addresses array becomes an Address. A null or empty input
        // returns null, and a missing key leaves the list null.
        return new Gson().fromJson(param, SearchAddressResponse.class);
    }
    //endregion

    //region Overrides
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
    //endregion
}
