/*
 * Holds the texts shown for one premium purchase option, tied to a PremiumId.
 */
package com.norrorex.main.features.profile.premium.buy

import android.content.Context
import com.norrorex.main.R

data class PremiumOptionModel(
    val premiumId: PremiumId,
    val title: String,
    val subtitle: String,
    val amount: String,
    val discount: String,
    val buttonText: String
) {
    companion object {
        /**
         * Builds a MONTHLY placeholder: every text is empty except the button label, which is read
         * from string resources through context.
         */
        fun start(context: Context) = PremiumOptionModel(
            premiumId = PremiumId.MONTHLY,
            title = "",
            subtitle = "",
            amount = "",
            discount = "",
            buttonText = context.getString(R.string.premium_monthly)
        )
    }
}
