package app.chat

import android.content.Context

/**
 * The chat part's access to the "global" preferences that the main app also keeps its tokens in.
 */
class GlobalPreferencesHelper(context: Context) {
    val preferences = com.norrorex.main.data.local.GlobalPreferencesHelper(context)
    val store = PreferencesStore(context)

    fun get(key: PreferenceKey): String? = preferences.getString(key)

    /** A null value removes the key. */
    fun set(key: PreferenceKey, value: String?) {
        if (value == null) remove(key) else save(key, value)
    }

    fun save(key: PreferenceKey, value: String) = preferences.put(key, value)

    fun remove(key: PreferenceKey) = preferences.clear(key)
}
