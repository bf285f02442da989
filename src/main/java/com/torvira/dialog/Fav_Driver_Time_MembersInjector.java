/*
 * Dagger members injector for Fav_Driver_Time: it holds an OkHttpClient provider and, on each
 * injectMembers call, fetches a client and assigns it to the dialog's okHttpClient field.
 */
package com.torvira.dialog;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class Fav_Driver_Time_MembersInjector
    implements MembersInjector<Fav_Driver_Time> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public Fav_Driver_Time_MembersInjector(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  public static MembersInjector<Fav_Driver_Time> create(
      Provider<OkHttpClient> okHttpClientProvider) {
    return new Fav_Driver_Time_MembersInjector(okHttpClientProvider);
  }

  @Override
  public void injectMembers(Fav_Driver_Time instance) {
    // Calls get on every injection; whether that returns the same client each time depends on how
    // the binding is scoped.
    injectOkHttpClient(instance, okHttpClientProvider.get());
  }

  public static void injectOkHttpClient(Fav_Driver_Time instance, OkHttpClient okHttpClient) {
    // A direct field write, which compiles because the field is package-private and this class is
    // in the same package.
    instance.okHttpClient = okHttpClient;
  }
}
