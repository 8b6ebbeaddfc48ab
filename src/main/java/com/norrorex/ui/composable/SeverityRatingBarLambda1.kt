/*
 * Callback taking an Int that ignores the value and does nothing.
 */
package com.norrorex.ui.composable

internal object SeverityRatingBarLambda1 : (Int) -> Unit {
    override fun invoke(p1: Int) {
        // No-op default
    }
}
