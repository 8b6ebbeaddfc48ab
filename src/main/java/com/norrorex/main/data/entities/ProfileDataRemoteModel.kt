/*
 * Wraps one CustomerNew record in a single data field.
 */
package com.norrorex.main.data.entities

import com.norrorex.main.data.newcustomer.CustomerNew

data class ProfileDataRemoteModel(
  val data: CustomerNew
)
