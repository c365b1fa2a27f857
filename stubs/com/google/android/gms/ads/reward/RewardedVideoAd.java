// Stand-in for the Google Mobile Ads SDK, which is an ad service and is not rebuilt here.
package com.google.android.gms.ads.reward;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

/** A rewarded video ad. There is no ad service, so it never loads and is never shown. */
public class RewardedVideoAd {

    public void loadAd(String adUnitId, AdRequest adRequest) {
    }

    /**
     * Unlike the SDK, this drops the listener, so no callback ever fires.
     */
    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }

    /** Releases the ad and its listener; the stand-in holds neither. */
    public void destroy(Context context) {
    }
}
