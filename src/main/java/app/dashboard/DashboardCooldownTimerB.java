/*
 * Timer that ignores its ticks and, once the full duration passes, clears isBusy on the activity
 * held by CooldownHostB.
 */
package app.dashboard;

import android.os.CountDownTimer;

import com.apps.mahadevhdwallpaper.ui.DashBoardActivity.CooldownHostB;

public class DashboardCooldownTimerB extends CountDownTimer {
    public final CooldownHostB owner;

    public DashboardCooldownTimerB(CooldownHostB owner, long millisInFuture, long countDownInterval) {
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
