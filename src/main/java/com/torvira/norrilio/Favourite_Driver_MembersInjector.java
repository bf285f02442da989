/*
 * Dagger members injector for `Favourite_Driver`. `injectMembers` takes one `OkHttpClient` from
 * the provider per call and writes it straight into the activity's `@Inject` field through
 * `injectOkHttpClient`. That field must therefore stay non-private in this package, and `onCreate`
 * triggers this through the app component.
 */
package com.torvira.norrilio;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class Favourite_Driver_MembersInjector implements MembersInjector<Favourite_Driver> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public Favourite_Driver_MembersInjector(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  public static MembersInjector<Favourite_Driver> create(Provider<OkHttpClient> okHttpClientProvider) {
    return new Favourite_Driver_MembersInjector(okHttpClientProvider);
  }

  @Override
  public void injectMembers(Favourite_Driver instance) {
    injectOkHttpClient(instance, okHttpClientProvider.get());
  }

  public static void injectOkHttpClient(Favourite_Driver instance, OkHttpClient okHttpClient) {
    instance.okHttpClient = okHttpClient;
  }
}
