package ads

import alyaanah.video_converter.mutevideo.R
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.draranor.audio_video_manager.adController.AdLoader
import com.example.mutevideo.activity.homescreen.HomeScreenActivity
import com.example.mutevideo.activity.videoselectingscreen.VideoSelectingScreenActivity
import com.example.mutevideo.model.User
import org.draranor.cross_promo.activity.InterstitialAdActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import prefs.UserPreferences
import java.time.Duration

/** Ads for FREE users: every AdMob load ends in "no fill", so the house ads show; SUBSCRIBED users see none. */
@RunWith(RobolectricTestRunner::class)
class AdsTest {

    private fun View.hasText(text: String): Boolean =
        (this is TextView && this.text.toString() == text) ||
            (this is ViewGroup && (0 until childCount).any { getChildAt(it).hasText(text) })

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    private fun picker() = Robolectric.buildActivity(VideoSelectingScreenActivity::class.java).setup().get().also { idle() }
    private fun home() = Robolectric.buildActivity(HomeScreenActivity::class.java).setup().get().also { idle() }

    @Test
    fun freeUserSeesHouseAds() {
        UserPreferences.instance.userStatus = User.FREE
        // the picker's banner slot and the home screen's native slot: AdMob's "no fill", then the house ad
        val picker = picker()
        assertTrue(picker.window.decorView.hasText(picker.getString(R.string.cross_banner_text)))
        val home = home()
        assertTrue(home.binding.adContainer.hasText(home.getString(R.string.cross_native_text)))

        // the interstitial after a job, as ProcessingDelayedTask kind 2 asks for it: the retries end in "no fill",
        // then the house interstitial starts
        val interstitial = AdLoader(home, null, home)
        interstitial.activity = home
        assertTrue(interstitial.isNetworkAvailable(home))
        interstitial.interstitialAd.show(home)
        idle()
        val started = shadowOf(home).nextStartedActivity
        assertEquals(InterstitialAdActivity::class.java.name, started.component!!.className)
        val house = Robolectric.buildActivity(InterstitialAdActivity::class.java, started).setup().get()
        assertTrue(house.window.decorView.hasText(house.getString(R.string.cross_interstitial_text)))
        house.findViewById<View>(R.id.cross_interstitial_close).performClick()
        assertTrue(house.isFinishing)
    }

    @Test
    fun subscribedUserSeesNone() {
        idle() // the store's answer at start (no purchases: FREE) comes first; then the test's own call
        UserPreferences.instance.userStatus = User.SUBSCRIBED
        val picker = picker()
        assertNull(picker.adLoader)
        assertFalse(picker.window.decorView.hasText(picker.getString(R.string.cross_banner_text)))
        val home = home()
        assertFalse(home.window.decorView.hasText(home.getString(R.string.cross_native_text)))
        assertNull(shadowOf(home).nextStartedActivity)
    }
}
