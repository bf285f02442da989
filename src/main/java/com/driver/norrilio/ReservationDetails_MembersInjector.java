/*
 * Fills the dependency fields of ReservationDetails from three providers kept from construction or
 * create. injectMembers passes a preferences helper and an API service to the
 * BaseFragmentForTabActivity injector, then sets the type's own sharedPrefsHelper and
 * okHttpClient. The API service reaches it only through that base injector. The static methods
 * each set one field directly.
 */
package com.driver.norrilio;

import com.driver.di.modules.SharedPrefsHelper;
import com.driver.manager.ApiService;
import com.driver.ui.BaseFragmentForTabActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ReservationDetails_MembersInjector
    implements MembersInjector<ReservationDetails> {
  private final Provider<SharedPrefsHelper> sharedPrefsHelperProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public ReservationDetails_MembersInjector(
      Provider<SharedPrefsHelper> sharedPrefsHelperProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.sharedPrefsHelperProvider = sharedPrefsHelperProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  public static MembersInjector<ReservationDetails> create(
      Provider<SharedPrefsHelper> sharedPrefsHelperProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new ReservationDetails_MembersInjector(
        sharedPrefsHelperProvider, apiServiceProvider, okHttpClientProvider);
  }

  @Override
  public void injectMembers(ReservationDetails instance) {
    // Base-class fields go first, then the type's own. sharedPrefsHelperProvider is queried twice,
    // once for each assignment, so the two fields share an object only if the provider returns the
    // same instance.
    BaseFragmentForTabActivity_MembersInjector.injectSharedPrefsHelper(
        instance, sharedPrefsHelperProvider.get());
    BaseFragmentForTabActivity_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    instance.sharedPrefsHelper = sharedPrefsHelperProvider.get();
    instance.okHttpClient = okHttpClientProvider.get();
  }

  /**
   * Sets only the subclass's field and leaves the base-class helper untouched.
   */
  public static void injectSharedPrefsHelper(
      ReservationDetails instance, SharedPrefsHelper sharedPrefsHelper) {
    instance.sharedPrefsHelper = sharedPrefsHelper;
  }

  public static void injectOkHttpClient(
      ReservationDetails instance, OkHttpClient okHttpClient) {
    instance.okHttpClient = okHttpClient;
  }
}
