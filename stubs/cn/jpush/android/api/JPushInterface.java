// Stand-in for the push SDK (a push service, not rebuilt here): init only lets the app start.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {

    /**
     * Only logs the package name, whereas the JPush SDK's init starts its push service.
     */
    public static void init(Context context) {
        Log.i("JPushInterface", "push stand-in: no push service for " + context.getPackageName());
    }
}
