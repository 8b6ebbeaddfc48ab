package app.chat

import okhttp3.ResponseBody
import java.io.File

/** Saves a downloaded PDF as <dir>/<name>.pdf; null when it could not be written. */
object FileUtils {
    fun writeToFile(dir: File, body: ResponseBody, name: String): File? = PdfFileWriter.savePdf(dir, body, name)
    fun getFile(dir: File, body: ResponseBody, name: String): File? = writeToFile(dir, body, name)
    fun buildFile(dir: File, body: ResponseBody, name: String): File? = writeToFile(dir, body, name)
}
