/*
 * Builds a component that sets the app client on a LoginSaveIntentService, taking it from an
 * AppComponent. The Builder must receive a non-null AppComponent before build, or build throws.
 * Every inject call asks that AppComponent for the client and passes it to the generated members
 * injector. The module setter checks its argument for null and otherwise keeps nothing.
 */
package com.sylevo.cp365.di.component;

import com.sylevo.cp365.di.module.LoginSaveIntentServiceModule;
import com.sylevo.cp365.service.LoginSaveIntentService;
import com.sylevo.cp365.service.LoginSaveIntentService_MembersInjector;

import dagger.internal.Preconditions;

@SuppressWarnings("unused")
public final class DaggerLoginSaveIntentServiceComponent implements LoginSaveIntentServiceComponent {
  private AppComponent appComponent;

  private DaggerLoginSaveIntentServiceComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(LoginSaveIntentService loginSaveIntentService) {
    injectLoginSaveIntentService(loginSaveIntentService);
  }

  private LoginSaveIntentService injectLoginSaveIntentService(
      LoginSaveIntentService instance) {
    // No client is cached: each injection calls provideAppClient again, and a null result stops
    // the injection with NullPointerException.
    LoginSaveIntentService_MembersInjector.injectMAppClient(
        instance, Preconditions.checkNotNull(appComponent.provideAppClient(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    public LoginSaveIntentServiceComponent build() {
      // This check is the only guard against a missing AppComponent; setting it through
      // appComponent also rejects null.
      if (appComponent == null) {
          throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLoginSaveIntentServiceComponent(this);
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder loginSaveIntentServiceModule(LoginSaveIntentServiceModule loginSaveIntentServiceModule) {
      Preconditions.checkNotNull(loginSaveIntentServiceModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
