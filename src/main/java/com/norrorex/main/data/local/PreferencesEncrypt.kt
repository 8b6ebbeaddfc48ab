/*
 * Caches string values under a name in an encrypted preferences file and keeps the app version
 * code that wrote each one in a separate plain preferences file named "clientProd_" plus that
 * name. put writes both, get returns the value only while the stored version matches the running
 * version code, and clear removes both. After an app update, every earlier entry reads as null
 * until it is written again.
 */
package com.norrorex.main.data.local

import android.content.Context
import android.content.Context.MODE_PRIVATE
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.norrorex.main.helpers.SystemHelper

class PreferencesEncrypt(private val context: Context) {

    companion object {
        private const val PREF_SECRET_FILE = "clientProd_secret_shared_prefs"
    }

    /**
     * An AES-256-GCM master key, which encrypts the keys that EncryptedSharedPreferences uses for
     * preference names and values.
     */
    private var masterKey = MasterKey.Builder(context)
        .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
        .build()

    /**
     * Preference names are encrypted deterministically with AES256_SIV, so the same name always
     * finds the same entry, and values are encrypted with AES256_GCM.
     */
    private val encryptedSharedPreferences = EncryptedSharedPreferences.create(
        context,
        PREF_SECRET_FILE,
        masterKey,
        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
    )

    fun put(name: String, data: String) {
        val version = context.getSharedPreferences("clientProd_$name", MODE_PRIVATE)
        val editor = version.edit()
        // Throws NullPointerException if getVersionCode returns null, and this happens before
        // anything is written.
        editor.putInt("cacheVersion", SystemHelper.getVersionCode(context)!!)
        // The value is saved asynchronously with apply, while the version stamp below is saved
        // synchronously with commit.
        encryptedSharedPreferences.edit().putString(name, data).apply()
        editor.commit()
    }

    fun get(name: String): String? {
        val version = context.getSharedPreferences("clientProd_$name", MODE_PRIVATE)
        val cachedVersion = version.getInt("cacheVersion", 0)
        // A missing stamp reads as 0. For example, a value stamped 12 but read under version code
        // 13 returns null, even though it is still on disk.
        return if (cachedVersion == SystemHelper.getVersionCode(context))
            encryptedSharedPreferences.getString(name, null)
        else null
    }

    fun clear(name: String) {
        val version = context.getSharedPreferences("clientProd_$name", MODE_PRIVATE)
        val editor = version.edit()
        // Removing the stamp makes any later get fall back to 0, so it returns null.
        editor.remove("cacheVersion")
        encryptedSharedPreferences.edit().remove(name).apply()
        editor.commit()
    }
}
