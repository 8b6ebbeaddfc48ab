/*
 * On any failure, posts a LoadedState holding the professionals given at construction and an empty
 * second list.
 */
package app.chat

import com.norrorex.chat.domain.Failure
import com.norrorex.chat.domain.entities.Professional

class FailureResultHandler(
    private val viewModel: ProfessionalListViewModel,
    private val professionals: List<Professional>
) : (Failure) -> Unit {

    override fun invoke(failure: Failure) {
        viewModel.professionalsState.postValue(LoadedState(professionals, emptyList()))
    }
}
