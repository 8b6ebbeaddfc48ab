/*
 * Immutable state for a card screen: two status flags, card number and name.
 */
package com.norrorex.main.ui

data class EpharmaCardModel(
    val loading: Boolean = false,
    val cardNumber: String = "",
    val name: String = "",
    val processing: Boolean = false,
) {
    companion object {
        /**
         * Unlike the defaults, this starts with loading set to true.
         */
        fun empty() = EpharmaCardModel(true, "", "", false)
    }
}
