/*
 * Supplies Timer_Dialog's okHttpClient field from a Provider. Each injectMembers call asks the
 * provider for a client and writes it straight into the given instance.
 */
package com.torvira.dialog;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class Timer_Dialog_MembersInjector implements MembersInjector<Timer_Dialog> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public Timer_Dialog_MembersInjector(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  public static MembersInjector<Timer_Dialog> create(Provider<OkHttpClient> okHttpClientProvider) {
    return new Timer_Dialog_MembersInjector(okHttpClientProvider);
  }

  @Override
  public void injectMembers(Timer_Dialog instance) {
    injectOkHttpClient(instance, okHttpClientProvider.get());
  }

  /**
   * Works because okHttpClient is package-private and this class is in the same package.
   */
  public static void injectOkHttpClient(Timer_Dialog instance, OkHttpClient okHttpClient) {
    instance.okHttpClient = okHttpClient;
  }
}
