/*
 * Renders one appointment row of the chat list, choosing the background, label, status icon,
 * amount and status text from two inputs: whether the row is a payment request and its
 * AppointmentStatus. bind sets the views in a fixed order and ends by wiring the click. Payment
 * rows take one fixed branch for label, icon, amount colour and status text, while their
 * background still follows the status. Clicks report the appointment id and status to the callback
 * supplied by the adapter.
 */
package app.chat

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.norrorex.chat.R
import com.norrorex.chat.domain.entities.Appointment
import com.norrorex.chat.domain.entities.AppointmentStatus
import java.util.Locale

/**
 * [RecyclerView.ViewHolder] that shows an [Appointment] of [AppointmentsAdapter].
 *
 * @property binding views of the appointment item
 * @property onItemClickListener called with the appointment id and status when the item is clicked
 */
class AppointmentViewHolder constructor(
    private val binding: AppointmentItemBinding,
    private val onItemClickListener: (String, AppointmentStatus) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    @Suppress("CyclomaticComplexMethod", "LongMethod")
    fun bind(model: Appointment) {

        // Only PENDING distinguishes payment rows from appointment rows here; ACCEPTED and UNPAID
        // pick their background whatever isPayment is, so a payment row with status ACCEPTED gets
        // the accepted background.
        if (!model.isPayment && model.status == AppointmentStatus.PENDING) {
            binding.background.background =
                ContextCompat.getDrawable(
                    itemView.context,
                    R.drawable.norrorex_item_pending_appointment_background
                )
        } else if (model.isPayment && model.status == AppointmentStatus.PENDING) {
            binding.background.background =
                ContextCompat.getDrawable(
                    itemView.context,
                    R.drawable.norrorex_item_pending_payment_background
                )
        } else if (model.status == AppointmentStatus.ACCEPTED) {
            binding.background.background =
                ContextCompat.getDrawable(
                    itemView.context,
                    R.drawable.norrorex_item_accepted_appointment_background
                )
        } else if (model.status == AppointmentStatus.UNPAID) {
            binding.background.background =
                ContextCompat.getDrawable(
                    itemView.context,
                    R.drawable.norrorex_item_unpaid_appointment_background
                )
        }

        // Payment rows always get the charge title in the system text colour; other rows share one
        // label that is red only when UNPAID and purple for any other status.
        if (model.isPayment) {
            binding.label.text = itemView.context.getString(R.string.norrorex_charge_received_title)
            binding.label.setTextColor(
                ContextCompat.getColor(itemView.context, R.color.norrorex_message_system_text)
            )
        } else if (!model.isPayment && model.status != AppointmentStatus.UNPAID) {
            binding.label.text = itemView.context.getString(R.string.norrorex_appointment_label)
            binding.label.setTextColor(
                ContextCompat.getColor(itemView.context, R.color.norrorex_purple)
            )
        } else if (!model.isPayment && model.status == AppointmentStatus.UNPAID) {
            binding.label.text = itemView.context.getString(R.string.norrorex_appointment_label)
            binding.label.setTextColor(
                ContextCompat.getColor(itemView.context, R.color.norrorex_negative)
            )
        }

        // Payment rows are dated by creation time, appointments by their start time. When the
        // chosen value is null, both parts interpolate as the text null, giving null • nullh.
        val createdAt = if (model.isPayment) model.createdAt else model.startDate
        val date =
            createdAt?.format("dd/MM/yy", Locale(itemView.context.getString(R.string.norrorex_locale)))
        val time = createdAt?.format("HH:mm")
        binding.dateTime.text = "$date • ${time}h"

        binding.professionalName.text = model.from?.name
        binding.professionalSpeciality.text = model.from?.speciality

        // The payment check comes first, so a payment row shows the pending payment icon even when
        // its status is ACCEPTED or UNPAID.
        if (model.isPayment) {
            binding.statusIcon.setImageResource(R.drawable.norrorex_payment_icon_pending)
        } else if (!model.isPayment && model.status == AppointmentStatus.PENDING) {
            binding.statusIcon.setImageResource(R.drawable.norrorex_icon_status_bar_appointment_default)
        } else if (!model.isPayment && model.status == AppointmentStatus.ACCEPTED) {
            binding.statusIcon.setImageResource(R.drawable.norrorex_appointment_icon_paid)
        } else if (!model.isPayment && model.status == AppointmentStatus.UNPAID) {
            binding.statusIcon.setImageResource(R.drawable.norrorex_appointment_icon_pending)
        }

        // The amount is the formatted total followed directly by the currency text, with no
        // separator. When isTotalPricePositive is false, totalPrice is not called and a literal 0
        // precedes the currency.
        val suffix = model.currency.format()
        val prefix =
            if (model.isTotalPricePositive) model.totalPrice().format()
            else "0"
        binding.amount.text = buildString {
            append(prefix)
            append(suffix)
        }

        if (model.isPayment) {
            binding.amount.setTextColor(
                ContextCompat.getColor(itemView.context, R.color.norrorex_message_system_text)
            )
        } else if (!model.isPayment && model.status != AppointmentStatus.UNPAID) {
            binding.amount.setTextColor(
                ContextCompat.getColor(itemView.context, R.color.norrorex_purple)
            )
        } else if (!model.isPayment && model.status == AppointmentStatus.UNPAID) {
            binding.amount.setTextColor(
                ContextCompat.getColor(itemView.context, R.color.norrorex_negative)
            )
        }

        // Branch order decides the text: payment rows first, then each status with a positive
        // total before the same status without one. For a non-payment ACCEPTED row, a positive
        // total gives the accepted and paid label and otherwise the plain accepted label; both are
        // purple, and only UNPAID turns red.
        if (model.isPayment) {
            binding.status.text = itemView
                .context
                .getString(R.string.norrorex_appointment_pending_payment_label)
            binding.status.setTextColor(
                ContextCompat.getColor(itemView.context, R.color.norrorex_message_system_text)
            )
        } else if (model.status == AppointmentStatus.PENDING && model.isTotalPricePositive) {
            binding.status.text = itemView
                .context
                .getString(R.string.norrorex_appointment_pending_accept_payment_label)
            binding.status.setTextColor(
                ContextCompat.getColor(itemView.context, R.color.norrorex_purple)
            )
        } else if (model.status == AppointmentStatus.PENDING) {
            binding.status.text = itemView
                .context
                .getString(R.string.norrorex_appointment_pending_accept_label)
            binding.status.setTextColor(
                ContextCompat.getColor(itemView.context, R.color.norrorex_purple)
            )
        } else if (model.status == AppointmentStatus.ACCEPTED && model.isTotalPricePositive) {
            binding.status.text = itemView
                .context
                .getString(R.string.norrorex_appointment_accepted_paid_label)
            binding.status.setTextColor(
                ContextCompat.getColor(itemView.context, R.color.norrorex_purple)
            )
        } else if (model.status == AppointmentStatus.ACCEPTED) {
            binding.status.text = itemView
                .context
                .getString(R.string.norrorex_appointment_accepted_label)
            binding.status.setTextColor(
                ContextCompat.getColor(itemView.context, R.color.norrorex_purple)
            )
        } else if (model.status == AppointmentStatus.UNPAID) {
            binding.status.text = itemView
                .context
                .getString(R.string.norrorex_appointment_unpaid_title)
            binding.status.setTextColor(
                ContextCompat.getColor(itemView.context, R.color.norrorex_negative)
            )
        }

        // Wired last and on every bind, so the listener refers to the current model rather than
        // one previously shown in this holder.
        bindClick(model.id, model.status)
    }

    /**
     * A missing id or status clears the listener instead of keeping the one from an earlier item,
     * so such rows ignore taps; the non-null values are captured in the lambda.
     */
    private fun bindClick(appointmentId: String?, status: AppointmentStatus?) {
        if (appointmentId != null && status != null) {
            binding.root.setOnClickListener {
                onItemClickListener(appointmentId, status)
            }
        } else {
            binding.root.setOnClickListener(null)
        }
    }
}
