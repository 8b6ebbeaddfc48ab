/*
 * Builds a StripePlan whose inherited type string is chosen from a banner category, so
 * StripePlan.getType() reads CANCELED as TYPE_NONE, FREE as TYPE_FREE and IN_TRIAL as
 * TYPE_PREMIUM.
 */
package com.norrorex.main.payment.model;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class InformationBannerPlan extends StripePlan {

    private int informationCategory;

    public static final int INFORMATION_CATEGORY_FREE = 0;
    public static final int INFORMATION_CATEGORY_IN_TRIAL = 1;
    public static final int INFORMATION_CATEGORY_CANCELED = 2;

    /**
     * SOURCE retention makes this a lint-time check only; at runtime any int is accepted.
     */
    @IntDef({INFORMATION_CATEGORY_FREE, INFORMATION_CATEGORY_IN_TRIAL, INFORMATION_CATEGORY_CANCELED})
    @Retention(RetentionPolicy.SOURCE)
    @interface InformationCategory {}

    public InformationBannerPlan(@InformationCategory int informationCategory) {
        // A value outside the three constants matches no case and leaves type at its default null,
        // which getType() also maps to TYPE_NONE.
        switch (informationCategory) {
            case INFORMATION_CATEGORY_CANCELED:
                type = null;
                break;
            case INFORMATION_CATEGORY_FREE:
                type = PLAN_FREE_LITERAL;
                break;
            case INFORMATION_CATEGORY_IN_TRIAL:
                type = PLAN_PREMIUM_LITERAL;
                break;
        }
    }

    public int getInformationCategory() {
        return informationCategory;
    }

    public void setInformationCategory(int informationCategory) {
        this.informationCategory = informationCategory;
    }

}
