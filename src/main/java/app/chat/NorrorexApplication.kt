package app.chat

import android.content.Context

class NorrorexApplication(
    val context: Context,
    private val globalPreferencesHelper: GlobalPreferencesHelper
) {
    /**
     * lazy builds the provider on first access, then reuses that instance.
     */
    internal val contextPreferences = PreferencesStore(context)

    internal val okHttpClientProvider = lazy { OkHttpClientProvider(this@NorrorexApplication) }
}
