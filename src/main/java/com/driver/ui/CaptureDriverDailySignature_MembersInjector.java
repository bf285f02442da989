/*
 * Fills the signature activity's injected fields from two providers. injectMembers first sets the
 * base class's SharedPrefsHelper and ApiService, then this class's own sharedPrefsHelper field. It
 * calls the provider's get() separately for each, so the two helper fields hold the same object
 * only if that provider returns a shared instance.
 */
package com.driver.ui;

import com.driver.di.modules.SharedPrefsHelper;
import com.driver.manager.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CaptureDriverDailySignature_MembersInjector implements MembersInjector<CaptureDriverDailySignature> {
  private final Provider<SharedPrefsHelper> sharedPrefsHelperProvider;

  private final Provider<ApiService> apiServiceProvider;

  public CaptureDriverDailySignature_MembersInjector(
      Provider<SharedPrefsHelper> sharedPrefsHelperProvider,
      Provider<ApiService> apiServiceProvider) {
    this.sharedPrefsHelperProvider = sharedPrefsHelperProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<CaptureDriverDailySignature> create(
      Provider<SharedPrefsHelper> sharedPrefsHelperProvider,
      Provider<ApiService> apiServiceProvider) {
    return new CaptureDriverDailySignature_MembersInjector(sharedPrefsHelperProvider, apiServiceProvider);
  }

  @Override
  public void injectMembers(CaptureDriverDailySignature instance) {
    // Base class fields come first; the apiService used by the upload is supplied here.
    BaseActivityForTabActivity_MembersInjector.injectSharedPrefsHelper(instance, sharedPrefsHelperProvider.get());
    BaseActivityForTabActivity_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    injectSharedPrefsHelper(instance, sharedPrefsHelperProvider.get());
  }

  public static void injectSharedPrefsHelper(CaptureDriverDailySignature instance,
      SharedPrefsHelper sharedPrefsHelper) {
    instance.sharedPrefsHelper = sharedPrefsHelper;
  }
}
