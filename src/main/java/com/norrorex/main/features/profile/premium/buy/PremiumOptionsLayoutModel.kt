/*
 * Pairs a loading flag with the premium options to show.
 */
package com.norrorex.main.features.profile.premium.buy

data class PremiumOptionsLayoutModel(
    val loading: Boolean,
    val options: List<PremiumOptionModel>
) {
    companion object {
        /**
         * Initial state, with loading true and no options yet.
         */
        fun empty(): PremiumOptionsLayoutModel {
            return PremiumOptionsLayoutModel(
                loading = true,
                options = emptyList()
            )
        }
    }
}
