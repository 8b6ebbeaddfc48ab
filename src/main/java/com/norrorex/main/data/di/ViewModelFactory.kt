/*
 * Creates the two supported view models for ViewModelProvider, giving each its repository from
 * Injector.
 */
package com.norrorex.main.data.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.norrorex.main.features.login.SelectorCountryViewModel
import com.norrorex.main.viewmodels.ProfessionalsViewModel

/**
 * Builds the Injector's view models with their repositories.
 */
class ViewModelFactory : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
        // Classes are compared for equality, so a subclass of a listed view model falls through to
        // the exception. Each branch builds the class it matched, so the cast to T holds.
        SelectorCountryViewModel::class.java -> SelectorCountryViewModel(logInRepository = Injector.logInRepository)
        ProfessionalsViewModel::class.java -> ProfessionalsViewModel(appointmentsRepository = Injector.appointmentRepository)
        else -> throw IllegalArgumentException("Unknown view model ${modelClass.name}")
    } as T
}
