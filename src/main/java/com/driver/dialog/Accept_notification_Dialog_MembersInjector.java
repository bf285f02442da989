package com.driver.dialog;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class Accept_notification_Dialog_MembersInjector implements MembersInjector<Accept_notification_Dialog> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public Accept_notification_Dialog_MembersInjector(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  public static MembersInjector<Accept_notification_Dialog> create(Provider<OkHttpClient> okHttpClientProvider) {
    return new Accept_notification_Dialog_MembersInjector(okHttpClientProvider);
  }

  @Override
  public void injectMembers(Accept_notification_Dialog instance) {
    injectOkHttpClient(instance, okHttpClientProvider.get());
  }

  public static void injectOkHttpClient(Accept_notification_Dialog instance, OkHttpClient okHttpClient) {
    instance.okHttpClient = okHttpClient;
  }
}
