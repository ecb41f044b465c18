/*
 * Static front for HTTP calls: get and post lazily create one shared OkHttp instance through the
 * synchronized getHttp, then pass the request model and callback to it.
 */
package com.obsavan.http;

public class HttpHandler {

    static OkHttp mHttp;

    public synchronized static OkHttp getHttp() {
        if (mHttp == null)
            mHttp = new OkHttp();
        return mHttp;
    }

    public static void get(HttpRequestModel model, HttpCallBack callBack) {
        if (mHttp == null)
            getHttp();
        mHttp.get(model, callBack);
    }

    public static void post(HttpRequestModel model, HttpCallBack callBack) {
        if (mHttp == null)
            getHttp();
        mHttp.post(model, callBack);
    }
}
