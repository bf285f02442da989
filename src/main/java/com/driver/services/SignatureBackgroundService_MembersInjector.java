/*
 * Supplies SignatureBackgroundService's @Inject ApiService field. injectMembers takes an instance
 * from the provider on each call and assigns it through the static injectApiService. That setter
 * writes the package-private field directly, so the injector must share the service's package.
 */
package com.driver.services;

import com.driver.manager.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignatureBackgroundService_MembersInjector implements MembersInjector<SignatureBackgroundService> {
  private final Provider<ApiService> apiServiceProvider;

  public SignatureBackgroundService_MembersInjector(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<SignatureBackgroundService> create(Provider<ApiService> apiServiceProvider) {
    return new SignatureBackgroundService_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(SignatureBackgroundService instance) {
    injectApiService(instance, apiServiceProvider.get());
  }

  public static void injectApiService(SignatureBackgroundService instance, ApiService apiService) {
    instance.apiService = apiService;
  }
}
