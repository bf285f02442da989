/*
 * Sets FaceMaskActivity's one injected field, sharedPrefsHelper: each time injectMembers runs, it
 * calls get on the stored Dagger provider and passes the result to the static setter.
 */
package com.driver.norrilio;

import com.driver.di.modules.SharedPrefsHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FaceMaskActivity_MembersInjector implements MembersInjector<FaceMaskActivity> {
  private final Provider<SharedPrefsHelper> sharedPrefsHelperProvider;

  public FaceMaskActivity_MembersInjector(Provider<SharedPrefsHelper> sharedPrefsHelperProvider) {
    this.sharedPrefsHelperProvider = sharedPrefsHelperProvider;
  }

  public static MembersInjector<FaceMaskActivity> create(
      Provider<SharedPrefsHelper> sharedPrefsHelperProvider) {
    return new FaceMaskActivity_MembersInjector(sharedPrefsHelperProvider);
  }

  @Override
  public void injectMembers(FaceMaskActivity instance) {
    injectSharedPrefsHelper(instance, sharedPrefsHelperProvider.get());
  }

  /**
   * Writes the package-visible field directly; no null check is made.
   */
  public static void injectSharedPrefsHelper(
      FaceMaskActivity instance, SharedPrefsHelper sharedPrefsHelper) {
    instance.sharedPrefsHelper = sharedPrefsHelper;
  }
}
