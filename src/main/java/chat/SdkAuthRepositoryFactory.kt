/*
 * Each call wraps a new AuthApiClient, built on the locator's okHttpClient, in SdkAuthRepository.
 */
package chat

object SdkAuthRepositoryFactory : () -> SdkAuthRepository {
    override fun invoke(): SdkAuthRepository =
        SdkAuthRepository(AuthApiClient(ChatServiceLocator.okHttpClient))
}
