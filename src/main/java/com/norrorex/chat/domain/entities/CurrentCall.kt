/*
 * Holds a nullable call id, type and session, all Java-serializable.
 */
package com.norrorex.chat.domain.entities

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class CurrentCall(
    val uuid: String?,
    val type: String?,
    val session: Session?
): Serializable {
    /**
     * Must be Serializable too, or serializing a CurrentCall that has a session fails.
     */
    @Keep
    data class Session(
        val sessionId: String?,
        val customerToken: String?
    ): Serializable
}
