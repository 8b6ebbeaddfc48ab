/*
 * Drives a multi-step onboarding flow, holding the current step and the customer in LiveData that
 * the UI observes. The step starts at PERSONAL, and the customer comes from the shared repository.
 * setData saves one step's data on the IO dispatcher, then advances the step whether or not the
 * save returned a result. Forward and backward moves are fixed tables, except that GENDER leads to
 * ADDRESS only for European customers. Separate methods send a continue or skip tracking event for
 * the step the user is on.
 */
package com.norrorex.main.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norrorex.main.data.Customer
import com.norrorex.main.data.Onboarding
import com.norrorex.main.data.Repository
import com.norrorex.main.data.di.Injector
import com.norrorex.main.data.repositories.OnboardingRepository
import com.norrorex.main.tracking.TrackingEvent
import com.norrorex.main.tracking.TrackingManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class OnboardingViewModel(
    private val repository: Repository? = Repository.getInstance(),
    private val onboardingRepository: OnboardingRepository = Injector.onboardingRepository,
    private val tracking: TrackingManager = Repository.getInstance().tracking,
    private val dispatcherIO: CoroutineDispatcher = Dispatchers.IO
) : ViewModel() {


    private val _customer: MutableLiveData<Customer> = MutableLiveData()
    val customer: LiveData<Customer> get() = _customer


    private val _onboardingStep = MutableLiveData<OnboardingStep>()
    val onboardingStep: LiveData<OnboardingStep> = _onboardingStep

    /**
     * postValue only queues these values for the main thread, so reading .value right after
     * construction still returns null until they are delivered.
     */
    init {
        _onboardingStep.postValue(OnboardingStep.PERSONAL)
        _customer.postValue(repository?.customer)
    }

    fun setData(dataDto: Onboarding, from: OnboardingStep) {
        viewModelScope.launch(dispatcherIO) {
            // On a non-null save result, the step advances first and the merged customer is
            // reposted after it; on a null result, only the step advances.
            onboardingRepository.putOnboardingData(dataDto)?.let {
                setNextOnboardingStep(from)
                repository?.customer?.putOnboardingData(it)
                _customer.postValue(repository?.customer)
            } ?: setNextOnboardingStep(from)
        }
    }

    fun setNextOnboardingStep(from: OnboardingStep) {
        val nextStep = when (from) {
            OnboardingStep.PERSONAL -> OnboardingStep.CONTACT
            OnboardingStep.CONTACT -> OnboardingStep.PRESCRIPTION
            OnboardingStep.PRESCRIPTION -> OnboardingStep.GENDER
            // Reads _customer.value, so if no customer has been delivered yet (null) or isEuropean
            // is false, GENDER goes straight to FINISH and ADDRESS is skipped.
            OnboardingStep.GENDER -> {
                //if user is not from Europe
                // onboarding won't contain address view
                if(_customer.value?.isEuropean == true) {
                    OnboardingStep.ADDRESS
                } else {
                    OnboardingStep.FINISH
                }
            }
            OnboardingStep.ADDRESS -> OnboardingStep.FINISH
            OnboardingStep.FINISH -> OnboardingStep.FINISH
        }
        // postValue works from the IO coroutine in setData; if several steps are posted before the
        // main thread runs, observers see only the last one.
        _onboardingStep.postValue(nextStep)
    }

    fun setPreviousOnboardingStep(from: OnboardingStep) {
        val nextStep = when (from) {
            // Going back from the first step ends the flow instead of staying on PERSONAL.
            OnboardingStep.PERSONAL -> OnboardingStep.FINISH
            OnboardingStep.CONTACT -> OnboardingStep.PERSONAL
            OnboardingStep.PRESCRIPTION -> OnboardingStep.CONTACT
            OnboardingStep.GENDER -> OnboardingStep.PRESCRIPTION
            OnboardingStep.ADDRESS -> OnboardingStep.GENDER
            OnboardingStep.FINISH -> OnboardingStep.FINISH
        }
        _onboardingStep.postValue(nextStep)
    }

    /**
     * FINISH falls into the else branch and sends no event.
     */
    fun trackContinueButton(onboardingStep: OnboardingStep) {
        when (onboardingStep) {
            OnboardingStep.PERSONAL -> tracking.onEvent(TrackingEvent.OnboardingPersonalDataContinueButtonClick())
            OnboardingStep.CONTACT -> tracking.onEvent(TrackingEvent.OnboardingContactDataContinueButtonClick())
            OnboardingStep.PRESCRIPTION -> tracking.onEvent(TrackingEvent.OnboardingElectronicPrescriptionContinueButtonClick())
            OnboardingStep.GENDER -> tracking.onEvent(TrackingEvent.OnboardingGenderMedicalRecordContinueButtonClick())
            OnboardingStep.ADDRESS -> tracking.onEvent(TrackingEvent.OnboardingAddressMedicalRecordContinueButtonClick())
            else -> {}
        }
    }

    /**
     * PERSONAL and FINISH send no skip event.
     */
    fun trackSkipButton(onboardingStep: OnboardingStep) {
        when (onboardingStep) {
            OnboardingStep.CONTACT -> tracking.onEvent(TrackingEvent.OnboardingContactDataSkipButtonClick())
            OnboardingStep.PRESCRIPTION -> tracking.onEvent(TrackingEvent.OnboardingElectronicPrescriptionSkipButtonClick())
            OnboardingStep.GENDER -> tracking.onEvent(TrackingEvent.OnboardingGenderMedicalRecordSkipButtonClick())
            OnboardingStep.ADDRESS -> tracking.onEvent(TrackingEvent.OnboardingAddressMedicalRecordSkipButtonClick())
            else -> {}
        }
    }
}
