/*
 * Fills the dependency fields of RegularJobAsignmentActivity from three providers, which are
 * supplied through the constructor or create. injectMembers first hands a preferences helper and
 * an API service to the BaseActivity injector, then assigns the activity's own apiService,
 * okHttpClient and sharedPrefsHelper fields. Each static inject method sets one field, for callers
 * that already hold the value.
 */
package com.driver.norrilio;

import com.driver.di.modules.SharedPrefsHelper;
import com.driver.manager.ApiService;
import com.driver.ui.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class RegularJobAsignmentActivity_MembersInjector
    implements MembersInjector<RegularJobAsignmentActivity> {
  /**
   * The providers are stored as given and are only queried inside injectMembers, so each injection
   * asks them afresh.
   */
  private final Provider<SharedPrefsHelper> sharedPrefsHelperProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public RegularJobAsignmentActivity_MembersInjector(
      Provider<SharedPrefsHelper> sharedPrefsHelperProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.sharedPrefsHelperProvider = sharedPrefsHelperProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  public static MembersInjector<RegularJobAsignmentActivity> create(
      Provider<SharedPrefsHelper> sharedPrefsHelperProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new RegularJobAsignmentActivity_MembersInjector(
        sharedPrefsHelperProvider, apiServiceProvider, okHttpClientProvider);
  }

  @Override
  public void injectMembers(RegularJobAsignmentActivity instance) {
    // Base-class fields are set before the activity's own. Each get() is a separate request, so
    // whether the base and the subclass receive the same object depends on how that provider is
    // scoped.
    BaseActivity_MembersInjector.injectSharedPrefsHelper(instance, sharedPrefsHelperProvider.get());
    BaseActivity_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    instance.apiService = apiServiceProvider.get();
    instance.okHttpClient = okHttpClientProvider.get();
    instance.sharedPrefsHelper = sharedPrefsHelperProvider.get();
  }

  public static void injectApiService(
      RegularJobAsignmentActivity instance, ApiService apiService) {
    instance.apiService = apiService;
  }

  public static void injectOkHttpClient(
      RegularJobAsignmentActivity instance, OkHttpClient okHttpClient) {
    instance.okHttpClient = okHttpClient;
  }

  public static void injectSharedPrefsHelper(
      RegularJobAsignmentActivity instance, SharedPrefsHelper sharedPrefsHelper) {
    instance.sharedPrefsHelper = sharedPrefsHelper;
  }
}
