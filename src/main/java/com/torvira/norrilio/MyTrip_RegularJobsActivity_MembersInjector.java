/*
 * Gives a MyTrip_RegularJobsActivity its OkHttpClient. injectMembers asks the provider for a
 * client on each call and forwards it to the static injectOkHttpClient, which assigns the
 * activity's package-visible field, so onCreate must inject before any request is sent.
 */
package com.torvira.norrilio;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class MyTrip_RegularJobsActivity_MembersInjector implements MembersInjector<MyTrip_RegularJobsActivity> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public MyTrip_RegularJobsActivity_MembersInjector(Provider<OkHttpClient> okHttpClientProvider) {  
    this.okHttpClientProvider = okHttpClientProvider;
  }

  public static MembersInjector<MyTrip_RegularJobsActivity> create(Provider<OkHttpClient> okHttpClientProvider) {  
      return new MyTrip_RegularJobsActivity_MembersInjector(okHttpClientProvider);
  }

  @Override
  public void injectMembers(MyTrip_RegularJobsActivity instance) {  
    injectOkHttpClient(instance, okHttpClientProvider.get());
  }

  public static void injectOkHttpClient(MyTrip_RegularJobsActivity instance, OkHttpClient okHttpClient) {
    instance.okHttpClient = okHttpClient;
  }
}
