/*
 * Sets a MyTripDialog's okHttpClient field from a Provider. create wraps a provider. injectMembers
 * takes one client per call and passes it to the static injectOkHttpClient, which assigns the
 * package-private field directly. onCreate triggers this injection through the app component.
 */
package com.torvira.dialog;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class MyTripDialog_MembersInjector implements MembersInjector<MyTripDialog> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public MyTripDialog_MembersInjector(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  public static MembersInjector<MyTripDialog> create(Provider<OkHttpClient> okHttpClientProvider) {
    return new MyTripDialog_MembersInjector(okHttpClientProvider);
  }

  @Override
  public void injectMembers(MyTripDialog instance) {
    injectOkHttpClient(instance, okHttpClientProvider.get());
  }

  public static void injectOkHttpClient(MyTripDialog instance, OkHttpClient okHttpClient) {
    instance.okHttpClient = okHttpClient;
  }
}
