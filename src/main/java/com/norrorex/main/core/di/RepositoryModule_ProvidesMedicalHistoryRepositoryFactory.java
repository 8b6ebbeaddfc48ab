/*
 * Adapts RepositoryModule's providesMedicalHistoryRepository into a Factory for injection. Control
 * runs from get() to the static providesMedicalHistoryRepository, carrying the module and a
 * freshly fetched ChatNorrorexApi. The static method forwards both to the module and rejects a
 * null result. Whether successive repositories share one API object depends on how
 * chatNorrorexApiProvider is bound.
 */
package com.norrorex.main.core.di;

import com.norrorex.main.data.network.api.ChatNorrorexApi;
import com.norrorex.main.data.repositories.MedicalHistoryRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Builds MedicalHistoryRepository on ChatNorrorexApi, the same API type the profile repository
 * uses. Each get() requests the API from chatNorrorexApiProvider again and calls the module again.
 */
public final class RepositoryModule_ProvidesMedicalHistoryRepositoryFactory implements Factory<MedicalHistoryRepository> {
  private final RepositoryModule module;

  private final Provider<ChatNorrorexApi> chatNorrorexApiProvider;

  public RepositoryModule_ProvidesMedicalHistoryRepositoryFactory(RepositoryModule module,
      Provider<ChatNorrorexApi> chatNorrorexApiProvider) {
    this.module = module;
    this.chatNorrorexApiProvider = chatNorrorexApiProvider;
  }

  @Override
  public MedicalHistoryRepository get() {
    return providesMedicalHistoryRepository(module, chatNorrorexApiProvider.get());
  }

  /**
   * Takes a javax.inject provider and adapts it with Providers.asDaggerProvider; the overload
   * below takes a dagger Provider and stores it unchanged.
   */
  public static RepositoryModule_ProvidesMedicalHistoryRepositoryFactory create(
      RepositoryModule module, javax.inject.Provider<ChatNorrorexApi> chatNorrorexApiProvider) {
    return new RepositoryModule_ProvidesMedicalHistoryRepositoryFactory(module, Providers.asDaggerProvider(chatNorrorexApiProvider));
  }

  public static RepositoryModule_ProvidesMedicalHistoryRepositoryFactory create(
      RepositoryModule module, Provider<ChatNorrorexApi> chatNorrorexApiProvider) {
    return new RepositoryModule_ProvidesMedicalHistoryRepositoryFactory(module, chatNorrorexApiProvider);
  }

  public static MedicalHistoryRepository providesMedicalHistoryRepository(RepositoryModule instance,
      ChatNorrorexApi chatNorrorexApi) {
    // A null repository from the module causes checkNotNullFromProvides to throw.
    return Preconditions.checkNotNullFromProvides(instance.providesMedicalHistoryRepository(chatNorrorexApi));
  }
}
