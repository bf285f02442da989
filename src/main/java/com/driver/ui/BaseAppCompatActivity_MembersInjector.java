/*
 * Fills the sharedPrefsHelper and apiService fields of a BaseAppCompatActivity from two providers.
 * The constructor or create only stores the providers. Each injectMembers call then asks both
 * providers for an instance and passes it to the matching static setter, which writes the field
 * directly.
 */
package com.driver.ui;

import com.driver.di.modules.SharedPrefsHelper;
import com.driver.manager.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseAppCompatActivity_MembersInjector implements MembersInjector<BaseAppCompatActivity> {
  private final Provider<SharedPrefsHelper> sharedPrefsHelperProvider;

  private final Provider<ApiService> apiServiceProvider;

  public BaseAppCompatActivity_MembersInjector(Provider<SharedPrefsHelper> sharedPrefsHelperProvider, Provider<ApiService> apiServiceProvider) {
    this.sharedPrefsHelperProvider = sharedPrefsHelperProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<BaseAppCompatActivity> create(Provider<SharedPrefsHelper> sharedPrefsHelperProvider, Provider<ApiService> apiServiceProvider) {
    return new BaseAppCompatActivity_MembersInjector(sharedPrefsHelperProvider, apiServiceProvider);
  }

  @Override
  public void injectMembers(BaseAppCompatActivity instance) {
    // The preferences helper is set before the API service, and get() runs on every injection, so
    // whether instances are shared depends on the provider.
    injectSharedPrefsHelper(instance, sharedPrefsHelperProvider.get());
    injectApiService(instance, apiServiceProvider.get());
  }

  public static void injectSharedPrefsHelper(BaseAppCompatActivity instance, SharedPrefsHelper sharedPrefsHelper) {
    instance.sharedPrefsHelper = sharedPrefsHelper;
  }

  public static void injectApiService(BaseAppCompatActivity instance, ApiService apiService) {
    instance.apiService = apiService;
  }
}
