/*
 * Listens for DownloadManager completion broadcasts and matches each one against
 * downloader.downloadId as that field stands when the broadcast arrives.
 */
package app.wallpaper.common.download;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.dashboard.BaseAdActivity;

/**
 * Waits for its own download to complete, then unregisters, tells the callback and closes the
 * activity's spinner.
 */
public class DownloadReceiver extends BroadcastReceiver {
    public final ImageDownloader downloader;
    public final DownloadCallback callback;

    public DownloadReceiver(ImageDownloader downloader, DownloadCallback callback) {
        this.downloader = downloader;
        this.callback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A broadcast without the extra yields -1.
        long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        // The broadcast may belong to another download, so a mismatch is skipped and the receiver
        // stays registered.
        if (id != downloader.downloadId) {
            return;
        }
        // Unregisters through the context it must have been registered on, and does so before the
        // callback, so no later broadcast can reach it.
        downloader.context.unregisterReceiver(this);
        callback.onDownloadComplete(id);
        if (downloader.context instanceof BaseAdActivity) {
            BaseAdActivity activity = (BaseAdActivity) downloader.context;
            if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                activity.progressDialog.dismiss();
            }
        }
    }
}
