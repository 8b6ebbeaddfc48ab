package app.chat

/** A silent push renews the installation; nobody waits for the answer. */
class InstallationInfo : InstallationListener {
    override fun onSuccess() {}
    override fun onFailure(error: String?) {}
}
