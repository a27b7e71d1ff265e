/*
 * Root injector built from AppModule; it injects the application and exposes the AppClient and
 * AccountManager that dependent components read.
 */
package com.sylevo.cp365.di.component;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.di.module.AppModule;
import com.sylevo.cp365.network.AppClient;
import com.sylevo.cp365.util.AccountManager;

import dagger.Component;

@Component(modules = AppModule.class)
public interface AppComponent {
    void inject(CaiboApp app);

    AppClient provideAppClient();

    AccountManager provideAccountManager();
}
