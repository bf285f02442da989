/*
 * Gives a Passenger_favourite_Address its OkHttpClient. injectMembers takes one client from the
 * stored provider on each call and hands it to the static injectOkHttpClient, which assigns the
 * field.
 */
package com.torvira.norrilio;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class Passenger_favourite_Address_MembersInjector
    implements MembersInjector<Passenger_favourite_Address> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public Passenger_favourite_Address_MembersInjector(
      Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  public static MembersInjector<Passenger_favourite_Address> create(
      Provider<OkHttpClient> okHttpClientProvider) {
    return new Passenger_favourite_Address_MembersInjector(okHttpClientProvider);
  }

  @Override
  public void injectMembers(Passenger_favourite_Address instance) {
    injectOkHttpClient(instance, okHttpClientProvider.get());
  }

  public static void injectOkHttpClient(
      Passenger_favourite_Address instance, OkHttpClient okHttpClient) {
    // The target field has no access modifier, so only a class in the same package can assign it
    // directly like this.
    instance.okHttpClient = okHttpClient;
  }
}
