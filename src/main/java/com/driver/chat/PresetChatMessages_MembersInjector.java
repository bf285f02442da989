/*
 * Assigns the activity's okHttpClient field from a Dagger provider. create wraps the provider, and
 * each injectMembers call pulls a value from it and passes it to the static injectOkHttpClient.
 * That method writes the package-private field directly, which needs this class to share the
 * activity's package.
 */
package com.driver.chat;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class PresetChatMessages_MembersInjector implements MembersInjector<PresetChatMessages> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public PresetChatMessages_MembersInjector(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  public static MembersInjector<PresetChatMessages> create(Provider<OkHttpClient> okHttpClientProvider) {
    return new PresetChatMessages_MembersInjector(okHttpClientProvider);
  }

  @Override
  public void injectMembers(PresetChatMessages instance) {
    injectOkHttpClient(instance, okHttpClientProvider.get());
  }

  public static void injectOkHttpClient(PresetChatMessages instance, OkHttpClient okHttpClient) {
    instance.okHttpClient = okHttpClient;
  }
}
