/*
 * Fills the sharedPrefsHelper and apiService fields of a BaseFragmentForTabActivity from two
 * stored providers. create and the constructor only keep the providers. injectMembers calls get()
 * on each provider every time it runs and hands the results to the static setters, which assign
 * the package-visible fields directly.
 */
package com.driver.ui;

import com.driver.di.modules.SharedPrefsHelper;
import com.driver.manager.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseFragmentForTabActivity_MembersInjector implements MembersInjector<BaseFragmentForTabActivity> {
  private final Provider<SharedPrefsHelper> sharedPrefsHelperProvider;

  private final Provider<ApiService> apiServiceProvider;

  public BaseFragmentForTabActivity_MembersInjector(Provider<SharedPrefsHelper> sharedPrefsHelperProvider, Provider<ApiService> apiServiceProvider) {
    this.sharedPrefsHelperProvider = sharedPrefsHelperProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<BaseFragmentForTabActivity> create(Provider<SharedPrefsHelper> sharedPrefsHelperProvider, Provider<ApiService> apiServiceProvider) {
    return new BaseFragmentForTabActivity_MembersInjector(sharedPrefsHelperProvider, apiServiceProvider);
  }

  @Override
  public void injectMembers(BaseFragmentForTabActivity instance) {
    // The helper is assigned before the API service. The setters can also be called directly to
    // place chosen instances on a fragment.
    injectSharedPrefsHelper(instance, sharedPrefsHelperProvider.get());
    injectApiService(instance, apiServiceProvider.get());
  }

  public static void injectSharedPrefsHelper(BaseFragmentForTabActivity instance, SharedPrefsHelper sharedPrefsHelper) {
    instance.sharedPrefsHelper = sharedPrefsHelper;
  }

  public static void injectApiService(BaseFragmentForTabActivity instance, ApiService apiService) {
    instance.apiService = apiService;
  }
}
