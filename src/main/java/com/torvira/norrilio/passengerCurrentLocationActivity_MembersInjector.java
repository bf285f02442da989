/*
 * Fills passengerCurrentLocationActivity's okHttpClient field from a Provider. The constructor or
 * create stores the provider, and each injectMembers call asks it for a client and assigns the
 * client through injectOkHttpClient.
 */
package com.torvira.norrilio;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class passengerCurrentLocationActivity_MembersInjector implements MembersInjector<passengerCurrentLocationActivity> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public passengerCurrentLocationActivity_MembersInjector(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  public static MembersInjector<passengerCurrentLocationActivity> create(
      Provider<OkHttpClient> okHttpClientProvider) {
    return new passengerCurrentLocationActivity_MembersInjector(okHttpClientProvider);
  }

  @Override
  public void injectMembers(passengerCurrentLocationActivity instance) {
    injectOkHttpClient(instance, okHttpClientProvider.get());
  }

  /**
   * Assigns the given client directly; this static method can also be called without an injector
   * instance.
   */
  public static void injectOkHttpClient(
      passengerCurrentLocationActivity instance, OkHttpClient okHttpClient) {
    instance.okHttpClient = okHttpClient;
  }
}
