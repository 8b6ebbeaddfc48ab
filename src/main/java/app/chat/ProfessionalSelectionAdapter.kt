/*
 * Shows professionals as list rows and routes selections through a subject to the caller's
 * callback. Each Row inflates the item layout and fills a ProfessionalViewHolder with its views.
 * That holder receives the adapter itself, and binding a row is delegated to it.
 */
package app.chat

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norrorex.chat.R
import com.norrorex.chat.domain.entities.Professional
import io.reactivex.subjects.PublishSubject

/**
 * Rows of the professionals list. A row tap is handed to onSelect; an avatar tap is published on
 * viewCardSubject with the professional's hash.
 */
class ProfessionalSelectionAdapter(val activity: Context, onSelect: (Professional) -> Unit) :
    RecyclerView.Adapter<ProfessionalSelectionAdapter.Row>() {

    var showStatus = true
    /**
     * Assigning a new list calls notifyDataSetChanged, so every visible row is rebound with no
     * diffing.
     */
    var professionals: List<Professional> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    val selectProfessionalSubject: PublishSubject<Professional> = PublishSubject.create()
    val viewCardSubject: PublishSubject<String> = PublishSubject.create()

    init {
        // The subscription is made at construction, so every later selection published on the
        // subject reaches onSelect, on whichever thread publishes it.
        selectProfessionalSubject.subscribe { onSelect(it) }
    }

    class Row(view: View, adapter: ProfessionalSelectionAdapter) : RecyclerView.ViewHolder(view) {
        val holder = ProfessionalViewHolder(adapter).apply {
            itemView = view
            nameText = view.findViewById(R.id.professional_name)
            titleText = view.findViewById(R.id.professional_title)
            avatarImage = view.findViewById(R.id.professional_image)
            statusIcon = view.findViewById(R.id.professional_status)
            lastMessageText = view.findViewById(R.id.professional_last_message)
            badgeText = view.findViewById(R.id.professional_badge)
            dateText = view.findViewById(R.id.professional_date)
            unavailableIcon = view.findViewById(R.id.professional_unavailable)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Row(LayoutInflater.from(parent.context).inflate(R.layout.norrorex_item_professional, parent, false), this)

    override fun onBindViewHolder(row: Row, position: Int) = row.holder.bind(professionals[position])

    override fun getItemCount() = professionals.size
}
