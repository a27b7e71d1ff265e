/*
 * Dagger factory that gets an AppClient from provideAppClient on the AppModule it wraps, either
 * through get or through the static proxy that takes a module. A null client is rejected with
 * NullPointerException on both paths.
 */
package com.sylevo.cp365.di.module;

import com.sylevo.cp365.network.AppClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideAppClientFactory implements Factory<AppClient> {
  private final AppModule module;

  public AppModule_ProvideAppClientFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AppClient get() {
    // No result is kept, so every get call runs provideAppClient again.
    return Preconditions.checkNotNull(
        module.provideAppClient(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvideAppClientFactory create(AppModule module) {
    return new AppModule_ProvideAppClientFactory(module);
  }

  /** Proxies {@link AppModule#provideAppClient()}. */
  public static AppClient proxyProvideAppClient(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.provideAppClient(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
