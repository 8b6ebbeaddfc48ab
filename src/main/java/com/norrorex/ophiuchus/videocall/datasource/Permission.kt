package com.norrorex.ophiuchus.videocall.datasource

/** Body of a call rejection: whether this device allows the microphone (audio) and the camera (video). */
data class Permission(val permissions: Permissions)

data class Permissions(val audio: Boolean?, val video: Boolean?)
