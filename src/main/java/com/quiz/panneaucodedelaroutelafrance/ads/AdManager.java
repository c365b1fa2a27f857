package com.quiz.panneaucodedelaroutelafrance.ads;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.quiz.panneaucodedelaroutelafrance.R;

/**
 * Loads the banners of every screen and keeps the app's one interstitial ad, which is created and
 * asked to load with the first banner, where a context is at hand.
 */
public class AdManager {

    /**
     * Static, so one interstitial is shared by every screen for the life of the process. It holds
     * the application context, not an activity.
     */
    private static InterstitialAd interstitialAd;

    public static void loadBanner(Activity activity, AdView adView) {
        // Only the first banner builds and loads it. Later banners reuse it and do not ask it to
        // load again.
        if (interstitialAd == null) {
            interstitialAd = new InterstitialAd(activity.getApplicationContext());
            interstitialAd.setAdUnitId(activity.getResources().getString(R.string.interstitial_ad_unit_id));
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }

        adView.setAdSize(AdSize.BANNER);
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * The cached interstitial when it has an ad loaded, else null.
     */
    public static InterstitialAd getInterstitialAd() {
        // Stays null until the load completes. Callers must handle that, as the 50/50 does when no
        // ad is loaded.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            return interstitialAd;
        }
        return null;
    }
}
