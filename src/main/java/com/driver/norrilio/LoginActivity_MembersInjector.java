/*
 * Fills the three injected fields of a LoginActivity from Dagger providers. The providers are
 * stored once at construction. injectMembers asks each provider for a value on every call, in the
 * order HTTP client, API service, shared preferences helper. It writes each value straight into
 * the activity's field through a static helper, and those helpers can also be called on their own.
 */
package com.driver.norrilio;

import com.driver.di.modules.SharedPrefsHelper;
import com.driver.manager.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  /**
   * Providers are kept rather than values, so each injection fetches anew from them.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<SharedPrefsHelper> sharedPrefsHelperProvider;

  public LoginActivity_MembersInjector(
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<SharedPrefsHelper> sharedPrefsHelperProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.sharedPrefsHelperProvider = sharedPrefsHelperProvider;
  }

  /**
   * Static factory that only wraps the constructor, keeping the same provider order.
   */
  public static MembersInjector<LoginActivity> create(
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<SharedPrefsHelper> sharedPrefsHelperProvider) {
    return new LoginActivity_MembersInjector(
        okHttpClientProvider, apiServiceProvider, sharedPrefsHelperProvider);
  }

  /**
   * Every call assigns all three fields again, so injecting the same activity twice replaces the
   * earlier values.
   */
  @Override
  public void injectMembers(LoginActivity instance) {
    injectOkHttpClient(instance, okHttpClientProvider.get());
    injectApiService(instance, apiServiceProvider.get());
    injectSharedPrefsHelper(instance, sharedPrefsHelperProvider.get());
  }

  /**
   * Assigns the field directly, so the activity's field must be visible from this package.
   */
  public static void injectOkHttpClient(
      LoginActivity instance, OkHttpClient okHttpClient) {
    instance.okHttpClient = okHttpClient;
  }

  public static void injectApiService(
      LoginActivity instance, ApiService apiService) {
    instance.apiService = apiService;
  }

  public static void injectSharedPrefsHelper(
      LoginActivity instance, SharedPrefsHelper sharedPrefsHelper) {
    instance.sharedPrefsHelper = sharedPrefsHelper;
  }
}
