/*
 * Dagger members injector for Driver_full_history_dialog. It holds one provider per dependency
 * and, in injectMembers, first fills the shared prefs helper and API service fields inherited from
 * BaseActivity, then the dialog's own sharedPrefsHelper and okHttpClient. The static inject
 * methods assign fields directly, so those fields must not be private and must be reachable from
 * this package. The dialog calls this indirectly through its component in onCreate, before it
 * reads any injected field.
 */
package com.driver.dialog;

import com.driver.di.modules.SharedPrefsHelper;
import com.driver.manager.ApiService;
import com.driver.ui.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class Driver_full_history_dialog_MembersInjector implements MembersInjector<Driver_full_history_dialog> {
  private final Provider<SharedPrefsHelper> sharedPrefsHelperProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public Driver_full_history_dialog_MembersInjector(Provider<SharedPrefsHelper> sharedPrefsHelperProvider, Provider<ApiService> apiServiceProvider, Provider<OkHttpClient> okHttpClientProvider) {
    this.sharedPrefsHelperProvider = sharedPrefsHelperProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  public static MembersInjector<Driver_full_history_dialog> create(Provider<SharedPrefsHelper> sharedPrefsHelperProvider, Provider<ApiService> apiServiceProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new Driver_full_history_dialog_MembersInjector(sharedPrefsHelperProvider, apiServiceProvider, okHttpClientProvider);
  }

  @Override
  public void injectMembers(Driver_full_history_dialog instance) {
    // The base class fields are filled first, then the subclass fields.
    BaseActivity_MembersInjector.injectSharedPrefsHelper(instance, sharedPrefsHelperProvider.get());
    BaseActivity_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    // Calls get() again instead of reusing the value above, so the subclass field gets the same
    // instance only if the provider is scoped to return one.
    injectSharedPrefsHelper(instance, sharedPrefsHelperProvider.get());
    injectOkHttpClient(instance, okHttpClientProvider.get());
  }

  /**
   * Assigns the field directly; the dialog relies on this having run before it reads the earnings
   * flag.
   */
  public static void injectSharedPrefsHelper(Driver_full_history_dialog instance,
      SharedPrefsHelper sharedPrefsHelper) {
    instance.sharedPrefsHelper = sharedPrefsHelper;
  }

  public static void injectOkHttpClient(Driver_full_history_dialog instance,
      OkHttpClient okHttpClient) {
    instance.okHttpClient = okHttpClient;
  }
}
