/*
 * Each call builds a ChatContext from ProviderHolder's context and appContextHolder values.
 */
package app.chat

object ChatContextProvider : () -> ChatContext {
    override fun invoke(): ChatContext = ChatContext(
        AppointmentCancelRequest(ProviderHolder.context),
        ContextHolder(ProviderHolder.appContextHolder.value)
    )
}
