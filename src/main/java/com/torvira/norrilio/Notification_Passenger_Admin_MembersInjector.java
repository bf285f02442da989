/*
 * Sets the OkHttpClient field of a Notification_Passenger_Admin through Dagger's MembersInjector:
 * create wraps a provider, and injectMembers takes one client from it and passes it to the static
 * injectOkHttpClient, which assigns the field directly.
 */
package com.torvira.norrilio;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class Notification_Passenger_Admin_MembersInjector implements MembersInjector<Notification_Passenger_Admin> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public Notification_Passenger_Admin_MembersInjector(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  public static MembersInjector<Notification_Passenger_Admin> create(Provider<OkHttpClient> okHttpClientProvider) {
    return new Notification_Passenger_Admin_MembersInjector(okHttpClientProvider);
  }

  @Override
  public void injectMembers(Notification_Passenger_Admin instance) {
    // A new get() runs on every injection, so whether instances share one client depends on the
    // provider's scope.
    injectOkHttpClient(instance, okHttpClientProvider.get());
  }

  public static void injectOkHttpClient(Notification_Passenger_Admin instance,
      OkHttpClient okHttpClient) {
    instance.okHttpClient = okHttpClient;
  }
}
