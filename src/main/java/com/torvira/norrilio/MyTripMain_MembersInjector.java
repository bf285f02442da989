/*
 * Gives a MyTripMain its OkHttpClient. injectMembers asks the stored provider for a client and
 * passes it to the static injectOkHttpClient, which assigns the activity's package-visible
 * okHttpClient field directly.
 */
package com.torvira.norrilio;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class MyTripMain_MembersInjector implements MembersInjector<MyTripMain> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public MyTripMain_MembersInjector(Provider<OkHttpClient> okHttpClientProvider) {  
    this.okHttpClientProvider = okHttpClientProvider;
  }

  public static MembersInjector<MyTripMain> create(Provider<OkHttpClient> okHttpClientProvider) {  
      return new MyTripMain_MembersInjector(okHttpClientProvider);
  }

  @Override
  public void injectMembers(MyTripMain instance) {  
    injectOkHttpClient(instance, okHttpClientProvider.get());
  }

  public static void injectOkHttpClient(MyTripMain instance, OkHttpClient okHttpClient) {
    instance.okHttpClient = okHttpClient;
  }
}
