/*
 * Implements AppComponent on top of one AppModule: every provide call and inject delegates to the
 * module's factory methods, so how objects are shared depends only on the module. It is created
 * with builder().appModule(...).build(); build throws IllegalStateException when no module was
 * given.
 */
package com.sylevo.cp365.di.component;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.CaiboApp_MembersInjector;
import com.sylevo.cp365.di.module.AppModule;
import com.sylevo.cp365.di.module.AppModule_ProvideAccountManagerFactory;
import com.sylevo.cp365.di.module.AppModule_ProvideAppClientFactory;
import com.sylevo.cp365.network.AppClient;
import com.sylevo.cp365.util.AccountManager;

import dagger.internal.Preconditions;

public final class DaggerAppComponent implements AppComponent {
  private AppModule appModule;

  private DaggerAppComponent(Builder builder) {
    this.appModule = builder.appModule;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(CaiboApp app) {
    // The app receives only the AccountManager here.
    CaiboApp_MembersInjector.injectMAccountManager(
        app, AppModule_ProvideAccountManagerFactory.proxyProvideAccountManager(appModule));
  }

  @Override
  public AppClient provideAppClient() {
    // Nothing is cached here: each call reaches the module, which returns AppClient.getInstance().
    return AppModule_ProvideAppClientFactory.proxyProvideAppClient(appModule);
  }

  @Override
  public AccountManager provideAccountManager() {
    // Each call gets the same AccountManager, since the module keeps the first one it created.
    return AppModule_ProvideAccountManagerFactory.proxyProvideAccountManager(appModule);
  }

  public static final class Builder {
    private AppModule appModule;

    private Builder() {}

    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
