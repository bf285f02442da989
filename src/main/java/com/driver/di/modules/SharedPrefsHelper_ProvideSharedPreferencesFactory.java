package com.driver.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SharedPrefsHelper_ProvideSharedPreferencesFactory
    implements Factory<SharedPrefsHelper> {
  private final SharedPrefsHelper module;

  public SharedPrefsHelper_ProvideSharedPreferencesFactory(SharedPrefsHelper module) {
    this.module = module;
  }

  @Override
  public SharedPrefsHelper get() {
    return provideSharedPreferences(module);
  }

  public static SharedPrefsHelper_ProvideSharedPreferencesFactory create(SharedPrefsHelper module) {
    return new SharedPrefsHelper_ProvideSharedPreferencesFactory(module);
  }

  public static SharedPrefsHelper provideSharedPreferences(SharedPrefsHelper instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSharedPreferences());
  }
}
