/*
 * Gives the main action of a form a 48 dp filled button in norrorexPrimary with medium-weight
 * text.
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
 * Filled brand button; a disabled one is greyed and ignores taps.
 */
@Composable
fun PrimaryButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    enabled: Boolean = true,
    text: String,
) {
    // The content colour is onPrimary whether the button is enabled or not, so a disabled button
    // changes only its fill, to defaultGray.
    Button(
        modifier = modifier.height(48.dp),
        onClick = onClick,
        enabled = enabled,
        shape = RoundedCornerShape(8.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = Colors.norrorexPrimary,
            contentColor = Colors.onPrimary,
            disabledContainerColor = Colors.defaultGray,
            disabledContentColor = Colors.onPrimary,
        ),
    ) {
        // The medium weight sets this label apart from CancelButton and DeleteButton, which use
        // plain bodyMedium.
        Text(text = text, style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Medium))
    }
}
