/*
 * Builds a component that fills the app-client field of a CheckLatestIntentService from an
 * AppComponent. A caller gets a Builder from builder(), must pass a non-null AppComponent, then
 * calls build. Each later inject call pulls the client from that AppComponent and hands it to the
 * generated members injector. The module passed to the builder is only null-checked and then
 * dropped.
 */
package com.sylevo.cp365.di.component;

import com.sylevo.cp365.di.module.CheckNewIntentServiceModule;
import com.sylevo.cp365.service.CheckLatestIntentService;
import com.sylevo.cp365.service.CheckLatestIntentService_MembersInjector;

import dagger.internal.Preconditions;

@SuppressWarnings("unused")
public final class DaggerCheckLatestIntentServiceComponent implements CheckLatestIntentServiceComponent {
  private AppComponent appComponent;

  private DaggerCheckLatestIntentServiceComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(CheckLatestIntentService checkLatestIntentService) {
    injectCheckLatestIntentService(checkLatestIntentService);
  }

  private CheckLatestIntentService injectCheckLatestIntentService(
      CheckLatestIntentService instance) {
    // The client is fetched afresh from appComponent on every inject call; a null return throws
    // NullPointerException with this message instead of injecting null.
    CheckLatestIntentService_MembersInjector.injectMAppClient(
        instance, Preconditions.checkNotNull(appComponent.provideAppClient(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    public CheckLatestIntentServiceComponent build() {
      // Building without an AppComponent fails here, so a built component never holds a null
      // appComponent.
      if (appComponent == null) {
          throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCheckLatestIntentServiceComponent(this);
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder checkNewIntentServiceModule(CheckNewIntentServiceModule checkNewIntentServiceModule) {
      Preconditions.checkNotNull(checkNewIntentServiceModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
