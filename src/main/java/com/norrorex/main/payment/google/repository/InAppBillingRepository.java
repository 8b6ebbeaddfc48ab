/*
 * Declares the one operation for registering a store purchase as a subscription.
 */
package com.norrorex.main.payment.google.repository;

interface InAppBillingRepository {

    void createSubscription(String productId, String purchaseToken, InAppBillingRepositoryImpl.CreateSubscriptionListener createSubscriptionListener);

}
