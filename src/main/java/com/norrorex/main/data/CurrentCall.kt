/*
 * A call's nullable identifiers, type and session, all Java-serializable.
 */
package com.norrorex.main.data

import java.io.Serializable

data class CurrentCall(
    val uuid: String?,
    val type: String?,
    val session: Session?
) :
    Serializable {

                /**
                 * Must stay Serializable, or serializing a CurrentCall with a session throws.
                 */
                data class Session(
                    val sessionId: String?,
                    val customerToken: String?
                ) : Serializable
              }
