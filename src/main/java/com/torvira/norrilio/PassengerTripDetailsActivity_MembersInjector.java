package com.torvira.norrilio;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class PassengerTripDetailsActivity_MembersInjector implements MembersInjector<PassengerTripDetailsActivity> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public PassengerTripDetailsActivity_MembersInjector(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  public static MembersInjector<PassengerTripDetailsActivity> create(Provider<OkHttpClient> okHttpClientProvider) {
    return new PassengerTripDetailsActivity_MembersInjector(okHttpClientProvider);
  }

  @Override
  public void injectMembers(PassengerTripDetailsActivity instance) {
    injectOkHttpClient(instance, okHttpClientProvider.get());
  }

  public static void injectOkHttpClient(PassengerTripDetailsActivity instance, OkHttpClient okHttpClient) {
    instance.okHttpClient = okHttpClient;
  }
}
