// Stand-in for Google Mobile Ads' AdView (plain stand-in, not the real service).
// A banner of the set AdSize; loadAd completes on the main thread by showing a plain grey
// placeholder box reading "Ad". destroy clears it, and a load still pending then shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

    private String adUnitId;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdSize(AdSize adSize) {
        float density = getResources().getDisplayMetrics().density;
        setWidth((int) (adSize.getWidth() * density));
        setHeight((int) (adSize.getHeight() * density));
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                setGravity(Gravity.CENTER);
                setBackgroundColor(Color.LTGRAY);
                setTextColor(Color.DKGRAY);
                setText("Ad");
            }
        });
    }

    public void destroy() {
        destroyed = true;
        setText("");
        setBackgroundColor(Color.TRANSPARENT);
    }
}
