/*
 * Wraps one ApiModule provider method as a Factory. get() draws an OkHttpClient from
 * clientProvider, passes it with the module to the static provideChatNorrorexApi, and returns that
 * method's non-null result.
 */
package com.norrorex.main.core.di;

import com.norrorex.main.data.network.api.ChatNorrorexApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import okhttp3.OkHttpClient;

/**
 * Supplies ChatNorrorexApi from ApiModule, built on an OkHttpClient taken from clientProvider.
 * Nothing is cached here, so each get() calls the module again.
 */
public final class ApiModule_ProvideChatNorrorexApiFactory implements Factory<ChatNorrorexApi> {
  private final ApiModule module;

  private final Provider<OkHttpClient> clientProvider;

  public ApiModule_ProvideChatNorrorexApiFactory(ApiModule module,
      Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public ChatNorrorexApi get() {
    return provideChatNorrorexApi(module, clientProvider.get());
  }

  /**
   * Overload for javax.inject providers. It adapts clientProvider with Providers.asDaggerProvider,
   * so both create paths store the same field type.
   */
  public static ApiModule_ProvideChatNorrorexApiFactory create(ApiModule module,
      javax.inject.Provider<OkHttpClient> clientProvider) {
    return new ApiModule_ProvideChatNorrorexApiFactory(module, Providers.asDaggerProvider(clientProvider));
  }

  public static ApiModule_ProvideChatNorrorexApiFactory create(ApiModule module,
      Provider<OkHttpClient> clientProvider) {
    return new ApiModule_ProvideChatNorrorexApiFactory(module, clientProvider);
  }

  public static ChatNorrorexApi provideChatNorrorexApi(ApiModule instance, OkHttpClient client) {
    // If the module returns null, checkNotNullFromProvides throws instead of handing null on to
    // dependents.
    return Preconditions.checkNotNullFromProvides(instance.provideChatNorrorexApi(client));
  }
}
