/*
 * Sets an Instant_Pay_Activity's OkHttpClient through Dagger's MembersInjector interface: the
 * injector holds a provider, and injectMembers asks it for a client and writes that client
 * straight into the activity's okHttpClient field.
 */
package com.driver.norrilio.payment;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class Instant_Pay_Activity_MembersInjector implements MembersInjector<Instant_Pay_Activity> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public Instant_Pay_Activity_MembersInjector(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  public static MembersInjector<Instant_Pay_Activity> create(
      Provider<OkHttpClient> okHttpClientProvider) {
    return new Instant_Pay_Activity_MembersInjector(okHttpClientProvider);
  }

  @Override
  public void injectMembers(Instant_Pay_Activity instance) {
    // Each injection calls get() again, so whether activities share one client depends on the
    // provider's scope.
    injectOkHttpClient(instance, okHttpClientProvider.get());
  }

  public static void injectOkHttpClient(Instant_Pay_Activity instance, OkHttpClient okHttpClient) {
    instance.okHttpClient = okHttpClient;
  }
}
