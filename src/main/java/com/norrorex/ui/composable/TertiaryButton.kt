/*
 * Gives the secondary choice a 48 dp filled button on the secondary colour with medium-weight
 * norrorexPrimary text. It has the same height and shape as PrimaryButton, so the two line up side
 * by side.
 */
package com.norrorex.ui.composable

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.norrorex.ui.theme.Colors

/**
 * Light button for the secondary choice of a pair, such as cancel next to a primary accept.
 */
@Composable
fun TertiaryButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    text: String,
) {
    // It has no enabled flag, so it always accepts taps, and the default onClick does nothing.
    Button(
        modifier = modifier.height(48.dp),
        onClick = onClick,
        shape = RoundedCornerShape(8.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = Colors.secondary,
            contentColor = Colors.norrorexPrimary,
        ),
    ) {
        Text(text = text, style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Medium))
    }
}
