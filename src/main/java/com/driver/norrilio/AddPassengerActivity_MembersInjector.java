package com.driver.norrilio;

import com.driver.di.modules.SharedPrefsHelper;
import com.driver.manager.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddPassengerActivity_MembersInjector implements MembersInjector<AddPassengerActivity> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<SharedPrefsHelper> sharedPrefsHelperProvider;

  public AddPassengerActivity_MembersInjector(Provider<ApiService> apiServiceProvider, Provider<SharedPrefsHelper> sharedPrefsHelperProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.sharedPrefsHelperProvider = sharedPrefsHelperProvider;
  }

  public static MembersInjector<AddPassengerActivity> create(Provider<ApiService> apiServiceProvider, Provider<SharedPrefsHelper> sharedPrefsHelperProvider) {
    return new AddPassengerActivity_MembersInjector(apiServiceProvider, sharedPrefsHelperProvider);
  }

  @Override
  public void injectMembers(AddPassengerActivity instance) {
    injectApiService(instance, apiServiceProvider.get());
    injectSharedPrefsHelper(instance, sharedPrefsHelperProvider.get());
  }

  public static void injectApiService(AddPassengerActivity instance, ApiService apiService) {
    instance.apiService = apiService;
  }

  public static void injectSharedPrefsHelper(AddPassengerActivity instance, SharedPrefsHelper sharedPrefsHelper) {
    instance.sharedPrefsHelper = sharedPrefsHelper;
  }
}
