package com.torvira.norrilio;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class DriverAcceptFav_MembersInjector implements MembersInjector<DriverAcceptFav> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public DriverAcceptFav_MembersInjector(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  public static MembersInjector<DriverAcceptFav> create(Provider<OkHttpClient> okHttpClientProvider) {
    return new DriverAcceptFav_MembersInjector(okHttpClientProvider);
  }

  @Override
  public void injectMembers(DriverAcceptFav instance) {
    injectOkHttpClient(instance, okHttpClientProvider.get());
  }

  public static void injectOkHttpClient(DriverAcceptFav instance, OkHttpClient okHttpClient) {
    instance.okHttpClient = okHttpClient;
  }
}
