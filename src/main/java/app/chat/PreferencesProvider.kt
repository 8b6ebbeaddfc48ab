package app.chat

/**
 * Only holds the two references and adds no behaviour of its own.
 */
class PreferencesProvider(val preferencesEncrypt: AppContextHolder, val globalPreferencesHelper: GlobalPreferencesHelper)
