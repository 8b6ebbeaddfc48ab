/*
 * Validation state; Gson maps the wire strings validated and pending to these values.
 */
package com.norrorex.chat.domain.entities

import com.google.gson.annotations.SerializedName

enum class ValidationStatus {
    @SerializedName("validated") VALIDATED,
    @SerializedName("pending") PENDING
}
