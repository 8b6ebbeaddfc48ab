/*
 * Each call creates a RepositoryExecutor with a fresh RoomDataSource and RoomCache.
 */
package app.chat

object RepositoryProvider : () -> RepositoryExecutor {
    override fun invoke() = RepositoryExecutor(
        dataSource = RoomDataSource(),
        cache = RoomCache()
    )
}
