// Stand-in for Appnext's interstitial (not served by any reachable registry): it loads and shows
// nothing.
package com.appnext.ads.interstitial;

import android.content.Context;

public class Interstitial {

    public Interstitial(Context context, String placementId) {
    }

    public void loadAd() {
    }
}
