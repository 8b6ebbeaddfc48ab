/*
 * Pairs a list-wide loading flag with its movement rows, and empty() starts out loading with no
 * rows.
 */
package com.norrorex.main.features.epharma

data class EpharmaMovements(
    val loading: Boolean,
    val movements: List<EpharmaCardMovementListItemModel>
) {
    companion object {
        fun empty(): EpharmaMovements = EpharmaMovements(true, emptyList())
    }
}
