package com.norrorex.main.fragments

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.norrorex.main.R
import java.util.Calendar

class DatePickerSpinnerDialogFragment(
    private val initialDate: Calendar,
    private val onDateSetListener: DatePickerDialog.OnDateSetListener,
) : DialogFragment() {
    /**
     * Falls back to the plain default dialog when not attached to an activity. Calendar.MONTH is
     * zero-based, as DatePickerDialog expects.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = activity?.let {
        DatePickerDialog(
            it,
            R.style.NorrorexDatePickerSpinnerStyle,
            onDateSetListener,
            initialDate[Calendar.YEAR],
            initialDate[Calendar.MONTH],
            initialDate[Calendar.DAY_OF_MONTH],
        )
    } ?: super.onCreateDialog(savedInstanceState)
}
