/*
 * Sets the okHttpClient field of EmergencyPanic from a Provider, using the dependency-injection
 * MembersInjector contract. injectMembers asks the provider for a client on each call and passes
 * it to injectOkHttpClient, which writes the package-private field directly.
 */
package com.driver.dialog;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class EmergencyPanic_MembersInjector implements MembersInjector<EmergencyPanic> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public EmergencyPanic_MembersInjector(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  public static MembersInjector<EmergencyPanic> create(
      Provider<OkHttpClient> okHttpClientProvider) {
    return new EmergencyPanic_MembersInjector(okHttpClientProvider);
  }

  @Override
  public void injectMembers(EmergencyPanic instance) {
    injectOkHttpClient(instance, okHttpClientProvider.get());
  }

  public static void injectOkHttpClient(EmergencyPanic instance, OkHttpClient okHttpClient) {
    instance.okHttpClient = okHttpClient;
  }
}
