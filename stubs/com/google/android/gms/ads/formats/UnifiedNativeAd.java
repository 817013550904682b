// Stand-in for AdMob (play-services-ads 19.x) formats.UnifiedNativeAd: a delivered native ad (never delivered here).
package com.google.android.gms.ads.formats;

public abstract class UnifiedNativeAd {
    public abstract String getHeadline();

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
