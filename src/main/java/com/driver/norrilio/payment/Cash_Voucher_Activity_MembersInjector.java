/*
 * Dagger member injector for the voucher screen: injectMembers asks the provider for a client on
 * every call and stores it straight into the activity's package-visible okHttpClient field through
 * injectOkHttpClient.
 */
package com.driver.norrilio.payment;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class Cash_Voucher_Activity_MembersInjector implements MembersInjector<Cash_Voucher_Activity> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public Cash_Voucher_Activity_MembersInjector(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  public static MembersInjector<Cash_Voucher_Activity> create(Provider<OkHttpClient> okHttpClientProvider) {    return new Cash_Voucher_Activity_MembersInjector(okHttpClientProvider);
  }

  @Override
  public void injectMembers(Cash_Voucher_Activity instance) {
    // The provider is queried per injection, so whether activities share one client depends on its
    // scope.
    injectOkHttpClient(instance, okHttpClientProvider.get());
  }

  public static void injectOkHttpClient(Cash_Voucher_Activity instance, OkHttpClient okHttpClient) {    instance.okHttpClient = okHttpClient;
  }
}
