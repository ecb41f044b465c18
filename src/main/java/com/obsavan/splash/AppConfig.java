package com.obsavan.splash;

public interface AppConfig {

    // leanCloud
    String LEAN_CLOUD_APP_ID = "YOUR_LEAN_CLOUD_APP_ID";
    String LEAN_CLOUD_APP_KEY = "YOUR_LEAN_CLOUD_APP_KEY";
    /**
     * Object id of the Config record that SplashActivity reads at start.
     */
    String LEAN_CLOUD_OBJECT_ID = "5bbf159aac502e006302ad51";
}
