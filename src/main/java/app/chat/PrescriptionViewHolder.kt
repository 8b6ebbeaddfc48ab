/*
 * Inflates the prescription row without attaching it to the parent and sends row clicks to the
 * owning adapter's callback.
 */
package app.chat

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.norrorex.chat.R
import com.norrorex.chat.domain.entities.Prescription

class PrescriptionViewHolder(val adapter: PrescriptionAdapter, parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.norrorex_item_prescription, parent, false)) {
	/**
	 * Replaces any earlier listener, so the click carries the prescription from the most recent
	 * bind.
	 */
	fun bind(prescription: Prescription) {
		itemView.setOnClickListener {
			adapter.onPrescriptionClicked(prescription)
		}
	}
}
