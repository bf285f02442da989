/*
 * Sets the OkHttpClient field on a MyTrip_ReservedJobsActivity, using a Dagger MembersInjector
 * that holds a provider for the client.
 */
package com.torvira.norrilio;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MyTrip_ReservedJobsActivity_MembersInjector implements MembersInjector<MyTrip_ReservedJobsActivity> {
  // Nothing is read from this provider until injectMembers runs.
  private final Provider<OkHttpClient> okHttpClientProvider;

  public MyTrip_ReservedJobsActivity_MembersInjector(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  public static MembersInjector<MyTrip_ReservedJobsActivity> create(
      Provider<OkHttpClient> okHttpClientProvider) {
    return new MyTrip_ReservedJobsActivity_MembersInjector(okHttpClientProvider);
  }

  @Override
  public void injectMembers(MyTrip_ReservedJobsActivity instance) {
    // Asks the provider for a client on every call, then hands it to the static setter below.
    injectOkHttpClient(instance, okHttpClientProvider.get());
  }

  // Writes the field directly, so that field must be visible from this package.
  public static void injectOkHttpClient(MyTrip_ReservedJobsActivity instance,
      OkHttpClient okHttpClient) {
    instance.okHttpClient = okHttpClient;
  }
}
