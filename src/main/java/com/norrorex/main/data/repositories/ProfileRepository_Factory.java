/*
 * Dagger factory for ProfileRepository, which is built on the same ChatNorrorexApi client type.
 * Each get() pulls an API from the provider and constructs a new repository; nothing is cached in
 * this class.
 */
package com.norrorex.main.data.repositories;

import com.norrorex.main.data.network.api.ChatNorrorexApi;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ProfileRepository_Factory implements Factory<ProfileRepository> {
  private final Provider<ChatNorrorexApi> chatNorrorexApiProvider;

  public ProfileRepository_Factory(Provider<ChatNorrorexApi> chatNorrorexApiProvider) {
    this.chatNorrorexApiProvider = chatNorrorexApiProvider;
  }

  @Override
  public ProfileRepository get() {
    // Delegates to newInstance() so the provider path and direct construction share one
    // constructor call.
    return newInstance(chatNorrorexApiProvider.get());
  }

  public static ProfileRepository_Factory create(
      javax.inject.Provider<ChatNorrorexApi> chatNorrorexApiProvider) {
    return new ProfileRepository_Factory(Providers.asDaggerProvider(chatNorrorexApiProvider));
  }

  public static ProfileRepository_Factory create(Provider<ChatNorrorexApi> chatNorrorexApiProvider) {
    return new ProfileRepository_Factory(chatNorrorexApiProvider);
  }

  public static ProfileRepository newInstance(ChatNorrorexApi chatNorrorexApi) {
    return new ProfileRepository(chatNorrorexApi);
  }
}
