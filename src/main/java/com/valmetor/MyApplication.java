package com.valmetor;

import android.app.Application;
import android.content.Context;
import android.os.Process;

/**
 * Holds the application context that the helpers without a context argument read.
 */
public class MyApplication extends Application {

    public static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }

    /**
     * Update's forced exit ends the app through here.
     */
    @Override
    public void onTerminate() {
        super.onTerminate();
        Process.killProcess(Process.myPid());
    }
}
