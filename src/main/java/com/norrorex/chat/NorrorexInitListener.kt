/*
 * Callbacks for an initialization attempt; onFailure may carry a null message.
 */
package com.norrorex.chat

interface NorrorexInitListener {
    fun onSuccess()
    fun onFailure(error: String?)
}
