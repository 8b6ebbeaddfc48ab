/*
 * Reacts to any failure by posting a close event to the view model, ignoring the failure's
 * details.
 */
package app.chat

import com.norrorex.chat.domain.Failure

internal class ProfessionalCloseOnFailure(
    private val viewModel: ProfessionalViewModel
) : (Failure) -> Unit {

    override fun invoke(p1: Failure) {
        viewModel.action.postValue(CloseEvent)
    }

}
