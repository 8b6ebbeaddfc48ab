/*
 * Wraps the private SharedPreferences file "global", using each PrefKey's value as the key string.
 * Every put and clear writes synchronously through commit, and the getters fall back to a default
 * when the key is missing.
 */
package com.norrorex.main.data.local

import android.content.Context
import android.content.SharedPreferences

class GlobalPreferencesHelper(context: Context) {
    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences("global", Context.MODE_PRIVATE)

    fun put(prefKey: PrefKey, value: String) {
        sharedPreferences
            .edit()
            .apply {
                putString(prefKey.value, value)
                // commit blocks until the write is done, and its Boolean result is discarded.
                commit()
            }
    }

    /**
     * Doubles are stored as Float, so precision is lost: 0.1 is read back as 0.10000000149011612.
     */
    fun put(prefKey: PrefKey, value: Double) {
        sharedPreferences
            .edit()
            .apply {
                putFloat(prefKey.value, value.toFloat())
                commit()
            }
    }

    fun put(prefKey: PrefKey, value: Long) {
        sharedPreferences
            .edit()
            .apply {
                putLong(prefKey.value, value)
                commit()
            }
    }

    fun put(prefKey: PrefKey, value: Boolean) {
        sharedPreferences
            .edit()
            .apply {
                putBoolean(prefKey.value, value)
                commit()
            }
    }

    fun getString(prefKey: PrefKey): String? =
        sharedPreferences.getString(prefKey.value, null)

    /**
     * A missing key reads as 0.0.
     */
    fun getDouble(prefKey: PrefKey): Double =
        sharedPreferences.getFloat(prefKey.value, 0f).toDouble()

    /**
     * A missing key reads as 0; the overload below lets callers choose the fallback.
     */
    fun getLong(prefKey: PrefKey) =
        sharedPreferences.getLong(prefKey.value, 0)

    fun getLong(prefKey: PrefKey, defaultValue: Long) =
        sharedPreferences.getLong(prefKey.value, defaultValue)

    fun getBoolean(prefKey: PrefKey, defaultValue: Boolean) =
        sharedPreferences.getBoolean(prefKey.value, defaultValue)

    fun clear(prefKey: PrefKey) {
        // remove followed by commit deletes the key synchronously.
        sharedPreferences.edit().remove(prefKey.value)
            .apply {
                commit()
            }
    }
}
