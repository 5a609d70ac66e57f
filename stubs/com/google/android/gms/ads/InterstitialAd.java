// Stand-in for the ad SDK: no network and no real ads. A request loads at once, and showing the ad
// closes it at once, as a user closing it would.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        // Closes even when not loaded, unlike the SDK.
        if (listener != null) {
            listener.onAdClosed();
        }
    }
}
