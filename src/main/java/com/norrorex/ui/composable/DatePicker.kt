/*
 * Shows a Material date picker dialog from a composable by adding it as a fragment to the
 * enclosing FragmentActivity. The picker is built once with date limits, shown when the composable
 * enters composition, and dismissed when it leaves. Confirming, dismissing or cancelling the
 * dialog reports back through the callbacks and asks the caller to close it.
 */
package com.norrorex.ui.composable

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.FragmentActivity
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

@Composable
fun DatePicker(
    appointmentDate: Long? = null,
    onPositiveButtonClicked: (Date) -> Unit = {},
    closeDatePicker: () -> Unit = {},
) {
    // Listeners are registered only once, so rememberUpdatedState makes them call the newest
    // lambdas passed on recomposition.
    val onPositiveButtonClicked by rememberUpdatedState(onPositiveButtonClicked)
    val closeDatePicker by rememberUpdatedState(closeDatePicker)
    val context = LocalContext.current
    // If the context is not a FragmentActivity, this is null and the dialog is never shown.
    val activity = context as? FragmentActivity
    val datePicker = remember { MaterialDatePicker
        .Builder
        .datePicker()
        .run {
            // The default lower bound is UTC midnight on 1 January of last year; if the current
            // year is Y, that is the start of Y-1.
            val minDate = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
                set(Calendar.getInstance().get(Calendar.YEAR).minus(1), Calendar.JANUARY, 1, 0, 0, 0)
                set(Calendar.MILLISECOND, 0)
            }
            // A given appointmentDate replaces that bound for both the validator and the calendar
            // start, so earlier days cannot be picked.
            val minDateInMillis = appointmentDate ?: minDate.timeInMillis
            // The upper bound is 31 December of next year in the device time zone, keeping the
            // current time of day.
            val maxDate = Calendar.getInstance().apply {
                set(get(Calendar.YEAR).plus(1), Calendar.DECEMBER, 31)
            }
            val constraintsBuilder = CalendarConstraints.Builder().run {
                setValidator(DateValidatorPointForward.from(minDateInMillis))
                setStart(minDateInMillis)
                setEnd(maxDate.timeInMillis)
            }
            setCalendarConstraints(constraintsBuilder.build())
        }
        .build() }
    // The Unit key shows the dialog once each time this composable enters composition.
    DisposableEffect(key1 = Unit) {
        activity?.supportFragmentManager?.let {
            datePicker.showNow(
                it,
                datePicker.toString()
            )
        }
        onDispose {
            datePicker.dismiss()
            closeDatePicker()
        }
    }
    DisposableEffect(key1 = datePicker) {
        // The listener receives the selected day as epoch milliseconds, which are wrapped in a
        // Date before the callbacks run.
        datePicker.addOnPositiveButtonClickListener {
            onPositiveButtonClicked(Date(it))
            closeDatePicker()
        }
        datePicker.addOnDismissListener {
            datePicker.dismiss()
            closeDatePicker()
        }
        datePicker.addOnCancelListener {
            datePicker.dismiss()
            closeDatePicker()
        }
        onDispose {  }
    }
}
