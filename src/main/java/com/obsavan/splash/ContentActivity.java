package com.obsavan.splash;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.telnonor.yingyongbao068305.R;

import java.lang.ref.SoftReference;

/**
 * Shows the Config url in a web view and listens for completed downloads while alive.
 */
public class ContentActivity extends Activity {

    public static final String CONTENT_URL_KEY = "content_url_key";
    private Context mContext;
    private String url;
    private CustomWebView mWebView;
    private DownloadReceiver mDownloadReceiver;
    private Config config;

    SoftReference<Long> fTime = null;
    final long interval = 2000;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);

        mContext = this;
        // Needs a Config extra under CONTENT_URL_KEY; its url is read with no null check.
        config = (Config)getIntent().getSerializableExtra(CONTENT_URL_KEY);
        url = config.getUrl();
        mWebView = findViewById(R.id.web_content);

        mWebView.loadUrl(url);
        register();
    }

    @Override
    public void onBackPressed() {
        // Back walks web history first; the double-press exit applies only when none is left.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            long currentTime = System.currentTimeMillis();
            // A cleared soft reference counts as no earlier press, so this press only starts the
            // timer.
            if (null != fTime && null != fTime.get()) {
                // A second press within interval exits. For example, presses at 0 and 1500 ms
                // exit, while presses at 0 and 2500 ms restart the timer.
                if (currentTime - fTime.get() < interval) {
                    super.onBackPressed();
                    return;
                } else {
                    fTime = new SoftReference<Long>(currentTime);
                }
            } else {
                fTime = new SoftReference<Long>(currentTime);
            }

            // Shown on every press that starts or restarts the timer.
            Toast.makeText(mContext, getResources().getString(R.string.exit_confirm), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregister();
    }

    /**
     * 注册广播
     */
    private void register() {
        mDownloadReceiver = new DownloadReceiver();
        registerReceiver(mDownloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    /**
     * 反注册广播
     */
    private void unregister() {
        // Null only if register never ran; the receiver is registered once, in onCreate.
        if (null != mDownloadReceiver) {
            unregisterReceiver(mDownloadReceiver);
        }
    }
}
