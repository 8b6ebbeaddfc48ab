package app.chat

/** Hears how the SDK's installation was registered. */
interface InstallationListener {
    fun onSuccess()
    fun onFailure(error: String?)
}
