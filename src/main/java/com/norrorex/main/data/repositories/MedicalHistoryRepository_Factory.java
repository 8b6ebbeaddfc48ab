/*
 * Dagger factory producing a MedicalHistoryRepository around a ChatNorrorexApi client. The API is
 * fetched from the provider only when get() runs, and each call yields a fresh repository.
 * newInstance() lets callers skip the provider when they already hold an API object.
 */
package com.norrorex.main.data.repositories;

import com.norrorex.main.data.network.api.ChatNorrorexApi;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class MedicalHistoryRepository_Factory implements Factory<MedicalHistoryRepository> {
  private final Provider<ChatNorrorexApi> chatNorrorexApiProvider;

  public MedicalHistoryRepository_Factory(Provider<ChatNorrorexApi> chatNorrorexApiProvider) {
    this.chatNorrorexApiProvider = chatNorrorexApiProvider;
  }

  @Override
  public MedicalHistoryRepository get() {
    return newInstance(chatNorrorexApiProvider.get());
  }

  public static MedicalHistoryRepository_Factory create(
      javax.inject.Provider<ChatNorrorexApi> chatNorrorexApiProvider) {
    // The javax.inject overload is wrapped so the stored field always has Dagger's Provider type.
    return new MedicalHistoryRepository_Factory(Providers.asDaggerProvider(chatNorrorexApiProvider));
  }

  public static MedicalHistoryRepository_Factory create(
      Provider<ChatNorrorexApi> chatNorrorexApiProvider) {
    return new MedicalHistoryRepository_Factory(chatNorrorexApiProvider);
  }

  public static MedicalHistoryRepository newInstance(ChatNorrorexApi chatNorrorexApi) {
    return new MedicalHistoryRepository(chatNorrorexApi);
  }
}
