/*
 * Derives a user's Stripe subscription state from a plan list and the repository's current
 * customer, and formats plan prices. constructPlanList picks the free plan (type 0) and the Stripe
 * premium plan (type 1), then comparePlansWithCustomer resolves the current plan and its free days
 * and fills the My Account banner list. The query methods only read those fields, so they reflect
 * the state as of the last constructPlanList call. Currency lookup is static and falls back from
 * the customer's stored currency to the device locale.
 */
package com.norrorex.main.payment;

import android.content.Context;

import com.norrorex.main.R;
import com.norrorex.main.data.Customer;
import com.norrorex.main.data.CustomerFreeDays;
import com.norrorex.main.data.Repository;
import com.norrorex.main.payment.model.InformationBannerPlan;
import com.norrorex.main.payment.model.StripePlan;
import com.norrorex.main.payment.model.StripeSubscription;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

public class StripeStatus {

    public static final String CURRENCY_USD = "usd";

    /**
     * Null until constructPlanList runs; afterwards it holds at most one plan.
     */
    private List<StripePlan> bannerPlanMyAccountList;
    private StripePlan freePlan;
    private StripePlan premiumPlan;
    private StripeSubscription currentSubscription;
    private StripePlan currentPlan;
    private int currentSubscriptionFreeDays;

    public static final String CURRENCY_EUR = "eur";

    public StripeStatus() {
    }

    /**
     * Must run before the status queries, because they read the fields it sets; calling it again
     * recomputes everything from the repository's customer.
     */
    void constructPlanList(List<StripePlan> planList) {
        // A fresh list on each call keeps repeated calls from piling up banner entries.
        bannerPlanMyAccountList = new ArrayList<>(); // clear previous list

        // First step, get plans from plan list
        for (StripePlan plan: planList) {
            // If several plans share a type, the last one in the list wins.
            if (plan.getType() == 0)
                freePlan = plan;

            if (plan.getType() == 1 && plan.getProvider().equalsIgnoreCase("stripe")) {
                premiumPlan = plan;
            }
        }

        // Compare Backed info with plan list
        // calculate current plan, and create banner in consequence
        comparePlansWithCustomer();
    }

    private void comparePlansWithCustomer() {

        Customer customer = Repository.getInstance().getCustomer();

        currentSubscription = customer.subscription;

        // Check current subscription
        currentPlan = null;
        // Reset first so a customer without a subscription does not keep the plan and free days
        // from an earlier call.
        currentSubscriptionFreeDays = 0;
        if (currentSubscription != null) {
            // A plan type other than 0 or 1 gives a null plan, so the free days stay 0.
            currentPlan = getPlanFromPlanType(currentSubscription.getPlanType());
            if (currentPlan != null) {
                currentSubscriptionFreeDays = customer.getCurrentFreeDays();
            }

        }

        StripePlan resumePlan = getMyAccountBannerPlan();
        if (resumePlan != null) {
            bannerPlanMyAccountList.add(resumePlan);
        }
    }

    /**
     * A null customer gives null; a customer who may still take the free plan gets freePlan; any
     * other customer gets premiumPlan.
     */
    public StripePlan getPlanToSubscribe() {
        Customer customer = Repository.getInstance().getCustomer();
        return customer != null ? customer.canSubscribeToFree() ? freePlan : premiumPlan : null;
    }

    /**
     * Returns null until constructPlanList has found the matching plan.
     */
    public StripePlan getPlanFromPlanType(int planType) {
        switch (planType) {
            case 0: return freePlan;
            case 1: return premiumPlan;
        }
        return null;
    }

    public String getCurrentPlanName() {
        return currentPlan != null ? currentPlan.name : null;
    }

    public String getCurrentPlanCurrency() {
        return currentPlan != null ? currentPlan.currency : null;
    }

    public Double getCurrentPlanPrice() {
        return currentPlan != null ? currentPlan.getAmount() : null;
    }

    public boolean inFree() {
        return currentPlan != null && currentPlan.getType() == 0;
    }

    public boolean inFreePeriod() {
        // Remaining free days on the current subscription mean a free period.
        return currentSubscriptionFreeDays > 0;
    }

    public boolean inPremium() {
        return currentPlan != null && currentPlan.getType() == 1;
    }

    public boolean inGracePeriod() {
        // A canceled subscription is in its grace period.
        return currentSubscription != null && currentSubscription.isCanceled();
    }

    /**
     * The checks run in order, so a free plan takes category 0 and a paid plan in its free period
     * takes 1 even if it is also canceled. A canceled paid plan takes 2, and an active paid plan
     * gets no banner.
     */
    public InformationBannerPlan getInformationBanner() {
        if (currentPlan != null) {
            InformationBannerPlan plan = new InformationBannerPlan(currentPlan.getType());
            plan.id = currentPlan.id;
            if (currentPlan.getType() == 0) {
                plan.setInformationCategory(0);
            }
            else if (inFreePeriod()) {
                plan.setInformationCategory(1);
            }
            else if (inGracePeriod()) {
                plan.setInformationCategory(2);
            }
            else {
                return null;
            }

            return plan;
        }
        else {
            return null;
        }
    }

    /**
     * With no subscription, or an unresolved plan, premium is offered; a free user is also offered
     * premium; a canceled paid user gets their own plan back to resume; an active paid user gets
     * null.
     */
    public StripePlan getMyAccountBannerPlan() {
        if (this.currentSubscription != null && this.currentPlan != null) {
            if (this.currentPlan.getType() == 0) {
                return premiumPlan;
            } else if (this.currentSubscription.isCanceled()) {
                return this.currentPlan;
            } else {
                return null;
            }
        }
        return premiumPlan;
    }

    public Boolean isCancelSubscriptionEnabled() {
        // Cancel is offered only for a live, uncanceled subscription on a non-free plan.
        return currentSubscription != null && !currentSubscription.isCanceled() && currentPlan != null && currentPlan.getType() != 0;
    }

    public boolean isPlanCurrentPlan(StripePlan stripePlan) {
        return currentPlan != null && stripePlan != null && currentPlan.id.equals(stripePlan.id);
    }

    public boolean isPlanInFreePeriod(StripePlan stripePlan) {
        return isPlanCurrentPlan(stripePlan) && inFreePeriod();
    }

    public boolean isPlanInGracePeriod(StripePlan stripePlan) {
        return isPlanCurrentPlan(stripePlan) && inGracePeriod();
    }

    /**
     * True only when the banner plan offers a trial for the given free days and is not the plan
     * already held. Example: a free user's banner plan is premium, whose id differs, so the result
     * depends only on the trial check.
     */
    public boolean myAccountPlanWillBeContractedWithTrial(CustomerFreeDays currentFreeDays) {

        StripePlan planToShow = getMyAccountBannerPlan();

        boolean thereIsFreeDaysRemaining = planToShow != null && planToShow.isPlanWithTrial(currentFreeDays);
        boolean currentAndToShowAreTheSame = currentPlan != null && planToShow != null && currentPlan.id.equals(planToShow.id);
        return thereIsFreeDaysRemaining && !currentAndToShowAreTheSame;
    }

    /**
     * A stored customer currency is returned as is; otherwise the locale's code is narrowed to eur
     * or usd. Example: a GBP locale gives "gbp", which falls to the default and returns usd.
     */
    public static String getCurrency() {
        Customer customer = Repository.getInstance().getCustomer();
        if (customer != null && customer.currency != null) {
            return customer.currency;
        } else {
            switch (getCurrencyCode()) {
                case CURRENCY_EUR:
                    return CURRENCY_EUR;
                case CURRENCY_USD:
                default:
                    return CURRENCY_USD;
            }
        }
    }

    /**
     * Currency.getInstance throws for a locale with no country; the exception is caught and the
     * usd default is kept.
     */
    private static String getCurrencyCode() {
        String currencyCode = CURRENCY_USD;
        try {

            Locale locale = Locale.getDefault();

            if (locale != null) {
                Currency currency = Currency.getInstance(locale);
                if (currency != null) {
                    String officalCountryCode = currency.getCurrencyCode();
                    if (officalCountryCode != null) {
                        currencyCode = officalCountryCode.toLowerCase(Locale.ROOT);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return currencyCode;
    }

    public String getPlanPriceText(Context context, StripePlan plan) {
        if (plan != null) {
            // The resource takes two format arguments: the formatted amount and the plan's
            // interval text.
            String price = context.getString(R.string.premium_plan_month_price, this.formatAmount(plan.getAmount()), plan.getInterval(context));
            return price;
        } else {
            return "";
        }
    }


    /**
     * The locale sets the grouping and decimal style, and the currency object sets the symbol.
     * With 0 to 2 fraction digits, 9.0 prints without decimals and 9.99 keeps them.
     */
    private String formatAmount(Double amount) {
        String currency = StripeStatus.getCurrency();
        Locale loc;
        switch (currency) {
            case CURRENCY_EUR:
                loc = new Locale("fr", "FR");
                break;
            case CURRENCY_USD:
            default:
                loc = new Locale("en", "EN");
                break;
        }
        NumberFormat numberFormat = NumberFormat.getCurrencyInstance(loc);

        Currency currencyObject = Currency.getInstance(currency.toUpperCase(Locale.ROOT));
        numberFormat.setCurrency(currencyObject);
        numberFormat.setMinimumFractionDigits(0);
        numberFormat.setMaximumFractionDigits(2);

        switch (currency) {
            case CURRENCY_EUR:
                String amountFormatted = numberFormat.format(amount);
                // Removes whitespace matched by \s so the amount and symbol stay joined.
                return amountFormatted.replaceAll("\\s+","");
            case CURRENCY_USD:
            default:
                // Every non-euro currency, not only usd, gets the "US " prefix.
                return "US " + numberFormat.format(amount);
        }
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<StripePlan> getBannerPlanMyAccountList() {
        return bannerPlanMyAccountList;
    }

    public void setBannerPlanMyAccountList(List<StripePlan> bannerPlanMyAccountList) {
        this.bannerPlanMyAccountList = bannerPlanMyAccountList;
    }

    public StripePlan getFreePlan() {
        return freePlan;
    }

    public void setFreePlan(StripePlan freePlan) {
        this.freePlan = freePlan;
    }

    public StripePlan getPremiumPlan() {
        return premiumPlan;
    }

    public void setPremiumPlan(StripePlan premiumPlan) {
        this.premiumPlan = premiumPlan;
    }

    public StripeSubscription getCurrentSubscription() {
        return currentSubscription;
    }

    public void setCurrentSubscription(StripeSubscription currentSubscription) {
        this.currentSubscription = currentSubscription;
    }

    public StripePlan getCurrentPlan() {
        return currentPlan;
    }

    /**
     * These setters bypass the derivation: setting the plan changes inFree and the banner results
     * without touching the free days.
     */
    public void setCurrentPlan(StripePlan currentPlan) {
        this.currentPlan = currentPlan;
    }

    public void setCurrentSubscriptionFreeDays(int currentSubscriptionFreeDays) {
        this.currentSubscriptionFreeDays = currentSubscriptionFreeDays;
    }
}
