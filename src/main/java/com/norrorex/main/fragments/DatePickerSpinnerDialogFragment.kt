package com.norrorex.main.fragments

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.norrorex.main.R
import java.util.Calendar

/**
 * The fragment manager makes the dialog again with no constructor arguments: the initial date is
 * kept in its arguments, and the listener is then the host that showed it (the parent fragment,
 * else the activity).
 */
class DatePickerSpinnerDialogFragment() : DialogFragment() {
    private var onDateSetListener: DatePickerDialog.OnDateSetListener? = null

    constructor(
        initialDate: Calendar,
        onDateSetListener: DatePickerDialog.OnDateSetListener,
    ) : this() {
        arguments = bundleOf(INITIAL_DATE to initialDate)
        this.onDateSetListener = onDateSetListener
    }

    /**
     * Falls back to the plain default dialog when not attached to an activity. Calendar.MONTH is
     * zero-based, as DatePickerDialog expects.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = activity?.let {
        val initialDate = requireArguments().getSerializable(INITIAL_DATE) as Calendar
        DatePickerDialog(
            it,
            R.style.NorrorexDatePickerSpinnerStyle,
            onDateSetListener ?: (parentFragment ?: it) as DatePickerDialog.OnDateSetListener,
            initialDate[Calendar.YEAR],
            initialDate[Calendar.MONTH],
            initialDate[Calendar.DAY_OF_MONTH],
        )
    } ?: super.onCreateDialog(savedInstanceState)
}

private const val INITIAL_DATE = "initialDate"
