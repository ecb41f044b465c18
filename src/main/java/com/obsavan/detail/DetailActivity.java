/*
 * Shows a web page whose address comes from the DETAIL_URL intent extra, in a layout chosen by
 * getLayoutId so subclasses can change only the layout. With no active network an error panel
 * appears, and its button tries again. Otherwise the page loads and a progress dialog closes after
 * one second. The web view is destroyed with the activity.
 */
package com.obsavan.detail;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.telnonor.yingyongbao068305.R;
import com.obsavan.splash.CustomDialog;
import com.obsavan.splash.CustomWebView;

public class DetailActivity extends AppCompatActivity {

    /**
     * Intent extra key under which callers pass the page address.
     */
    public static final String DETAIL_URL = "detail_key";
    String url;
    CustomWebView view;
    View errorRoot;
    View errorBtn;

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any layout returned must contain main_title, web_content, net_error_root and
        // net_error_btn, because they are used without null checks.
        setContentView(getLayoutId());
        findViewById(R.id.main_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
            }
        });
        url = getIntent().getStringExtra(DETAIL_URL);
        view = findViewById(R.id.web_content);
        errorRoot = findViewById(R.id.net_error_root);
        errorBtn = findViewById(R.id.net_error_btn);
        errorBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                loadUrl();
            }
        });
        loadUrl();
    }

    protected int getLayoutId() {
        return R.layout.activity_detail;
    }

    private void loadUrl() {
        if (isNetworkConnected()) {
            // The address is read once in onCreate, so every retry loads the same url.
            view.loadUrl(url);
            errorRoot.setVisibility(View.GONE);
            CustomDialog.showProgressBarDialog(this);
            // Created on the main thread, this Handler runs the dismissal there after 1000 ms,
            // regardless of how far the page has loaded.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    CustomDialog.dismissProgressBarDialog();
                }
            }, 1000);
        } else {
            errorRoot.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Gives false when there is no active network, and otherwise the active network's
     * availability.
     */
    protected boolean isNetworkConnected() {
        // 获得网络连接服务
        ConnectivityManager mConnectivityManager = (ConnectivityManager) getSystemService(
                Context.CONNECTIVITY_SERVICE);
        // 获取当前的网络信息
        NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
        if (mNetworkInfo != null) {
            // 判断网络是否可用
            return mNetworkInfo.isAvailable();
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        view.destroy();
        view = null;
        super.onDestroy();
    }
}
