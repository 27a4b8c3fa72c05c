/*
 * DownloadReceiver calls onDownloadComplete once, with the finished download's id.
 */
package app.wallpaper.common.download;

/**
 * Told when a download finishes; every method has a default, so callers override only what they
 * need.
 */
public interface DownloadCallback {
    default void onDownloadComplete(long downloadId) {
    }
}
