/*
 * Injects a TaxiListActivity in two layers. First come the sharedPrefsHelper and apiService fields
 * set through BaseActivityForTabActivity_MembersInjector's static methods, then its own
 * sharedPreferences, apiService and okHttpClient fields. The SharedPrefsHelper provider feeds both
 * the base helper field and the subclass's sharedPreferences field, and the ApiService provider
 * feeds both apiService fields.
 */
package com.driver.norrilio;

import com.driver.di.modules.SharedPrefsHelper;
import com.driver.manager.ApiService;
import com.driver.ui.BaseActivityForTabActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class TaxiListActivity_MembersInjector
    implements MembersInjector<TaxiListActivity> {
  /**
   * One provider serves two fields; get() runs once per field, so both hold the same object only
   * if the binding is scoped.
   */
  private final Provider<SharedPrefsHelper> sharedPreferencesAndSharedPrefsHelperProvider;
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public TaxiListActivity_MembersInjector(
      Provider<SharedPrefsHelper> sharedPreferencesAndSharedPrefsHelperProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.sharedPreferencesAndSharedPrefsHelperProvider =
        sharedPreferencesAndSharedPrefsHelperProvider;
    this.apiServiceProvider = apiServiceProvider;

    this.okHttpClientProvider = okHttpClientProvider;
  }

  public static MembersInjector<TaxiListActivity> create(
      Provider<SharedPrefsHelper> sharedPreferencesAndSharedPrefsHelperProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new TaxiListActivity_MembersInjector(
        sharedPreferencesAndSharedPrefsHelperProvider,
        apiServiceProvider,
        okHttpClientProvider);
  }

  /**
   * Base-class fields are set before the subclass's own, which asks the prefs and API providers
   * twice per injection.
   */
  @Override
  public void injectMembers(TaxiListActivity instance) {
    BaseActivityForTabActivity_MembersInjector.injectSharedPrefsHelper(
        instance, sharedPreferencesAndSharedPrefsHelperProvider.get());
    BaseActivityForTabActivity_MembersInjector.injectApiService(
        instance, apiServiceProvider.get());
    // The field named sharedPreferences receives a SharedPrefsHelper, not an Android
    // SharedPreferences.
    injectSharedPreferences(instance, sharedPreferencesAndSharedPrefsHelperProvider.get());
    injectApiService(instance, apiServiceProvider.get());
    injectOkHttpClient(instance, okHttpClientProvider.get());
  }

  public static void injectSharedPreferences(
      TaxiListActivity instance, SharedPrefsHelper sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectApiService(TaxiListActivity instance, ApiService apiService) {
    instance.apiService = apiService;
  }

  public static void injectOkHttpClient(TaxiListActivity instance, OkHttpClient okHttpClient) {
    instance.okHttpClient = okHttpClient;
  }
}
