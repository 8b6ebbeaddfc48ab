/*
 * Lays out one full-width selector row on a rounded selectorBackground: text that takes the free
 * width, then a fixed arrow at the end.
 */
package com.norrorex.ui.composable

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.norrorex.ui.R
import com.norrorex.ui.theme.Colors

/**
 * A row with the text and an arrow; a tap hands the shown text to onClick.
 */
@Composable
fun CustomIconButton(
    modifier: Modifier = Modifier,
    text: String,
    onClick: (String) -> Unit = CustomIconButtonLambda1,
) {
    // Background and clickable come before padding, so the tap target and its ripple cover the
    // whole rounded row, and the 16 dp padding only insets the content.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(Colors.selectorBackground, RoundedCornerShape(8.dp))
            .clickable { onClick(text) }
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the text the space left over after the arrow, so long text wraps
        // instead of pushing the arrow off the row.
        Text(
            modifier = Modifier.weight(1f),
            text = text,
            style = MaterialTheme.typography.bodyMedium.copy(color = Colors.selectorTextColor),
        )
        // The description is null because the row's text is what accessibility services read for
        // the row.
        Icon(painter = painterResource(R.drawable.ic_arrow), contentDescription = null, tint = Colors.norrorexPrimary)
    }
}
