/*
 * Keeps process-wide blog client settings (base URL, optional locale, included tag ids) and starts
 * Koin once with a module supplying the given Context, plus Application when the context is one.
 * initClient must run before baseUrl is read, and a second call throws.
 */
package com.norrorex.blog

import android.app.Application
import android.content.Context
import com.norrorex.blog.di.WpKoinComponent
import java.net.URL
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.dsl.module

object WordPressClient {

    private var isStarted = false
    internal lateinit var baseUrl: String
    var locale: String? = null
    internal val tags = mutableListOf<Int>()
    fun isStarted(): Boolean {
        return isStarted
    }

    fun initClient(
        baseUrl: String,
        context: Context,
        enableShare: Boolean = false,
        enableCategory: Boolean =  false,
    ) {
        if (isStarted) {
            throw IllegalStateException("WordPress client is already started")
        }
        // Runs before any assignment, so a rejected URL leaves baseUrl unset and isStarted false.
        validateBaseUrl(baseUrl)

        this.baseUrl  = baseUrl

        val appModule = module {
            single<Context> { context }
            if (context is Application) {
                single<Application> { context }
            }
        }

        startKoin {
            androidContext(context)
            modules(appModule)
        }
        isStarted = true
    }

    private val wpKoinInstance = object : WpKoinComponent {}


    /**
     * Replaces the list rather than appending, so passing an empty list clears it.
     */
    fun includeTags(tags : List<Int>){
        this.tags.clear()
        this.tags.addAll(tags)
    }

    @Throws(IllegalArgumentException::class)
    private fun validateBaseUrl(baseUrl: String) {
        if (baseUrl.isBlank()) {
            throw IllegalArgumentException("WordPress base URL cannot be blank nor empty")
        }
        URL(baseUrl)

        // The trailing slash is required: a URL ending in "wp-json/wp/v2" without it is rejected.
        if (!baseUrl.endsWith("wp-json/wp/v2/")) {
            throw IllegalArgumentException("baseUrl must end in 'wp-json/wp/v2/': $baseUrl")
        }
    }
}
