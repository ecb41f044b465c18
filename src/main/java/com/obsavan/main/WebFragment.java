/*
 * Base for pages that load one url into a CustomWebView. A subclass supplies the layout, which
 * must contain web_content, net_error_root and net_error_btn, and supplies the url. When the view
 * is created the page tries one load; offline it shows the error view instead. The error button
 * retries, and calls refreshWhenNetOk only when that retry succeeds, so subclasses can reload
 * their other content then.
 */
package com.obsavan.main;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obsavan.splash.CustomWebView;
import com.telnonor.yingyongbao068305.R;

/**
 * A page that shows getContentUrl() in its web view when online, else its error view with retry.
 */
public abstract class WebFragment extends Fragment {

    private CustomWebView mWebView;
    private View errorRoot;

    public abstract String getContentUrl();

    public abstract int getLayout();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayout(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mWebView = view.findViewById(R.id.web_content);
        errorRoot = view.findViewById(R.id.net_error_root);
        view.findViewById(R.id.net_error_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // refreshWhenNetOk follows only a successful retry, never the first load in
                // onViewCreated.
                if (loadUrl()) {
                    refreshWhenNetOk();
                }
            }
        });
        loadUrl();
    }

    /**
     * Returns whether the network was up and the page was loaded.
     */
    private boolean loadUrl() {
        if (isNetworkConnected()) {
            mWebView.loadUrl(getContentUrl());
            // Hiding the error view on each successful load clears it after an earlier failure.
            errorRoot.setVisibility(View.GONE);
            return true;
        }
        errorRoot.setVisibility(View.VISIBLE);
        return false;
    }

    /**
     * Called after a retry found the network up again.
     */
    protected void refreshWhenNetOk() {
    }

    /**
     * Null until onViewCreated has run.
     */
    public CustomWebView getWebView() {
        return mWebView;
    }

    /**
     * Reports online only when there is an active network that says it is available. With no
     * context, that is before attach or after detach, it reports offline.
     */
    protected boolean isNetworkConnected() {
        Context context = getContext();
        if (context != null) {
            NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            return info != null && info.isAvailable();
        }
        return false;
    }
}
