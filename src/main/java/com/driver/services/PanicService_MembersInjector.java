/*
 * Supplies PanicService's @Inject OkHttpClient field. injectMembers takes a client from the
 * provider on every call and writes it through the static injectOkHttpClient. That setter assigns
 * the package-private field directly, which is why it sits in the same package.
 */
package com.driver.services;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class PanicService_MembersInjector implements MembersInjector<PanicService> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public PanicService_MembersInjector(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  public static MembersInjector<PanicService> create(Provider<OkHttpClient> okHttpClientProvider) {
    return new PanicService_MembersInjector(okHttpClientProvider);
  }

  @Override
  public void injectMembers(PanicService instance) {
    injectOkHttpClient(instance, okHttpClientProvider.get());
  }

  public static void injectOkHttpClient(PanicService instance, OkHttpClient okHttpClient) {
    instance.okHttpClient = okHttpClient;
  }
}
