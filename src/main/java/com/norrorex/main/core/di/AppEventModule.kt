/*
 * Binds AppEventDelegate to its Base implementation as one app-wide singleton.
 */
package com.norrorex.main.core.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
abstract class AppEventModule {
    @Binds
    @Singleton
    abstract fun bindAppEventDelegate(base: AppEventDelegate.Base): AppEventDelegate
}
