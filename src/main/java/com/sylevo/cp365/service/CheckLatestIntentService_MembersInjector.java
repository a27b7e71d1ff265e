/*
 * A Dagger members injector that fills CheckLatestIntentService.mAppClient. injectMembers calls
 * the provider's get() each time it runs and passes the result to injectMAppClient, which writes
 * the field directly, so whether instances share one AppClient depends on how the provider is
 * scoped.
 */
package com.sylevo.cp365.service;

import com.sylevo.cp365.network.AppClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CheckLatestIntentService_MembersInjector implements MembersInjector<CheckLatestIntentService> {
    private final Provider<AppClient> mAppClientProvider;
    
    public CheckLatestIntentService_MembersInjector(Provider<AppClient> mAppClientProvider) {  
        this.mAppClientProvider = mAppClientProvider;
    }

    public static MembersInjector<CheckLatestIntentService> create(Provider<AppClient> mAppClientProvider) {  
        return new CheckLatestIntentService_MembersInjector(mAppClientProvider);
    }

    @Override
    public void injectMembers(CheckLatestIntentService instance) {  
        injectMAppClient(instance, mAppClientProvider.get());
    }

    public static void injectMAppClient(CheckLatestIntentService instance, AppClient mAppClient) {
        // The field is package-private, so this injector must stay in the service package.
        instance.mAppClient = mAppClient;
    }
}
