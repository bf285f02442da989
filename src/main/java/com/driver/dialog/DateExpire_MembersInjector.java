/*
 * Supplies DateExpire with its OkHttpClient. injectMembers takes a value from the provider on each
 * call and stores it in the activity's package-visible field through the static
 * injectOkHttpClient.
 */
package com.driver.dialog;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class DateExpire_MembersInjector implements MembersInjector<DateExpire> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public DateExpire_MembersInjector(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  public static MembersInjector<DateExpire> create(Provider<OkHttpClient> okHttpClientProvider) {
    return new DateExpire_MembersInjector(okHttpClientProvider);
  }

  @Override
  public void injectMembers(DateExpire instance) {
    injectOkHttpClient(instance, okHttpClientProvider.get());
  }

  public static void injectOkHttpClient(DateExpire instance, OkHttpClient okHttpClient) {
    instance.okHttpClient = okHttpClient;
  }
}
