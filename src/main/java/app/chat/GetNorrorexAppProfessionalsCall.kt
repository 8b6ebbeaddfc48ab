package app.chat

/**
 * The app's professionals list, from the professionals server.
 */
class GetNorrorexAppProfessionalsCall(private val client: ApiClient4) : () -> Any? {
    override fun invoke(): Any? = client.api.getProfessionals()
}
