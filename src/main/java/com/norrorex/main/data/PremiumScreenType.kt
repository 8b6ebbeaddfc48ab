/*
 * Names two premium screen variants, coupon and purchase.
 */
package com.norrorex.main.data

enum class PremiumScreenType {
  COUPON,
  PURCHASE
}
