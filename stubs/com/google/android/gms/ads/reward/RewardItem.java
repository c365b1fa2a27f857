// Stand-in for the Google Mobile Ads SDK, which is an ad service and is not rebuilt here.
package com.google.android.gms.ads.reward;

/** What a watched rewarded ad grants. */
public interface RewardItem {
}
