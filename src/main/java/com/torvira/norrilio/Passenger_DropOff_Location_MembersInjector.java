package com.torvira.norrilio;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class Passenger_DropOff_Location_MembersInjector implements MembersInjector<Passenger_DropOff_Location> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public Passenger_DropOff_Location_MembersInjector(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  public static MembersInjector<Passenger_DropOff_Location> create(Provider<OkHttpClient> okHttpClientProvider) {
    return new Passenger_DropOff_Location_MembersInjector(okHttpClientProvider);
  }

  @Override
  public void injectMembers(Passenger_DropOff_Location instance) {
    injectOkHttpClient(instance, okHttpClientProvider.get());
  }

  public static void injectOkHttpClient(Passenger_DropOff_Location instance, OkHttpClient okHttpClient) {
    instance.okHttpClient = okHttpClient;
  }
}
