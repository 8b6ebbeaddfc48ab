/*
 * Represents a customer's profile and subscription state. Gson maps it from JSON through field
 * annotations, and toString serializes it back for caching. The helpers derive display text (full
 * name, age, gender, plan name), falling back to empty or resource strings when fields are
 * missing. The billing checks combine card details, the free-plan consumption timestamp and
 * per-plan free-day counts.
 */
package com.norrorex.main.data;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.norrorex.main.R;
import com.norrorex.main.helpers.CountryHelper;
import com.norrorex.main.helpers.DateHelper;
import com.norrorex.main.payment.model.StripeSubscription;

import java.util.Calendar;

public class Customer {

    @SerializedName("id") public Long id;
    @SerializedName("customer_token") public String token;
    @SerializedName("card_brand") public String cardBrand;
    @SerializedName("card_last_four") public String cardLastFour;
    @SerializedName("subscription") public StripeSubscription subscription;
    public boolean onboarding;

    @SerializedName("country_code") public String countryCode;
    public String region;

    @SerializedName("name") public String name;
    @SerializedName("last_name") public String lastName;
    @SerializedName("birth_date") public String birthDate;
    @SerializedName("email") public String email;
    @SerializedName("dni") public String dni;
    @SerializedName("gender") public Long gender;
    public String address;
    @SerializedName("postal_code") public String postalCode;
    @SerializedName("phone") public String phone;
    @SerializedName("currency") public String currency;
    @SerializedName("avatar") public String avatar;
    @SerializedName("stripe_id") public String stripeId;
    /**
     * Private, and read only through getFreeDaysFree and getFreeDaysPremium, which turn a missing
     * object or count into 0.
     */
    @SerializedName("free_days") private CustomerFreeDays freeDays;
    @SerializedName("created_at") public String createdAt;
    @SerializedName("updated_at") public String updatedAt;
    @SerializedName("free_plan_consumed_at") public String freePlanConsumedAt;

    /**
     * Adds the separating space only when both parts exist. A name alone gives the name with no
     * trailing space, and neither part gives an empty string.
     */
    public String getFullName() {
        StringBuilder fullName = new StringBuilder();
        if (this.name != null) {
            fullName.append(this.name);
        }
        if (this.name != null && this.lastName != null) {
            fullName.append(" ");
        }
        if (this.lastName != null) {
            fullName.append(this.lastName);
        }
        return fullName.toString();
    }

    public String getCurrentPlanName(Context context) {
        if (subscription != null && subscription.name != null) {
            return subscription.getName();
        } else {
            return context.getString(R.string.account_plan_none);
        }
    }

    public String getCurrentPlanEventName() {
        if (subscription != null && subscription.name != null) {
            return subscription.getName();
        } else return null;
    }

    /**
     * Returns the subscription name only when it matches one fixed organization name, ignoring
     * case; otherwise returns an empty string.
     */
    public String getOrganizationName() {
        if (subscription != null && subscription.name != null && subscription.name.equalsIgnoreCase("vithas")) {
            return subscription.name;
        } else return "";
    }

    public String getEmail() {
        return email == null ? "" : email;
    }

    /**
     * Empty when the birth date is missing or DateHelper cannot compute an age from the yyyy-MM-dd
     * format.
     */
    public String getAge() {
        if (this.birthDate != null) {
            Integer age = DateHelper.calculateAge(this.birthDate, "yyyy-MM-dd");
            if (age != null) {
                return age.toString();
            }
        }

        return "";
    }

    /**
     * Code 0 gives the man string, any other non-null code gives the woman string, and null gives
     * an empty string.
     */
    public String getGender(Context context) {
        if (this.gender != null) {
            if (this.gender == 0) {
                return context.getString(R.string.gender_man);
            } else {
                return context.getString(R.string.gender_woman);
            }
        }
        return "";
    }

    /**
     * Copies profile fields only; id, token, card data and subscription stay unchanged.
     */
    public void putOnboardingData(Onboarding onboarding) {
        this.name = onboarding.getName();
        this.lastName = onboarding.getLast_name();
        this.birthDate = onboarding.getBirth_date();
        this.email = onboarding.getEmail();
        this.dni = onboarding.getDni();
        this.gender = onboarding.getGender();
        this.address = onboarding.getAddress();
        this.postalCode = onboarding.getPostal_code();
        this.region = onboarding.getRegion();
        this.countryCode = onboarding.getCountry_code();
    }

    public void setSubscription(StripeSubscription subscription) {
        this.subscription = subscription;
    }

    /**
     * Any parse exception yields null, so callers such as Cache.getCustomer must handle a null
     * customer.
     */
    public static Customer fromJson(String jsonString) {
        try {
            return new Gson().fromJson(jsonString, Customer.class);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    /**
     * Requires both the card brand and the last four digits.
     */
    public boolean hasPaymentMethod() {
        return cardBrand != null && cardLastFour != null;
    }

    public boolean canSubscribe () {
         return hasPaymentMethod() || canSubscribeToFree();
    }

    /**
     * The free plan is offered only if it was never consumed and it carries a positive day count.
     */
    public boolean canSubscribeToFree() {
        return freePlanConsumedAt == null && getFreeDaysFree() > 0;
    }

    /**
     * Example with free 7 and premium 14: before the free plan is consumed this returns 7, and
     * after it is consumed it returns 14. With no free days at all it returns the premium count.
     */
    public int getCurrentFreeDays() {
        int freeDaysPlanFree = getFreeDaysFree();
        int freeDaysPlanPremium = getFreeDaysPremium();
        if (canSubscribeToFree()) {
            return freeDaysPlanFree > 0 ? freeDaysPlanFree : freeDaysPlanPremium;
        }
        return freeDaysPlanPremium;
    }

    public int getInviteFreeDays() {
        return getFreeDaysPremium();
    }

    public int getFreeDaysFree () {
        if (freeDays != null && freeDays.freeDaysPlanFree != null) {
            return freeDays.freeDaysPlanFree;
        }
        return 0;
    }

    public int getFreeDaysPremium () {
        if (freeDays != null && freeDays.freeDaysPlanPremium != null) {
            return freeDays.freeDaysPlanPremium;
        }
        return 0;
    }

    /**
     * True only while the parsed trial end is strictly later than now. With no subscription or no
     * trial end the result is false.
     */
    public boolean hasTrialDaysRemaining() {
        boolean hasTrialDaysRemaining = false;
        if (subscription != null && subscription.trialEndsAt != null) {
            Calendar calendar = DateHelper.parseDateFromServer(subscription.trialEndsAt);
            Calendar now = Calendar.getInstance();
            if (now.getTimeInMillis() < calendar.getTimeInMillis()) {
                hasTrialDaysRemaining = true;
            }
        }
        return hasTrialDaysRemaining;
    }

    /**
     * A subscription counts only when it names a provider.
     */
    public boolean hasSubscription() {
        return subscription != null && subscription.provider != null;
    }

    /**
     * Treats a provider equal to "google", ignoring case, as an in-app purchase.
     */
    public boolean hasIAPurchaseSubscription() {
        return subscription != null && subscription.provider != null && subscription.provider.equalsIgnoreCase("google");
    }

    public boolean isEuropean() {
        return CountryHelper.INSTANCE.isEuropean(countryCode);
    }
}
