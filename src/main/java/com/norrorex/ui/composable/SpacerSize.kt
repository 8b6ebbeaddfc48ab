/*
 * Inserts an empty square gap whose width and height both equal the given Dp.
 */
package com.norrorex.ui.composable

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

@Composable
internal fun SpacerSize(size: Dp) {
    Spacer(Modifier.size(size))
}
