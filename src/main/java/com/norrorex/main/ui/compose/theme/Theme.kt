/*
 * Applies Material 3 theming with this module's typography to the hosted composable content.
 */
package com.norrorex.main.ui.compose.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

@Composable
internal fun NorrorexTheme(
    content: @Composable () -> Unit,
) {
    MaterialTheme(
        typography = norrorexTypography,
        content = content
    )
}
