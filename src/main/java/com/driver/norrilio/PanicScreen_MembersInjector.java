/*
 * Injects a PanicScreen: injectMembers first fills the two BaseActivity fields, the shared prefs
 * helper and the API service, through BaseActivity_MembersInjector, then sets okHttpClient itself.
 * Each call asks the three providers given to the constructor or create for their values.
 * driver_current_Location posts with okHttpClient without checking it, so this injection has to
 * happen before the screen starts reporting.
 */
package com.driver.norrilio;

import com.driver.di.modules.SharedPrefsHelper;
import com.driver.manager.ApiService;
import com.driver.ui.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class PanicScreen_MembersInjector implements MembersInjector<PanicScreen> {
  private final Provider<SharedPrefsHelper> sharedPrefsHelperProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public PanicScreen_MembersInjector(
      Provider<SharedPrefsHelper> sharedPrefsHelperProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.sharedPrefsHelperProvider = sharedPrefsHelperProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  public static MembersInjector<PanicScreen> create(
      Provider<SharedPrefsHelper> sharedPrefsHelperProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new PanicScreen_MembersInjector(
        sharedPrefsHelperProvider, apiServiceProvider, okHttpClientProvider);
  }

  @Override
  public void injectMembers(PanicScreen instance) {
    BaseActivity_MembersInjector.injectSharedPrefsHelper(
        instance, sharedPrefsHelperProvider.get());
    BaseActivity_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    injectOkHttpClient(instance, okHttpClientProvider.get());
  }

  /**
   * Being static, it sets the field without an injector instance, as the BaseActivity calls in
   * injectMembers do for the base-class fields; it writes the package-visible field directly.
   */
  public static void injectOkHttpClient(PanicScreen instance, OkHttpClient okHttpClient) {
    instance.okHttpClient = okHttpClient;
  }
}
