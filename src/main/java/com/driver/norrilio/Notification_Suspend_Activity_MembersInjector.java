/*
 * Sets the OkHttpClient on a Notification_Suspend_Activity, asking the provider each time
 * injectMembers runs. The static injectOkHttpClient writes the activity's field directly from this
 * package, so that field must stay visible within the package.
 */
package com.driver.norrilio;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class Notification_Suspend_Activity_MembersInjector implements MembersInjector<Notification_Suspend_Activity> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public Notification_Suspend_Activity_MembersInjector(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  public static MembersInjector<Notification_Suspend_Activity> create(Provider<OkHttpClient> okHttpClientProvider) {
    return new Notification_Suspend_Activity_MembersInjector(okHttpClientProvider);
  }

  @Override
  public void injectMembers(Notification_Suspend_Activity instance) {
    injectOkHttpClient(instance, okHttpClientProvider.get());
  }

  public static void injectOkHttpClient(Notification_Suspend_Activity instance,
      OkHttpClient okHttpClient) {
    instance.okHttpClient = okHttpClient;
  }
}
