/*
 * Builds a Material 3 TopAppBar, which needs the ExperimentalMaterial3Api opt-in. It has a
 * medium-weight bodyLarge title and a black back arrow on a white bar.
 */
package com.norrorex.ui.composable

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

/**
 * White top bar with a title and a back arrow that calls onBackPressed.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SimpleTopBar(
    title: String,
    onBackPressed: () -> Unit = {},
) {
    TopAppBar(
        title = {
            Text(text = title, style = MaterialTheme.typography.bodyLarge.copy(fontWeight = FontWeight.Medium))
        },
        navigationIcon = {
            IconButton(onClick = onBackPressed) {
                // The auto-mirrored arrow flips to point right in right-to-left layouts. The
                // default onBackPressed does nothing, so a caller must pass one for the arrow to
                // navigate.
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "back", tint = Color.Black)
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.White),
    )
}
