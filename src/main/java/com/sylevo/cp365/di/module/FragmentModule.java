/*
 * Dagger module that keeps the fragment given at construction and declares no provider methods.
 */
package com.sylevo.cp365.di.module;

import androidx.fragment.app.Fragment;

import dagger.Module;

@Module
public class FragmentModule {

    private final Fragment mFragment;

    public FragmentModule(Fragment fragment) {
        mFragment = fragment;
    }

}
