package app.chat

import com.norrorex.chat.presentation.features.chat.ChatActivity
import kotlinx.coroutines.CoroutineScope

class ReloadSuspendAction(val chatActivity: ChatActivity, val accessToken: Int) {
		suspend operator fun invoke(coroutineScope: CoroutineScope) {
			// Builds a room source authorised by accessToken, then sends results to rooms; failures
			// are dropped.
			val source = AppointmentsProvider.load(
				fetcher = Fetchers.wrap(RoomFetcher(chatActivity.action.apiClient, accessToken)),
				dataMapper = RoomDataMapper(chatActivity.action)
			)
			source.fetch(
				postError = {},
				postResult = RoomPostLambda(chatActivity)
			)
		}
	}
