/*
 * Holds the app's fixed colors as ARGB literals, which the color scheme builders and other UI code
 * read by name.
 */
package com.norrorex.ui.theme

import androidx.compose.ui.graphics.Color

object Colors {
    val norrorexPrimary =      Color(0xFF4A1EA7)
    val onPrimary =           Color(0xFFFFFFFF)
    val secondary =           Color(0xFFECEEFD)
    val tertiary =            Color(0xFFECEFF1)
    val onTertiary =          Color(0xFF90A4AE)
    val tertiaryContent =     Color(0xFF201552)
    val errorContainer =      Color(0xFFFED5E1)
    /**
     * The color scheme builders also map this value to the scheme's error role, so changing it
     * changes both error and onErrorContainer.
     */
    val onErrorContainer =    Color(0xFFFF014D)
    val defaultGray =         Color(0xFFBDBDBD)
    val selectorBackground =  Color(0xFFF8F7FA)
    val textViewHintColor =   Color(0xFF9B90AE)
    val selectorTextColor =   Color(0xFF0A0A22)
    val searchHintColor =     Color(0xFF6D658B)
    val unFocusedSearchBorder=Color(0xFFEDECF1)
    val separator =           Color(0xFFEDECF1)
    val backgroundResumeConsultation = Color(0xFF2E2E2E)
    val premiumYearly =       Color(0xFFD9F5F5)
    val checkUpdateUser =     Color(0xFF42CECE)
    val couponBannerBackground = Color(0xFFF1E4FF)
    val linkColor =           Color(0xFF3C50EC)
    val expirationColor =     Color(0xFFFF8A01)
    /**
     * Uses the same green as onlineContent, but its alpha byte 0x19 (25 of 255, about 10% opacity)
     * makes it a faint, translucent version of that color.
     */
    val onlineBackground =    Color(0x1900E676)
    val onlineContent =       Color(0xFF00E676)
}
