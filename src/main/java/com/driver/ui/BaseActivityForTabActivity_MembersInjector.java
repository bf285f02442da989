/*
 * Sets the two injected fields of BaseActivityForTabActivity from their providers. injectMembers
 * asks each provider for an instance on every call and assigns it through the static setters. The
 * setters can write the fields directly because those fields are package-private and this class
 * shares their package.
 */
package com.driver.ui;

import com.driver.di.modules.SharedPrefsHelper;
import com.driver.manager.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivityForTabActivity_MembersInjector implements MembersInjector<BaseActivityForTabActivity> {
  /**
   * Each get call on these providers supplies the object written into the activity.
   */
  private final Provider<SharedPrefsHelper> sharedPrefsHelperProvider;

  private final Provider<ApiService> apiServiceProvider;

  public BaseActivityForTabActivity_MembersInjector(Provider<SharedPrefsHelper> sharedPrefsHelperProvider, Provider<ApiService> apiServiceProvider) {
    this.sharedPrefsHelperProvider = sharedPrefsHelperProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  /**
   * Static factory equivalent to the constructor; the injector keeps no state beyond the two
   * providers.
   */
  public static MembersInjector<BaseActivityForTabActivity> create(Provider<SharedPrefsHelper> sharedPrefsHelperProvider, Provider<ApiService> apiServiceProvider) {
    return new BaseActivityForTabActivity_MembersInjector(sharedPrefsHelperProvider, apiServiceProvider);
  }

  @Override
  public void injectMembers(BaseActivityForTabActivity instance) {
    // SharedPrefsHelper is set before ApiService, and neither setter checks for null.
    injectSharedPrefsHelper(instance, sharedPrefsHelperProvider.get());
    injectApiService(instance, apiServiceProvider.get());
  }

  public static void injectSharedPrefsHelper(BaseActivityForTabActivity instance,
      SharedPrefsHelper sharedPrefsHelper) {
    instance.sharedPrefsHelper = sharedPrefsHelper;
  }

  public static void injectApiService(BaseActivityForTabActivity instance, ApiService apiService) {
    instance.apiService = apiService;
  }
}
