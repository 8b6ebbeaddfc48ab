/*
 * Shows an indeterminate circular progress indicator in the primary theme color, centered in a box
 * that fills its parent; a parameterless function renders it with defaults.
 */
package com.norrorex.ui.composable

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.norrorex.ui.theme.Colors

@Composable
internal fun LoadingLayout(
    modifier: Modifier = Modifier,
) {
    // Caller modifiers come first, so fillMaxSize and the 16dp padding are applied on top of them.
    Box(
        modifier = modifier
            .fillMaxSize()
            .padding(16.dp),
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator(
            color = Colors.norrorexPrimary,
            strokeWidth = 4.dp,
        )
    }
}

@Composable
fun PreviewLoadingScreen() {
    LoadingLayout()
}
