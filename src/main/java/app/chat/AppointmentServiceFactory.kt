/*
 * Builds an AppointmentService on each invoke, taking the shared OkHttpClient and LocalChatStore
 * from AppGraph and a newly built ChatRepository chain; the result is typed Any, so callers must
 * cast it.
 */
package app.chat

import com.norrorex.chat.data.local.LocalChatStore
import okhttp3.OkHttpClient

/**
 * Crea `AppointmentService(ApiClient, ApiClient4, LocalChatStore,
 * ChatRepository)`; ambos clientes usan el mismo OkHttpClient.
 */
object AppointmentServiceFactory : () -> Any {
    override fun invoke(): Any {
        // Each cast throws ClassCastException if AppGraph holds another type.
        val transversal = ApiClient(AppGraph.okHttpClient.value as OkHttpClient)
        val chatVertical = ApiClient4(AppGraph.okHttpClient.value as OkHttpClient)
        val localStore = AppGraph.localChatStore.value as LocalChatStore
        // This repository chain is rebuilt on every call, never shared.
        val chatRepo = ChatRepository(
            ChatRepositoryImpl(
                ProfessionalMapperHolder(
                    ProfessionalDataSource(),
                    ActionCallback(),
                    PaymentProviderMapper2(),
                ),
            ),
        )
        return AppointmentService(transversal, chatVertical, localStore, chatRepo)
    }
}
