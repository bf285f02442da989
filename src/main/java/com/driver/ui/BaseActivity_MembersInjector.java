/*
 * Sets the SharedPrefsHelper and ApiService fields of BaseActivity from two providers.
 * injectMembers calls get on each provider once per call and passes the result to the matching
 * static setter. The setters write the fields directly, which works because those fields are
 * package-private and share this package.
 */
package com.driver.ui;

import com.driver.di.modules.SharedPrefsHelper;
import com.driver.manager.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  /**
   * Asked for one instance per injectMembers call.
   */
  private final Provider<SharedPrefsHelper> sharedPrefsHelperProvider;

  private final Provider<ApiService> apiServiceProvider;

  public BaseActivity_MembersInjector(Provider<SharedPrefsHelper> sharedPrefsHelperProvider, Provider<ApiService> apiServiceProvider) {
    this.sharedPrefsHelperProvider = sharedPrefsHelperProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  /**
   * Static factory equivalent to the constructor; no state is kept beyond the providers.
   */
  public static MembersInjector<BaseActivity> create(Provider<SharedPrefsHelper> sharedPrefsHelperProvider, Provider<ApiService> apiServiceProvider) {
    return new BaseActivity_MembersInjector(sharedPrefsHelperProvider, apiServiceProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // Fields are assigned in order, helper first, then the API service; neither value is checked
    // for null.
    injectSharedPrefsHelper(instance, sharedPrefsHelperProvider.get());
    injectApiService(instance, apiServiceProvider.get());
  }

  public static void injectSharedPrefsHelper(BaseActivity instance,
      SharedPrefsHelper sharedPrefsHelper) {
    instance.sharedPrefsHelper = sharedPrefsHelper;
  }

  public static void injectApiService(BaseActivity instance, ApiService apiService) {
    instance.apiService = apiService;
  }
}
