/*
 * Registers two boolean singletons, both true, under the qualifiers WPenableShare and
 * WPenableCategory. The string constants below are separate names.
 */
package com.norrorex.blog.di

import org.koin.core.qualifier.named
import org.koin.dsl.module

internal val uiModule = module {
    single(named("WPenableShare")) {
        true
    }
    single(named("WPenableCategory")) {
        true
    }
}

internal const val ENABLE_SHARE_TAG = "ENABLE_SHARE"
internal const val ENABLE_CATEGORY_TAG = "ENABLE_CATEGORY"
