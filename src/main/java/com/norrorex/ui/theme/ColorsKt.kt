/*
 * Builds Material 3 color schemes that put the app's own colors from Colors into eight roles. On
 * Android 12 (API 31) and later, each function starts from the wallpaper-based dynamic scheme and
 * overrides only those roles, so roles like surface and background still follow the device. On
 * older versions it starts from Material's default dark or light baseline instead. All four
 * branches repeat the same override list and must be kept in step.
 */
@file:JvmName("ColorsKt")

package com.norrorex.ui.theme

import android.content.Context
import android.os.Build
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme

fun norrorexDynamicDarkColorScheme(context: Context): ColorScheme =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        dynamicDarkColorScheme(context).copy(
            primary = Colors.norrorexPrimary,
            onPrimary = Colors.onPrimary,
            secondary = Colors.secondary,
            tertiary = Colors.tertiary,
            onTertiary = Colors.onTertiary,
            error = Colors.onErrorContainer,
            errorContainer = Colors.errorContainer,
            onErrorContainer = Colors.onErrorContainer,
        )
    } else {
        darkColorScheme(
            primary = Colors.norrorexPrimary,
            onPrimary = Colors.onPrimary,
            secondary = Colors.secondary,
            tertiary = Colors.tertiary,
            onTertiary = Colors.onTertiary,
            error = Colors.onErrorContainer,
            errorContainer = Colors.errorContainer,
            onErrorContainer = Colors.onErrorContainer,
        )
    }

/**
 * This is the light counterpart of the function above, and it is the one NorrorexTheme calls.
 */
fun norrorexDynamicLightColorScheme(context: Context): ColorScheme =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        dynamicLightColorScheme(context).copy(
            primary = Colors.norrorexPrimary,
            onPrimary = Colors.onPrimary,
            secondary = Colors.secondary,
            tertiary = Colors.tertiary,
            onTertiary = Colors.onTertiary,
            error = Colors.onErrorContainer,
            errorContainer = Colors.errorContainer,
            onErrorContainer = Colors.onErrorContainer,
        )
    } else {
        lightColorScheme(
            primary = Colors.norrorexPrimary,
            onPrimary = Colors.onPrimary,
            secondary = Colors.secondary,
            tertiary = Colors.tertiary,
            onTertiary = Colors.onTertiary,
            error = Colors.onErrorContainer,
            errorContainer = Colors.errorContainer,
            onErrorContainer = Colors.onErrorContainer,
        )
    }
