/*
 * Timer that ignores its ticks and, once the full duration passes, clears the host activity's
 * isBusy flag so guarded actions run again.
 */
package app.dashboard;

import android.os.CountDownTimer;

import com.apps.mahadevhdwallpaper.ui.DashBoardActivity.CooldownHost;

public class DashboardCooldownTimer extends CountDownTimer {
    public final CooldownHost owner;

    public DashboardCooldownTimer(CooldownHost owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        owner.activity.isBusy = false;
    }
}
