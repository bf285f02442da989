/*
 * Fills PromoCode's okHttpClient field from a Provider. The constructor or create stores the
 * provider, and each injectMembers call asks it for a client and assigns it through
 * injectOkHttpClient.
 */
package com.torvira.norrilio;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class PromoCode_MembersInjector implements MembersInjector<PromoCode> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public PromoCode_MembersInjector(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  public static MembersInjector<PromoCode> create(
      Provider<OkHttpClient> okHttpClientProvider) {
    return new PromoCode_MembersInjector(okHttpClientProvider);
  }

  @Override
  public void injectMembers(PromoCode instance) {
    injectOkHttpClient(instance, okHttpClientProvider.get());
  }

  /**
   * Can also be called directly to put any client into the field.
   */
  public static void injectOkHttpClient(
      PromoCode instance, OkHttpClient okHttpClient) {
    instance.okHttpClient = okHttpClient;
  }
}
