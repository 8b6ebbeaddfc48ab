/*
 * Stores string values in the app-private "global" shared-preferences file, keyed by each
 * PreferenceKey's value.
 */
package app.chat

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

class PreferencesStore(context: Context) {
    val preferences: SharedPreferences = context.getSharedPreferences("global", Context.MODE_PRIVATE)

    fun savePreference(prefKey: PreferenceKey, value: String) {
        // With commit = true the write runs synchronously, so the caller blocks until it finishes.
        preferences.edit(commit = true) {
            putString(prefKey.value, value)
        }
    }
}
