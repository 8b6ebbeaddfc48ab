/*
 * Holds reusable composable pieces for the Epharma view: a centred subtitle and a placeholder row
 * for use inside lazy lists, plus two preview lambdas that render EpharmaView from hand-built
 * models. The two previews differ only in the card's processing flag and in their movements. One
 * has eight identical rows and the other uses EpharmaMovements.empty(), so both states can be seen
 * without live data.
 */
package com.norrorex.main.features.epharma

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.norrorex.main.R
import com.norrorex.main.ui.EpharmaCardModel

/**
 * As an extension on LazyItemScope, this can only be emitted as an item inside a lazy list. The
 * text fills the row width with 16 dp side insets and is centred. A fixed ARGB colour replaces the
 * theme's labelLarge colour.
 */
internal val cardProcessingSubtitle: @Composable (LazyItemScope.() -> Unit) = {
    Text(
        text = stringResource(R.string.epharma_card_processing_subtitle),
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.labelLarge.copy(
            color = Color(
                color = 0xFF546E7A
            )
        )
    )
}

/**
 * The Int parameter matches the itemContent shape of LazyListScope.items(count) but is ignored, so
 * every placeholder row looks the same. A fresh model from
 * loadingEpharmaCardMovementListItemModel() is built on each composition.
 */
internal val loadingMovementItem: @Composable (LazyItemScope.(Int) -> Unit) = {
    EpharmaCardMovementListItem(
        model = loadingEpharmaCardMovementListItemModel()
    )
}

/**
 * Preview with loading switched off at every level and a balance of 40. It lists eight movements
 * of 30 each, all sharing the same date and text, so it shows how a long list lays out rather than
 * how varied content looks.
 */
internal val epharmaViewPreview: @Composable () -> Unit = {
    EpharmaView(
        uiModel = EpharmaViewUiModel(
            loading = false,
            balance = 40f,
            cardModel = EpharmaCardModel(
                loading = false,
                cardNumber = "123456789",
                name = "John Doe",
                processing = false
            ),
            movements = EpharmaMovements(
                loading = false,
                movements = listOf(
                    EpharmaCardMovementListItemModel(
                        loading = false,
                        date = "01/03/23",
                        concept = "Drogaria Sao Paulo",
                        amount = 30f
                    ),
                    EpharmaCardMovementListItemModel(
                        loading = false,
                        date = "01/03/23",
                        concept = "Drogaria Sao Paulo",
                        amount = 30f
                    ),
                    EpharmaCardMovementListItemModel(
                        loading = false,
                        date = "01/03/23",
                        concept = "Drogaria Sao Paulo",
                        amount = 30f
                    ),
                    EpharmaCardMovementListItemModel(
                        loading = false,
                        date = "01/03/23",
                        concept = "Drogaria Sao Paulo",
                        amount = 30f
                    ),
                    EpharmaCardMovementListItemModel(
                        loading = false,
                        date = "01/03/23",
                        concept = "Drogaria Sao Paulo",
                        amount = 30f
                    ),
                    EpharmaCardMovementListItemModel(
                        loading = false,
                        date = "01/03/23",
                        concept = "Drogaria Sao Paulo",
                        amount = 30f
                    ),
                    EpharmaCardMovementListItemModel(
                        loading = false,
                        date = "01/03/23",
                        concept = "Drogaria Sao Paulo",
                        amount = 30f
                    ),
                    EpharmaCardMovementListItemModel(
                        loading = false,
                        date = "01/03/23",
                        concept = "Drogaria Sao Paulo",
                        amount = 30f
                    )
                )
            )
        ),
    )
}

/**
 * Keeps the same top-level values as epharmaViewPreview, but sets processing to true on the card
 * model and takes its movements from EpharmaMovements.empty(). This shows the card-processing
 * state.
 */
internal val epharmaViewProcessingPreview: @Composable () -> Unit = {
    EpharmaView(
        uiModel = EpharmaViewUiModel(
            loading = false,
            balance = 40f,
            cardModel = EpharmaCardModel(
                loading = false,
                cardNumber = "123456789",
                name = "John Doe",
                processing = true
            ),
            movements = EpharmaMovements.empty(),
        ),
    )
}
