/*
 * Builds each supported view model by matching the requested class against a fixed list of types
 * and calling that type's constructor with dependencies read from ServiceContainer. Each branch
 * reads the container's value properties when the view model is created, so one container entry
 * can be passed to several view models. Any type not in the list ends in an
 * IllegalArgumentException.
 */
package app.chat

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Creates the app's view models, wiring their dependencies from [ServiceContainer]. */
@Suppress("UNCHECKED_CAST")
class ViewModelFactory : ViewModelProvider.Factory {
    /**
     * Branches are tried from top to bottom and the first match wins. isAssignableFrom is true
     * when modelClass is the listed type or one of its supertypes, so asking for
     * ViewModel::class.java itself matches the first branch and returns a ChatViewModel.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            modelClass.isAssignableFrom(ChatViewModel::class.java) -> {
                // The as T cast is unchecked, which is why the class suppresses UNCHECKED_CAST. It
                // holds because the branch test has just shown that T is ChatViewModel or a
                // supertype of it.
                ChatViewModel(ServiceContainer.chatRepository.value) as T
            }
            modelClass.isAssignableFrom(ContactsViewModel::class.java) -> {
                ContactsViewModel(ServiceContainer.chatRepository.value) as T
            }
            modelClass.isAssignableFrom(CallViewModel::class.java) -> {
                CallViewModel(ServiceContainer.callRepository.value) as T
            }
            modelClass.isAssignableFrom(SettingsViewModel::class.java) -> {
                SettingsViewModel(ServiceContainer.callRepository.value) as T
            }
            modelClass.isAssignableFrom(AddCreditCardViewModel::class.java) -> {
                AddCreditCardViewModel(ServiceContainer.paymentRepository.value) as T
            }
            modelClass.isAssignableFrom(AllergiesViewModel::class.java) -> {
                AllergiesViewModel(ServiceContainer.paymentRepository.value) as T
            }
            modelClass.isAssignableFrom(AllergyViewModel::class.java) -> {
                AllergyViewModel(ServiceContainer.allergiesRepository.value) as T
            }
            modelClass.isAssignableFrom(ReportViewModel::class.java) -> {
                ReportViewModel(ServiceContainer.allergiesRepository.value) as T
            }
            modelClass.isAssignableFrom(ReportsViewModel::class.java) -> {
                ReportsViewModel(ServiceContainer.apiService.value) as T
            }
           modelClass.isAssignableFrom(PrescriptionViewModel::class.java) -> {
                PrescriptionViewModel(ServiceContainer.apiClient.value) as T
            }
            modelClass.isAssignableFrom(ProfessionalViewModel::class.java) -> {
                ProfessionalViewModel(ServiceContainer.apiClient.value, ServiceContainer.professionalRepository.value) as T
            }
            modelClass.isAssignableFrom(ProfessionalListViewModel::class.java) -> {
                // Arguments are passed by position, so their order must match the
                // ProfessionalListViewModel constructor.
                ProfessionalListViewModel(ServiceContainer.apiClient.value, ServiceContainer.professionalListService.value, ServiceContainer.professionalRepository.value) as T
            }
            modelClass.isAssignableFrom(TimelineViewModel::class.java) -> {
                TimelineViewModel(ServiceContainer.professionalRepository.value, ServiceContainer.roomsRepository.value, ServiceContainer.timelineService.value) as T
            }
            modelClass.isAssignableFrom(RoomsViewModel::class.java) -> {
                RoomsViewModel(ServiceContainer.roomsRepository.value) as T
            }
            modelClass.isAssignableFrom(ProfessionalTimelineViewModel::class.java) -> {
                ProfessionalTimelineViewModel(ServiceContainer.professionalRepository.value, ServiceContainer.timelineService.value) as T
            }
            modelClass.isAssignableFrom(ProfessionalDetailViewModel::class.java) -> {
                ProfessionalDetailViewModel(ServiceContainer.professionalRepository.value) as T
            }
            // DefaultViewModel is the one type built with no dependency from the container.
            modelClass.isAssignableFrom(DefaultViewModel::class.java) -> {
                DefaultViewModel() as T
            }
            else -> throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
