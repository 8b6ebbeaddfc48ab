package com.norrorex.main.helpers;

import java.util.Locale;

/**
 * Text for values the server sends as codes.
 */
public class StringHelper {

    /** The country's name in the device's language for an ISO 3166 code, or null without a code. */
    public static String getCountryName(String countryCode) {
        if (countryCode == null || countryCode.isEmpty()) {
            return null;
        }
        return new Locale("", countryCode).getDisplayCountry(Locale.getDefault());
    }
}
