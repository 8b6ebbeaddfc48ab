package app.chat

suspend fun VideoCallViewModel.updateCallStatus() {
    // Loading shows while checkCall is false; uuid is null without an incoming call.
    loading.postValue(
        !networkConnectivityChecker.checkCall(
            modifier.incomingCall?.call?.uuid
        )
    )
    callEnded = true
}
