/*
 * Supplies the body of a date picker dialog as a ColumnScope extension, drawing a DatePicker bound
 * to the held state.
 */
package com.norrorex.ui.composable

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerState
import androidx.compose.runtime.Composable

internal class DatePickerDialogContent(private val datePickerState: DatePickerState) {
    @Composable
    operator fun ColumnScope.invoke() {
        DatePicker(state = datePickerState)
    }
}
