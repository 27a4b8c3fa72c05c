/*
 * Builds its whole view in code: a Google AdView sized as a medium rectangle, given the unit id
 * stored under gbmrId in the default preferences. The ad starts loading before the view is
 * returned, and the load callback reaches the host activity only when that activity implements
 * BannerAdListener.
 */
package app.dashboard.ads;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.utils.PrefsManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Shows a 300x250 Google banner with the "gbmrId" unit id and tells the activity once it loads.
 */
public class BannerAdFragment extends Fragment {

    public interface BannerAdListener {
        void onAdLoaded();

        void onAdOpened();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AdView adView = new AdView(getContext());
        adView.setAdUnitId(new PrefsManager(getContext()).preferences.getString("gbmrId", ""));
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Checked at load time, because by then the fragment may have been detached or
                // hosted by another activity.
                if (getActivity() instanceof BannerAdListener) {
                    ((BannerAdListener) getActivity()).onAdLoaded();
                }
            }
        });
        adView.loadAd(new AdRequest(new AdRequest.Builder()));
        return adView;
    }
}
