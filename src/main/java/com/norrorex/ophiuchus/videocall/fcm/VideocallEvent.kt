/*
 * Names the video call flow and UI events as string constants, as passed to
 * VideoCallClient.sendEventBroadcast by FCMHandler for CallRequested. Each value equals its
 * constant name except PatientMissingPermissions, whose value is "ContactMissingPermissions".
 */
package com.norrorex.ophiuchus.videocall.fcm

object VideocallEvent {
    const val CallView = "CallView"
    const val CreateForm = "CreateForm"
    const val RequestPermissions = "RequestPermissions"
    const val MissingPermissions = "MissingPermissions"
    const val PatientMissingPermissions = "ContactMissingPermissions"
    const val PermissionsAccepted = "PermissionsAccepted"
    const val CallRequested = "CallRequested"
    const val PickUp = "PickUp"
    const val Reject = "Reject"
    const val HangUp = "HangUp"
    const val RatingView = "RatingView"
    const val RatingBad = "RatingBad"
    const val RatingClose = "RatingClose"
    const val RatingGood = "RatingGood"
    const val SwitchAudio = "SwitchAudio"
    const val SwitchCamera = "SwitchCamera"
    const val SwitchVideo = "SwitchVideo"
}
