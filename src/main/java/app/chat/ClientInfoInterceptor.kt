/*
 * Adds a User-Agent header to each outgoing OkHttp request, built from the app's version name and
 * the device's OS release, brand, manufacturer and model. Device fields are read once when the
 * interceptor is created, while the app version is looked up on every request.
 */
package app.chat

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import okhttp3.Interceptor
import okhttp3.Response

/**
 *
 *  Interceptor that sets a User-Agent with the app version and device info
 */
class ClientInfoInterceptor(private val context: Context?) : Interceptor {

    private val version = Build.VERSION.RELEASE
    private val brand: String = Build.BRAND
    private val manufacturer = Build.MANUFACTURER
    private val model = Build.MODEL

    override fun intercept(chain: Interceptor.Chain): Response {
        // With a null context or a failed lookup the version part is empty, giving
        // "mediquopatient/ android/...".
        val appVersion = try {
            context?.packageManager?.getPackageInfo(context.packageName, 0)
                ?.versionName
                ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }

        val request = chain.request().newBuilder()
            // adding User-Agent as header
            .header(
                "User-Agent",
                "mediquopatient/$appVersion android/$version $brand/$manufacturer$model"
            )
            .build()
        return chain.proceed(request)
    }
}
