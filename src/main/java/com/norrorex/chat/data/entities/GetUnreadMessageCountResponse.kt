/*
 * Unread count wrapper: the number sits in meta.total; both levels nullable.
 */
package com.norrorex.chat.data.entities

data class GetUnreadMessageCountResponse(val meta: Meta?) {
    data class Meta(val total: Int?)
}
