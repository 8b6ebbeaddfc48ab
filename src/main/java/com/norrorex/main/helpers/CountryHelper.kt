package com.norrorex.main.helpers

import java.util.Locale

/**
 * Country rules that depend on where the customer lives.
 */
object CountryHelper {

    /** ISO 3166 codes of the countries of Europe (EU, EEA, UK, Switzerland and their neighbours). */
    private val EUROPEAN_COUNTRIES = setOf(
        "ad", "al", "at", "ba", "be", "bg", "by", "ch", "cy", "cz", "de", "dk", "ee", "es", "fi",
        "fr", "gb", "gr", "hr", "hu", "ie", "is", "it", "li", "lt", "lu", "lv", "mc", "md", "me",
        "mk", "mt", "nl", "no", "pl", "pt", "ro", "rs", "se", "si", "sk", "sm", "ua", "va"
    )

    fun isEuropean(countryCode: String?): Boolean =
        countryCode != null && countryCode.lowercase(Locale.ROOT) in EUROPEAN_COUNTRIES
}
