package app.chat

import com.norrorex.chat.data.entities.ProfessionalList
import com.norrorex.chat.domain.Failure
import kotlinx.coroutines.CoroutineScope

class RefreshProfessionalsAction(private val viewModel: ProfessionalListViewModel) {

    suspend operator fun invoke(scope: CoroutineScope) {
        val service = viewModel.appointmentService
        val preferencesProvider = SdkModule.preferenceStore.value

        // The "norrorexApp" preference picks the client; when the key is absent it defaults to
        // false, so the regular API client is used.
        val result = if (preferencesProvider.preferences.getBoolean("norrorexApp", false)) {
            SafeApiCall.execute(GetNorrorexAppProfessionalsCall(service.norrorexAppClient))
        } else {
            SafeApiCall.execute(GetProfessionalsLambda(service.apiClient))
        }

        val professionals = if (result is Right) {
            val data = (result.rightOrThrow() as ProfessionalList).data
            // A successful response with null data stores an empty list in the cache and is
            // reported as an "empty_body" failure.
            if (data != null) {
                service.professionalsCache.save(data)
                Right(data)
            } else {
                service.professionalsCache.save(emptyList())
                Left(Failure(Failure.Type.UNKNOWN, "empty_body"))
            }
        } else {
            // Drop the cached professionals when the request failed
            service.professionalsCache.storage.remove("doctors")
            Left(result.leftOrThrow())
        }

        // Failures go to the error callback and the professional list goes to the result callback.
        professionals.fold(FailureHandler(viewModel), ProfessionalsResultCallback(viewModel))
    }
}
