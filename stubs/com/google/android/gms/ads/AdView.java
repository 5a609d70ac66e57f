// Stand-in for the ad SDK: no network and no real ads. A loaded banner is a plain grey strip with
// the word "Ad".
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

    private AdSize adSize = AdSize.BANNER;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /**
     * Ignored here; the SDK needs it set before loadAd.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        setText("Ad");
        setTextColor(Color.BLACK);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.LTGRAY);
        setHeight((int) (adSize.height * getResources().getDisplayMetrics().density));
    }
}
