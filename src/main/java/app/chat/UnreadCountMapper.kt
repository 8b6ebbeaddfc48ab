/*
 * Maps an unread-count response to meta.total and returns 0 when either meta or total is null.
 */
package app.chat

import com.norrorex.chat.data.entities.GetUnreadMessageCountResponse

object UnreadCountMapper : Function1<GetUnreadMessageCountResponse, Int>
{
	override fun invoke(res: GetUnreadMessageCountResponse) : Int {
		return res.meta?.total ?: 0
	}
}
