/*
 * Streams an HTTP response body into a .pdf file in a given directory, copying it in chunks and
 * returning the file, or null if writing fails. The inner try owns both streams and the body, and
 * its finally block closes all three. The outer try turns I/O errors thrown during that closing
 * into null as well.
 */
package app.chat

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

import okhttp3.ResponseBody

internal object PdfFileWriter {

    fun savePdf(
        externalDir: File,
        body: ResponseBody,
        fileName: String
    ): File? {
        // I/O failures, including those while closing, yield null
        return try {
            // A fileName of "a" in directory d becomes d/a.pdf. FileOutputStream overwrites any
            // existing file at that path.
            val pdfFile = File("${externalDir.path}${File.separator}$fileName.pdf")
            var inputStream: InputStream? = null
            var outputStream: FileOutputStream? = null
            try {
                val fileReader = ByteArray(4096)
                body.contentLength()
                inputStream = body.byteStream()
                outputStream = FileOutputStream(pdfFile)
                while (true) {
                    val read = inputStream.read(fileReader)
                    // read returns -1 only at end of stream. A short read writes just the bytes it
                    // received.
                    if (read != -1) {
                        outputStream.write(fileReader, 0, read)
                    } else {
                        break
                    }
                }
                outputStream.flush()
                pdfFile
            } catch (e: IOException) {
                null
            } finally {
                inputStream?.close()
                outputStream?.close()
                body.close()
            }
        } catch (e: IOException) {
            null
        }
    }

}
