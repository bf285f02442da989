package com.torvira.norrilio.notifications;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class MyFirebaseMessagingService_MembersInjector implements MembersInjector<MyFirebaseMessagingService> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public MyFirebaseMessagingService_MembersInjector(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  public static MembersInjector<MyFirebaseMessagingService> create(Provider<OkHttpClient> okHttpClientProvider) {
    return new MyFirebaseMessagingService_MembersInjector(okHttpClientProvider);
  }

  @Override
  public void injectMembers(MyFirebaseMessagingService instance) {
    injectOkHttpClient(instance, okHttpClientProvider.get());
  }

  public static void injectOkHttpClient(MyFirebaseMessagingService instance, OkHttpClient okHttpClient) {
    instance.okHttpClient = okHttpClient;
  }
}
