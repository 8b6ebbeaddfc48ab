/*
 * Wraps a User under data, which may be null when absent.
 */
package com.norrorex.chat.data.entities

import com.norrorex.chat.domain.entities.User

data class UserDataResponse(val data: User?)
