package com.obsavan.splash;

import android.app.Application;

import cn.jpush.android.api.JPushInterface;

import com.avos.avoscloud.AVOSCloud;

/**
 * Initializes push and LeanCloud once per process, before any activity runs queries.
 */
public class MyApplication extends Application {

    private static Application app;
    public static String userName = "";

    @Override
    public void onCreate() {
        super.onCreate();
        // getApp returns null until this line has run.
        app = this;
        JPushInterface.init(this);
        AVOSCloud.initialize(this, AppConfig.LEAN_CLOUD_APP_ID, AppConfig.LEAN_CLOUD_APP_KEY);
        AVOSCloud.setDebugLogEnabled(true);
    }

    public static Application getApp() {
        return app;
    }
}
