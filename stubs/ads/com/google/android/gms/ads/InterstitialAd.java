// Stand-in for Google Mobile Ads' InterstitialAd (the SDK is not served here). Offline, as these
// machines are: every load fails with a network error on the main thread, so nothing is ever loaded
// and show() does nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        AdListener target = listener;
        if (target != null) {
            new Handler(Looper.getMainLooper()).post(() -> target.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR));
        }
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
