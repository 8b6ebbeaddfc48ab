/*
 * Shows a read-only date field with a transparent tap layer on top, and shows a Material 3
 * DatePickerDialog while showDatePicker is true. Two remembered states link the parts: dateText
 * holds the shown text and showDatePicker the dialog's visibility. Both states are passed to the
 * dialog's button helpers, so a change they make to dateText appears in the field, and clearing
 * showDatePicker removes the dialog on the next recomposition.
 */
package com.norrorex.ui.composable

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.norrorex.ui.theme.Colors

/**
 * A read-only field showing a date. A tap opens a date picker when enabled (OK hands the day as
 * yyyy-MM-dd to onValueChange), or calls onClick when not.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TextWithPicker(
    modifier: Modifier = Modifier,
    value: String,
    isError: Boolean = false,
    enabled: Boolean = true,
    onValueChange: (String) -> Unit = TextWithPickerLambda1,
    onClick: () -> Unit = TextWithPickerLambda2,
) {
    // Keyed on value, so a new value from the caller replaces a locally chosen date, while
    // recompositions with the same value keep it.
    val dateText = remember(value) { mutableStateOf(value) }
    val showDatePicker = remember { mutableStateOf(false) }
    Box(modifier = modifier.fillMaxWidth()) {
        OutlinedTextField(
            modifier = Modifier.fillMaxWidth(),
            value = dateText.value,
            onValueChange = {},
            readOnly = true,
            enabled = enabled,
            isError = isError,
            shape = RoundedCornerShape(8.dp),
            colors = OutlinedTextFieldDefaults.colors(
                unfocusedBorderColor = Colors.unFocusedSearchBorder,
                errorBorderColor = Colors.onErrorContainer,
            ),
        )
        // The overlay takes every tap, since a read-only or disabled field would not open the
        // picker or call onClick by itself.
        Box(Modifier.matchParentSize().clickable { if (enabled) showDatePicker.value = true else onClick() })
    }
    if (showDatePicker.value) {
        // It is created inside the if, so the state is forgotten when the dialog closes, and each
        // opening starts with no day selected.
        val datePickerState = rememberDatePickerState()
        DatePickerDialog(
            onDismissRequest = DismissDatePickerLambda(showDatePicker),
            confirmButton = { DatePickerConfirmButton(datePickerState, onValueChange, dateText, showDatePicker)() },
            dismissButton = { DismissDatePickerButton(showDatePicker)() },
        ) {
            DatePickerDialogContent(datePickerState).run { invoke() }
        }
    }
}
