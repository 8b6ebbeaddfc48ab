/*
 * Two invitation kinds, a generic one and an SMS one.
 */
package com.norrorex.main.data

enum class InvitationType {
  GENERIC,
  SMS
}
