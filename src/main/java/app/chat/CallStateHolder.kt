package app.chat

import com.norrorex.ophiuchus.videocall.datasource.repositories.Repository

/**
 * The call state that the incoming call paths write, kept in the video call module's Repository,
 * where the call screen and the ringing service read it.
 */
internal object CallStateHolder {
    var incomingCall by Repository::incomingCall
    var callUuid by Repository::lastCallId
    val isCallActive get() = Repository.sessionConnected
}
