/*
 * Sets a Favourite_Dialog's okHttpClient field from a Provider. create wraps a provider.
 * injectMembers asks the provider for one client per call and hands it to the static
 * injectOkHttpClient, which writes the package-private field directly, so the dialog has to stay
 * in this package.
 */
package com.torvira.dialog;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class Favourite_Dialog_MembersInjector
    implements MembersInjector<Favourite_Dialog> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public Favourite_Dialog_MembersInjector(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  public static MembersInjector<Favourite_Dialog> create(
      Provider<OkHttpClient> okHttpClientProvider) {
    return new Favourite_Dialog_MembersInjector(okHttpClientProvider);
  }

  @Override
  public void injectMembers(Favourite_Dialog instance) {
    injectOkHttpClient(instance, okHttpClientProvider.get());
  }

  public static void injectOkHttpClient(Favourite_Dialog instance, OkHttpClient okHttpClient) {
    instance.okHttpClient = okHttpClient;
  }
}
