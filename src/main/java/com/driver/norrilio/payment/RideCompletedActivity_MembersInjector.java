/*
 * Sets a RideCompletedActivity's apiService field through Dagger's MembersInjector interface,
 * taking one ApiService from the held provider on each injectMembers call.
 */
package com.driver.norrilio.payment;

import com.driver.manager.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RideCompletedActivity_MembersInjector implements MembersInjector<RideCompletedActivity> {
  private final Provider<ApiService> apiServiceProvider;

  public RideCompletedActivity_MembersInjector(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<RideCompletedActivity> create(
      Provider<ApiService> apiServiceProvider) {
    return new RideCompletedActivity_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(RideCompletedActivity instance) {
    injectApiService(instance, apiServiceProvider.get());
  }

  /**
   * Because this method is static, the field can also be set directly with an ApiService and no
   * provider; it writes the activity's package-visible field, which only code in the same package
   * can do.
   */
  public static void injectApiService(RideCompletedActivity instance, ApiService apiService) {
    instance.apiService = apiService;
  }
}
