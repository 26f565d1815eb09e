/*
 * Stores itself in a static field during onCreate, so getAppContext can return the application
 * from static code; before onCreate it returns null.
 */
package com.veldeza.zblibrary.base;

import android.app.Application;
import android.content.Context;

/**
 * Keeps the application context for the static helpers.
 */
public class BaseApplication extends Application {
    private static BaseApplication baseApplication;

    @Override
    public void onCreate() {
        super.onCreate();
        baseApplication = this;
    }

    public static Context getAppContext() {
        return baseApplication;
    }
}
