package com.driver.ui.fragment;

import com.driver.di.modules.SharedPrefsHelper;
import com.driver.manager.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessagesFragment_MembersInjector implements MembersInjector<MessagesFragment> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<SharedPrefsHelper> sharedPrefsHelperProvider;

  public MessagesFragment_MembersInjector(Provider<ApiService> apiServiceProvider, Provider<SharedPrefsHelper> sharedPrefsHelperProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.sharedPrefsHelperProvider = sharedPrefsHelperProvider;
  }

  public static MembersInjector<MessagesFragment> create(Provider<ApiService> apiServiceProvider, Provider<SharedPrefsHelper> sharedPrefsHelperProvider) {
    return new MessagesFragment_MembersInjector(apiServiceProvider, sharedPrefsHelperProvider);
  }

  @Override
  public void injectMembers(MessagesFragment instance) {
    injectApiService(instance, apiServiceProvider.get());
    injectSharedPrefsHelper(instance, sharedPrefsHelperProvider.get());
  }

  public static void injectApiService(MessagesFragment instance, ApiService apiService) {
    instance.apiService = apiService;
  }

  public static void injectSharedPrefsHelper(MessagesFragment instance, SharedPrefsHelper sharedPrefsHelper) {
    instance.sharedPrefsHelper = sharedPrefsHelper;
  }
}
