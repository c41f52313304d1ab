/*
 * Holds one static helper that a screen calls with itself and a container. The banner takes its ad
 * unit id from the shared PreferenceManager constant, so changing that constant changes every
 * banner built here.
 */
package com.zalrito.allvideodownloader.videocall.Ads;

import android.app.Activity;
import android.widget.LinearLayout;

import com.zalrito.allvideodownloader.videoplayer.utils.PreferenceManager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AdsManager {

    /**
     * Builds a Google banner in code and adds it to the container.
     */
    public static void addGoogleBanner(Activity activity, LinearLayout container) {
        // Size and unit id are both set before loadAd, because the ad library needs them before a
        // request can be made.
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(PreferenceManager.bannerAdUnitGgl);
        adView.loadAd(new AdRequest.Builder().build());
        // The request runs in the background, so the view is attached at once and fills in when an
        // ad arrives.
        container.addView(adView);
    }
}
