package app.chat

import kotlinx.coroutines.CoroutineScope

class ReloadSuspendAction(val chatActivity: ChatActivity, val accessToken: Int) {
		suspend operator fun invoke(coroutineScope: CoroutineScope) {
			// Builds a room source authorised by accessToken, then sends results to rooms and
			// failures to FailurePoster.
			val source = AppointmentsProvider.load(
				fetcher = Fetchers.wrap(RoomFetcher(chatActivity.action.repository, accessToken)),
				dataMapper = RoomDataMapper(chatActivity.action)
			)
			source.fetch(
				postError = FailurePoster(
				),
				postResult = RoomPostLambda(chatActivity)
			)
		}
	}
