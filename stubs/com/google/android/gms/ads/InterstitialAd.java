// Stand-in for the ad service's full-screen ad (no ad network can be reached here): every load
// answers no fill, so it is never loaded and show() shows nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        AdRequest.answerNoFill(() -> adListener);
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
