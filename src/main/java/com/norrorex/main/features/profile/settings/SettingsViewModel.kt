package com.norrorex.main.features.profile.settings

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norrorex.chat.NorrorexSDK
import com.norrorex.main.data.Repository
import com.norrorex.main.data.repositories.SettingsRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@HiltViewModel
class SettingsViewModel @Inject constructor(
    private val settingsRepository: SettingsRepository
) : ViewModel() {
    data class UiState(val omniUrl: String, val navigateToOnBoarding: Boolean)

    /**
     * Compose-backed state, so composables reading `state` recompose when it is replaced. Starts
     * with an empty omniUrl and no pending navigation.
     */
    private var stateHolder by mutableStateOf(UiState("", false))

    private fun setState(state: UiState) {
        stateHolder = state
    }

    val state: UiState
        get() = stateHolder

    fun logOut() {
        viewModelScope.launch(Dispatchers.IO) {
            // Navigation happens only when the repository reports success; on false the state
            // stays unchanged.
            if (settingsRepository.logOut()) navToOnboarding()
        }
    }

    fun deleteAccount() {
        viewModelScope.launch(Dispatchers.IO) {
            if (settingsRepository.deleteAccount()) navToOnboarding()
        }
    }

    /**
     * The shared Repository is cleared before the navigation flag is raised.
     */
    private fun navToOnboarding() {
        Repository.getInstance().clear()
        NorrorexSDK.deAuthenticate(null)
        setState(state.copy(navigateToOnBoarding = true))
    }
}
