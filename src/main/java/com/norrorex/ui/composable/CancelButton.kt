/*
 * Gives a removal action a 48 dp outlined button with no fill, whose border and text both use the
 * onErrorContainer colour.
 */
package com.norrorex.ui.composable

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.norrorex.ui.theme.Colors

/**
 * Outlined button in the error colour, for removing the item a form shows.
 */
@Composable
fun CancelButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    text: String,
) {
    // The top padding comes after the caller's modifier and sits outside the fixed height, so in a
    // column the button takes 56 dp: 8 dp of space above 48 dp of button.
    OutlinedButton(
        modifier = modifier.padding(top = 8.dp).height(48.dp),
        onClick = onClick,
        shape = RoundedCornerShape(8.dp),
        border = BorderStroke(1.dp, Colors.onErrorContainer),
        colors = ButtonDefaults.outlinedButtonColors(contentColor = Colors.onErrorContainer),
    ) {
        Text(text = text, style = MaterialTheme.typography.bodyMedium)
    }
}
