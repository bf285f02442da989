/*
 * Sets Driver_Request_JobActivity's three injected fields (apiService, sharedPrefsHelper and
 * okHttpClient) from Dagger providers held in final fields. The constructor and create take the
 * providers in the same order: API service first, then preferences helper, then HTTP client.
 * injectMembers calls get on each provider once and hands the result to the matching static
 * setter.
 */
package com.driver.norrilio;

import com.driver.di.modules.SharedPrefsHelper;
import com.driver.manager.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class Driver_Request_JobActivity_MembersInjector
    implements MembersInjector<Driver_Request_JobActivity> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<SharedPrefsHelper> sharedPrefsHelperProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public Driver_Request_JobActivity_MembersInjector(
      Provider<ApiService> apiServiceProvider,
      Provider<SharedPrefsHelper> sharedPrefsHelperProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.sharedPrefsHelperProvider = sharedPrefsHelperProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  public static MembersInjector<Driver_Request_JobActivity> create(
      Provider<ApiService> apiServiceProvider,
      Provider<SharedPrefsHelper> sharedPrefsHelperProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new Driver_Request_JobActivity_MembersInjector(
        apiServiceProvider, sharedPrefsHelperProvider, okHttpClientProvider);
  }

  /**
   * Assigns in the order API service, preferences helper, HTTP client; each setter writes a
   * package-visible field directly, with no null check.
   */
  @Override
  public void injectMembers(Driver_Request_JobActivity instance) {
    injectApiService(instance, apiServiceProvider.get());
    injectSharedPrefsHelper(instance, sharedPrefsHelperProvider.get());
    injectOkHttpClient(instance, okHttpClientProvider.get());
  }

  /**
   * Static so a single field can be set without building an injector.
   */
  public static void injectApiService(Driver_Request_JobActivity instance, ApiService apiService) {
    instance.apiService = apiService;
  }

  public static void injectSharedPrefsHelper(
      Driver_Request_JobActivity instance, SharedPrefsHelper sharedPrefsHelper) {
    instance.sharedPrefsHelper = sharedPrefsHelper;
  }

  public static void injectOkHttpClient(
      Driver_Request_JobActivity instance, OkHttpClient okHttpClient) {
    instance.okHttpClient = okHttpClient;
  }
}
