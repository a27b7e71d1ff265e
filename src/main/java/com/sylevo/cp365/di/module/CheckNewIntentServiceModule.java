/*
 * Module that keeps the service instance it was built with and declares no provider methods.
 */
package com.sylevo.cp365.di.module;

import com.sylevo.cp365.service.CheckLatestIntentService;

import dagger.Module;

@Module
public class CheckNewIntentServiceModule {
    private final CheckLatestIntentService mService;

    public CheckNewIntentServiceModule(CheckLatestIntentService service) {
        mService = service;
    }
}
