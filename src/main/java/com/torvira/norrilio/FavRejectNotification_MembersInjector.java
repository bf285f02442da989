/*
 * Dagger members injector that fills the `@Inject` `OkHttpClient` field of
 * `FavRejectNotification`. `create` wraps a provider, and `injectMembers` takes one client from it
 * per call. It hands that client to the static `injectOkHttpClient`, which writes the field
 * directly, so the field must stay non-private and in this package.
 */
package com.torvira.norrilio;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class FavRejectNotification_MembersInjector implements MembersInjector<FavRejectNotification> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public FavRejectNotification_MembersInjector(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  public static MembersInjector<FavRejectNotification> create(Provider<OkHttpClient> okHttpClientProvider) {
    return new FavRejectNotification_MembersInjector(okHttpClientProvider);
  }

  @Override
  public void injectMembers(FavRejectNotification instance) {
    // The provider is asked again on every injection, so whether instances share one client
    // depends on how that provider is bound.
    injectOkHttpClient(instance, okHttpClientProvider.get());
  }

  public static void injectOkHttpClient(FavRejectNotification instance, OkHttpClient okHttpClient) {
    instance.okHttpClient = okHttpClient;
  }
}
