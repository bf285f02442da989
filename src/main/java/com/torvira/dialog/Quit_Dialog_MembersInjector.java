/*
 * A Dagger members injector that sets Quit_Dialog's okHttpClient field. create wraps the provider
 * in an injector, and injectMembers asks the provider for a client on each call.
 * injectOkHttpClient then writes that client straight into the package-visible field, so the field
 * must stay non-private.
 */
package com.torvira.dialog;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class Quit_Dialog_MembersInjector implements MembersInjector<Quit_Dialog> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public Quit_Dialog_MembersInjector(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  public static MembersInjector<Quit_Dialog> create(
      Provider<OkHttpClient> okHttpClientProvider) {
    return new Quit_Dialog_MembersInjector(okHttpClientProvider);
  }

  @Override
  public void injectMembers(Quit_Dialog instance) {
    injectOkHttpClient(instance, okHttpClientProvider.get());
  }

  public static void injectOkHttpClient(
      Quit_Dialog instance, OkHttpClient okHttpClient) {
    instance.okHttpClient = okHttpClient;
  }
}
