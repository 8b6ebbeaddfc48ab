package app.chat

/**
 * Holds the encrypted and the global preferences; preferenceStore and preferences give the plain
 * "global" file.
 */
class PreferencesProvider(val preferencesEncrypt: AppContextHolder, val globalPreferencesHelper: GlobalPreferencesHelper) {
    val preferenceStore get() = globalPreferencesHelper.store
    val preferences get() = preferenceStore.preferences
}
