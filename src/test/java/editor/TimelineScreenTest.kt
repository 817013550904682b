package editor

import alyaanah.video_converter.mutevideo.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import selsatra.nightcode.timeline.audio.AudioTimeLineTest
import selsatra.nightcode.timeline.audio.AudioTimelineView

/** The timeline screen logs a drag of its left thumb. */
@RunWith(RobolectricTestRunner::class)
class TimelineScreenTest {
    @Test
    fun logsADrag() {
        val screen = Robolectric.buildActivity(AudioTimeLineTest::class.java).setup().get()
        val timeline = screen.findViewById<AudioTimelineView>(R.id.timeline)
        // The left thumb starts half way (2500 of 5000 ms); drag it to a quarter.
        drag(timeline, timeline.width / 2f, timeline.width / 4f)
        val logged = ShadowLog.getLogsForTag("AudioTimeLineTest").map { it.msg }
        assertEquals("onChangeLeft: 1250", logged.first())
        assertEquals("onStopMoving:1250 -> 3750", logged.last())
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    fun strokeWidthIsInDp() {
        val screen = Robolectric.buildActivity(AudioTimeLineTest::class.java).setup().get()
        // The view is a thumb high above and below its line: the style's 3dp line is 9 px here.
        val styled = screen.findViewById<AudioTimelineView>(R.id.timeline)
        assertEquals(9 + 2 * styled.thumbBitmap.height, styled.measuredHeight)
    }
}
