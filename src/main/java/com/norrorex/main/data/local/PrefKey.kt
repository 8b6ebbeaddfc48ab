/*
 * Maps each preference key to the string that GlobalPreferencesHelper uses, so changing a string
 * leaves data saved under the old name unreadable.
 */
package com.norrorex.main.data.local

enum class PrefKey(val value: String) {
    API_KEY("apiKey"),
    CLIENT_CODE("clientCode"),
    REFERRER("referrer"),
    NORROREX_JWT("norrorex_jwt"),
    TOKEN_TYPE("token_type"),
    COLLEGIATE_NUMBERS_VISIBILITY("collegiateNumbersVisibility"),
    INSTALLATION_GUID("installationGuid"),
    PUSH_TOKEN("pushToken")
}
