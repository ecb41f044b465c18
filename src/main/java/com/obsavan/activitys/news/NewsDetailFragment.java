/*
 * Shows one news item as a title above a web page, taking both from the fragment arguments:
 * "title" for the heading and "content" for the page address. Once the view exists it binds its
 * views and calls loadUrl, which either loads the page or, with no active network, shows an error
 * panel whose button calls loadUrl again. The progress dialog is closed after a fixed second, not
 * when the page finishes. The web view is destroyed with the fragment's view.
 */
package com.obsavan.activitys.news;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telnonor.yingyongbao068305.R;
import com.obsavan.splash.CustomDialog;
import com.obsavan.splash.CustomWebView;

public class NewsDetailFragment extends Fragment {

    CustomWebView mWebView;
    String url;
    View errorRoot;
    View errorBtn;

    @Override
    public @Nullable
    View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_news_detail, container, false);
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments() must be set with both keys holding strings; a missing bundle throws here,
        // and a missing key leaves the title empty and url null.
        String title = (String) getArguments().get("title");
        url = (String) getArguments().get("content");
        TextView titleView = view.findViewById(R.id.main_title);
        mWebView = view.findViewById(R.id.web_content);
        titleView.setText(title);
        errorRoot = view.findViewById(R.id.net_error_root);
        errorBtn = view.findViewById(R.id.net_error_btn);
        errorBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                loadUrl();
            }
        });
        loadUrl();
    }

    @Override
    public void onDestroyView() {
        // After this the web view is unusable, so loadUrl must not be reached once the view is
        // torn down.
        mWebView.destroy();
        super.onDestroyView();
    }

    private void loadUrl() {
        // Each retry shows a new dialog and schedules its own dismissal one second later, whether
        // or not the page has loaded by then.
        if (isNetworkConnected()) {
            mWebView.loadUrl(url);
            errorRoot.setVisibility(View.GONE);
            CustomDialog.showProgressBarDialog(getContext());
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
     * Gives false when the fragment has no context, for example when detached, or when there is no
     * active network; otherwise it gives the active network's availability.
     */
    protected boolean isNetworkConnected() {
        // 获得手机所有网络连接信息
        Context context = getContext();
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }
}
