/*
 * Callback for one fixed option: it stores the option in localText, reports it through
 * onValueChange, then hides the selector by clearing showSelector.
 */
package com.norrorex.ui.composable

import androidx.compose.runtime.MutableState

internal class SelectOptionLambda(
    private val option: String,
    private val onValueChange: (String) -> Unit,
    private val localText: MutableState<String>,
    private val showSelector: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        localText.value = option
        onValueChange(option)
        showSelector.value = false
    }
}
