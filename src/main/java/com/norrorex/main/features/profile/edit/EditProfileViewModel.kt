/*
 * Loads the customer profile as soon as the view model is created and exposes it to Compose
 * through UiState. It also sends edited forms to the repository and announces a successful save
 * with a PROFILE_UPDATE app event. Both repository calls run on Dispatchers.IO and replace state
 * from that coroutine. Delegating to AppEventDelegate exposes the delegate's members on this view
 * model.
 */
package com.norrorex.main.features.profile.edit

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norrorex.main.core.di.AppEventDelegate
import com.norrorex.main.data.entities.ProfileCustomerDataModel
import com.norrorex.main.data.entities.toProfileCustomerDataModel
import com.norrorex.main.data.local.AppEvents
import com.norrorex.main.data.repositories.ProfileRepository
import com.norrorex.main.viewmodels.toCustomerRequest
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@HiltViewModel
class EditProfileViewModel @Inject constructor(
    private val profileRepository: ProfileRepository,
    private val appEventDelegate: AppEventDelegate,
) : ViewModel(),
    AppEventDelegate by appEventDelegate {

    /**
     * Only this class replaces the state; each change swaps in a copied UiState so Compose
     * observers recompose.
     */
    var state by mutableStateOf<UiState>(UiState())
        private set

    init {
        getProfileData()
    }

    private fun getProfileData() {
        viewModelScope.launch(Dispatchers.IO) {
            // A null response leaves the empty customer in place and loading stays true.
            profileRepository.getProfileData()?.let { response ->
                state = state.copy(
                    customer = response.data.toProfileCustomerDataModel(),
                    loading = false,
                )
            }
        }
    }

    fun postProfileData(
        model: EditProfileLayoutModel,
        finishActivity: () -> Unit = {},
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            val fixCustomerRequest = model.toCustomerRequest()
            val response = profileRepository.putProfileData(fixCustomerRequest)
            // Only a true result counts as success; anything else leaves state unchanged, shows no
            // error, and keeps the screen open.
            when (response) {
                true -> {
                    appEventDelegate.triggerAppEvent(AppEvents.PROFILE_UPDATE)
                    // Loading is set before finishActivity runs, and the callback is invoked from
                    // the IO coroutine, not the main thread.
                    state = state.copy(loading = true)
                    finishActivity.invoke()
                }

                else -> {
                    // No need to update anything
                }
            }
        }
    }

    /**
     * Only flips the flag the screen reads to show or hide the support-contact alert.
     */
    fun showEditProfileContactSupport() {
        state = state.copy(showEditProfileSupportContactAlert = true)
    }

    fun hideEditProfileContactSupport() {
        state = state.copy(showEditProfileSupportContactAlert = false)
    }

    /**
     * The defaults put the screen in loading with an empty customer until the first fetch
     * succeeds.
     */
    data class UiState(
        val customer: ProfileCustomerDataModel = ProfileCustomerDataModel.empty(),
        val loading: Boolean = true,
        val showEditProfileSupportContactAlert: Boolean = false,
    )
}
