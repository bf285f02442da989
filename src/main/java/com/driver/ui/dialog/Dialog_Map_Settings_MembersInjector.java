/*
 * Sets the SharedPrefsHelper field of a Dialog_Map_Settings. A provider is held from the
 * constructor or create, and every injectMembers call fetches one instance from it and hands it to
 * the static injectSharedPrefsHelper. That method assigns the package-private field directly, so
 * the field has to stay visible within this package.
 */
package com.driver.ui.dialog;

import com.driver.di.modules.SharedPrefsHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Dialog_Map_Settings_MembersInjector implements MembersInjector<Dialog_Map_Settings> {
  private final Provider<SharedPrefsHelper> sharedPrefsHelperProvider;

  public Dialog_Map_Settings_MembersInjector(Provider<SharedPrefsHelper> sharedPrefsHelperProvider) {
    this.sharedPrefsHelperProvider = sharedPrefsHelperProvider;
  }

  public static MembersInjector<Dialog_Map_Settings> create(Provider<SharedPrefsHelper> sharedPrefsHelperProvider) {
    return new Dialog_Map_Settings_MembersInjector(sharedPrefsHelperProvider);
  }

  @Override
  public void injectMembers(Dialog_Map_Settings instance) {
    injectSharedPrefsHelper(instance, sharedPrefsHelperProvider.get());
  }

  public static void injectSharedPrefsHelper(
      Dialog_Map_Settings instance, SharedPrefsHelper sharedPrefsHelper) {
    instance.sharedPrefsHelper = sharedPrefsHelper;
  }
}
