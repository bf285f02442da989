package com.driver.services;

import com.driver.di.modules.SharedPrefsHelper;
import com.driver.manager.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetJobListService_MembersInjector implements MembersInjector<GetJobListService> {
  private final Provider<SharedPrefsHelper> sharedPrefsHelperProvider;

  private final Provider<ApiService> apiServiceProvider;

  public GetJobListService_MembersInjector(Provider<SharedPrefsHelper> sharedPrefsHelperProvider, Provider<ApiService> apiServiceProvider) {
    this.sharedPrefsHelperProvider = sharedPrefsHelperProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<GetJobListService> create(Provider<SharedPrefsHelper> sharedPrefsHelperProvider, Provider<ApiService> apiServiceProvider) {
    return new GetJobListService_MembersInjector(sharedPrefsHelperProvider, apiServiceProvider);
  }

  @Override
  public void injectMembers(GetJobListService instance) {
    injectSharedPrefsHelper(instance, sharedPrefsHelperProvider.get());
    injectApiService(instance, apiServiceProvider.get());
  }

  public static void injectSharedPrefsHelper(GetJobListService instance, SharedPrefsHelper sharedPrefsHelper) {
    instance.sharedPrefsHelper = sharedPrefsHelper;
  }

  public static void injectApiService(GetJobListService instance, ApiService apiService) {
    instance.apiService = apiService;
  }
}
