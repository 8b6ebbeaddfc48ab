package app.chat

import com.norrorex.chat.domain.entities.Professional

/**
 * Posts a freshly loaded professionals list; no pending appointments come with it.
 */
class ProfessionalsResultCallback(private val viewModel: ProfessionalListViewModel) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(professionals: Any?) {
        viewModel.professionalsState.postValue(LoadedState(professionals as List<Professional>, emptyList()))
    }
}
