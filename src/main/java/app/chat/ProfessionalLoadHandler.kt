/*
 * Posts a loaded professional to the view model's action stream, wrapped in a ProfessionalLoaded
 * event.
 */
package app.chat

import com.norrorex.chat.domain.entities.Professional

internal class ProfessionalLoadHandler(
    private val viewModel: ProfessionalViewModel
) : (Professional) -> Unit {

    override fun invoke(p1: Professional) {
        viewModel.action.postValue(ProfessionalLoaded(p1))
    }

}
