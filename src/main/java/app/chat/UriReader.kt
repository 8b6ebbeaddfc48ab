package app.chat

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns

/**
 * Reads a picked file (content:// or file://) for sending over the chat socket.
 */
object UriReader {
    fun readBytes(context: Context, uri: Uri): ByteArray =
        context.contentResolver.openInputStream(uri)!!.use { it.readBytes() }

    fun readFileName(context: Context, uri: Uri): String? =
        context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            if (it.moveToFirst()) it.getString(0) else null
        } ?: uri.lastPathSegment
}
