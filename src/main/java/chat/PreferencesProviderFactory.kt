/*
 * Each call creates a fresh PreferencesProvider from the locator's preferences store and config.
 */
package chat

object PreferencesProviderFactory : () -> PreferencesProvider {
    override fun invoke(): PreferencesProvider =
        PreferencesProvider(ChatServiceLocator.preferencesStore, ChatServiceLocator.preferencesConfig)
}
