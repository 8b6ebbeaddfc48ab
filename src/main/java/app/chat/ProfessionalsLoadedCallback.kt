/*
 * On success, posts a LoadedState pairing the earlier list with the newly loaded professionals;
 * postValue allows calling off the main thread.
 */
package app.chat

import com.norrorex.chat.domain.entities.Professional

class ProfessionalsLoadedCallback(private val viewModel: ProfessionalListViewModel, private val oldList: List<Professional>) :
    (List<Professional>) -> Unit {

    override fun invoke(professionals: List<Professional>) {
        viewModel.professionalsState.postValue(LoadedState(oldList, professionals))
    }
}
