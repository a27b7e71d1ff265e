/*
 * Sets a BaseFragment's two injected fields, mAppClient and mAccountManager, from Dagger
 * providers. injectMembers takes one instance from each provider and hands it to the static
 * setters, which other code can also call directly.
 */
package com.sylevo.cp365.ui.fragment;

import com.sylevo.cp365.network.AppClient;
import com.sylevo.cp365.util.AccountManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  private final Provider<AppClient> mAppClientProvider;

  private final Provider<AccountManager> mAccountManagerProvider;

  public BaseFragment_MembersInjector(
      Provider<AppClient> mAppClientProvider,
      Provider<AccountManager> mAccountManagerProvider) {  
    this.mAppClientProvider = mAppClientProvider;
    this.mAccountManagerProvider = mAccountManagerProvider;
  }

  public static MembersInjector<BaseFragment> create(
      Provider<AppClient> mAppClientProvider,
      Provider<AccountManager> mAccountManagerProvider) {  
    return new BaseFragment_MembersInjector(mAppClientProvider, mAccountManagerProvider);
  }

  @Override
  public void injectMembers(BaseFragment instance) {  
    // A fresh get() is made on each injectMembers call, so whether fragments share one AppClient
    // depends on how the provider is scoped.
    injectMAppClient(instance, mAppClientProvider.get());
    injectMAccountManager(instance, mAccountManagerProvider.get());
  }

  public static void injectMAppClient(BaseFragment instance, AppClient mAppClient) {
    instance.mAppClient = mAppClient;
  }

  public static void injectMAccountManager(BaseFragment instance, AccountManager mAccountManager) {
    instance.mAccountManager = mAccountManager;
  }
}
