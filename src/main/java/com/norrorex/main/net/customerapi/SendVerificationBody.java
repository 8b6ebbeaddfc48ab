package com.norrorex.main.net.customerapi;

import com.google.gson.Gson;

/**
 * Body for the send-SMS-code endpoint. Gson uses the field names as JSON keys, the same keys the
 * check endpoint's CheckVerificationBody uses.
 */
public class SendVerificationBody {

    private final String phone_prefix;
    private final String phone;
    private final String installation_guid;
    private final String password;
    private final String country_code;

    public SendVerificationBody(String phonePrefix, String phone, String installationGuid, String password, String countryCode) {
        this.phone_prefix = phonePrefix;
        this.phone = phone;
        this.installation_guid = installationGuid;
        this.password = password;
        this.country_code = countryCode;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
