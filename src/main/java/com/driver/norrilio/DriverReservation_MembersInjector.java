package com.driver.norrilio;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class DriverReservation_MembersInjector implements MembersInjector<DriverReservation> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public DriverReservation_MembersInjector(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  public static MembersInjector<DriverReservation> create(Provider<OkHttpClient> okHttpClientProvider) {
    return new DriverReservation_MembersInjector(okHttpClientProvider);
  }

  @Override
  public void injectMembers(DriverReservation instance) {
    injectOkHttpClient(instance, okHttpClientProvider.get());
  }

  public static void injectOkHttpClient(DriverReservation instance, OkHttpClient okHttpClient) {
    instance.okHttpClient = okHttpClient;
  }
}
