/*
 * Draws a payment card from an EpharmaCardModel, with three looks chosen by two flags. When
 * loading is set, a shimmer placeholder covers the whole card. When processing is set, the card
 * gets a different background colour, fixed text replaces the name and card number, and their
 * labels are hidden. Otherwise it shows the model's name and card number under their labels. The
 * three previews differ only in which flag, if any, they set on the model.
 */
package com.norrorex.main.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.placeholder
import com.google.accompanist.placeholder.material.shimmer
import com.norrorex.main.R
import com.norrorex.main.ui.compose.theme.NorrorexTheme

@Composable
fun EpharmaCard(
    modifier: Modifier = Modifier,
    model: EpharmaCardModel,
) {
    // The same inset is used for the logo and the text column, so both keep the same distance from
    // the card edges.
    val padding = 18.dp

    // The 42dp horizontal padding is applied before aspectRatio, so the 1.66 ratio uses the width
    // that is left: a 332dp-wide card comes out about 200dp tall. The placeholder comes after
    // both, so it covers only the card area.
    Card(
        modifier =
        modifier
            .padding(horizontal = 42.dp)
            .aspectRatio(1.66f)
            .placeholder(
                visible = model.loading,
                highlight = PlaceholderHighlight.shimmer(),
                color = Color(0xFFECEFF1),
                shape = MaterialTheme.shapes.small,
            ),
        shape = RoundedCornerShape(16.dp),
    ) {
        Box(
            modifier =
            Modifier
                .fillMaxWidth()
                .background(
                    color =
                    colorResource(
                        id =
                        if (model.processing) {
                            R.color.epharma_processing_card
                        } else {
                            R.color.epharma_card
                        },
                    ),
                ),
        ) {
            // Box stacks its children in order, so this gradient is drawn first and lies behind
            // the logo and the text. FillHeight scales it to the box height while keeping its
            // proportions, and it is pinned to the right edge.
            Image(
                modifier =
                Modifier
                    .align(Alignment.CenterEnd)
                    .fillMaxHeight(),
                painter = painterResource(id = R.drawable.epharma_card_gradient),
                contentDescription = null,
                contentScale = ContentScale.FillHeight,
            )

            // With no alignment, the logo sits at the top-start corner. Its 140dp width is fixed,
            // whatever the card size.
            Image(
                modifier =
                Modifier
                    .padding(padding)
                    .width(140.dp),
                painter = painterResource(id = R.drawable.ic_epharma_logos),
                contentDescription = null,
            )

            // The column is drawn last and pinned to the bottom-start corner, so its white text
            // lies on top of both images.
            Column(
                modifier =
                Modifier
                    .padding(padding)
                    .align(Alignment.BottomStart),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // In the processing state the labels are left out entirely, so the column holds
                // only the two value lines.
                if (!model.processing) {
                    Text(
                        text = "Nome",
                        style = MaterialTheme.typography.labelSmall,
                        color = Color.White,
                    )
                }
                Text(
                    text = if (model.processing) "********" else model.name,
                    style = MaterialTheme.typography.bodyMedium,
                    color = Color.White,
                )

                // The 8dp top gap that separates the two fields belongs to this label. When
                // processing hides it, the two value lines sit directly together.
                if (!model.processing) {
                    Text(
                        text = "Número de cartão",
                        style = MaterialTheme.typography.labelSmall,
                        color = Color.White,
                        modifier = Modifier.padding(top = 8.dp),
                    )
                }
                Text(
                    text = if (model.processing) "Tarjeta en proceso" else model.cardNumber,
                    style = MaterialTheme.typography.bodyMedium,
                    color = Color.White,
                )
            }
        }
    }
}

/**
 * Each preview wraps the card in NorrorexTheme, so the MaterialTheme shapes and typography that
 * the card reads come from the app theme.
 */
@Preview
@Composable
fun EpharmaCardPreview() {
    NorrorexTheme {
        EpharmaCard(
            model = EpharmaCardModel(),
        )
    }
}

@Preview
@Composable
fun EpharmaCardProcessingPreview() {
    NorrorexTheme {
        EpharmaCard(
            model = EpharmaCardModel(
                processing = true,
            ),
        )
    }
}

@Preview
@Composable
fun EpharmaCardLoadingPreview() {
    NorrorexTheme {
        EpharmaCard(
            model = EpharmaCardModel(
                loading = true,
            ),
        )
    }
}
