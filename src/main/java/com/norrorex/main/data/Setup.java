/*
 * Holds the setup values Repository fetches and caches; fromJson parses it from JSON with Gson,
 * and toString writes it back as JSON. Missing keys stay null in the boxed fields.
 */
package com.norrorex.main.data;

import com.google.gson.Gson;

public class Setup {
    public Boolean paymentWithGoogle;
    public Boolean showSmsLogin;
    public Long minAppVersion;
    public String welcomeMessageProfessionals;

    public static Setup fromJson(String json) {
        return new Gson().fromJson(json, Setup.class);
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
