// Stand-in for Google Mobile Ads' InterstitialAd (plain stand-in, not the real service).
// loadAd completes on the main thread: the ad counts as loaded and the listener (set before or
// after loadAd) gets onAdLoaded. show() opens a plain dialog reading "Ad" (dismissed by back or a
// touch outside) and uses the ad up.
package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public final class InterstitialAd {

    private final Context context;
    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        loaded = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        TextView text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setBackgroundColor(Color.LTGRAY);
        text.setTextColor(Color.DKGRAY);
        text.setText("Ad");
        Dialog dialog = new Dialog(context);
        dialog.setContentView(text);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
}
