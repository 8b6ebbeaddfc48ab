/*
 * Inflates the appointments screen without a parent and finds its back button, pull-to-refresh
 * container, list and empty view once, when the binding is built.
 */
package app.chat

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.norrorex.chat.R

/** Views of norrorex_activity_appointments that the appointments list uses. */
class AppointmentsListBinding(private val rootView: View) : ViewBinding {
    val backButton: View = rootView.findViewById(R.id.back_button)
    val swipeRefresh: SwipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh)
    val appointmentsList: RecyclerView = rootView.findViewById(R.id.appointments_list)
    val emptyView: View = rootView.findViewById(R.id.empty_view)

    override fun getRoot() = rootView

    companion object {
        /**
         * Nothing is attached here, so the caller must attach getRoot itself.
         */
        fun inflate(inflater: LayoutInflater) =
            AppointmentsListBinding(inflater.inflate(R.layout.norrorex_activity_appointments, null, false))
    }
}
