/*
 * Fills a DisclaimerActivity's injected fields from two providers. injectMembers first sets the
 * two fields that BaseActivityForTabActivity declares through that class's injector, then sets
 * DisclaimerActivity's own sharedPrefsHelper. The helper provider is therefore asked twice per
 * injection. create and the constructor only keep the providers.
 */
package com.driver.norrilio;

import com.driver.di.modules.SharedPrefsHelper;
import com.driver.manager.ApiService;
import com.driver.ui.BaseActivityForTabActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DisclaimerActivity_MembersInjector implements MembersInjector<DisclaimerActivity> {
  private final Provider<SharedPrefsHelper> sharedPrefsHelperProvider;

  private final Provider<ApiService> apiServiceProvider;

  public DisclaimerActivity_MembersInjector(
      Provider<SharedPrefsHelper> sharedPrefsHelperProvider,
      Provider<ApiService> apiServiceProvider) {
    this.sharedPrefsHelperProvider = sharedPrefsHelperProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<DisclaimerActivity> create(
      Provider<SharedPrefsHelper> sharedPrefsHelperProvider,
      Provider<ApiService> apiServiceProvider) {
    return new DisclaimerActivity_MembersInjector(sharedPrefsHelperProvider, apiServiceProvider);
  }

  @Override
  public void injectMembers(DisclaimerActivity instance) {
    BaseActivityForTabActivity_MembersInjector.injectSharedPrefsHelper(instance, sharedPrefsHelperProvider.get());
    BaseActivityForTabActivity_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    // DisclaimerActivity declares its own sharedPrefsHelper field, separate from the one the base
    // injector sets, so both must be filled for code in either class to find a helper.
    injectSharedPrefsHelper(instance, sharedPrefsHelperProvider.get());
  }

  public static void injectSharedPrefsHelper(DisclaimerActivity instance,
      SharedPrefsHelper sharedPrefsHelper) {
    instance.sharedPrefsHelper = sharedPrefsHelper;
  }
}
