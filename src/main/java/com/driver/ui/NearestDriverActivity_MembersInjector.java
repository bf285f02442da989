package com.driver.ui;

import com.driver.di.modules.SharedPrefsHelper;
import com.driver.manager.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the BaseAppCompatActivity fields first, then NearestDriverActivity's own field.
 */
public final class NearestDriverActivity_MembersInjector implements MembersInjector<NearestDriverActivity> {
  private final Provider<SharedPrefsHelper> sharedPrefsHelperProvider;

  private final Provider<ApiService> apiServiceProvider;

  public NearestDriverActivity_MembersInjector(Provider<SharedPrefsHelper> sharedPrefsHelperProvider, Provider<ApiService> apiServiceProvider) {
    this.sharedPrefsHelperProvider = sharedPrefsHelperProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<NearestDriverActivity> create(Provider<SharedPrefsHelper> sharedPrefsHelperProvider, Provider<ApiService> apiServiceProvider) {
    return new NearestDriverActivity_MembersInjector(sharedPrefsHelperProvider, apiServiceProvider);
  }

  @Override
  public void injectMembers(NearestDriverActivity instance) {
    BaseAppCompatActivity_MembersInjector.injectSharedPrefsHelper(instance, sharedPrefsHelperProvider.get());
    BaseAppCompatActivity_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    injectApiService(instance, apiServiceProvider.get());
  }

  public static void injectApiService(NearestDriverActivity instance, ApiService apiService) {
    instance.apiService = apiService;
  }
}
