/*
 * Defines the app typography: a rounded font family built from four bundled font resources and
 * applied to five Material 3 text styles.
 */
@file:JvmName("TypographyKt")

package com.norrorex.ui.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.norrorex.ui.R

/**
 * The first Font has no weight, so it registers at the default FontWeight.Normal, and a style
 * asking for another weight gets the closest of these four.
 */
private val gothamRoundedFontFamily = FontFamily(
    Font(R.font.gothamrnd_book),
    Font(R.font.gothamrnd_light, FontWeight.Light),
    Font(R.font.gothamrnd_medium, FontWeight.Medium),
    Font(R.font.gothamrnd_bold, FontWeight.Bold)
)

/**
 * Text styles not set here, such as titleLarge or labelMedium, keep Material's defaults and do not
 * use this font family.
 */
val NorrorexTypography = Typography(
    titleMedium = TextStyle(
        fontSize = 24.sp,
        fontFamily = gothamRoundedFontFamily,
        lineHeight = 20.sp
    ),
    titleSmall = TextStyle(
        fontSize = 10.sp,
        fontFamily = gothamRoundedFontFamily,
        lineHeight = 12.sp
    ),
    bodyLarge = TextStyle(
        fontSize = 18.sp,
        fontFamily = gothamRoundedFontFamily,
        lineHeight = 24.sp
    ),
    bodyMedium = TextStyle(
        fontSize = 16.sp,
        fontFamily = gothamRoundedFontFamily,
        lineHeight = 20.sp
    ),
    bodySmall = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = gothamRoundedFontFamily,
        lineHeight = 20.sp
    ),
)
