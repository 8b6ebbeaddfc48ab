/*
 * Callback with no arguments that returns without doing anything.
 */
package com.norrorex.ui.composable

internal object CustomTextFieldLambda3 : () -> Unit {
    override fun invoke() {
        // No-op default
    }
}
