/*
 * Compose previews of the epharma screens, each wrapped in NorroRexComposeTheme so it renders with
 * the app theme. They show EpharmaCard in three variants, plus EpharmaMovementItem and a
 * ListMenuItem with sample title and icon.
 */
package com.norrorex.main.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.norrorex.main.R

/**
 * The three card previews share fixed sample data and differ only in showVipLabel and showArrow,
 * covering plain, arrow and VIP.
 */
@Composable
fun EpharmaCardPreview() {
    NorroRexComposeTheme {
        EpharmaCard(model = EpharmaCardModel(showVipLabel = false, pointsAmount = "000000000", name = "John Doe", showArrow = false))
    }
}

@Composable
fun EpharmaCardPreviewArrow() {
    NorroRexComposeTheme {
        EpharmaCard(model = EpharmaCardModel(showVipLabel = false, pointsAmount = "000000000", name = "John Doe", showArrow = true))
    }
}

@Composable
fun EpharmaCardPreviewVip() {
    NorroRexComposeTheme {
        EpharmaCard(model = EpharmaCardModel(showVipLabel = true, pointsAmount = "000000000", name = "John Doe", showArrow = false))
    }
}

@Preview(showBackground = true)
@Composable
fun EpharmaMovementItemPreview() {
    NorroRexComposeTheme {
        EpharmaMovementItem()
    }
}

/**
 * showBackground draws a background behind the item so the list row is visible in the preview
 * pane.
 */
@Preview(showBackground = true)
@Composable
fun ListMenuItemPreview() {
    NorroRexComposeTheme {
        ListMenuItem(
            title = "Farmácias próximas",
            icon = R.drawable.ic_epharma_map_marker
        )
    }
}
