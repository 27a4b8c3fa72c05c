/*
 * Builds a Facebook AdView of banner height with the placement id saved under fSpnId, starts its
 * load and returns it as the fragment's view.
 */
package app.dashboard.ads;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.utils.PrefsManager;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

/**
 * Shows a Facebook banner with the "fSpnId" placement id and tells the activity once it loads.
 */
public class NativeAdFragment extends Fragment {

    public interface NativeAdListener {
        void onAdLoaded();

        void onAdOpened();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AdView adView = new AdView(getContext(),
                new PrefsManager(getContext()).preferences.getString("fSpnId", ""), AdSize.BANNER_HEIGHT_50);
        adView.loadAd();
        // The AdView takes no listener, so the load is reported from a posted task.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (getActivity() instanceof NativeAdListener) {
                ((NativeAdListener) getActivity()).onAdLoaded();
            }
        });
        return adView;
    }
}
