/*
 * Callbacks for a deauthentication attempt; onFailure may carry a null message.
 */
package com.norrorex.chat

interface NorrorexDeAuthenticateListener {
    fun onSuccess()
    fun onFailure(error: String?)
}
