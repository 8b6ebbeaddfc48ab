/*
 * Keeps named string values in one encrypted preferences file and, for each name, records the
 * app's version code in its own plain preferences file. The constructor opens the encrypted store
 * once; save writes both the value and the version, and remove clears both for the same name.
 */
package app.chat

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

class AppContextHolder constructor(private val context: Context) {

    private val preferences: SharedPreferences

    init {
        val spec = MasterKey.Builder(context)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()

        // Preference keys are encrypted with AES-256-SIV, which is deterministic, so the same name
        // always finds its entry; values use AES-256-GCM.
        preferences = EncryptedSharedPreferences.create(
            context,
            "clientProd_secret_shared_prefs",
            spec,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }

    fun save(name: String, data: String) {
        // Each name gets a separate plain file prefixed "clientProd_" that holds only
        // "cacheVersion"; the data goes to the encrypted file under the name.
        val sharedPreferences = context.getSharedPreferences("clientProd_$name", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()

        val version = try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            null
        }

        editor.putInt("cacheVersion", version!!.toInt())
        preferences.edit().putString(name, data).apply()
        editor.commit()
    }

    fun remove(name: String) {
        val sharedPreferences = context.getSharedPreferences("clientProd_$name", Context.MODE_PRIVATE)
        sharedPreferences.edit().apply {
            remove("cacheVersion")
            commit()
        }
        preferences.edit().remove(name).apply()
    }
}
