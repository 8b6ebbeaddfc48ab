/*
 * Connects RepositoryModule's providesProfileRepository to injection as a Factory. get() fetches a
 * ChatNorrorexApi and delegates to the static providesProfileRepository, which passes the API to
 * the module and checks the result for null. Callers holding only a module and an API can call the
 * static method directly, without the provider.
 */
package com.norrorex.main.core.di;

import com.norrorex.main.data.network.api.ChatNorrorexApi;
import com.norrorex.main.data.repositories.ProfileRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Builds ProfileRepository on ChatNorrorexApi. Every get() pulls the API from
 * chatNorrorexApiProvider and calls the module, and no instance is kept.
 */
public final class RepositoryModule_ProvidesProfileRepositoryFactory implements Factory<ProfileRepository> {
  private final RepositoryModule module;

  private final Provider<ChatNorrorexApi> chatNorrorexApiProvider;

  public RepositoryModule_ProvidesProfileRepositoryFactory(RepositoryModule module,
      Provider<ChatNorrorexApi> chatNorrorexApiProvider) {
    this.module = module;
    this.chatNorrorexApiProvider = chatNorrorexApiProvider;
  }

  @Override
  public ProfileRepository get() {
    return providesProfileRepository(module, chatNorrorexApiProvider.get());
  }

  /**
   * javax.inject variant. The provider is wrapped with Providers.asDaggerProvider, so the stored
   * field is always a dagger Provider.
   */
  public static RepositoryModule_ProvidesProfileRepositoryFactory create(RepositoryModule module,
      javax.inject.Provider<ChatNorrorexApi> chatNorrorexApiProvider) {
    return new RepositoryModule_ProvidesProfileRepositoryFactory(module, Providers.asDaggerProvider(chatNorrorexApiProvider));
  }

  public static RepositoryModule_ProvidesProfileRepositoryFactory create(RepositoryModule module,
      Provider<ChatNorrorexApi> chatNorrorexApiProvider) {
    return new RepositoryModule_ProvidesProfileRepositoryFactory(module, chatNorrorexApiProvider);
  }

  public static ProfileRepository providesProfileRepository(RepositoryModule instance,
      ChatNorrorexApi chatNorrorexApi) {
    // checkNotNullFromProvides throws if the module returns null, so get() never returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesProfileRepository(chatNorrorexApi));
  }
}
