package app.dashboard.ads;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.utils.PrefsManager;
import e.e.b.b.a.c;
import e.e.b.b.a.f_2;
import e.e.b.b.a.g;
import e.e.b.b.a.i;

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
        i adView = new i(getContext());
        adView.setAdUnitId(new PrefsManager(getContext()).preferences.getString("gbmrId", ""));
        adView.setAdSize(new g(300, 250));
        adView.setAdListener(new c() {
            @Override
            public void a() {
                if (getActivity() instanceof BannerAdListener) {
                    ((BannerAdListener) getActivity()).onAdLoaded();
                }
            }
        });
        adView.a(new f_2(new f_2.a()));
        return adView;
    }
}
