/*
 * Each call assembles a new RoomsRepository whose ApiClient uses SessionHolder's HTTP client and
 * whose remote mapper wraps a freshly built remote source.
 */
package app.chat

object RoomsRepositoryProvider : () -> RoomsRepository {
    override fun invoke() = RoomsRepository(
        api = ApiClient(SessionHolder.httpClient.value),
        remoteMapper = RoomRemoteMapper(
            remoteSource = RoomRemoteSource(
                api = RoomRemoteApi(),
                roomMapper = RoomMapper(),
                providerMapper = PaymentProviderMapper2()
            )
        )
    )
}
