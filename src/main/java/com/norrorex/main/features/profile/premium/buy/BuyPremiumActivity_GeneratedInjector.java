/*
 * Declares one method that takes a BuyPremiumActivity and injects its dependencies.
 */
package com.norrorex.main.features.profile.premium.buy;

public interface BuyPremiumActivity_GeneratedInjector {
  void injectBuyPremiumActivity(BuyPremiumActivity buyPremiumActivity);
}
