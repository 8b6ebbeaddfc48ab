package com.norrorex.main.data

import com.google.gson.annotations.SerializedName

/**
 * The profile data the onboarding steps send (PUT v2/profile) and get back. A step fills only its
 * own fields; the others stay null and Gson leaves them out of the body.
 */
data class Onboarding(
    @SerializedName("name") val name: String? = null,
    @SerializedName("last_name") @get:JvmName("getLast_name") val lastName: String? = null,
    @SerializedName("birth_date") @get:JvmName("getBirth_date") val birthDate: String? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("dni") val dni: String? = null,
    @SerializedName("gender") val gender: Long? = null,
    @SerializedName("address") val address: String? = null,
    @SerializedName("postal_code") @get:JvmName("getPostal_code") val postalCode: String? = null,
    @SerializedName("region") val region: String? = null,
    @SerializedName("country_code") @get:JvmName("getCountry_code") val countryCode: String? = null,
)

/** The reply of PUT v2/profile: the profile as the server keeps it. */
data class OnboardingResponse(@SerializedName("data") val data: Onboarding?)
