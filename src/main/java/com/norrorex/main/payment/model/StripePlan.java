/*
 * Models a plan that Gson reads from backend JSON, and turns its raw fields into display values
 * and plan logic. The type string is reduced to TYPE_FREE, TYPE_PREMIUM or TYPE_NONE, and that
 * result picks which free-day count from CustomerFreeDays applies to the plan. amount is kept in
 * hundredths and converted to a decimal for display. interval maps to the localized month or year
 * string.
 */
package com.norrorex.main.payment.model;

import android.content.Context;

import androidx.annotation.IntDef;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.norrorex.main.R;
import com.norrorex.main.data.CustomerFreeDays;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

public class StripePlan {

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({TYPE_FREE, TYPE_PREMIUM, TYPE_NONE})
    public @interface Type {
    }

    public static final String PLAN_FREE_LITERAL = "Free";
    public static final String PLAN_PREMIUM_LITERAL = "Premium";

    public static final int TYPE_FREE = 0;
    public static final int TYPE_PREMIUM = 1;
    public static final int TYPE_NONE = 2;

    @SerializedName("background_color")
    public String background_color;

    @SerializedName("button_color")
    public String button_color;

    @SerializedName("button_text")
    public String button_text;

    @SerializedName("logo_url")
    public String logo_url;

    @SerializedName("description")
    public String description;

    @SerializedName("interval")
    public String interval;

    @SerializedName("interval_count")
    public Long intervalCount;

    @SerializedName("trial_period_days")
    public Long trialPeriodDays;

    @SerializedName("id")
    public String id;

    @SerializedName("type")
    public String type;

    @SerializedName("product_id")
    public String productId;

    @SerializedName("name")
    public String name;

    @SerializedName("provider")
    public String provider;

    public String getProvider() {return provider;}

    @SerializedName("created_at")
    public String created_at;

    @SerializedName("currency")
    public String currency;

    /**
     * Stored in hundredths of the currency unit; read it through getAmount() to get the decimal
     * value.
     */
    @SerializedName("amount")
    private Long amount;

    @Type
    public int getType() {
        // The match is exact and case-sensitive, so null or any other text gives TYPE_NONE.
        if (PLAN_FREE_LITERAL.equals(this.type)) return TYPE_FREE;
        if (PLAN_PREMIUM_LITERAL.equals(this.type)) return TYPE_PREMIUM;
        return TYPE_NONE;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * A missing amount reads as 0.0; otherwise the stored 999 becomes 9.99.
     */
    public Double getAmount() {
        if (amount == null) return 0.0;

        return amount / 100.0;
    }

    /**
     * currency must be a valid ISO 4217 code, because Currency.getInstance throws for null or
     * unknown codes. The symbol follows the default locale and is placed after the number, so 1000
     * in USD gives "10.0$" under a US locale.
     */
    public String getAmountAndCurrency() {
        Currency currencyInstance = Currency.getInstance(currency);
        String currencySymbol = currencyInstance.getSymbol();
        return getAmount() + currencySymbol;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }

    /**
     * interval must be non-null, since a switch on a null String throws NullPointerException; any
     * value not listed comes back as "?".
     */
    public String getInterval(Context context) {
        switch (interval) {
            case "monthly":
            case "month":
                return context.getString(R.string.month);
            case "yearly":
            case "year":
                return context.getString(R.string.year);
            default:
                return "?";
        }
    }

    public Long getTrialPeriodDays() {
        return trialPeriodDays;
    }

    /**
     * True only when the count chosen by freeDaysForThisPlan is positive, so null free days or a
     * TYPE_NONE plan give false.
     */
    public boolean isPlanWithTrial(CustomerFreeDays customerFreeDays) {
        if (customerFreeDays == null) return false;

        int freeDays = freeDaysForThisPlan(customerFreeDays);
        return freeDays > 0;
    }

    public int freeDaysForThisPlan(CustomerFreeDays customerFreeDays) {
        if (customerFreeDays == null) return 0;

        // The plan type picks the counter: a Premium plan with freeDaysPlanPremium of 14 returns
        // 14, and a null counter returns 0.
        switch (getType()) {
            case TYPE_FREE:
                return (customerFreeDays.freeDaysPlanFree != null) ? customerFreeDays.freeDaysPlanFree : 0;
            case TYPE_PREMIUM:
                return (customerFreeDays.freeDaysPlanPremium != null) ? customerFreeDays.freeDaysPlanPremium : 0;
            default:
                return 0;
        }
    }

    public static StripePlan fromJson(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, StripePlan.class);
    }

    /**
     * Any Gson failure, such as malformed JSON, is printed and turned into an empty list instead
     * of being thrown.
     */
    public static List<StripePlan> fromJsonArray(String json) {
        try {
            java.lang.reflect.Type listType = new TypeToken<ArrayList<StripePlan>>() {}.getType();
            Gson gson = new Gson();
            return gson.fromJson(json, listType);
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    @Override
    public String toString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

}
