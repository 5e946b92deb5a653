// Stand-in for Google Mobile Ads' AdListener (plain stand-in, not the real service).
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
