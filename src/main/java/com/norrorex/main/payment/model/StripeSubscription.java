/*
 * Models a subscription read by Gson, maps raw JSON names onto fields, and derives a plan type, a
 * display name and a cancellation flag from them. The plan type uses the same literals and
 * constants as StripePlan.
 */
package com.norrorex.main.payment.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class StripeSubscription {

    @SerializedName("stripe_id")
    public String id;

    @SerializedName("google_product_id")
    public String productId;

    @SerializedName("name")
    public String name;

    @SerializedName("provider")
    public String provider;

    @SerializedName("quantity")
    public Long quantity;

    @SerializedName("created_at")
    public String createdAt;

    @SerializedName("updated_at")
    public String updatedAt;

    @SerializedName("trial_ends_at")
    public String trialEndsAt;

    @SerializedName("ends_at")
    public String endsAt;

    @SerializedName("stripe_plan_type")
    private String stripePlanType;

    /**
     * Uses the same mapping as StripePlan.getType(), applied to stripe_plan_type: an exact Free or
     * Premium match gives that type, and anything else, or null, gives TYPE_NONE.
     */
    public int getPlanType() {
        if (StripePlan.PLAN_FREE_LITERAL.equals(this.stripePlanType)) return StripePlan.TYPE_FREE;
        if (StripePlan.PLAN_PREMIUM_LITERAL.equals(this.stripePlanType))
            return StripePlan.TYPE_PREMIUM;
        return StripePlan.TYPE_NONE;
    }

    /**
     * name must be non-null, because a switch on a null String throws. company_coupon and Premium
     * both display as Premium, and names not listed pass through unchanged.
     */
    public String getName() {
        switch (name) {
            case "vithas":
                return "Premium Vithas";
            case StripePlan.PLAN_PREMIUM_LITERAL:
            case "company_coupon":
                return StripePlan.PLAN_PREMIUM_LITERAL;
            default:
                return this.name;
        }
    }

    public void setStripePlanType(String stripePlanType) {
        this.stripePlanType = stripePlanType;
    }

    public static StripeSubscription fromJson(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, StripeSubscription.class);
    }

    @Override
    public String toString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    /**
     * A subscription counts as canceled as soon as ends_at is present, whatever date it holds; the
     * boxed result is never null.
     */
    public Boolean isCanceled() {
        return endsAt != null;
    }
}
