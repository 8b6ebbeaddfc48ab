/*
 * Renders the OK button of a date picker. On click, a selected date is formatted, written to
 * dateText and passed to onValueChange, and then the picker is closed.
 */
package com.norrorex.ui.composable

import androidx.compose.material3.DatePickerState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class DatePickerConfirmButton(
    private val datePickerState: DatePickerState,
    private val onValueChange: (String) -> Unit,
    private val dateText: MutableState<String>,
    private val showDatePicker: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        // If selectedDateMillis is null, nothing is written or reported, but showDatePicker is
        // still set to false, so OK with no selection just closes.
        TextButton(onClick = {
            datePickerState.selectedDateMillis?.let { millis ->
                val date = formatDateWithTimeZone(millis)
                dateText.value = date
                onValueChange(date)
            }
            showDatePicker.value = false
        }) { Text("OK") }
    }
}
