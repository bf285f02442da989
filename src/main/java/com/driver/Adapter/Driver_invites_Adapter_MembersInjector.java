/*
 * Dagger injector that sets the SharedPrefsHelper field of a Driver_invites_Adapter from a
 * Provider, writing the package-access field directly.
 */
package com.driver.Adapter;

import com.driver.di.modules.SharedPrefsHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Driver_invites_Adapter_MembersInjector implements MembersInjector<Driver_invites_Adapter> {
  private final Provider<SharedPrefsHelper> sharedPreferencesProvider;

  public Driver_invites_Adapter_MembersInjector(Provider<SharedPrefsHelper> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<Driver_invites_Adapter> create(Provider<SharedPrefsHelper> sharedPreferencesProvider) {
    return new Driver_invites_Adapter_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(Driver_invites_Adapter instance) {
    // A value is fetched from the provider on every call, so whether adapters share one helper
    // depends on how the provider is scoped.
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  /**
   * Static, so the field can be set from a given helper without building an injector.
   */
  public static void injectSharedPreferences(Driver_invites_Adapter instance, SharedPrefsHelper sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
