/*
 * Applies the app's light color scheme and typography to a composable tree through MaterialTheme.
 */
@file:JvmName("NorrorexThemeKt")

package com.norrorex.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

@Composable
fun NorrorexTheme(
    useDarkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    // The context lets the scheme builder read wallpaper colors on API 31 and later.
    val context = LocalContext.current
    MaterialTheme(
        colorScheme = norrorexDynamicLightColorScheme(context),
        typography = NorrorexTypography,
        content = content
    )
}
