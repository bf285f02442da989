package com.torvira.norrilio;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class FavPassengerNotification_MembersInjector implements MembersInjector<FavPassengerNotification> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public FavPassengerNotification_MembersInjector(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  public static MembersInjector<FavPassengerNotification> create(Provider<OkHttpClient> okHttpClientProvider) {
    return new FavPassengerNotification_MembersInjector(okHttpClientProvider);
  }

  @Override
  public void injectMembers(FavPassengerNotification instance) {
    injectOkHttpClient(instance, okHttpClientProvider.get());
  }

  public static void injectOkHttpClient(FavPassengerNotification instance, OkHttpClient okHttpClient) {
    instance.okHttpClient = okHttpClient;
  }
}
