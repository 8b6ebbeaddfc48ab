/*
 * Pairs a failure category with a message that may be null.
 */
package com.norrorex.chat.domain

import androidx.annotation.Keep

@Keep
data class Failure(
    val type: Type,
    val message: String?,
) {
    @Keep
    enum class Type{
        CARD, PAYMENT, _3DS,UNKNOWN,NETWORK
    }
}
