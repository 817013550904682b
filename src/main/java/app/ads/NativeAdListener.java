/*
 * Forwards each loaded unified native ad to its NativeAdLoader, along with the context, container
 * and position captured at construction, so each listener instance serves one ad slot.
 */
package app.ads;

import android.content.Context;
import android.view.ViewGroup;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public final class NativeAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final NativeAdLoader adLoader;
    public final Context context;
    public final ViewGroup container;
    public final int position;

    public NativeAdListener(NativeAdLoader adLoader, Context context, ViewGroup container, int position) {
        this.adLoader = adLoader;
        this.context = context;
        this.container = container;
        this.position = position;
    }

    @Override // com.google.android.gms.ads.formats.UnifiedNativeAd.OnUnifiedNativeAdLoadedListener
    public final void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        // The captured slot values are passed through unchanged, so the loader gets the same
        // position that was given to the constructor.
        adLoader.showNativeAd(context, container, unifiedNativeAd, position);
    }
}
