/*
 * Builds each medical-history, appointment and payment view model by matching the requested class
 * and passing it the repositories or clients it needs. Medical-history models read
 * ServiceContainer values at creation, while the appointment and payment models take Injector's
 * repositories.
 */
package app.chat

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.norrorex.main.data.di.Injector

/** Creates the view models of the medical-history, appointment and payment screens. */
@Suppress("UNCHECKED_CAST")
class MedicalViewModelFactory : ViewModelProvider.Factory {
    /**
     * The match is on class equality, so a subclass of a listed view model falls to the else
     * branch and throws. The result is cast to T unchecked.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
        AllergiesViewModel::class.java -> AllergiesViewModel(ServiceContainer.allergiesRepository.value)
        AllergyViewModel::class.java -> AllergyViewModel(ServiceContainer.allergiesRepository.value)
        DiseasesViewModel::class.java -> DiseasesViewModel(ServiceContainer.diseasesRepository.value)
        DiseaseViewModel::class.java -> DiseaseViewModel(ServiceContainer.diseasesRepository.value)
        MedicationsViewModel::class.java -> MedicationsViewModel(ServiceContainer.medicationRepository.value)
        MedicationViewModel::class.java -> MedicationViewModel(ServiceContainer.medicationRepository.value)
        ReportsViewModel::class.java -> ReportsViewModel(ServiceContainer.apiService.value)
        ReportViewModel::class.java -> ReportViewModel(ServiceContainer.apiService.value)
        // Only the prescription model gets a new ApiClient2, wrapped around the shared apiClient,
        // each time one is created.
        PrescriptionViewModel::class.java -> PrescriptionViewModel(ApiClient2(ServiceContainer.apiClient.value))
        AppointmentsViewModel::class.java -> AppointmentsViewModel(Injector.appointmentRepository)
        AppointmentPaymentViewModel::class.java ->
            AppointmentPaymentViewModel(Injector.appointmentRepository, Injector.creditCardRepository, Injector.calendarRepository)
        AddCreditCardViewModel::class.java -> AddCreditCardViewModel(Injector.creditCardRepository)
        else -> throw IllegalArgumentException("Unknown ViewModel class")
    } as T
}
