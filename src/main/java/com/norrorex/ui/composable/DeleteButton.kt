/*
 * Gives a destructive action a 48 dp filled button on errorContainer with onErrorContainer text.
 * It has no enabled flag, so it always accepts taps.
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
import androidx.compose.ui.unit.dp
import com.norrorex.ui.theme.Colors

/**
 * Filled button on the error container colour, for a destructive action.
 */
@Composable
fun DeleteButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = DeleteButtonLambda1,
    text: String,
) {
    // Unlike CancelButton, it adds no top padding; spacing is left to the caller's modifier.
    Button(
        modifier = modifier.height(48.dp),
        onClick = onClick,
        shape = RoundedCornerShape(8.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = Colors.errorContainer,
            contentColor = Colors.onErrorContainer,
        ),
    ) {
        Text(text = text, style = MaterialTheme.typography.bodyMedium)
    }
}
