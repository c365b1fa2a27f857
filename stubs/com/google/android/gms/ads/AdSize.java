// Stand-in for the Google Mobile Ads SDK, which is an ad service and is not rebuilt here.
package com.google.android.gms.ads;

/** The size of a banner. */
public class AdSize {
    /**
     * Unlike the SDK's 320x50 banner size, this holds no dimensions.
     */
    public static final AdSize BANNER = new AdSize();
}
