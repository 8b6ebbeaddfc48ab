/*
 * Dismisses the dialog with the stored tag, returning the dismiss call's result.
 */
package app.chat

class DismissDialogAction(
    private val client: ApiClient4,
    private val tag: String
) : () -> Any? {
    override fun invoke(): Any? = client.dialogs.dismiss(tag)
}
