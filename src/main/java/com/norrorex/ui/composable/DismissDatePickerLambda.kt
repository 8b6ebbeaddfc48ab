/*
 * Callback that hides the date picker by setting showDatePicker to false.
 */
package com.norrorex.ui.composable

import androidx.compose.runtime.MutableState

internal class DismissDatePickerLambda(
    private val showDatePicker: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showDatePicker.value = false
    }
}
