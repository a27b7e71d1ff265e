/*
 * Supplies the network client and an AccountManager that is created lazily from the application
 * passed at construction.
 */
package com.sylevo.cp365.di.module;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.network.AppClient;
import com.sylevo.cp365.util.AccountManager;

import dagger.Module;
import dagger.Provides;

/**
 * Application-wide objects: the one AppClient and the one AccountManager.
 */
@Module
public class AppModule {
    private final CaiboApp mApp;
    private AccountManager mAccountManager;

    public AppModule(CaiboApp app) {
        mApp = app;
    }

    @Provides
    AppClient provideAppClient() {
        return AppClient.getInstance();
    }

    @Provides
    synchronized AccountManager provideAccountManager() {
        if (mAccountManager == null) {
            mAccountManager = new AccountManager(mApp);
        }
        return mAccountManager;
    }
}
