/*
 * Finds the card form's inputs, buttons and error views by id, in a tree that either inflate
 * builds or the caller passes in. getRoot exposes that tree as a ViewBinding.
 */
package app.chat

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.norrorex.chat.R

/** Views of norrorex_activity_add_credit_card that the card form uses. */
class AddCreditCardBinding(val rootView: View) : ViewBinding {
    /**
     * Kotlin checks these platform-typed results against the declared non-null types, so a missing
     * id fails while the binding is built rather than later.
     */
    val backButton: View = rootView.findViewById(R.id.back_button)
    val cardImage: ImageView = rootView.findViewById(R.id.card_image)
    val creditCardNumberInputEditText: EditText = rootView.findViewById(R.id.credit_card_number_input_edit_text)
    val creditCardDateInputEditText: EditText = rootView.findViewById(R.id.credit_card_date_input_edit_text)
    val creditCardCvcInputEditText: EditText = rootView.findViewById(R.id.credit_card_cvc_input_edit_text)
    val cardNumberButton: View = rootView.findViewById(R.id.card_number_button)
    val saveCardButton: View = rootView.findViewById(R.id.save_card_button)
    val submitButton: View = rootView.findViewById(R.id.submit_button)
    val errorView: View = rootView.findViewById(R.id.error_view)
    val errorText: TextView = rootView.findViewById(R.id.error_text)

    override fun getRoot() = rootView

    companion object {
        /**
         * The layout is inflated with no parent and no attachment, so the caller places the root.
         */
        fun inflate(inflater: LayoutInflater) =
            AddCreditCardBinding(inflater.inflate(R.layout.norrorex_activity_add_credit_card, null, false))
    }
}
