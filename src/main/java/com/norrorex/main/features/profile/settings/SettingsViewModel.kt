/*
 * Runs the settings screen's log-out and account deletion. Each runs on the IO dispatcher, first
 * tries to take the device's push token off the chat server, and then calls the repository. Only
 * when the repository returns true does it clear local data, de-authenticate the chat SDK and set
 * the flag the UI watches to move to onboarding.
 */
package com.norrorex.main.features.profile.settings

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat.RemovePushTokenLambda
import app.chat.SdkModule
import app.chat.Success
import app.chat.UnregisterPushTokenSuccess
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
    /**
     * navigateToOnBoarding starts false and is only ever set to true here; omniUrl starts empty,
     * and this class never changes it.
     */
    data class UiState(val omniUrl: String, val navigateToOnBoarding: Boolean)

    /**
     * This is held in Compose state, so composables that read state recompose when it is replaced.
     */
    private var stateHolder by mutableStateOf(UiState("", false))

    private fun setState(state: UiState) {
        stateHolder = state
    }

    val state: UiState
        get() = stateHolder

    fun logOut() {
        viewModelScope.launch(Dispatchers.IO) {
            removePushToken()
            // Push token removal is attempted before the result is known. A false result leaves
            // the state untouched, so the screen stays where it is.
            if (settingsRepository.logOut()) navToOnboarding()
        }
    }

    fun deleteAccount() {
        viewModelScope.launch(Dispatchers.IO) {
            removePushToken()
            if (settingsRepository.deleteAccount()) navToOnboarding()
        }
    }

    /**
     * The device's push token leaves the chat server before the logout or the deletion ends the
     * session that it is removed with (the chat part's requests go with the login's token).
     */
    private fun removePushToken() {
        val authHelper = SdkModule.authHelper.value
        val token = authHelper.getPushToken() ?: return
        // The unregister step runs only when removal returns Success; any other result is dropped
        // without notice.
        if (RemovePushTokenLambda(authHelper, token)() is Success) UnregisterPushTokenSuccess(token)(Unit)
    }

    private fun navToOnboarding() {
        // Cleanup finishes before the flag is set, so when the UI reacts, the singleton repository
        // is already cleared and the SDK de-authenticated.
        Repository.getInstance().clear()
        NorrorexSDK.deAuthenticate(null)
        setState(state.copy(navigateToOnBoarding = true))
    }
}
