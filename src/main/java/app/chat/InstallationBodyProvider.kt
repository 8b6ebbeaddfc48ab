/*
 * Builds an InstallationBody that describes this device and app install, using DeviceInfo, the
 * package manager, Build fields and the secure ANDROID_ID setting. The installation GUID is read
 * from global preferences; when none is stored yet, one is generated and saved, so later calls and
 * later bodies return that same stored value.
 */
package app.chat

import android.content.Context
import com.norrorex.chat.data.entities.InstallationBody
import java.util.UUID

class InstallationBodyProvider(
    private val context: Context,
    private val globalPreferencesHelper: GlobalPreferencesHelper
) {

    fun installationBody(): InstallationBody {
        return InstallationBody(
            installationGuid = installationGuid(),
            os = DeviceInfo.type(),
            osName = DeviceInfo.name(context),
            type = DEVICE_TYPE,
            version = context.packageManager.getPackageInfo(context.packageName, 0).versionName,
            deviceBrand = android.os.Build.MODEL,
            androidId = android.provider.Settings.Secure.getString(context.contentResolver, android.provider.Settings.Secure.ANDROID_ID),
            osVersion = android.os.Build.VERSION.SDK_INT.toString()
        )
    }

    fun installationGuid(): String? {
        // A stored GUID, once present, is returned unchanged, so the generation branch below runs
        // only while the preference is still unset.
        var installationGuid = globalPreferencesHelper.preferences.getString(PreferenceKey.INSTALLATION_GUID)

        // First run: derive a GUID from device data plus randomness and persist it
        if (installationGuid == null) {
            // The random term means two installs with identical device data and API key still get
            // different name-based UUIDs.
            installationGuid = UUID.nameUUIDFromBytes(
                (android.provider.Settings.Secure.getString(context.contentResolver, android.provider.Settings.Secure.ANDROID_ID) +
                        android.os.Build.VERSION.RELEASE + android.os.Build.MODEL + globalPreferencesHelper
                    .preferences.getString(PreferenceKey.API_KEY) + Math.random()).toByteArray()
            ).toString()

            // Saving here keeps the GUID stable; without it each call would produce a new random
            // value.
            globalPreferencesHelper.save(PreferenceKey.INSTALLATION_GUID, installationGuid)
        }

        return installationGuid
    }

    companion object {
        private const val DEVICE_TYPE = "android"
    }

}
