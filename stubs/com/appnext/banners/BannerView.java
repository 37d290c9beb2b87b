// Stand-in for Appnext's banner view (not served by any reachable registry): an empty frame that the
// layout inflates. It shows and fetches nothing.
package com.appnext.banners;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BannerView extends FrameLayout {

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlacementId(String placementId) {
    }

    public void loadAd(BannerAdRequest bannerAdRequest) {
    }

    public void setBannerListener(BannerListener bannerListener) {
    }
}
