/*
 * Background IntentService that gets its AppClient from Dagger when created and, for each intent
 * handled, calls CaiboApp's isLogin and ignores the result.
 */
package com.sylevo.cp365.service;

import android.app.IntentService;
import android.content.Intent;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.di.component.DaggerLoginSaveIntentServiceComponent;
import com.sylevo.cp365.di.component.LoginSaveIntentServiceComponent;
import com.sylevo.cp365.di.module.LoginSaveIntentServiceModule;
import com.sylevo.cp365.network.AppClient;
import com.sylevo.cp365.util.LogUtils;

import javax.inject.Inject;

/**
 * 一个 {@link IntentService}，用于在后台处理异步任务。
 */
public class LoginSaveIntentService extends IntentService {
    public static final String TAG = LogUtils.makeLogTag(LoginSaveIntentService.class);


    @Inject
    AppClient mAppClient;



    LoginSaveIntentServiceComponent component;

    @Override
    public void onCreate() {
        super.onCreate();
        // The component is built from the application's component plus a module given this
        // service; inject must run before any intent is handled.
        component = DaggerLoginSaveIntentServiceComponent.builder().appComponent(CaiboApp.getInstance().getComponent())
                .loginSaveIntentServiceModule(new LoginSaveIntentServiceModule(this)).build();
        component.inject(this);
    }

    public LoginSaveIntentService() {
        // TAG is passed as the IntentService name, which names its worker thread.
        super(TAG);


    }

    @Override
    protected void onHandleIntent(Intent intent) {

        // Runs on the worker thread, one queued intent at a time.
        CaiboApp.getInstance().isLogin();


    }


}
