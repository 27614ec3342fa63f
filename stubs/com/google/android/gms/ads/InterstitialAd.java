// Stand-in for the ad service's full-screen ad (ads are not rebuilt here): it never loads, so
// callers always take their no-ad branch.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String id) {
    }

    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }

    // An ad that never loads never calls its listener.
    public void setAdListener(AdListener adListener) {
    }
}
