/*
 * Fills the preferences helper of a Dialog_Map: injectMembers asks the stored provider for a
 * SharedPrefsHelper on each call and passes it to the static setter. That setter writes the
 * package-private field directly, so the field must stay non-private and in this package.
 */
package com.driver.ui.dialog;

import com.driver.di.modules.SharedPrefsHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Dialog_Map_MembersInjector implements MembersInjector<Dialog_Map> {
  private final Provider<SharedPrefsHelper> sharedPrefsHelperProvider;

  public Dialog_Map_MembersInjector(Provider<SharedPrefsHelper> sharedPrefsHelperProvider) {
    this.sharedPrefsHelperProvider = sharedPrefsHelperProvider;
  }

  public static MembersInjector<Dialog_Map> create(Provider<SharedPrefsHelper> sharedPrefsHelperProvider) {
    return new Dialog_Map_MembersInjector(sharedPrefsHelperProvider);
  }

  @Override
  public void injectMembers(Dialog_Map instance) {
    injectSharedPrefsHelper(instance, sharedPrefsHelperProvider.get());
  }

  public static void injectSharedPrefsHelper(Dialog_Map instance, SharedPrefsHelper sharedPrefsHelper) {
    instance.sharedPrefsHelper = sharedPrefsHelper;
  }
}
