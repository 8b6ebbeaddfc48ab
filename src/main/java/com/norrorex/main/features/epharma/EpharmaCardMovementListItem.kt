/*
 * Renders one card movement as a padded column, with the date on top and a row below holding the
 * concept and the currency-formatted amount. While model.loading is true, all three texts are
 * covered by a shimmering placeholder, so the same layout also works as a skeleton row. Two
 * previews show a filled row and a loading row. The loading row comes from
 * loadingEpharmaCardMovementListItemModel, whose dummy strings give the placeholders their size.
 */
package com.norrorex.main.features.epharma

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.shimmer
import com.google.accompanist.placeholder.placeholder
import java.text.NumberFormat
import java.util.Locale

@Composable
fun EpharmaCardMovementListItem(
    modifier: Modifier = Modifier,
    model: EpharmaCardMovementListItemModel
) {
    // The pt-BR currency format gives the R$ symbol, comma decimals and two fraction digits. For
    // example, 23.10f is widened to a Double and comes out as R$ 23,10.
    val currencyFormat = NumberFormat.getCurrencyInstance(Locale("pt", "BR"))
    val amount = currencyFormat.format(model.amount)
    Column(
        modifier = modifier
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            modifier = Modifier.placeholder(
                visible = model.loading,
                color = Color(4293718001),
                shape = MaterialTheme.shapes.small,
                highlight = PlaceholderHighlight.shimmer()
            ),
            text = model.date,
            style = MaterialTheme.typography.bodyMedium.copy(color = Color(4283723386))
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 4.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Both texts take weight 1, so the concept and the amount split the row width evenly
            // whatever the lengths of their strings.
            Text(
                modifier = Modifier
                    .weight(1F)
                    .placeholder(
                        visible = model.loading,
                        color = Color(4293718001),
                        shape = MaterialTheme.shapes.small,
                        highlight = PlaceholderHighlight.shimmer()
                    ),
                text = model.concept,
                style = MaterialTheme.typography.bodyMedium.copy(color = Color(4280292690))
            )
            // The 32dp start padding keeps a long concept away from the amount, and TextAlign.End
            // pins the amount to the right edge.
            Text(
                modifier = Modifier
                    .weight(1F)
                    .padding(start = 32.dp)
                    .placeholder(
                        visible = model.loading,
                        color = Color(4293718001),
                        shape = MaterialTheme.shapes.small,
                        highlight = PlaceholderHighlight.shimmer()
                    ),
                textAlign = TextAlign.End,
                text = amount,
                style = MaterialTheme.typography.bodyMedium.copy(color = Color(4280292690))
            )
        }
    }
}

@Composable
fun EpharmaCardMovementListItemPreview() {
    MaterialTheme {
        EpharmaCardMovementListItem(
            model = EpharmaCardMovementListItemModel(
                loading = false,
                date = "04/02/22",
                concept = "Transferencia",
                amount = 23.10f
            )
        )
    }
}

@Composable
fun LoadingEpharmaCardMovementListItemPreview() {
    MaterialTheme {
        EpharmaCardMovementListItem(
            model = loadingEpharmaCardMovementListItemModel()
        )
    }
}

/**
 * The dummy text only sets how wide the shimmer boxes are, since the placeholder hides it. An
 * amount of 0f would render as R$ 0,00 underneath.
 */
fun loadingEpharmaCardMovementListItemModel(): EpharmaCardMovementListItemModel =
    EpharmaCardMovementListItemModel(
        loading = true,
        date = "loadingDate",
        concept = "loadingConcept",
        amount = 0f
    )
