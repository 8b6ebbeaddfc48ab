/*
 * Returns the PayVerification held in a PayVerificationData's data field, which is null when no
 * verification is present.
 */
package app.chat

import com.norrorex.main.data.entities.PayVerificationData
import com.norrorex.main.domain.entities.PayVerification

internal object PayVerificationDataSelector :
    (PayVerificationData) -> PayVerification? by { it.data }
