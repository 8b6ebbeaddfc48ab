package com.norrorex.main.net.mediquoapi;

import com.google.gson.Gson;

public class GetMgmLinkResponse {

    //region Public Attributes
    public MgmData data;
    //endregion

    //region Constructors
    public GetMgmLinkResponse() {
    }
    //endregion

    //region Public Methods
    public static GetMgmLinkResponse fromJson(String param) {
        // The payload sits under the JSON key data, holding code and url. A null or empty input
        // returns null, and missing keys leave those fields null.
        return new Gson().fromJson(param, GetMgmLinkResponse.class);
    }
    //endregion

    //region Overrides
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
    //endregion

    public class MgmData {

        public String code;
        public String url;
    }
}
