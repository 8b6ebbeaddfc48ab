/*
 * Null passes through as null, while a non-null value of another type throws ClassCastException.
 */
package app.chat

import com.norrorex.chat.data.entities.AuthenticateResponse

/** Casts a response to [AuthenticateResponse]. */
object AuthenticateResponseMapper : (Any?) -> AuthenticateResponse? {
    override fun invoke(p1: Any?): AuthenticateResponse? = p1 as AuthenticateResponse?
}
