/*
 * Wraps the Material 3 date picker in a dialog with localized confirm and cancel buttons, and
 * hands the picker state to the caller on confirm.
 */
package com.norrorex.ui.composable

import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.norrorex.ui.R

@Composable
internal fun UiDatePickerDialog(
    datePickerState: DatePickerState = rememberDatePickerState(),
    onDismiss: () -> Unit,
    onConfirm: (DatePickerState) -> Unit,
) {
    DatePickerDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = { onConfirm(datePickerState) }) {
                UiText(stringResource(R.string.confirm))
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                UiText(stringResource(R.string.cancel))
            }
        },
    ) {
        DatePicker(state = datePickerState)
    }
}
