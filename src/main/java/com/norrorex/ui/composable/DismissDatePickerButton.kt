/*
 * Renders a Cancel button that only sets showDatePicker to false, leaving dateText and any
 * callbacks untouched.
 */
package com.norrorex.ui.composable

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class DismissDatePickerButton(
    private val showDatePicker: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        TextButton(onClick = { showDatePicker.value = false }) { Text("Cancel") }
    }
}
