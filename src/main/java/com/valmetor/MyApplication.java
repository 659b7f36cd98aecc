/*
 * Application subclass that stores the application context in a static field and initialises
 * DbUtil with it in onCreate; onTerminate then kills the process.
 */
package com.valmetor;

import android.app.Application;
import android.content.Context;
import android.os.Process;

import com.valmetor.support.util.DbUtil;

/**
 * Holds the application context that the helpers without a context argument read, and opens the
 * local database (the search history).
 */
public class MyApplication extends Application {

    public static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        // appContext is set before DbUtil.init runs, so anything that init reaches can already
        // read it; before onCreate it is null.
        appContext = getApplicationContext();
        DbUtil.init(this);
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
