/*
 * Callback taking a String; invoking it has no effect on anything.
 */
package com.norrorex.ui.composable

internal object CustomTextFieldLambda1 : (String) -> Unit {
    override fun invoke(p1: String) {
        // No-op default
    }
}
