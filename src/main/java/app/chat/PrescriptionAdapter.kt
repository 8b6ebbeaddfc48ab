/*
 * Shows prescriptions in a RecyclerView. Binding fills the title, doctor and date views, then
 * hands the item to the view holder, which sends clicks to onPrescriptionClicked.
 * PrescriptionDiffCallback picks which rows change when a new list is submitted.
 */
package app.chat

import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.norrorex.chat.R
import com.norrorex.chat.domain.entities.Prescription

import java.text.SimpleDateFormat
import java.util.Locale

class PrescriptionAdapter(val onPrescriptionClicked: (prescription: Prescription) -> Unit) : ListAdapter<Prescription, RecyclerView.ViewHolder>(PrescriptionDiffCallback()) {
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) : RecyclerView.ViewHolder {
		return PrescriptionViewHolder(this, parent)
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		val item = getItem(position)
		var viewHolder: PrescriptionViewHolder? = null
		if (item != null) {
			viewHolder = holder as PrescriptionViewHolder
			// The substances are joined with ", ", so [A, B] shows as "A, B". A null list leaves
			// the title text null.
			val substances = item.active_substances
			(viewHolder.itemView.findViewById<AppCompatTextView>(R.id.prescription_title))
				.setText(substances?.joinToString())
			(viewHolder.itemView.findViewById<AppCompatTextView>(R.id.prescription_doctor))
				.setText(item.professional?.name)
			// If prescribed_at is null, format throws, and any failure in ApiDateFormat.parse also
			// lands here. The catch then clears the date view.
			try {
				(viewHolder.itemView.findViewById<AppCompatTextView>(R.id.prescription_date))
					.setText(SimpleDateFormat("dd/MM/yy", Locale.getDefault()).format(item.prescribed_at?.let { ApiDateFormat.parse(it) }))
			} catch (e: Exception) {
				(viewHolder.itemView.findViewById<AppCompatTextView>(R.id.prescription_date)).setText(null)
			}
			// The click listener is set again on every bind, so a recycled row always reports the
			// item it currently shows.
			return viewHolder.bind(item)
		}
		return
	}
}
