// Stand-in for ConsentSDK (not served by any reachable registry): no consent form is asked for, so
// the request it gives is a plain one.
package com.ayoubfletcher.consentsdk;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public class ConsentSDK {

    public static AdRequest getAdRequest(Context context) {
        return new AdRequest.Builder().build();
    }
}
