package com.driver.ui.facereko;

import com.driver.di.modules.SharedPrefsHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CameraIdentityActivity_MembersInjector implements MembersInjector<CameraIdentityActivity> {
  private final Provider<SharedPrefsHelper> sharedPrefsHelperProvider;

  public CameraIdentityActivity_MembersInjector(Provider<SharedPrefsHelper> sharedPrefsHelperProvider) {
    this.sharedPrefsHelperProvider = sharedPrefsHelperProvider;
  }

  public static MembersInjector<CameraIdentityActivity> create(Provider<SharedPrefsHelper> sharedPrefsHelperProvider) {
    return new CameraIdentityActivity_MembersInjector(sharedPrefsHelperProvider);
  }

  @Override
  public void injectMembers(CameraIdentityActivity instance) {
    injectSharedPrefsHelper(instance, sharedPrefsHelperProvider.get());
  }

  public static void injectSharedPrefsHelper(CameraIdentityActivity instance, SharedPrefsHelper sharedPrefsHelper) {
    instance.sharedPrefsHelper = sharedPrefsHelper;
  }
}
