/*
 * Callback taking a String that ignores its argument and does nothing.
 */
package com.norrorex.ui.composable

internal object CustomIconButtonLambda1 : (String) -> Unit {
    override fun invoke(p1: String) {
        // No-op default
    }
}
