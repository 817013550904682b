package app.ads;

import android.content.Context;
import android.view.ViewGroup;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Carries the context, container and position fixed at construction, so the loaded ad is shown in
 * that slot.
 */
public final class NativeAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final NativeAdLoader this$0;
    public final Context context;
    public final ViewGroup viewHolder;
    public final int position;

    public NativeAdListener(NativeAdLoader adLoader, Context context, ViewGroup viewGroup, int i) {
        this.this$0 = adLoader;
        this.context = context;
        this.viewHolder = viewGroup;
        this.position = i;
    }

    @Override // com.google.android.gms.ads.formats.UnifiedNativeAd.OnUnifiedNativeAdLoadedListener
    public final void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        NativeAdLoader adLoader = this.this$0;
        Context context = this.context;
        ViewGroup viewHolder = this.viewHolder;
        int i = this.position;
        // All rendering is left to the loader.
        adLoader.showNativeAd(context, viewHolder, unifiedNativeAd, i);
    }
}
