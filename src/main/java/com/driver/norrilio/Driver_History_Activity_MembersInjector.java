/*
 * Sets Driver_History_Activity's two injected fields, sharedPrefsHelper and okHttpClient, from
 * Dagger providers held in final fields. injectMembers calls get on each provider once per
 * injection and passes the result to the matching static setter.
 */
package com.driver.norrilio;

import com.driver.di.modules.SharedPrefsHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class Driver_History_Activity_MembersInjector
    implements MembersInjector<Driver_History_Activity> {
  private final Provider<SharedPrefsHelper> sharedPrefsHelperProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public Driver_History_Activity_MembersInjector(
      Provider<SharedPrefsHelper> sharedPrefsHelperProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.sharedPrefsHelperProvider = sharedPrefsHelperProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  public static MembersInjector<Driver_History_Activity> create(
      Provider<SharedPrefsHelper> sharedPrefsHelperProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new Driver_History_Activity_MembersInjector(
        sharedPrefsHelperProvider, okHttpClientProvider);
  }

  /**
   * Writes sharedPrefsHelper before okHttpClient; neither setter checks for null, and both write
   * package-visible fields directly.
   */
  @Override
  public void injectMembers(Driver_History_Activity instance) {
    injectSharedPrefsHelper(instance, sharedPrefsHelperProvider.get());
    injectOkHttpClient(instance, okHttpClientProvider.get());
  }

  public static void injectSharedPrefsHelper(
      Driver_History_Activity instance, SharedPrefsHelper sharedPrefsHelper) {
    instance.sharedPrefsHelper = sharedPrefsHelper;
  }

  public static void injectOkHttpClient(
      Driver_History_Activity instance, OkHttpClient okHttpClient) {
    instance.okHttpClient = okHttpClient;
  }
}
