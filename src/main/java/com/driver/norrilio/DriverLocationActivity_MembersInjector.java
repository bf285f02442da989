package com.driver.norrilio;

import com.driver.manager.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class DriverLocationActivity_MembersInjector implements MembersInjector<DriverLocationActivity> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public DriverLocationActivity_MembersInjector(Provider<ApiService> apiServiceProvider, Provider<OkHttpClient> okHttpClientProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  public static MembersInjector<DriverLocationActivity> create(Provider<ApiService> apiServiceProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new DriverLocationActivity_MembersInjector(apiServiceProvider, okHttpClientProvider);
  }

  @Override
  public void injectMembers(DriverLocationActivity instance) {
    injectApiService(instance, apiServiceProvider.get());
    injectOkHttpClient(instance, okHttpClientProvider.get());
  }

  public static void injectApiService(DriverLocationActivity instance, ApiService apiService) {
    instance.apiService = apiService;
  }

  public static void injectOkHttpClient(DriverLocationActivity instance, OkHttpClient okHttpClient) {
    instance.okHttpClient = okHttpClient;
  }
}
