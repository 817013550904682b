// Stand-in for AdMob (play-services-ads 19.x) InterstitialAd, the pre-20 API: loads end in "no fill", so it never shows.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    private String adUnitId;
    private AdListener adListener;
    private boolean loading;

    public InterstitialAd(Context context) {
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public boolean isLoaded() {
        // Always false here, since every load ends in no fill; AdMob's gives true once an ad has
        // loaded.
        return false;
    }

    public boolean isLoading() {
        return loading;
    }

    public void loadAd(AdRequest request) {
        loading = true;
        LoadAdError.postNoFill(() -> loading = false, adListener);
    }

    public void show() {
    }
}
