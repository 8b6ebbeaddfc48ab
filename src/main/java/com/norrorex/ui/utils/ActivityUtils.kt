/*
 * Pads a view's top by the system bars' inset each time window insets are applied.
 */
package com.norrorex.ui.utils

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding

internal fun View.systemBarsEdgeToEdge() {
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, windowInsets ->
        val systemBarsInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.updatePadding(top = systemBarsInsets.top)
        // Returning the insets unconsumed lets child views still receive them.
        windowInsets
    }
}
