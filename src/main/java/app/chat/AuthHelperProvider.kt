/*
 * Each call builds a new AuthHelper from ProviderHolder's context and API key and the current
 * value of each of its other holders.
 */
package app.chat

import com.norrorex.chat.data.AuthHelper

object AuthHelperProvider : () -> AuthHelper {
    /**
     * Arguments are positional, so their order must match the AuthHelper constructor's parameter
     * order.
     */
    override fun invoke(): AuthHelper = AuthHelper(
        ProviderHolder.context,
        ProviderHolder.apiKey,
        ProviderHolder.repositoryExecutor.value,
        ProviderHolder.dataSourceProvider.value,
        ProviderHolder.userRepository.value,
        ProviderHolder.clientProvider.value,
        ProviderHolder.callbacks.value,
        ProviderHolder.listeners.value,
        ProviderHolder.preferencesProvider.value,
        ProviderHolder.localChatStore.value,
    )
}
