/*
 * Implements ActivityComponent while holding only the AppComponent it depends on. It is created
 * through builder().appComponent(...).build(); build fails without an AppComponent, and
 * activityModule is accepted but ignored. inject asks the AppComponent for each object on every
 * call and sets the activity's fields through BaseActivity_MembersInjector.
 */
package com.sylevo.cp365.di.component;

import com.sylevo.cp365.di.module.ActivityModule;
import com.sylevo.cp365.ui.activity.BaseActivity;
import com.sylevo.cp365.ui.activity.BaseActivity_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerActivityComponent implements ActivityComponent {
  private AppComponent appComponent;

  private DaggerActivityComponent(Builder builder) {
    this.appComponent = builder.appComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(BaseActivity activity) {
    // A null from the AppComponent throws NullPointerException with this message instead of
    // leaving the field null.
    BaseActivity_MembersInjector.injectMAppClient(
        activity, Preconditions.checkNotNull(appComponent.provideAppClient(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectMAccountManager(
        activity, Preconditions.checkNotNull(appComponent.provideAccountManager(), "Cannot return null from a non-@Nullable component method"));
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    public ActivityComponent build() {
      if (appComponent == null) {
        // Builder state is checked here, so a missing appComponent call fails at build rather than
        // at inject.
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerActivityComponent(this);
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder activityModule(ActivityModule activityModule) {
      // A null module is still rejected, but the instance is dropped.
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
