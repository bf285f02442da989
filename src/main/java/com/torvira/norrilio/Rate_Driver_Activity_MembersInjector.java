package com.torvira.norrilio;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Fills Rate_Driver_Activity's okHttpClient field from a Provider. The constructor or create
 * stores it, and each injectMembers call gets a client from the provider and assigns it through
 * the static injectOkHttpClient.
 */
public final class Rate_Driver_Activity_MembersInjector implements MembersInjector<Rate_Driver_Activity> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public Rate_Driver_Activity_MembersInjector(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  public static MembersInjector<Rate_Driver_Activity> create(
      Provider<OkHttpClient> okHttpClientProvider) {
    return new Rate_Driver_Activity_MembersInjector(okHttpClientProvider);
  }

  @Override
  public void injectMembers(Rate_Driver_Activity instance) {
    injectOkHttpClient(instance, okHttpClientProvider.get());
  }

  /**
   * Can be called on its own to set any client.
   */
  public static void injectOkHttpClient(
      Rate_Driver_Activity instance, OkHttpClient okHttpClient) {
    instance.okHttpClient = okHttpClient;
  }
}
