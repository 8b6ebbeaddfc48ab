/*
 * Binds the paid screen's three buttons by id on a view that is already inflated; it does not
 * inflate a layout itself.
 */
package app.chat

import android.view.View
import androidx.viewbinding.ViewBinding
import com.norrorex.chat.R

/** Views of norrorex_payment_progess_view, the paid screen's buttons. */
class PaymentLoadingViewBinding(private val rootView: View) : ViewBinding {
    /**
     * Lookups run at construction, so a view missing any of the three ids fails the bind.
     */
    val goToChatButton: View = rootView.findViewById(R.id.go_to_chat_button)
    val closeButton: View = rootView.findViewById(R.id.close_button)
    val addToCalendarButton: View = rootView.findViewById(R.id.add_to_calendar_button)

    override fun getRoot() = rootView

    companion object {
        fun bind(view: View) = PaymentLoadingViewBinding(view)
    }
}
