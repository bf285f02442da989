/*
 * Fills the two @Inject fields of DriverCurrentLocationService, apiService and sharedPrefsHelper,
 * from Dagger providers. create wraps the providers in an injector; injectMembers takes one value
 * from each provider and hands it to the static setters, which assign the package-private fields
 * directly, so this class must stay in the service's package.
 */
package com.driver.services;

import com.driver.di.modules.SharedPrefsHelper;
import com.driver.manager.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DriverCurrentLocationService_MembersInjector implements MembersInjector<DriverCurrentLocationService> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<SharedPrefsHelper> sharedPrefsHelperProvider;

  public DriverCurrentLocationService_MembersInjector(
      Provider<ApiService> apiServiceProvider,
      Provider<SharedPrefsHelper> sharedPrefsHelperProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.sharedPrefsHelperProvider = sharedPrefsHelperProvider;
  }

  public static MembersInjector<DriverCurrentLocationService> create(
      Provider<ApiService> apiServiceProvider,
      Provider<SharedPrefsHelper> sharedPrefsHelperProvider) {
    return new DriverCurrentLocationService_MembersInjector(
        apiServiceProvider, sharedPrefsHelperProvider);
  }

  @Override
  public void injectMembers(DriverCurrentLocationService instance) {
    // Each call invokes get() again; whether that returns a shared instance depends on how the
    // provider is bound.
    injectApiService(instance, apiServiceProvider.get());
    injectSharedPrefsHelper(instance, sharedPrefsHelperProvider.get());
  }

  public static void injectApiService(
      DriverCurrentLocationService instance, ApiService apiService) {
    instance.apiService = apiService;
  }

  public static void injectSharedPrefsHelper(
      DriverCurrentLocationService instance,
      SharedPrefsHelper sharedPrefsHelper) {
    instance.sharedPrefsHelper = sharedPrefsHelper;
  }
}
