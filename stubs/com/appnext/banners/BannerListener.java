// Stand-in for Appnext's banner listener (not served by any reachable registry): callbacks that do
// nothing unless overridden.
package com.appnext.banners;

import com.appnext.core.AppnextError;

public class BannerListener {

    public void onError(AppnextError appnextError) {
    }
}
