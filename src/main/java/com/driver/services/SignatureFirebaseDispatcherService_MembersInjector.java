package com.driver.services;

import com.driver.manager.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignatureFirebaseDispatcherService_MembersInjector implements MembersInjector<SignatureFirebaseDispatcherService> {
  private final Provider<ApiService> apiServiceProvider;

  public SignatureFirebaseDispatcherService_MembersInjector(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<SignatureFirebaseDispatcherService> create(Provider<ApiService> apiServiceProvider) {
    return new SignatureFirebaseDispatcherService_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(SignatureFirebaseDispatcherService instance) {
    injectApiService(instance, apiServiceProvider.get());
  }

  public static void injectApiService(SignatureFirebaseDispatcherService instance, ApiService apiService) {
    instance.apiService = apiService;
  }
}
