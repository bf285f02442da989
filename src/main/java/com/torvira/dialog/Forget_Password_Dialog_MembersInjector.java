/*
 * Sets a Forget_Password_Dialog's okHttpClient field from a Provider. create builds the injector
 * from a provider. injectMembers takes one client from the provider per call and passes it to the
 * static injectOkHttpClient, which assigns the package-private field, so the dialog has to stay in
 * this same package.
 */
package com.torvira.dialog;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class Forget_Password_Dialog_MembersInjector
    implements MembersInjector<Forget_Password_Dialog> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public Forget_Password_Dialog_MembersInjector(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  public static MembersInjector<Forget_Password_Dialog> create(
      Provider<OkHttpClient> okHttpClientProvider) {
    return new Forget_Password_Dialog_MembersInjector(okHttpClientProvider);
  }

  @Override
  public void injectMembers(Forget_Password_Dialog instance) {
    injectOkHttpClient(instance, okHttpClientProvider.get());
  }

  public static void injectOkHttpClient(
      Forget_Password_Dialog instance, OkHttpClient okHttpClient) {
    instance.okHttpClient = okHttpClient;
  }
}
