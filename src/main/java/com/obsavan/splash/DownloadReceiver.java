/*
 * Reacts to a download-complete broadcast by finding the saved file's content uri and starting a
 * view intent for it.
 */
package com.obsavan.splash;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a finished download with the app that views its type.
 */
public class DownloadReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // -1 is the fallback when the broadcast carries no id.
        long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = manager.getUriForDownloadedFile(id);
        // An id without a finished file is let go.
        if (uri == null) {
            return;
        }
        Intent view = new Intent(Intent.ACTION_VIEW);
        // The MIME type comes from the content resolver, so the system matches viewer apps by the
        // saved file's actual type.
        view.setDataAndType(uri, context.getContentResolver().getType(uri));
        // NEW_TASK is required because a receiver's context is not an activity. The read-grant
        // flag lets the viewer open the download's content uri.
        view.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(view);
    }
}
