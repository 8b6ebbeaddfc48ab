/*
 * Posts a loaded allergy list as AllergiesLoaded, and postValue lets this run off the main thread.
 */
package app.chat

import com.norrorex.chat.domain.entities.Allergy

class OnLoadPosterFunction(private val viewModel: AllergiesViewModel) : (List<Allergy>) -> Unit {
    override fun invoke(allergies: List<Allergy>) {
        viewModel.action.postValue(AllergiesLoaded(allergies))
    }
}
