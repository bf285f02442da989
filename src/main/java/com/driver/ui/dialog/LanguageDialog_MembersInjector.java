/*
 * Injects LanguageDialog's preferences helper: injectMembers pulls a SharedPrefsHelper from the
 * provider given at construction and passes it to injectSharedPrefsHelper, which assigns the field
 * directly. The static setter can also be called on its own to supply a helper without a provider.
 */
package com.driver.ui.dialog;

import com.driver.di.modules.SharedPrefsHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LanguageDialog_MembersInjector implements MembersInjector<LanguageDialog> {
  private final Provider<SharedPrefsHelper> sharedPrefsHelperProvider;

  public LanguageDialog_MembersInjector(Provider<SharedPrefsHelper> sharedPrefsHelperProvider) {
    this.sharedPrefsHelperProvider = sharedPrefsHelperProvider;
  }

  public static MembersInjector<LanguageDialog> create(Provider<SharedPrefsHelper> sharedPrefsHelperProvider) {
    return new LanguageDialog_MembersInjector(sharedPrefsHelperProvider);
  }

  @Override
  public void injectMembers(LanguageDialog instance) {
    injectSharedPrefsHelper(instance, sharedPrefsHelperProvider.get());
  }

  public static void injectSharedPrefsHelper(
      LanguageDialog instance, SharedPrefsHelper sharedPrefsHelper) {
    instance.sharedPrefsHelper = sharedPrefsHelper;
  }
}
