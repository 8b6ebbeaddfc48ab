/*
 * Builds a new OkHttpClient on each call, with 30 s connect and read timeouts, a 60 s write
 * timeout, a disk cache and the auth headers.
 */
package app.chat

import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import java.io.File
import java.util.concurrent.TimeUnit

class OkHttpClientProvider(private val application: NorrorexApplication) : () -> OkHttpClient {
    override fun invoke(): OkHttpClient{

        var m = OkHttpClient().newBuilder()
        .connectTimeout(30000, TimeUnit.MILLISECONDS)
        .readTimeout(30000, TimeUnit.MILLISECONDS)
        .writeTimeout(60000, TimeUnit.MILLISECONDS)
        .cache(Cache(File(application.context.cacheDir, "okhttp"), 10000000L))



    var logging: HttpLoggingInterceptor = HttpLoggingInterceptor()
    // At level NONE the logging interceptor writes nothing.
    logging.level = HttpLoggingInterceptor.Level.NONE

    m.addInterceptor(logging);
    // Added after logging, so it runs second among the application interceptors.
    m.addInterceptor(AuthInterceptor(application))

    return m.build();
    }



}
