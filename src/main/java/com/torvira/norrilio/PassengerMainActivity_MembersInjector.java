/*
 * Assigns the OkHttpClient field of a PassengerMainActivity through Dagger's MembersInjector:
 * create wraps a provider, and injectMembers fetches a client from it and passes it to the static
 * injectOkHttpClient. The field must be set before onCreate reaches get_Domain_List, which builds
 * the first request.
 */
package com.torvira.norrilio;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class PassengerMainActivity_MembersInjector implements MembersInjector<PassengerMainActivity> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public PassengerMainActivity_MembersInjector(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  public static MembersInjector<PassengerMainActivity> create(Provider<OkHttpClient> okHttpClientProvider) {
    return new PassengerMainActivity_MembersInjector(okHttpClientProvider);
  }

  @Override
  public void injectMembers(PassengerMainActivity instance) {
    injectOkHttpClient(instance, okHttpClientProvider.get());
  }

  public static void injectOkHttpClient(PassengerMainActivity instance, OkHttpClient okHttpClient) {
    instance.okHttpClient = okHttpClient;
  }
}
