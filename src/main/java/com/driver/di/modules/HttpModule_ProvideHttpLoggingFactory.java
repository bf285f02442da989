package com.driver.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class HttpModule_ProvideHttpLoggingFactory implements Factory<OkHttpClient> {
  private final HttpModule module;

  public HttpModule_ProvideHttpLoggingFactory(HttpModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    return provideHttpLogging(module);
  }

  public static HttpModule_ProvideHttpLoggingFactory create(HttpModule module) {
    return new HttpModule_ProvideHttpLoggingFactory(module);
  }

  public static OkHttpClient provideHttpLogging(HttpModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideHttpLogging());
  }
}
