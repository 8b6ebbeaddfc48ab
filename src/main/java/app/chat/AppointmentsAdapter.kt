/*
 * Lists appointments in a RecyclerView: each row is inflated from AppointmentItemBinding and bound
 * by an AppointmentViewHolder that gets the click callback.
 */
package app.chat

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norrorex.chat.domain.entities.Appointment
import com.norrorex.chat.domain.entities.AppointmentStatus

class AppointmentsAdapter constructor(
    private val onAppointmentClicked: (String, AppointmentStatus) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Reads and writes go through AppointmentsObserver, which starts from an empty list.
     */
    var appointments: List<Appointment> by
        AppointmentsObserver(
            emptyList = emptyList(),
            adapter = this
        )

    override fun getItemCount(): Int = appointments.size

    /**
     * The cast holds because onCreateViewHolder only makes AppointmentViewHolders.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as AppointmentViewHolder).bind(appointments[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // attachToParent is false because RecyclerView adds the row to its parent itself.
        val layout =
            AppointmentItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )

        return AppointmentViewHolder(
            binding = layout,
            onItemClickListener = onAppointmentClicked
        )
    }
}
