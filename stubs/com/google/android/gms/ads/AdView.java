// Stand-in for the Google Mobile Ads SDK, which is an ad service and is not rebuilt here.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A banner view. There is no ad service, so a request loads nothing: the view stays empty and,
 * holding no ad, takes no room in its container.
 */
public class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    /**
     * Unlike the SDK, this does not check that the size and unit ID are set.
     */
    public void loadAd(AdRequest adRequest) {
    }

    public void destroy() {
    }
}
