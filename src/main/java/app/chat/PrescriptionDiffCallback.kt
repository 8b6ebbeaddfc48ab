/*
 * DiffUtil treats prescriptions with equal uuid as the same row and redraws the row only when
 * equals reports that the content differs.
 */
package app.chat

import androidx.recyclerview.widget.DiffUtil

import com.norrorex.chat.domain.entities.Prescription

class PrescriptionDiffCallback : DiffUtil.ItemCallback<Prescription>() {
	override fun areItemsTheSame(oldItem: Prescription, newItem: Prescription): Boolean {
		return oldItem.uuid == newItem.uuid
	}

	override fun areContentsTheSame(oldItem: Prescription, newItem: Prescription): Boolean {
		return oldItem == newItem
	}
}
