/*
 * Fills TabActivityDriver's two @Inject fields, sharedPrefsHelper and apiService, from Dagger
 * providers. create only wraps the providers. injectMembers takes one value from each provider and
 * passes it to the matching static setter, which assigns the package-visible field directly.
 */
package com.driver.norrilio;

import com.driver.di.modules.SharedPrefsHelper;
import com.driver.manager.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TabActivityDriver_MembersInjector
    implements MembersInjector<TabActivityDriver> {
  private final Provider<SharedPrefsHelper> sharedPrefsHelperProvider;
  private final Provider<ApiService> apiServiceProvider;

  public TabActivityDriver_MembersInjector(
      Provider<SharedPrefsHelper> sharedPrefsHelperProvider,
      Provider<ApiService> apiServiceProvider) {
    this.sharedPrefsHelperProvider = sharedPrefsHelperProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<TabActivityDriver> create(
      Provider<SharedPrefsHelper> sharedPrefsHelperProvider,
      Provider<ApiService> apiServiceProvider) {
    return new TabActivityDriver_MembersInjector(
        sharedPrefsHelperProvider, apiServiceProvider);
  }

  /**
   * Each call asks the providers afresh, so whether instances are shared depends on how the
   * bindings are scoped.
   */
  @Override
  public void injectMembers(TabActivityDriver instance) {
    injectSharedPrefsHelper(instance, sharedPrefsHelperProvider.get());
    injectApiService(instance, apiServiceProvider.get());
  }

  public static void injectSharedPrefsHelper(
      TabActivityDriver instance, SharedPrefsHelper sharedPrefsHelper) {
    instance.sharedPrefsHelper = sharedPrefsHelper;
  }

  public static void injectApiService(TabActivityDriver instance, ApiService apiService) {
    instance.apiService = apiService;
  }
}
