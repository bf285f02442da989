/*
 * Sets a Change_Reg_Info_Activity's okHttpClient field from a provider. injectMembers asks the
 * provider for a client on each call and assigns it through injectOkHttpClient; create and the
 * constructor only keep the provider. The direct field write needs okHttpClient to be visible
 * within the package.
 */
package com.driver.norrilio;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class Change_Reg_Info_Activity_MembersInjector implements MembersInjector<Change_Reg_Info_Activity> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public Change_Reg_Info_Activity_MembersInjector(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  public static MembersInjector<Change_Reg_Info_Activity> create(Provider<OkHttpClient> okHttpClientProvider) {
    return new Change_Reg_Info_Activity_MembersInjector(okHttpClientProvider);
  }

  @Override
  public void injectMembers(Change_Reg_Info_Activity instance) {
    injectOkHttpClient(instance, okHttpClientProvider.get());
  }

  public static void injectOkHttpClient(Change_Reg_Info_Activity instance, OkHttpClient okHttpClient) {
    instance.okHttpClient = okHttpClient;
  }
}
