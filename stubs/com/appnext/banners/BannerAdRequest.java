// Stand-in for Appnext's banner request (not served by any reachable registry).
package com.appnext.banners;

public class BannerAdRequest {
}
