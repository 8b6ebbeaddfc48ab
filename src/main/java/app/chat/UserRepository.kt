package app.chat

/** Where the SDK's user calls go (see [SdkAuthRepository]). */
interface UserRepository
