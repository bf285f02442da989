/*
 * Assigns the injected okHttpClient field of an IntervalCallService from a Provider, in the form
 * of a Dagger MembersInjector.
 */
package com.torvira.serviceIntervalCall;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class IntervalCallService_MembersInjector implements MembersInjector<IntervalCallService> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public IntervalCallService_MembersInjector(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  public static MembersInjector<IntervalCallService> create(
      Provider<OkHttpClient> okHttpClientProvider) {
    return new IntervalCallService_MembersInjector(okHttpClientProvider);
  }

  @Override
  public void injectMembers(IntervalCallService instance) {
    // Asks the provider on every call, so whether services share one client depends on how the
    // provider is scoped.
    injectOkHttpClient(instance, okHttpClientProvider.get());
  }

  public static void injectOkHttpClient(IntervalCallService instance, OkHttpClient okHttpClient) {
    // The direct assignment needs the field to keep package access, which is why it is not private
    // in IntervalCallService.
    instance.okHttpClient = okHttpClient;
  }
}
