/*
 * Exposes Compose-observable UI state holding one URL, and starts loading that URL from
 * OmniRepository as soon as the view model is created. Only this class can replace the state, and
 * each update copies it.
 */
package com.norrorex.main.viewmodels

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.norrorex.main.data.repositories.OmniRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AccountViewModel(
    private val omniRepository: OmniRepository
) : ViewModel() {

    data class UiState(
        val omniUrl: String,
    )

    var state: UiState by mutableStateOf(
        UiState(
            omniUrl = "",
        )
    )
        private set

    init {
        checkOmniUrl()
    }

    /**
     * Public so the screen can re-run the lookup. Each call launches a separate coroutine, and
     * whichever finishes last sets the URL.
     */
    fun checkOmniUrl() {
        viewModelScope.launch(Dispatchers.IO) {
            val result = omniRepository.getOmniWebViewUrl()
            result.fold(
                {
                    // Writing an empty string here means a rerun can clear a URL stored by an
                    // earlier call.
                    state = state.copy(
                        omniUrl = "",
                    )
                },
                {
                    state = state.copy(
                        omniUrl = it.data.url,
                    )
                },
            )
        }
    }
}
