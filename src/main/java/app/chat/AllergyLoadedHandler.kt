/*
 * Callback that wraps an allergy in AllergyLoaded and posts it to the view model's result
 * LiveData.
 */
package app.chat

import com.norrorex.chat.domain.entities.Allergy

internal class AllergyLoadedHandler(
    private val viewModel: AllergyViewModel
) : (Allergy) -> Unit {

    override fun invoke(allergy: Allergy) {
        viewModel.result.postValue(AllergyLoaded(allergy))
    }
}
