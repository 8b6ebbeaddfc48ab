/*
 * Callback with no arguments that returns with no effect at all.
 */
package com.norrorex.ui.composable

internal object TextWithSelectorEmptyLambda : () -> Unit {
    override fun invoke() {
        // Intentionally empty
    }
}
