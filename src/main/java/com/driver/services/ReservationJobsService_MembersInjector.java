/*
 * Supplies ReservationJobsService's @Inject ApiService field. injectMembers takes an instance from
 * the provider on each call and assigns it through the static injectApiService. That setter writes
 * the package-private field directly, so it must live in the same package as the service.
 */
package com.driver.services;

import com.driver.manager.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReservationJobsService_MembersInjector implements MembersInjector<ReservationJobsService> {
  private final Provider<ApiService> apiServiceProvider;

  public ReservationJobsService_MembersInjector(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<ReservationJobsService> create(Provider<ApiService> apiServiceProvider) {
    return new ReservationJobsService_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(ReservationJobsService instance) {
    injectApiService(instance, apiServiceProvider.get());
  }

  public static void injectApiService(ReservationJobsService instance, ApiService apiService) {
    instance.apiService = apiService;
  }
}
