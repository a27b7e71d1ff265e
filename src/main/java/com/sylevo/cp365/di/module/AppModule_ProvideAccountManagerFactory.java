/*
 * Dagger factory that gets an AccountManager by calling provideAccountManager on the AppModule it
 * wraps. get uses the stored module on each call, while the static proxy takes a module directly.
 * Both paths throw NullPointerException rather than return a null manager.
 */
package com.sylevo.cp365.di.module;

import com.sylevo.cp365.util.AccountManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideAccountManagerFactory implements Factory<AccountManager> {
  private final AppModule module;

  public AppModule_ProvideAccountManagerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AccountManager get() {
    // Each get calls the module again, so whether callers share one instance depends on the
    // module.
    return Preconditions.checkNotNull(
        module.provideAccountManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvideAccountManagerFactory create(AppModule module) {
    return new AppModule_ProvideAccountManagerFactory(module);
  }

  /** Proxies {@link AppModule#provideAccountManager()}. */
  public static AccountManager proxyProvideAccountManager(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.provideAccountManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
