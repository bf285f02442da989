package com.driver.norrilio;

import com.driver.di.modules.SharedPrefsHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class SplashScreen_MembersInjector implements MembersInjector<SplashScreen> {
  private final Provider<SharedPrefsHelper> sharedPrefsHelperProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public SplashScreen_MembersInjector(Provider<SharedPrefsHelper> sharedPrefsHelperProvider, Provider<OkHttpClient> okHttpClientProvider) {
    this.sharedPrefsHelperProvider = sharedPrefsHelperProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  public static MembersInjector<SplashScreen> create(Provider<SharedPrefsHelper> sharedPrefsHelperProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new SplashScreen_MembersInjector(sharedPrefsHelperProvider, okHttpClientProvider);
  }

  @Override
  public void injectMembers(SplashScreen instance) {
    injectSharedPrefsHelper(instance, sharedPrefsHelperProvider.get());
    injectOkHttpClient(instance, okHttpClientProvider.get());
  }

  public static void injectSharedPrefsHelper(SplashScreen instance, SharedPrefsHelper sharedPrefsHelper) {
    instance.sharedPrefsHelper = sharedPrefsHelper;
  }

  public static void injectOkHttpClient(SplashScreen instance, OkHttpClient okHttpClient) {
    instance.okHttpClient = okHttpClient;
  }
}
