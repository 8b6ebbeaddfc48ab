package app.chat

import android.content.Context
import android.os.Environment
import android.os.Handler
import android.os.Looper
import java.io.File
import java.net.URL
import kotlin.concurrent.thread

/**
 * Saves a voice note as voice_note_<id> in the app's music folder, then runs onDone on the main
 * thread.
 */
object VoiceNoteDownloader {
    @JvmStatic
    fun download(context: Context, id: String, url: String, onDone: Runnable) {
        val jwt = SdkModule.globalPreferencesHelper.get(PreferenceKey.NORROREX_JWT)
        val file = File(context.getExternalFilesDir(Environment.DIRECTORY_MUSIC), "voice_note_$id")
        thread {
            runCatching { URL("$url&jwt=$jwt").openStream().use { input -> file.outputStream().use { input.copyTo(it) } } }
                .onFailure { it.printStackTrace(); file.delete() }
            Handler(Looper.getMainLooper()).post(onDone)
        }
    }
}
