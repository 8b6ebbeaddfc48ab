/*
 * Loads and saves the customer profile through ProfileRepository on the IO dispatcher and keeps
 * the result in a Compose-observable UiState. onCreate has to be called before anything else,
 * because it starts the first load and the app-event listener. A successful save emits
 * PROFILE_UPDATE. When that event comes back from listenAppEvent, the profile is fetched again.
 * Each update copies the current state and replaces it whole.
 */
package com.norrorex.main.viewmodels

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norrorex.main.core.di.AppEventDelegate
import com.norrorex.main.data.entities.ProfileCustomerDataModel
import com.norrorex.main.data.entities.toProfileCustomerDataModel
import com.norrorex.main.data.local.AppEvents
import com.norrorex.main.data.repositories.ProfileRepository
import com.norrorex.main.features.profile.edit.EditProfileLayoutModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@HiltViewModel
public class SharedProfileViewModel @Inject constructor(
    private val profileRepository: ProfileRepository,
    private val appEventDelegate: AppEventDelegate,
) : ViewModel(), AppEventDelegate by appEventDelegate {

    public data class UiState(
        val customer: ProfileCustomerDataModel = ProfileCustomerDataModel.empty(),
        val editDataHaveBeenPosted: Boolean = false,
        val loading: Boolean = false,
    )

    private fun setState(state: UiState) {
        stateHolder.value = state
    }

    public val state: UiState get() = stateHolder.value

    private val stateHolder: MutableState<UiState> = mutableStateOf(UiState())

    public fun onCreate() {
        getProfileData()
        observeAppEvents()
    }

    private fun getProfileData() {
        viewModelScope.launch(Dispatchers.IO) {
            // A null response leaves the state unchanged, so the previous customer stays in place,
            // which at first is ProfileCustomerDataModel.empty().
            profileRepository.getProfileData()?.let { profileData ->
                val dataModel = profileData.data.toProfileCustomerDataModel()

                // This runs on an IO thread, and the copy is taken from whatever state is current
                // when the response arrives.
                setState(state.copy(customer = dataModel))
            }
        }
    }

    public fun postProfileData(
        model: EditProfileLayoutModel,
        finishActivity: () -> Unit = {},
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            val dataResponse = profileRepository.putProfileData(model.toCustomerRequest())

            // Comparing with true treats both false and null as failure, so no event is sent, the
            // state is untouched and finishActivity is not called.
            if (dataResponse == true) {
                appEventDelegate.triggerAppEvent(AppEvents.PROFILE_UPDATE)
                setState(
                    state.copy(
                        editDataHaveBeenPosted = true,
                        loading = true
                    )
                )
                // This is called on the IO coroutine, after the state has been updated.
                finishActivity()
            }
        }
    }

    private fun observeAppEvents() {
        appEventDelegate.listenAppEvent().onEach {
            if (it == AppEvents.PROFILE_UPDATE) getProfileData()
        }.launchIn(viewModelScope)
    }

    /**
     * Clears only the posted flag, so loading stays true after a successful post.
     */
    public fun resetEditDataHaveBeenPosted() { setState(state.copy(editDataHaveBeenPosted = false)) }
}
