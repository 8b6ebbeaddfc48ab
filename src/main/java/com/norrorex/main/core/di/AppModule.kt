/*
 * Provides a single app-wide EventDataSource built on the application context, which
 * AppEventDelegate.Base receives through injection.
 */
package com.norrorex.main.core.di

import android.content.Context
import com.norrorex.main.data.local.EventDataSource
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class AppModule {
    @Provides
    @Singleton
    fun providesEventDataSource(@ApplicationContext context: Context): EventDataSource {
        return EventDataSource(context)
    }
}
