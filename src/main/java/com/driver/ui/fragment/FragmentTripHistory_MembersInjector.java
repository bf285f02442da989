package com.driver.ui.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class FragmentTripHistory_MembersInjector implements MembersInjector<FragmentTripHistory> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public FragmentTripHistory_MembersInjector(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  public static MembersInjector<FragmentTripHistory> create(Provider<OkHttpClient> okHttpClientProvider) {
    return new FragmentTripHistory_MembersInjector(okHttpClientProvider);
  }

  @Override
  public void injectMembers(FragmentTripHistory instance) {
    injectOkHttpClient(instance, okHttpClientProvider.get());
  }

  public static void injectOkHttpClient(FragmentTripHistory instance, OkHttpClient okHttpClient) {
    instance.okHttpClient = okHttpClient;
  }
}
