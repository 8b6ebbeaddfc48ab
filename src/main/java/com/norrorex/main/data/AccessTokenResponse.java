/*
 * Parses a token response from JSON with Gson. Any parse failure returns null instead of throwing.
 */
package com.norrorex.main.data;

import com.google.gson.Gson;

public class AccessTokenResponse {
    String access_token;
    String token_type;

    public static AccessTokenResponse fromJson(String s) {
        try {
            return new Gson().fromJson(s, AccessTokenResponse.class);
        } catch (Exception e) {
            return null;
        }
    }
}
