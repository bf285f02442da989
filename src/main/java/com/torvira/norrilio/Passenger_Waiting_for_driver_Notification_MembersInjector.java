/*
 * Gives a Passenger_Waiting_for_driver_Notification its OkHttpClient. injectMembers takes one
 * client from the provider held since construction and passes it to the static injectOkHttpClient,
 * which writes the instance's okHttpClient field.
 */
package com.torvira.norrilio;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class Passenger_Waiting_for_driver_Notification_MembersInjector
    implements MembersInjector<Passenger_Waiting_for_driver_Notification> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public Passenger_Waiting_for_driver_Notification_MembersInjector(
      Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  public static MembersInjector<Passenger_Waiting_for_driver_Notification> create(
      Provider<OkHttpClient> okHttpClientProvider) {
    return new Passenger_Waiting_for_driver_Notification_MembersInjector(okHttpClientProvider);
  }

  @Override
  public void injectMembers(Passenger_Waiting_for_driver_Notification instance) {
    // Each call asks the provider again, so whether instances share one client depends on how the
    // provider is bound.
    injectOkHttpClient(instance, okHttpClientProvider.get());
  }

  public static void injectOkHttpClient(
      Passenger_Waiting_for_driver_Notification instance, OkHttpClient okHttpClient) {
    instance.okHttpClient = okHttpClient;
  }
}
