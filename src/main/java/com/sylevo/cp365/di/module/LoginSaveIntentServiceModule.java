/*
 * Module that keeps the service instance it was built with and declares no provider methods.
 */
package com.sylevo.cp365.di.module;

import com.sylevo.cp365.service.LoginSaveIntentService;

import dagger.Module;

@Module
public class LoginSaveIntentServiceModule {
    private final LoginSaveIntentService mService;

    public LoginSaveIntentServiceModule(LoginSaveIntentService service) {
        mService = service;
    }
}
