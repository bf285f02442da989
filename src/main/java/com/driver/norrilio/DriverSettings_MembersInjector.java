/*
 * Fills a DriverSettings screen's injected fields from two Dagger providers: first the fields set
 * through BaseActivity_MembersInjector, then its own sharedPrefsHelper field.
 */
package com.driver.norrilio;

import com.driver.di.modules.SharedPrefsHelper;
import com.driver.manager.ApiService;
import com.driver.ui.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DriverSettings_MembersInjector implements MembersInjector<DriverSettings> {
  private final Provider<SharedPrefsHelper> sharedPrefsHelperProvider;

  private final Provider<ApiService> apiServiceProvider;

  public DriverSettings_MembersInjector(Provider<SharedPrefsHelper> sharedPrefsHelperProvider,
      Provider<ApiService> apiServiceProvider) {
    this.sharedPrefsHelperProvider = sharedPrefsHelperProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<DriverSettings> create(
      Provider<SharedPrefsHelper> sharedPrefsHelperProvider,
      Provider<ApiService> apiServiceProvider) {
    return new DriverSettings_MembersInjector(sharedPrefsHelperProvider, apiServiceProvider);
  }

  /**
   * Calls sharedPrefsHelperProvider.get() twice, once for the field set through
   * BaseActivity_MembersInjector and once for this class's field, so whether both hold the same
   * object depends on how that provider is scoped.
   */
  @Override
  public void injectMembers(DriverSettings instance) {
    BaseActivity_MembersInjector.injectSharedPrefsHelper(instance, sharedPrefsHelperProvider.get());
    BaseActivity_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    injectSharedPrefsHelper(instance, sharedPrefsHelperProvider.get());
  }

  /**
   * Static so a caller can set this one field without building an injector; it writes the
   * package-visible field with no null check.
   */
  public static void injectSharedPrefsHelper(DriverSettings instance,
      SharedPrefsHelper sharedPrefsHelper) {
    instance.sharedPrefsHelper = sharedPrefsHelper;
  }
}
