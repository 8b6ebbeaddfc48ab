package app.chat

/** Repositories of the medical-history, appointment and payment screens, built once on first use. */
object ServiceContainer {
    val apiClient = lazy { ApiClient(ServiceLocator.okHttpClient.value) }
    val apiService = lazy { ApiService(apiClient.value) }
    val allergiesRepository = lazy { AllergiesRepository(apiClient.value, AllergyCache(), AllergyCacheMapper()) }
    val diseasesRepository = lazy { DiseasesRepository(apiClient.value, DiseaseCache(), DiseaseMapper()) }
    val medicationRepository = lazy { MedicationRepository(apiClient.value, MedicationCache(), MedicationMapper.INSTANCE) }
}
