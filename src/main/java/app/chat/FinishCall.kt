package app.chat

suspend fun VideoCallViewModel.finishCall() {
    // Unlike updateCallStatus, clears loading unconditionally before marking the call ended.
    loading.postValue(false)
    callEnded = true
}
