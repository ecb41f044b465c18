// Stand-in for the LeanCloud client (no registry serves it). Its REST server is the JVM setting
// avoscloud.server, which the start command and the tests point at the stand-in server.
package com.avos.avoscloud;

import android.content.Context;

public class AVOSCloud {

    static String appId;
    static String appKey;
    static boolean debugLog;

    /**
     * The context is ignored here, whereas the LeanCloud SDK's initialize keeps it.
     */
    public static void initialize(Context context, String applicationId, String clientKey) {
        appId = applicationId;
        appKey = clientKey;
    }

    public static void setDebugLogEnabled(boolean enabled) {
        debugLog = enabled;
    }

    static String server() {
        return System.getProperty("avoscloud.server", "https://api.leancloud.cn");
    }
}
