/*
 * Sets the activity's injected okHttpClient field from a Provider. create builds the injector, and
 * injectMembers fetches one client and passes it to injectOkHttpClient.
 */
package com.torvira.norrilio;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class PassengerRegistrationActivity_MembersInjector
    implements MembersInjector<PassengerRegistrationActivity> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public PassengerRegistrationActivity_MembersInjector(
      Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  public static MembersInjector<PassengerRegistrationActivity> create(
      Provider<OkHttpClient> okHttpClientProvider) {
    return new PassengerRegistrationActivity_MembersInjector(okHttpClientProvider);
  }

  @Override
  public void injectMembers(PassengerRegistrationActivity instance) {
    // Calls get on the provider for each injection, so every activity instance receives whatever
    // the provider returns at that moment.
    injectOkHttpClient(instance, okHttpClientProvider.get());
  }

  public static void injectOkHttpClient(
      PassengerRegistrationActivity instance, OkHttpClient okHttpClient) {
    instance.okHttpClient = okHttpClient;
  }
}
