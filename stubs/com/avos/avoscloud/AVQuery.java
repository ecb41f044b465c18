// Stand-in for the LeanCloud client's AVQuery (no registry serves it): fetches one object by its
// REST form, GET <server>/1.1/classes/<class>/<objectId>, off the main thread and calls done on
// the main thread with the object, or with null and an AVException.
package com.avos.avoscloud;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;

import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class AVQuery<T extends AVObject> {

    private String className;

    public AVQuery(String className) {
        this.className = className;
    }

    public void getInBackground(final String objectId, final GetCallback<T> callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                T object = null;
                AVException error = null;
                Request request = new Request.Builder()
                        .url(AVOSCloud.server() + "/1.1/classes/" + className + "/" + objectId)
                        .header("X-LC-Id", String.valueOf(AVOSCloud.appId))
                        .header("X-LC-Key", String.valueOf(AVOSCloud.appKey))
                        .build();
                try (Response response = new OkHttpClient().newCall(request).execute()) {
                    Map<String, Object> json = new Gson().fromJson(response.body().string(), Map.class);
                    if (response.isSuccessful()) {
                        // A plain AVObject is cast to T, so a registered AVObject subclass is
                        // never built here, unlike the LeanCloud client, which returns instances
                        // of registered subclasses.
                        object = (T) new AVObject(json);
                    } else {
                        error = new AVException(((Number) json.get("code")).intValue(), (String) json.get("error"));
                    }
                } catch (Exception e) {
                    error = new AVException(-1, String.valueOf(e));
                }
                if (AVOSCloud.debugLog) {
                    Log.d("AVQuery", className + "/" + objectId + (error == null ? " found" : ": " + error.getMessage()));
                }
                final T found = object;
                final AVException failure = error;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.done(found, failure);
                    }
                });
            }
        }).start();
    }
}
