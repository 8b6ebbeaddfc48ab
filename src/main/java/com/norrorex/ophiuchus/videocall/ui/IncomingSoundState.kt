/*
 * The four ringtone commands that VideoCallActivity.updateIncomingSound carries out.
 */
package com.norrorex.ophiuchus.videocall.ui

internal enum class IncomingSoundState {
    START,
    PAUSE,
    STOP,
    RESUME
}
