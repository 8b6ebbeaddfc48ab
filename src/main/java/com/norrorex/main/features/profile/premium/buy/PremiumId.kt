/*
 * Lists the three premium plans, each paired with a lowercase string key.
 */
package com.norrorex.main.features.profile.premium.buy

enum class PremiumId(val id: String) {
    PREMIUM("premium"),
    MONTHLY("monthly"),
    YEARLY("yearly")
}
