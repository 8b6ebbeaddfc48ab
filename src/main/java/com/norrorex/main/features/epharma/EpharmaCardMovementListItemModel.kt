/*
 * Holds one movement row's data: the date as display text and the amount as a raw Float.
 */
package com.norrorex.main.features.epharma

data class EpharmaCardMovementListItemModel(
    val loading: Boolean,
    val date: String,
    val concept: String,
    val amount: Float
) {
    companion object {
        const val DATE_FORMAT = "dd/MM/yy"
    }
}
