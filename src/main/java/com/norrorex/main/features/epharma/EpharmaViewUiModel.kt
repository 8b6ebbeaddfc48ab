package com.norrorex.main.features.epharma

import com.norrorex.main.ui.EpharmaCardModel

/**
 * What the ePharma screen shows: the balance, the card and its movements.
 */
data class EpharmaViewUiModel(
    val loading: Boolean,
    val balance: Float,
    val cardModel: EpharmaCardModel,
    val movements: EpharmaMovements,
)
