/*
 * Renders a scrollable screen with a balance heading and amount, the card, two menu entries and a
 * movements list, and changes that layout according to whether the card model is processing. One
 * LazyListState drives the list and also a balance header that slides in over the list once
 * scrolling passes the first items. The balance is formatted once per composition and shared by
 * the list row and the header. The two previews wrap their preview builders in NorrorexTheme.
 */
package com.norrorex.main.features.epharma

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.placeholder
import com.google.accompanist.placeholder.material.shimmer
import com.norrorex.main.R
import com.norrorex.main.ui.EpharmaCard
import com.norrorex.main.ui.ListMenuItem
import com.norrorex.main.ui.compose.theme.NorrorexTheme
import com.norrorex.ui.theme.Colors
import java.text.NumberFormat
import java.util.Locale

/**
 * Both click callbacks default to no-ops, so callers such as previews can omit them; all content
 * comes from uiModel.
 */
@Composable
fun EpharmaView(
    modifier: Modifier = Modifier,
    uiModel: EpharmaViewUiModel,
    onFarmaciasButtonClick: () -> Unit = {},
    onAtendimentoButtonClick: () -> Unit = {},
) {
    val listState = rememberLazyListState()
    // Formats as Brazilian real currency, so a balance of 1234.5 shows as R$ 1.234,50 (the space
    // after the symbol may be a non-breaking one).
    val nf = NumberFormat.getCurrencyInstance(Locale("pt", "BR"))
    val formattedBalance = nf.format(uiModel.balance)

    // Index threshold for the sticky header: it appears only when firstVisibleItemIndex is 2 or
    // more. When not processing, index 0 is the heading and 1 the amount, so the header shows once
    // both have scrolled off and the card is at the top.
    val lazyColumnItemsStartIndex = 1
    // derivedStateOf makes readers recompose only when the boolean flips, not on every scroll
    // index change; remember keeps the same derived state across recompositions.
    val showStickyHeader = remember {
        derivedStateOf {
            listState.firstVisibleItemIndex > lazyColumnItemsStartIndex
        }
    }
    // The Box stacks the AnimatedVisibility header on top of the LazyColumn, so the header
    // overlays the list instead of pushing it down.
    Box(
        modifier
            .fillMaxSize()
            .background(Colors.onPrimary)
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxHeight(),
            state = listState,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            item {
                Text(
                    text = stringResource(
                        id = if (uiModel.cardModel.processing) {
                            R.string.epharma_card_processing_title
                        } else {
                            R.string.epharma_card_balance
                        }
                    ),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            top = 32.dp,
                        ),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyMedium.copy(
                        color = Color(0xFF546E7A),
                    ),
                )
            }
            // The amount row exists only when the card is not processing; while uiModel.loading is
            // true it is covered by a shimmering placeholder sized to the text.
            if (!uiModel.cardModel.processing) {
                item {
                    Text(
                        text = formattedBalance,
                        modifier = Modifier
                            .padding(
                                top = 4.dp,
                            )
                            .wrapContentWidth(Alignment.CenterHorizontally)
                            .placeholder(
                                visible = uiModel.loading,
                                color = Color(0xFFECEFF1),
                                shape = MaterialTheme.shapes.small,
                                highlight = PlaceholderHighlight.shimmer(),
                            ),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.headlineSmall.copy(
                            color = Color(0xFF201552),
                        ),
                    )
                }
            }
            item {
                EpharmaCard(
                    modifier = Modifier.padding(
                        vertical = 32.dp,
                    ),
                    model = uiModel.cardModel,
                )
            }
            // The subtitle replaces the amount-related content during processing; the
            // LazyItemScope is passed explicitly as this.
            if (uiModel.cardModel.processing) {
                item {
                    cardProcessingSubtitle(this)
                }
            }
            item {
                ListMenuItem(
                    title = stringResource(id = R.string.epharma_pharmacies_title),
                    icon = R.drawable.ic_epharma_map_marker,
                    onClick = { onFarmaciasButtonClick() },
                )
            }
            item {
                ListMenuItem(
                    title = stringResource(id = R.string.epharma_communication_title),
                    icon = R.drawable.ic_headset,
                    onClick = { onAtendimentoButtonClick() },
                )
            }
            // The whole movements section, title and rows, is left out while the card is
            // processing.
            if (!uiModel.cardModel.processing) {
                item {
                    // The empty-state title shows only after loading has finished with no
                    // movements; during loading the regular title shows above the loading rows.
                    if (!uiModel.movements.loading && uiModel.movements.movements.isEmpty()) {
                        Text(
                            text = stringResource(id = R.string.epharma_movements_empty_title),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    start = 16.dp,
                                    top = 24.dp,
                                ),
                            style = MaterialTheme.typography.labelLarge.copy(
                                color = Color(0xFF201552),
                            ),
                        )
                    } else {
                        Text(
                            text = stringResource(id = R.string.epharma_movements_title),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    start = 16.dp,
                                    top = 24.dp,
                                ),
                            style = MaterialTheme.typography.labelLarge.copy(
                                color = Color(0xFF201552),
                            ),
                        )
                    }
                }
                // uiModel.movements.loading is separate from uiModel.loading, so the amount
                // placeholder and the movement loading rows can appear independently.
                if (uiModel.movements.loading) {
                    // A fixed count of ten loading rows, each given its index, stands in while
                    // movements load.
                    items(10) {
                        loadingMovementItem(this, it)
                    }
                } else {
                    items(uiModel.movements.movements) {
                        EpharmaCardMovementListItem(
                            model = it
                        )
                    }
                }
            }
        }
        // The header slides in from above and back out: -it offsets the content by its own full
        // height. It always shows the formatted balance, including in the processing layout.
        AnimatedVisibility(
            showStickyHeader.value,
            enter = slideInVertically { -it },
            exit = slideOutVertically { -it }
        ) {
            // The white background keeps list items from showing through the overlaid header.
            Column(
                Modifier
                    .background(Color.White)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Each text takes weight 1f, so the label and the amount split the row width
                    // equally, with the amount right-aligned.
                    Text(
                        text = stringResource(id = R.string.epharma_card_balance),
                        modifier = Modifier
                            .weight(1f),
                        style = MaterialTheme.typography.bodyMedium.copy(
                            color = Color(0xFF201552),
                        ),
                    )
                    Text(
                        text = formattedBalance,
                        modifier = Modifier
                            .weight(1f),
                        textAlign = TextAlign.End,
                        style = MaterialTheme.typography.bodyMedium.copy(
                            color = Color(0xFF201552),
                        ),
                    )
                }
                HorizontalDivider(
                    modifier = Modifier.fillMaxWidth()
                )
            }
        }
    }
}

/**
 * Preview of the normal layout, with its content built by epharmaViewPreview.
 */
@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
fun EpharmaViewPreview() {
    NorrorexTheme {
        epharmaViewPreview()
    }
}

/**
 * Preview of the processing layout, with its content built by epharmaViewProcessingPreview.
 */
@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
fun EpharmaViewProcessingPreview() {
    NorrorexTheme {
        epharmaViewProcessingPreview()
    }
}
