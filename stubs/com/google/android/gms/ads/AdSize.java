// Stand-in for Google Mobile Ads' banner size (not served by any reachable registry).
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {

    /**
     * A banner size for the width in dp that the caller passes; the stand-in banner shows nothing,
     * so no size is kept.
     */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize();
    }
}
