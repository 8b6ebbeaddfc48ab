/*
 * Maps a user data response to Success holding its data, or to a failure with the message
 * empty_body when data is null.
 */
package app.chat

import com.norrorex.chat.data.entities.UserDataResponse

object UserResponseMapper : (UserDataResponse) -> ApiResult {
    override fun invoke(remoteModel: UserDataResponse): ApiResult {
        return remoteModel.data?.let { Success(it) } ?: ResultFailure(Exception("empty_body"))
    }
}
