package com.norrorex.main.ui.compose.theme

import com.norrorex.ui.theme.NorrorexTypography

/**
 * The app's typography, the same one the shared theme uses.
 */
internal val norrorexTypography = NorrorexTypography
