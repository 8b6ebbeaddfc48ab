/*
 * Builds a standalone Koin application from the data and UI modules, separate from any global Koin
 * started elsewhere.
 */
package com.norrorex.blog.di

import org.koin.dsl.koinApplication

internal val wpKoinInstance = koinApplication {
    modules(listOf(dataModule, uiModule))
}
