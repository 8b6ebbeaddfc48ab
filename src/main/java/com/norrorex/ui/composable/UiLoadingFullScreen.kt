/*
 * Shows a centered loading overlay that fills the screen with a translucent tint and stacks an
 * optional title above a spinning progress indicator, both drawn in one content color.
 */
package com.norrorex.ui.composable

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.norrorex.ui.theme.NorrorexTheme

/**
 * The alpha of containerColor is always replaced with 0.7, so any alpha the caller passes is
 * ignored; contentColor tints both the title and the indicator.
 */
@Composable
fun UiLoadingFullScreen(
    title: String? = null,
    containerColor: Color = MaterialTheme.colorScheme.primary,
    contentColor: Color = Color.White
) {
    // The default containerColor is read from the caller's theme before NorrorexTheme applies,
    // while the title style inside comes from NorrorexTheme.
    NorrorexTheme {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(containerColor.copy(alpha = 0.7f)),
            contentAlignment = Alignment.Center
        ) {
            // The column fills only the width, so its height wraps its content and the Box can
            // center the whole stack vertically.
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // A null title skips this block, so no text and no gap are drawn and the indicator
                // alone sits at the center.
                title?.let {
                    Text(
                        text = it,
                        color = contentColor,
                        style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.SemiBold)
                    )
                    SpacerSize(24.dp)
                }

                // No progress value is given, so the indicator spins indefinitely.
                CircularProgressIndicator(
                    modifier = Modifier.size(40.dp),
                    color = contentColor,
                    strokeWidth = 4.dp
                )
            }
        }
    }
}
