package com.norrorex.main.net.customerapi;

import com.google.gson.Gson;

import java.util.List;

/**
 * UpdateFavoritesRequest
 *
 */
public class UpdateFavoritesRequest {

    //region Public Attributes
    public List<Long> medicalItemIds;
    //endregion

    //region Construtors
    public UpdateFavoritesRequest() {
    }

    //endregion

    //region Overrides
    @Override
    public String toString() {
        // Serializes as {"medicalItemIds":[...]}. A null list is left out by Gson's default null
        // handling.
        return new Gson().toJson(this);
    }
    //endregion

}
