/*
 * Supplies Dialog_No_Show with a SharedPrefsHelper. injectMembers takes a value from the provider
 * on each call and assigns it to the package-visible field through the static
 * injectSharedPrefsHelper, which callers may also use directly.
 */
package com.driver.dialog;

import com.driver.di.modules.SharedPrefsHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Dialog_No_Show_MembersInjector implements MembersInjector<Dialog_No_Show> {
  private final Provider<SharedPrefsHelper> sharedPrefsHelperProvider;

  public Dialog_No_Show_MembersInjector(Provider<SharedPrefsHelper> sharedPrefsHelperProvider) {
    this.sharedPrefsHelperProvider = sharedPrefsHelperProvider;
  }

  public static MembersInjector<Dialog_No_Show> create(
      Provider<SharedPrefsHelper> sharedPrefsHelperProvider) {
    return new Dialog_No_Show_MembersInjector(sharedPrefsHelperProvider);
  }

  @Override
  public void injectMembers(Dialog_No_Show instance) {
    injectSharedPrefsHelper(instance, sharedPrefsHelperProvider.get());
  }

  public static void injectSharedPrefsHelper(
      Dialog_No_Show instance, SharedPrefsHelper sharedPrefsHelper) {
    instance.sharedPrefsHelper = sharedPrefsHelper;
  }
}
