/*
 * Sets the single injected HTTP client on a MediaButtonIntentReceiver. The provider is kept from
 * construction. injectMembers fetches one client per call and assigns it through the static
 * helper, overwriting any value set earlier.
 */
package com.driver.norrilio;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class MediaButtonIntentReceiver_MembersInjector
    implements MembersInjector<MediaButtonIntentReceiver> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public MediaButtonIntentReceiver_MembersInjector(
      Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  public static MembersInjector<MediaButtonIntentReceiver> create(
      Provider<OkHttpClient> okHttpClientProvider) {
    return new MediaButtonIntentReceiver_MembersInjector(okHttpClientProvider);
  }

  @Override
  public void injectMembers(MediaButtonIntentReceiver instance) {
    // Each call asks the provider again, so repeated injection may hand the receiver a different
    // client instance.
    injectOkHttpClient(instance, okHttpClientProvider.get());
  }

  public static void injectOkHttpClient(
      MediaButtonIntentReceiver instance, OkHttpClient okHttpClient) {
    instance.okHttpClient = okHttpClient;
  }
}
