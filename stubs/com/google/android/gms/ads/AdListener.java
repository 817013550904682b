// Stand-in for AdMob (play-services-ads 19.x) AdListener: the ad callbacks, all empty by default.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {}
    public void onAdFailedToLoad(LoadAdError error) {}
    public void onAdClosed() {}
    public void onAdClicked() {}
    public void onAdImpression() {}
    public void onAdLeftApplication() {}
    public void onAdOpened() {}
}
