package app.chat

import java.util.Locale

/** A file size for a chat row: "512 B", "2.0 KB", "1.5 MB"; empty when unknown. */
object DurationFormatter {
    @JvmStatic
    fun format(size: Long?): String = when {
        size == null -> ""
        size < 1024 -> "$size B"
        size < 1024 * 1024 -> String.format(Locale.ROOT, "%.1f KB", size / 1024.0)
        else -> String.format(Locale.ROOT, "%.1f MB", size / (1024.0 * 1024.0))
    }
}
