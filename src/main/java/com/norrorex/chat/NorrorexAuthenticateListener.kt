/*
 * Callbacks for an authentication attempt; onFailure may carry a null message.
 */
package com.norrorex.chat

interface NorrorexAuthenticateListener {
    fun onSuccess()
    fun onFailure(error: String?)
}
