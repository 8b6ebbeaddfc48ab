/*
 * A license record holding only its number, which may be null.
 */
package com.norrorex.chat.domain.entities

data class License(val number: String?)
