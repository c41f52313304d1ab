package com.zalrito.allvideodownloader.videoplayer.utils;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * The Google ad unit ids, and the one app-wide full-screen ad that MainActivity requests when it
 * opens and the dashboard shows when it has loaded.
 */
public class PreferenceManager {
    public static final String nativeAdUnitGgl = "ca-app-pub-3940256099942544/2247696110";
    public static final String intretitialAdUnitGgl = "ca-app-pub-3940256099942544/1033173712";
    public static final String bannerAdUnitGgl = "ca-app-pub-3940256099942544/6300978111";

    private static InterstitialAd fullScreenAd;

    public static void loadFullScreenAd(Context context) {
        fullScreenAd = new InterstitialAd(context.getApplicationContext());
        fullScreenAd.setAdUnitId(intretitialAdUnitGgl);
        fullScreenAd.loadAd(new AdRequest.Builder().build());
    }

    public static boolean isFullScreenAdLoaded() {
        return fullScreenAd != null && fullScreenAd.isLoaded();
    }

    public static void ShowAds() {
        if (isFullScreenAdLoaded()) {
            fullScreenAd.show();
        }
    }
}
