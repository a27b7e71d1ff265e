/*
 * Dagger members injector for BaseActivity. It holds one provider each for AppClient and
 * AccountManager. injectMembers takes a value from each provider and assigns it to the instance's
 * mAppClient field and then its mAccountManager field. The static inject methods set a single
 * field directly.
 */
package com.sylevo.cp365.ui.activity;

import com.sylevo.cp365.network.AppClient;
import com.sylevo.cp365.util.AccountManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements
    MembersInjector<BaseActivity> {
  private final Provider<AppClient> mAppClientProvider;
  private final Provider<AccountManager> mAccountManagerProvider;
  public BaseActivity_MembersInjector(Provider<AppClient> mAppClientProvider,
      Provider<AccountManager> mAccountManagerProvider) {  
    this.mAppClientProvider = mAppClientProvider;
    this.mAccountManagerProvider = mAccountManagerProvider;
  }

  public static MembersInjector<BaseActivity> create(Provider<AppClient> mAppClientProvider,
      Provider<AccountManager> mAccountManagerProvider) {  
    return new BaseActivity_MembersInjector(mAppClientProvider, mAccountManagerProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {  
    // Each call asks its provider again, so whether instances are shared depends on how the
    // provider was bound.
    injectMAppClient(instance, mAppClientProvider.get());
    injectMAccountManager(instance, mAccountManagerProvider.get());
  }

  public static void injectMAppClient(BaseActivity instance, AppClient mAppClient) {
    instance.mAppClient = mAppClient;
  }

  public static void injectMAccountManager(BaseActivity instance, AccountManager mAccountManager) {
    instance.mAccountManager = mAccountManager;
  }
}
