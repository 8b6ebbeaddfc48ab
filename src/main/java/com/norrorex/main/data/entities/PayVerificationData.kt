/*
 * Wraps a domain-layer PayVerification in a single non-null data property.
 */
package com.norrorex.main.data.entities

import com.norrorex.main.domain.entities.PayVerification

data class PayVerificationData(
    val data: PayVerification
)
