// Stand-in for the ad SDK: no network and no real ads.
package com.google.android.gms.ads;

public final class AdSize {

    /**
     * Height only here; the SDK banner is 320 by 50 dp.
     */
    public static final AdSize BANNER = new AdSize(50);

    /** Height of the banner in dp. */
    final int height;

    private AdSize(int height) {
        this.height = height;
    }
}
