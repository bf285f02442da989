package com.torvira.norrilio;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class Passenger_AcceptedDriver_MembersInjector implements MembersInjector<Passenger_AcceptedDriver> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public Passenger_AcceptedDriver_MembersInjector(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  public static MembersInjector<Passenger_AcceptedDriver> create(Provider<OkHttpClient> okHttpClientProvider) {
    return new Passenger_AcceptedDriver_MembersInjector(okHttpClientProvider);
  }

  @Override
  public void injectMembers(Passenger_AcceptedDriver instance) {
    injectOkHttpClient(instance, okHttpClientProvider.get());
  }

  public static void injectOkHttpClient(Passenger_AcceptedDriver instance, OkHttpClient okHttpClient) {
    instance.okHttpClient = okHttpClient;
  }
}
