/*
 * Models the ePharma screen state as a sealed hierarchy whose shared nullable fields let callers
 * read balance, card and movements without first checking the subtype.
 */
package com.norrorex.main.features.epharma

import com.norrorex.main.ui.EpharmaCardModel

sealed class EpharmaStatus(open val balance: Float? = null, open val cardModel: EpharmaCardModel? = null, open val movementsModel: EpharmaMovements? = null) {
    object Loading: EpharmaStatus(null, null, null)
    /**
     * Error carries empty models rather than nulls.
     */
    object Error: EpharmaStatus(null, EpharmaCardModel.empty(), emptyEpharmaMovements())
    data class Success(
        override val balance: Float,
        override val cardModel: EpharmaCardModel = EpharmaCardModel.empty(),
        override val movementsModel: EpharmaMovements = emptyEpharmaMovements(),
    ) : EpharmaStatus(balance, cardModel, movementsModel)
}
