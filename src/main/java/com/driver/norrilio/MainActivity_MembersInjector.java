/*
 * Fills the three injected fields of a MainActivity from Dagger providers. The providers are
 * stored at construction. injectMembers fetches one value from each provider per call, in the
 * order shared preferences helper, API service, HTTP client. It assigns each value directly to the
 * activity through a static helper, and those helpers can also be used alone.
 */
package com.driver.norrilio;

import com.driver.di.modules.SharedPrefsHelper;
import com.driver.manager.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * Providers rather than instances are held, so each injectMembers call asks them again.
   */
  private final Provider<SharedPrefsHelper> sharedPrefsHelperProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public MainActivity_MembersInjector(
      Provider<SharedPrefsHelper> sharedPrefsHelperProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.sharedPrefsHelperProvider = sharedPrefsHelperProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  /**
   * Static factory with the same argument order as the constructor; it adds no logic.
   */
  public static MembersInjector<MainActivity> create(
      Provider<SharedPrefsHelper> sharedPrefsHelperProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new MainActivity_MembersInjector(
        sharedPrefsHelperProvider, apiServiceProvider, okHttpClientProvider);
  }

  /**
   * Each call overwrites all three fields, so a second injection replaces what the first one set.
   */
  @Override
  public void injectMembers(MainActivity instance) {
    injectSharedPrefsHelper(instance, sharedPrefsHelperProvider.get());
    injectApiService(instance, apiServiceProvider.get());
    injectOkHttpClient(instance, okHttpClientProvider.get());
  }

  /**
   * Writes the activity field directly, so that field must be reachable from this package.
   */
  public static void injectSharedPrefsHelper(
      MainActivity instance, SharedPrefsHelper sharedPrefsHelper) {
    instance.sharedPrefsHelper = sharedPrefsHelper;
  }

  public static void injectApiService(
      MainActivity instance, ApiService apiService) {
    instance.apiService = apiService;
  }

  public static void injectOkHttpClient(
      MainActivity instance, OkHttpClient okHttpClient) {
    instance.okHttpClient = okHttpClient;
  }
}
