/*
 * A Dagger members injector that sets Right_dere_Dialog's okHttpClient field. create wraps the
 * provider, and each injectMembers call gets a client from it. That client is passed to
 * injectOkHttpClient, which assigns the package-visible field directly.
 */
package com.torvira.dialog;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class Right_dere_Dialog_MembersInjector implements MembersInjector<Right_dere_Dialog> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public Right_dere_Dialog_MembersInjector(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  public static MembersInjector<Right_dere_Dialog> create(
      Provider<OkHttpClient> okHttpClientProvider) {
    return new Right_dere_Dialog_MembersInjector(okHttpClientProvider);
  }

  @Override
  public void injectMembers(Right_dere_Dialog instance) {
    // Calls the provider again on every injection, so whether each dialog shares one client is
    // decided by the provider's binding.
    injectOkHttpClient(instance, okHttpClientProvider.get());
  }

  public static void injectOkHttpClient(
      Right_dere_Dialog instance, OkHttpClient okHttpClient) {
    instance.okHttpClient = okHttpClient;
  }
}
