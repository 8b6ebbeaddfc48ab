package app.chat

import android.content.Context

internal class NorrorexApplication(
    private val context: Context,
    private val globalPreferencesHelper: GlobalPreferencesHelper
) {
    /**
     * lazy builds the provider on first access, then reuses that instance.
     */
    internal val okHttpClientProvider = lazy { OkHttpClientProvider(this@NorrorexApplication) }
}
