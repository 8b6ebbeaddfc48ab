/*
 * Callback with no arguments that does nothing when invoked.
 */
package com.norrorex.ui.composable

internal object FloatingButtonLambda1 : () -> Unit {
    override fun invoke() {
        // No-op default
    }
}
