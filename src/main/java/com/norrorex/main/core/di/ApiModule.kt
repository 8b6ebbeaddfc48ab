/*
 * Supplies the app-wide HTTP stack for injection: a logging interceptor, a preferences helper and
 * one OkHttpClient, all singletons, plus two Retrofit services on that client with different base
 * addresses. The header interceptor reads the locale and stored credentials on each request, so
 * changes apply to the next call. The services are unscoped, so each injection builds a new
 * Retrofit sharing the one client.
 */
package com.norrorex.main.core.di

import android.content.Context
import com.norrorex.main.R
import com.norrorex.main.data.local.GlobalPreferencesHelper
import com.norrorex.main.data.local.PrefKey
import com.norrorex.main.data.network.api.ChatNorrorexApi
import com.norrorex.main.data.network.api.NorrorexPatientApi
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.IOException
import javax.inject.Singleton
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
@InstallIn(SingletonComponent::class)
class ApiModule {

    @Provides
    @Singleton
    fun provideLoggingInterceptor(): HttpLoggingInterceptor =
        HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.NONE }

    @Provides
    @Singleton
    fun provideGlobalPreferencesHelper(@ApplicationContext context: Context): GlobalPreferencesHelper =
        GlobalPreferencesHelper(context)

    @Provides
    @Singleton
    internal fun provideOkHttpClient(
        loggingInterceptor: HttpLoggingInterceptor,
        @ApplicationContext context: Context,
        globalPreferencesHelper: GlobalPreferencesHelper
    ): OkHttpClient {
        return OkHttpClient().newBuilder().apply {
            addInterceptor(object : Interceptor {
                @Throws(IOException::class)
                override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
                    // Read per request rather than once at build time, so newly stored values take
                    // effect on the next call.
                    val currentLanguage = context.getString(R.string.norrorex_locale)
                    val apiKey: String =
                        globalPreferencesHelper.getString(PrefKey.API_KEY).orEmpty()
                    val tokenType: String? =
                        globalPreferencesHelper.getString(PrefKey.TOKEN_TYPE)
                    val norrorexJwt: String? =
                        globalPreferencesHelper.getString(PrefKey.NORROREX_JWT)
                    val request = chain.request().let {
                        it.newBuilder()
                            .addHeader("Accept-Language", currentLanguage)
                            .addHeader("X-API-Key", apiKey)
                            .apply {
                                // Authorization is only replaced, never added. A request that
                                // already has the header gets token type and JWT joined by a
                                // space, so type "Bearer" and token "abc" give "Bearer abc".
                                // Requests without the header keep none.
                                if (chain.request().header("Authorization") != null)
                                    header("Authorization", "$tokenType $norrorexJwt")
                            }
                            .build()
                    }
                    return chain.proceed(request)
                }
            })
            // Added after the header interceptor, so logged requests include the added headers.
            addInterceptor(loggingInterceptor)
        }.build()
    }

    @Provides
    fun provideNorrorexPatientApi(client: OkHttpClient): NorrorexPatientApi {
        return Retrofit.Builder()
            .baseUrl("https://api.healthchat.example/api/")
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(NorrorexPatientApi::class.java)
    }

    @Provides
    fun provideChatNorrorexApi(client: OkHttpClient): ChatNorrorexApi {
        return Retrofit.Builder()
            .baseUrl("https://chat.healthchat.example/")
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ChatNorrorexApi::class.java)
    }
}
