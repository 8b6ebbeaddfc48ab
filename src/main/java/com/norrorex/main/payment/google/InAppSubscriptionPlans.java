/*
 * Declares an annotation type with no members, target or retention.
 */
package com.norrorex.main.payment.google;

public @interface InAppSubscriptionPlans {
}
