/*
 * Configures every instance in its constructor, so a layout that declares this view gets the same
 * behaviour everywhere. Page loads stay inside the view, and any download the page starts goes to
 * the system DownloadManager with a completion notification.
 */
package com.obsavan.splash;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebView of every page: JavaScript and DOM storage on, links open inside it, and downloads go to
 * the system DownloadManager (DownloadReceiver opens them when done).
 */
public class CustomWebView extends WebView {

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A plain WebViewClient makes the view load navigated links itself instead of passing them
        // to an outside browser.
        setWebViewClient(new WebViewClient());
        setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Only the url and MIME type reach the request; userAgent, contentDisposition and
                // contentLength are not used.
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                request.setMimeType(mimetype);
                // The notification stays through completion, so the user also sees when the file
                // is done.
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                ((DownloadManager) getContext().getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
            }
        });
    }
}
