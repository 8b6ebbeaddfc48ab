package com.norrorex.main.ui.compose

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import com.norrorex.main.ui.compose.theme.NorrorexTheme

/**
 * Wraps content in NorrorexTheme so every hosted composable gets its typography.
 */
internal fun norrorexComposeView(
    context: Context,
    content: @Composable () -> Unit,
): ComposeView {
    return ComposeView(context).apply {
        setContent {
            NorrorexTheme(content)
        }
    }
}
