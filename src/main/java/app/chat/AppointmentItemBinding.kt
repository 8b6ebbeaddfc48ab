/*
 * Holds one row of the appointments list. inflate builds the row layout, and the constructor finds
 * the row's labels, icon, amount and background by id for the view holder to fill.
 */
package app.chat

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.norrorex.chat.R

/** Views of norrorex_item_appointment, one row of the appointments list. */
class AppointmentItemBinding(private val rootView: View) : ViewBinding {
    val background: View = rootView.findViewById(R.id.background)
    val label: TextView = rootView.findViewById(R.id.label)
    val dateTime: TextView = rootView.findViewById(R.id.date_time)
    val professionalName: TextView = rootView.findViewById(R.id.professional_name)
    val professionalSpeciality: TextView = rootView.findViewById(R.id.professional_speciality)
    val statusIcon: ImageView = rootView.findViewById(R.id.status_icon)
    val amount: TextView = rootView.findViewById(R.id.amount)
    val status: TextView = rootView.findViewById(R.id.status)

    override fun getRoot() = rootView

    companion object {
        /**
         * The parent gives the row's root its layout params. attachToParent must stay false for
         * rows: with true, inflate returns the parent, and the lookups would search the parent
         * instead of the row.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            AppointmentItemBinding(inflater.inflate(R.layout.norrorex_item_appointment, parent, attachToParent))
    }
}
