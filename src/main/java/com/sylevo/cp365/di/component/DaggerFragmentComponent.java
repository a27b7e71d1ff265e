/*
 * Implements FragmentComponent while holding only the AppComponent it depends on. It is created
 * through builder().appComponent(...).build(); build fails without an AppComponent, and
 * fragmentModule is accepted but ignored. inject asks the AppComponent for each object on every
 * call and sets the fragment's fields through BaseFragment_MembersInjector.
 */
package com.sylevo.cp365.di.component;

import com.sylevo.cp365.di.module.FragmentModule;
import com.sylevo.cp365.ui.fragment.BaseFragment;
import com.sylevo.cp365.ui.fragment.BaseFragment_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerFragmentComponent implements FragmentComponent {
  private AppComponent appComponent;

  private DaggerFragmentComponent(Builder builder) {
    this.appComponent = builder.appComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(BaseFragment fragment) {
    // A null from the AppComponent throws NullPointerException with this message instead of
    // leaving the field null.
    BaseFragment_MembersInjector.injectMAppClient(
        fragment, Preconditions.checkNotNull(appComponent.provideAppClient(), "Cannot return null from a non-@Nullable component method"));
    BaseFragment_MembersInjector.injectMAccountManager(
        fragment, Preconditions.checkNotNull(appComponent.provideAccountManager(), "Cannot return null from a non-@Nullable component method"));
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    public FragmentComponent build() {
      if (appComponent == null) {
        // Builder state is checked here, so a missing appComponent call fails at build rather than
        // at inject.
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFragmentComponent(this);
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder fragmentModule(FragmentModule fragmentModule) {
      // A null module is still rejected, but the instance is dropped.
      Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
