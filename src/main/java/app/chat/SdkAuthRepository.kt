package app.chat

/**
 * Implements UserRepository over an ApiClient, adding no members of its own.
 */
class SdkAuthRepository(val client: ApiClient) : UserRepository {

}
