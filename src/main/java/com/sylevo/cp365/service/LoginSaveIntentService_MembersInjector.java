/*
 * Dagger members injector that fills LoginSaveIntentService's package-private mAppClient field
 * from a Provider.
 */
package com.sylevo.cp365.service;

import com.sylevo.cp365.network.AppClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginSaveIntentService_MembersInjector implements MembersInjector<LoginSaveIntentService> {
  private final Provider<AppClient> mAppClientProvider;

  public LoginSaveIntentService_MembersInjector(Provider<AppClient> mAppClientProvider) {  
    this.mAppClientProvider = mAppClientProvider;
  }

  public static MembersInjector<LoginSaveIntentService> create(Provider<AppClient> mAppClientProvider) {  
      return new LoginSaveIntentService_MembersInjector(mAppClientProvider);
  }

  @Override
  public void injectMembers(LoginSaveIntentService instance) {  
    // Asks the provider for an AppClient each time a service instance is injected.
    injectMAppClient(instance, mAppClientProvider.get());
  }

  public static void injectMAppClient(LoginSaveIntentService instance, AppClient mAppClient) {  
    // Direct field write, so mAppClient must stay non-private and this class must stay in the
    // service's package.
    instance.mAppClient = mAppClient;
  }
}
