package app.chat

import com.norrorex.chat.data.entities.PayVerificationData

/**
 * Returns the inner data as is, so callers must handle a null result.
 */
internal object PayVerificationDataSelector :
    (PayVerificationData) -> PayVerificationDataRaw? by { it.data }
