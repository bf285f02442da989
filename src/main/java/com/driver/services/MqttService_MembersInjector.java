package com.driver.services;

import com.driver.di.modules.SharedPrefsHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MqttService_MembersInjector implements MembersInjector<MqttService> {
  private final Provider<SharedPrefsHelper> sharedPrefsHelperProvider;

  public MqttService_MembersInjector(Provider<SharedPrefsHelper> sharedPrefsHelperProvider) {
    this.sharedPrefsHelperProvider = sharedPrefsHelperProvider;
  }

  public static MembersInjector<MqttService> create(Provider<SharedPrefsHelper> sharedPrefsHelperProvider) {
    return new MqttService_MembersInjector(sharedPrefsHelperProvider);
  }

  @Override
  public void injectMembers(MqttService instance) {
    injectSharedPrefsHelper(instance, sharedPrefsHelperProvider.get());
  }

  public static void injectSharedPrefsHelper(MqttService instance, SharedPrefsHelper sharedPrefsHelper) {
    instance.sharedPrefsHelper = sharedPrefsHelper;
  }
}
