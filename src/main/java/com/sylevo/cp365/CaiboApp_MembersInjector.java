/*
 * Assigns an AccountManager to a CaiboApp: create wraps a provider, and each injectMembers call
 * asks that provider for an instance and writes it into the app's mAccountManager field through
 * the static injectMAccountManager.
 */
package com.sylevo.cp365;

import com.sylevo.cp365.util.AccountManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CaiboApp_MembersInjector implements MembersInjector<CaiboApp> {
  private final Provider<AccountManager> mAccountManagerProvider;

  public CaiboApp_MembersInjector(Provider<AccountManager> mAccountManagerProvider) {
    this.mAccountManagerProvider = mAccountManagerProvider;
  }

  public static MembersInjector<CaiboApp> create(Provider<AccountManager> mAccountManagerProvider) {
    return new CaiboApp_MembersInjector(mAccountManagerProvider);
  }

  @Override
  public void injectMembers(CaiboApp instance) {
    // The provider's get() runs on every call, so whether apps share one AccountManager depends on
    // that provider.
    injectMAccountManager(instance, mAccountManagerProvider.get());
  }

  public static void injectMAccountManager(CaiboApp instance, AccountManager mAccountManager) {
    instance.mAccountManager = mAccountManager;
  }
}
