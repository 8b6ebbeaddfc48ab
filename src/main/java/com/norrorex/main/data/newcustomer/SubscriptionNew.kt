/*
 * Holds a subscription's plan as a mutable, nullable string that defaults to null.
 */
package com.norrorex.main.data.newcustomer

data class SubscriptionNew(
    var plan: String? = null
)
