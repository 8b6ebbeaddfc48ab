package com.norrorex.chat.presentation.features.professionals

/**
 * What the host of the professionals list hears from it.
 */
interface ProfessionalListListener {
    /**
     * A professional was tapped; returning true lets the list open the chat with them.
     */
    fun onProfessionalClick(professionalId: Long, specialityId: String?, hasAccess: Boolean): Boolean

    /** Sum of the unread messages of all rooms, after each load. */
    fun onUnreadMessageCountChange(unreadMessages: Int?)

    fun onListLoaded()
}
