package com.norrorex.ophiuchus.videocall.ui

import android.media.RingtoneManager
import android.net.Uri

private const val LOG_TAG = "VideoCallActivity"
private const val WAKELOCKTAG = LOG_TAG + ":WakelockTag"
private const val REQUEST_CODE = 1992
/**
 * Resolved once from the system default ringtone when this file loads.
 */
internal val incomingCallSound: Uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)
