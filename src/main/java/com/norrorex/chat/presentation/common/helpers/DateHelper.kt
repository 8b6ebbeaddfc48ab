package com.norrorex.chat.presentation.common.helpers

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import app.chat.DateSetListener

object DateHelper {

    /** A date picker dialog opened on [year]/[month]/[day] (month 0-based) that hands the chosen date to [listener]. */
    class DatePicker : DialogFragment() {
        @JvmField var year: Int? = null
        @JvmField var month: Int? = null
        @JvmField var day: Int? = null
        @JvmField var listener: DateSetListener? = null

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
            DatePickerDialog(requireContext(), { _, y, m, d -> listener?.onDateSet(y, m, d) }, year ?: 2000, month ?: 0, day ?: 1)
    }
}
