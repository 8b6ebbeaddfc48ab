/*
 * Shows a 12-hour Material time picker dialog from composition, passing the confirmed hour and
 * minute to onTimeSelected and calling closeDatePicker when the dialog closes otherwise or leaves
 * composition.
 */
package com.norrorex.ui.composable

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.FragmentActivity
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat

@Composable
fun HourPickerItem(
    closeDatePicker: () -> Unit = { },
    hourSelected: Int,
    minuteSelected: String,
    onTimeSelected: (Int, Int) -> Unit = { _, _ -> }
) {
    // Null outside a FragmentActivity, which leaves the picker unshown.
    val context = LocalContext.current as? FragmentActivity

    val picker = MaterialTimePicker.Builder()
        .setTimeFormat(TimeFormat.CLOCK_12H)
        .setHour(hourSelected)
        .setMinute(minuteSelected.toInt())
        .build().apply {
            addOnCancelListener {
                closeDatePicker()
            }
            addOnDismissListener {
                closeDatePicker()
            }

            addOnPositiveButtonClickListener {
                onTimeSelected(this.hour, this.minute)
            }
            addOnNegativeButtonClickListener {
                closeDatePicker()
            }
        }

    // Keyed on Unit, so the dialog is shown once, when the composable enters composition.
    DisposableEffect(Unit) {
        context?.supportFragmentManager?.let {
            picker.showNow(it, picker.toString())
        }
        // Leaving composition dismisses the dialog and still calls closeDatePicker.
        onDispose {
            picker.dismiss()
            closeDatePicker()
        }
    }
}
