/*
 * Assigns a TripStatusService's injected okHttpClient from a Provider, in the same form as the
 * IntervalCallService injector. create only wraps the provider, and injectMembers takes a value
 * from it on each call.
 */
package com.torvira.serviceIntervalCall;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class TripStatusService_MembersInjector implements MembersInjector<TripStatusService> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public TripStatusService_MembersInjector(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  public static MembersInjector<TripStatusService> create(
      Provider<OkHttpClient> okHttpClientProvider) {
    return new TripStatusService_MembersInjector(okHttpClientProvider);
  }

  @Override
  public void injectMembers(TripStatusService instance) {
    injectOkHttpClient(instance, okHttpClientProvider.get());
  }

  public static void injectOkHttpClient(TripStatusService instance, OkHttpClient okHttpClient) {
    // Assigns the field directly, so it must keep package access in TripStatusService.
    instance.okHttpClient = okHttpClient;
  }
}
