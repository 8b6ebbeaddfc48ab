/*
 * Sample content that renders ProfilePremiumLayout from a fixed list of options rather than a view
 * model.
 */
package com.norrorex.main.features.profile.premium.buy

import androidx.compose.runtime.Composable

internal object ComposableSingletonsProfilePremiumLayout {

    /**
     * Builds three options, one for each PremiumId value. Prices and texts are literal strings, so
     * the layout shows them exactly as written. Only the yearly entry sets a discount. The first
     * PremiumOptionsLayoutModel argument is passed positionally as false.
     */
    val lambda1: @Composable () -> Unit = {
        ProfilePremiumLayout(
            data = PremiumOptionsLayoutModel(
                false,
                data = listOf(
                    PremiumOptionModel(
                        id = PremiumId.PREMIUM,
                        title = "72 Horas",
                        description = "Pago único",
                        price = "16.99 €",
                        discount = "",
                        buy = "Comprar Plan 24h"
                    ),
                    PremiumOptionModel(
                        id = PremiumId.MONTHLY,
                        title = "Mensual",
                        description = "Pago mensual",
                        price = "29.99 €",
                        discount = "",
                        buy = "Comprar Plan Mensual"
                    ),
                    PremiumOptionModel(
                        id = PremiumId.YEARLY,
                        title = "Anual",
                        description = "Pago anual",
                        price = "89.99 €",
                        discount = "60%",
                        buy = "Comprar Plan Anual"
                    )
                )
            )
        )
    }

}
