/*
 * Loads banner and native ads into a container when a network is reachable. It falls back to
 * cross-promo views from holder objects when there is no network or a load fails. Interstitials
 * fall back to launching a cross-promo activity instead. The repository and ad implementations are
 * created lazily on first use, and mode 0 selects the default or test variants. One shared
 * listener sends each failure to the matching show method and keeps a per-type counter in the
 * ad_settings preferences. Show methods reset that counter to -1, and each successful load
 * decrements it to no lower than 0.
 */
package com.draranor.audio_video_manager.adController

import adlistener.AdEventListener
import adutils.canShowCrossPromo
import adutils.dpToPx
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Rect
import android.net.ConnectivityManager
import android.util.Log
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import bannerad.AdMobBannerAd
import bannerad.DefaultBannerAd
import com.draranor.adhelper.BannerAd
import com.draranor.adhelper.util.AdType
import app.ads.BannerAdHolder
import crosspromo.InterstitialAdHolder
import app.ads.NativeAdHolder
import nativead.TestNativeAd
import org.draranor.cross_promo.activity.InterstitialAdActivity
import purchase.InterstitialAdController
import purchase.NativeAdController
import purchase.PurchaseRepository
import kotlin.math.max

/**
 * A null container makes every load and show method except showInterstitialAd return at once.
 */
class AdLoader(
    private val context: Context,
    private val adContainer: ViewGroup?,
    private val lifecycleOwner: LifecycleOwner?
) : LifecycleObserver {

    /**
     * Takes the context from the container, so callers holding a view need not pass one
     * separately.
     */
    constructor(adContainer: ViewGroup, lifecycleOwner: LifecycleOwner)
            : this(adContainer.context, adContainer, lifecycleOwner)

    private var preferences: SharedPreferences? = null

    /**
     * Built on first access only; every lazy ad below reads its mode or controllers from this one
     * repository.
     */
    private val configLazy: Lazy<PurchaseRepository> = lazy {
        PurchaseRepository(context, 1)
    }

    /**
     * Mode 0 picks the default banner and any other mode builds the AdMob one, both at adaptive
     * size.
     */
    private val bannerAdLazy: Lazy<BannerAd> = lazy {
        getConfig().run {
            if (mode == 0) DefaultBannerAd(BannerAd.AdSize.ADAPTIVE)
            else AdMobBannerAd(context, BannerAd.AdSize.ADAPTIVE)
        }
    }

    private val nativeAdLazy: Lazy<NativeAdController> = lazy {
        getConfig().run {
            if (mode == 0) TestNativeAd()
            else this.nativeLazy.value
        }
    }

    /**
     * The listener is attached once, when the controller is first fetched, so interstitial events
     * reach adCallback without a separate setCallback call.
     */
    private val interstitialAdLazy: Lazy<InterstitialAdController> = lazy {
        getConfig().interstitialLazy.value.apply { setListener(adCallback) }
    }

    private val bannerHelperLazy: Lazy<BannerAdHolder> = lazy {
        BannerAdHolder()
    }

    private val nativeHelperLazy: Lazy<NativeAdHolder> = lazy {
        NativeAdHolder()
    }

    private val interstitialHelperLazy: Lazy<InterstitialAdHolder> = lazy {
        InterstitialAdHolder()
    }

    /**
     * Shared by all ad types: a failed load turns into the cross-promo fallback of the same type,
     * while rewarded failures are ignored.
     */
    private val adCallback: AdEventListener = object : AdEventListener {
        override fun onAdFailedToLoad(type: AdType) {
            when (type) {
                AdType.TYPE_BANNER -> showBannerAd()
                AdType.TYPE_INTERSTITIAL -> {
                    // The fallback only runs when a caller has set activity beforehand; otherwise
                    // the failure is dropped.
                    activity?.let {
                        showInterstitialAd(it)
                    }
                }
                AdType.TYPE_NATIVE -> showNativeAd()
                else -> {
                }
            }
        }

        override fun onAdLoaded(type: AdType) {
            val prefs = getPreferences()
            // Counts down from the stored value, which is read as -1 when absent, and clamps the
            // result at 0. For example, a stored 3 becomes 2, while a reset -1 becomes -2 and is
            // saved as 0.
            val newCount = prefs.getInt(type.name, -1) - 1
            prefs.edit()
                .putInt(type.name, if (newCount < 0) 0 else newCount)
                .apply()
        }

        override fun onAdClosed(type: AdType) {
        }
    }

    private fun getConfig(): PurchaseRepository {
        return this.configLazy.value
    }

    private val bannerAd: BannerAd
        get() {
            return this.bannerAdLazy.value
        }

    val interstitialAd: InterstitialAdController
        get() {
            return this.interstitialAdLazy.value
        }
    private val nativeAd: NativeAdController
        get() {
            return this.nativeAdLazy.value
        }

    /**
     * Opens the private ad_settings file on the first call and reuses the same object afterwards.
     */
    private fun getPreferences(): SharedPreferences {
        if (preferences == null) {
            preferences = context.getSharedPreferences("ad_settings", Context.MODE_PRIVATE)
        }
        return preferences!!
    }

    fun loadBannerAd() {
        adContainer ?: return
        if (isNetworkAvailable(context)) {
            this.canShowAd(AdType.TYPE_BANNER)
            lifecycleOwner?.lifecycle?.addObserver(this)
            // The container height is taken from the banner before loading, so the layout already
            // reserves room for it.
            adContainer.layoutParams.height = bannerAd.getHeight()
            bannerAd.setCallback(adCallback)
            bannerAd.loadAd(context, adContainer)
        } else {
            // When offline, the cross-promo banner is shown straight away without trying a network
            // load.
            showBannerAd()
        }
    }

    fun loadNativeAd() {
        adContainer ?: return
        if (isNetworkAvailable(adContainer.context)) {
            this.canShowAd(AdType.TYPE_NATIVE)
            lifecycleOwner?.lifecycle?.addObserver(this)
            nativeAd.setCallback(adCallback)
            nativeAd.loadAd(context, adContainer)
        } else {
            showNativeAd()
        }
    }

    fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        // Returns false when there is no active network, which sends both load methods to their
        // fallback.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting
    }

    fun showBannerAd() {
        adContainer ?: return
        // Resetting to -1 means the next successful load stores 0 rather than counting down an
        // older value.
        resetAdCount(AdType.TYPE_BANNER)
        bannerHelperLazy.value.apply {
            if (canShowCrossPromo(context)) {
                val adView = getAd().createAdView(context)
                getAd().bindAdView(adView)
                adContainer.removeAllViews()
                adContainer.addView(adView)
            }
        }
    }

    fun showInterstitialAd(hostActivity: Activity) {
        resetAdCount(AdType.TYPE_INTERSTITIAL)
        interstitialHelperLazy.value.apply {
            // Only an AppCompatActivity host can launch the cross-promo screen; for any other
            // activity, only the counter reset happens.
            if (hostActivity is AppCompatActivity) {
                if (canShowCrossPromo(hostActivity)) {
                    hostActivity.startActivity(
                        Intent(hostActivity, InterstitialAdActivity::class.java)
                    )
                }
            }
        }
    }

    fun showNativeAd() {
        adContainer ?: return
        resetAdCount(AdType.TYPE_NATIVE)
        nativeHelperLazy.value.apply {
            if (canShowCrossPromo(context)) {
                val adView = getAd().createAdView(context)
                adContainer.removeAllViews()
                adContainer.addView(adView)
                var height = max(adView.layoutParams.height, adContainer.layoutParams.height)
                var width = max(adView.layoutParams.width, adContainer.layoutParams.width)
                if (height <= 0) {
                    height = dpToPx(defaultHeightDp)
                }
                val adContainerBounds = Rect()
                // getHitRect gives the container's bounds within its parent, so this width stays
                // zero until the container has been laid out.
                adContainer.getHitRect(adContainerBounds)
                // A width already set is kept; any other case uses the screen width minus 38dp.
                if (width <= 0 && adContainerBounds.width() > 0) {
                    // The laid-out container width applies only when neither the view nor the
                    // container has a positive width set.
                    width = adContainerBounds.width()
                } else if (width <= 0) {
                    width = context.resources.displayMetrics.widthPixels - dpToPx(38)
                }
                // 16:9 media area plus the space below it
                height = (width * 9) / 16
                // For example, a width of 1080 px gives 1080 * 9 / 16 = 607 px by integer
                // division, and the bottom area in pixels is then added.
                height += dpToPx(bottomHeightDp)
                adView.layoutParams.height = height
                adView.layoutParams.width = width
                getAd().bindAdView(adView)
            }
        }
    }

    fun canShowAd(type: AdType): Boolean {
        if (canShowCrossPromo(context)) {
            return false
        }
        return false
    }

    /**
     * Marks the type as freshly shown; onAdLoaded turns this -1 into 0 on the next successful
     * load.
     */
    fun resetAdCount(type: AdType) {
        getPreferences().edit()
            .putInt(type.name, -1)
            .apply()
    }
    /**
     * Host for the interstitial fallback; the caller sets it, and the destroy handler clears it.
     */
    @JvmField var activity: Activity? = null
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun onStart() {
        Log.d("testClass", "onStart: ")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private  fun onResume() {
        Log.d("testClass", "onPauseResume: ")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun onPauseEvent() {
        Log.d("testClass", "onPauseEvent: ")
    }
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroyEvent() {
        Log.d("testClass", "onDestroyEvent: ")
        // On destroy, each ad is passed to initialize again and each holder's ad is fetched, which
        // creates any lazy value not yet made.
        bannerAd.initialize(context)
        nativeAd.initialize(context)
        interstitialAd.initialize(context)
        bannerHelperLazy.value.getAd()
        nativeHelperLazy.value.getAd()
        activity = null
    }
}
