/*
 * Turns a HttpRequestModel into an OkHttp request, either GET with query parameters or POST with a
 * form body, and runs it asynchronously on one shared client. start is called on the caller's
 * thread before sending. The outcome is then posted to the main looper, so success and failed may
 * touch views.
 */
package com.obsavan.http;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * HttpHandler's client. The callback's success and failed run on the main thread.
 */
public class OkHttp {

    private OkHttpClient client = new OkHttpClient();
    private Handler handler = new Handler(Looper.getMainLooper());

    public void get(HttpRequestModel model, HttpCallBack callBack) {
        // HttpUrl.get throws on a malformed url, and it does so before start is called.
        // addQueryParameter percent-encodes each value, so "开 奖" becomes %E5%BC%80%20%E5%A5%96.
        HttpUrl.Builder url = HttpUrl.get(model.getUrl()).newBuilder();
        for (Map.Entry<String, String> param : model.getParams().entrySet()) {
            url.addQueryParameter(param.getKey(), param.getValue());
        }
        send(new Request.Builder().url(url.build()).build(), callBack);
    }

    public void post(HttpRequestModel model, HttpCallBack callBack) {
        // The form body encodes values the same way, giving the body
        // pageNo=1&info=%E5%BC%80%20%E5%A5%96 for the test's parameters.
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> param : model.getParams().entrySet()) {
            form.add(param.getKey(), param.getValue());
        }
        send(new Request.Builder().url(model.getUrl()).post(form.build()).build(), callBack);
    }

    private void send(Request request, final HttpCallBack callBack) {
        // start runs synchronously on the calling thread before the call is queued.
        callBack.start();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.failed();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Status and body are read here on OkHttp's background thread; string() consumes
                // and closes the body, so only the results are handed to the main thread.
                final boolean ok = response.isSuccessful();
                final String body = response.body().string();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A non-2xx status such as 500 ends in failed, and its body is discarded.
                        if (ok) {
                            callBack.success(body);
                        } else {
                            callBack.failed();
                        }
                    }
                });
            }
        });
    }
}
