/*
 * Renders the text in bodyMedium from the current MaterialTheme and passes the caller's modifier
 * straight through.
 */
package com.norrorex.ui.composable

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Plain text in the theme's body style.
 */
@Composable
fun UiText(text: String, modifier: Modifier = Modifier) {
    Text(text = text, modifier = modifier, style = MaterialTheme.typography.bodyMedium)
}
