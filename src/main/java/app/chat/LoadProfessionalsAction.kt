/*
 * Each round starts a refresh without waiting for it, so a slow refresh can overlap the next
 * round.
 */
package app.chat

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

// Refreshes the professionals once a minute while the scope is active
suspend fun CoroutineScope.loadProfessionalsAction(viewModel: ProfessionalListViewModel) {
    while (isActive) {
        ProfessionalListViewModel.connecting.let {
            // This runs in viewModelScope, so cancelling the polling scope does not cancel a
            // refresh that has already started.
            viewModel.viewModelScope.launch(viewModel.dispatcher) {
                RefreshProfessionalsAction(viewModel)(this)
            }
        }
        delay(60000)
    }
}
