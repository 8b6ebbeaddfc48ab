/*
 * Holds an optional error whose type and message may each be null.
 */
package com.norrorex.chat.data.entities

data class ResponseErrorBody(val error: ResponseError?) {

    data class ResponseError(val type: String?, val message: String?)
}
