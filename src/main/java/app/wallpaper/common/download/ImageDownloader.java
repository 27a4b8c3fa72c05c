/*
 * Shared state for one download. url and fileName are fixed at construction, while
 * downloadManager, downloadId and receiver are assigned later. DownloadReceiver reads context and
 * downloadId when the download completes.
 */
package app.wallpaper.common.download;

import android.app.DownloadManager;
import android.content.Context;

/**
 * One image download: where from, the file name it is saved under, and its DownloadManager id.
 */
public class ImageDownloader {
    public final Context context;
    public final String url;
    public final String fileName;
    public DownloadManager downloadManager;
    public long downloadId;
    public DownloadReceiver receiver;

    public ImageDownloader(Context context, String url, String fileName) {
        this.context = context;
        this.url = url;
        this.fileName = fileName;
    }
}
