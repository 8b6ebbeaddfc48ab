/*
 * Error payload whose error, type and message may each be null.
 */
package com.norrorex.main.data.entities

data class ResponseErrorBody(
  val error: ResponseError?
) {
  data class ResponseError(
    val type: String?,
    val message: String?
  )
}
