/*
 * Builds one shared OkHttpClient with fixed timeouts, a 10 MB disk cache and an interceptor that
 * adds locale and API key headers to every request. The lazy property creates the client on the
 * first createOkHttpClient call and returns that same instance afterwards. The interceptor reads
 * preferences on each request, so a token saved later is used without rebuilding the client.
 */
package com.norrorex.main.data.network

import android.content.Context
import com.norrorex.main.R
import com.norrorex.main.data.local.GlobalPreferencesHelper
import com.norrorex.main.data.local.PrefKey
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.Request

class OkHttpClientFactory(
	val context: Context,
	val globalPreferencesHelper: GlobalPreferencesHelper,
) {
	private val defaultOkHttpClient: OkHttpClient by lazy {
		val okHttp = OkHttpClient()
			.newBuilder()
			.connectTimeout(CONNECTION_TIMEOUT, TimeUnit.MILLISECONDS)
			.readTimeout(READ_TIMEOUT, TimeUnit.MILLISECONDS)
			.writeTimeout(WRITE_TIMEOUT, TimeUnit.MILLISECONDS)
			.cache(Cache(File(context.cacheDir, CONTEXT_CACHE_DIR), MAX_CACHE_SIZE_IN_BYTES))

		okHttp.addInterceptor {
			val lang = context.getString(R.string.norrorex_locale)
			val apiKey: String? = globalPreferencesHelper.getString(PrefKey.API_KEY)
			val tokenType = globalPreferencesHelper.getString(PrefKey.TOKEN_TYPE)
			val token: String? = globalPreferencesHelper.getString(PrefKey.NORROREX_JWT)
			val originalRequest: Request = it.request()

			val builder: Request.Builder = originalRequest.newBuilder()
			builder.addHeader(ACCEPT_LANGUAGE_KEY, lang)
			// A missing API key is sent as an empty header value rather than being left out.
			builder.addHeader(API_KEY, apiKey ?: "")

			// Endpoints declare Authorization only as a marker (for example "true" in the API
			// interfaces), and header() replaces that value with "<tokenType> <token>". Requests
			// without the marker get no Authorization header.
			if (originalRequest.header("Authorization") != null) {
				builder.header("Authorization", "$tokenType $token")
			}
			it.proceed(builder.build())
		}
		okHttp.build()
	}


	fun createOkHttpClient(): OkHttpClient = defaultOkHttpClient


	companion object {
		private const val ACCEPT_LANGUAGE_KEY = "Accept-Language"
		private const val API_KEY = "X-API-Key"
		private const val MAX_CACHE_SIZE_IN_BYTES = 10000000L
		private const val CONTEXT_CACHE_DIR = "okhttp"
		private const val READ_TIMEOUT = 30000L
		private const val WRITE_TIMEOUT = 60000L
		private const val CONNECTION_TIMEOUT = 30000L
	}
}
