/*
 * Draws one movement row as three left-aligned lines of fixed text in a full-width column; the
 * preview function renders it inside NorrorexTheme.
 */
package com.norrorex.main.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.norrorex.main.ui.compose.theme.NorrorexTheme

@Composable
fun EpharmaMovementItem(
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first, then full width and padding of 16 dp at the sides and 12
    // dp above and below.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(text = "01/03/23") // Date
        Text(text = "Drogaria Sao Paulo") // Local
        Text(text = "R$ 1.000,00") // Value
    }
}

@Preview(name = "EpharmaMovementItem")
@Composable
fun EpharmaMovementItemPreview() {
    NorrorexTheme {
        EpharmaMovementItem()
    }
}
