/*
 * Opens the full-screen viewer when a downloaded wallpaper is tapped. It passes the position, the
 * downloadedImages extra and the source tag "dwn". The isBusy flag blocks further taps for one
 * second.
 */
package app.dashboard;

import android.content.Intent;
import android.os.CountDownTimer;

import com.apps.mahadevhdwallpaper.R;
import com.apps.mahadevhdwallpaper.ui.DownloadedActivity;
import com.apps.mahadevhdwallpaper.ui.FllScrActivity;

import app.wallpaper.common.adapter.WallpaperAdapter.OnWallpaperClickListener;

public class ImageClickListener implements OnWallpaperClickListener {
    public final DownloadedActivity activity;

    public ImageClickListener(DownloadedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImageSelected(int position) {
        // Taps that arrive while isBusy is set are ignored, so a quick double tap opens only one
        // viewer.
        if (!activity.isBusy) {
            activity.isBusy = true;
            Intent intent = new Intent(activity.activity, FllScrActivity.class);
            intent.putExtra("position", position);
            intent.putExtra("array", activity.downloadedImages);
            intent.putExtra("from", "dwn");
            activity.startActivity(intent);
            activity.overridePendingTransition(
                    R.anim.right_in, R.anim.left_out);
            // Runs for 1000 ms; the 500 ms ticks do nothing, and onFinish clears the flag.
            new CountDownTimer(1000, 500) {

                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    activity.isBusy = false;
                }
            }.start();
        }
    }
}
