/*
 * Hilt module that builds the settings, profile and medical history repositories, each once for
 * the app-wide singleton component. Settings gets NorrorexPatientApi and the other two get
 * ChatNorrorexApi. Hilt must find a binding for each API type or the build fails.
 */
package com.norrorex.main.core.di

import com.norrorex.main.data.network.api.ChatNorrorexApi
import com.norrorex.main.data.network.api.NorrorexPatientApi
import com.norrorex.main.data.repositories.MedicalHistoryRepository
import com.norrorex.main.data.repositories.ProfileRepository
import com.norrorex.main.data.repositories.SettingsRepository
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.Provides
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class RepositoryModule {

  /**
   * Scoped to SingletonComponent, so one instance is created and reused for every injection.
   */
  @Singleton
  @Provides
  fun providesSettingsRepository(norrorexPatientApi: NorrorexPatientApi): SettingsRepository =
      SettingsRepository(norrorexPatientApi)

  /**
   * Profile and medical history share the same ChatNorrorexApi binding.
   */
  @Singleton
  @Provides
  fun providesProfileRepository(chatNorrorexApi: ChatNorrorexApi): ProfileRepository =
      ProfileRepository(chatNorrorexApi)

  /**
   * Shares its singleton scope with the profile repository.
   */
  @Singleton
  @Provides
  fun providesMedicalHistoryRepository(chatNorrorexApi: ChatNorrorexApi): MedicalHistoryRepository =
      MedicalHistoryRepository(chatNorrorexApi)
}
