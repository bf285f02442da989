/*
 * Gives a Favourites_Passenger its OkHttpClient: injectMembers asks the stored provider for a
 * client on each call and hands it to the static injectOkHttpClient. That method writes the client
 * straight into the instance's okHttpClient field, so the field must stay visible within this
 * package.
 */
package com.torvira.norrilio;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class Favourites_Passenger_MembersInjector implements MembersInjector<Favourites_Passenger> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public Favourites_Passenger_MembersInjector(Provider<OkHttpClient> okHttpClientProvider) {  
    this.okHttpClientProvider = okHttpClientProvider;
  }

  public static MembersInjector<Favourites_Passenger> create(Provider<OkHttpClient> okHttpClientProvider) {  
      return new Favourites_Passenger_MembersInjector(okHttpClientProvider);
  }

  @Override
  public void injectMembers(Favourites_Passenger instance) {  
    injectOkHttpClient(instance, okHttpClientProvider.get());
  }

  public static void injectOkHttpClient(Favourites_Passenger instance, OkHttpClient okHttpClient) {
    instance.okHttpClient = okHttpClient;
  }
}
