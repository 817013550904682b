/*
 * Checks the exact FFmpeg argument lists MuteService builds for three cases: muting a range,
 * keeping a range, and trimming, looping and mixing added audio. It also checks the defaults of
 * MediaInfo when it has no log. Each case saves a job and starts the service under Robolectric
 * with a Recorder as listener. It pumps the main looper until the Recorder reports an end, then
 * reads the arguments of the last FFmpegKit session. Filters are compared as text, so any change
 * in label names, number format or order inside the built filter breaks these tests.
 */
package service

import audioinfo.MediaInfo
import com.arthenica.ffmpegkit.FFmpegKitConfig
import com.example.mutevideo.MuteOptions
import com.example.mutevideo.services.MuteService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import service.ServiceTestSupport.Recorder
import service.ServiceTestSupport.addedAudio
import service.ServiceTestSupport.job
import service.ServiceTestSupport.meanVolume
import service.ServiceTestSupport.runUntil
import service.ServiceTestSupport.saveAndIntent
import service.ServiceTestSupport.tempDir
import service.ServiceTestSupport.tone
import service.ServiceTestSupport.video
import java.io.File

/** The FFmpeg command MuteService builds for each option. */
@RunWith(RobolectricTestRunner::class)
class MuteCommandTest {
    private val dir = tempDir()
    /**
     * Replaced on every command call so each job's done flag starts fresh; the last one is kept
     * for tests that read its output path.
     */
    private var recorder = Recorder()

    /** Runs the job to its end and gives the arguments ffmpeg got. */
    private fun command(info: app.media.ProcessingInfo): List<String> {
        recorder = Recorder()
        val intent = saveAndIntent(info)
        val controller = Robolectric.buildService(MuteService::class.java, intent).create()
        // The listener is set on the service instance before startCommand, so no report of the run
        // can arrive before it is in place.
        controller.get().listener = recorder
        controller.startCommand(0, 1)
        runUntil { recorder.done }
        // Relies on this job's session being the latest FFmpegKit recorded, which holds because
        // each run is awaited before the next starts.
        return FFmpegKitConfig.getLastSession().arguments.toList()
    }

    /**
     * Gives the argument that follows -filter_complex, where the added-audio graph is passed.
     */
    private fun filter(args: List<String>) = args[args.indexOf("-filter_complex") + 1]

    @Test
    fun muteSilencesTheRange() {
        val args = command(job(video(dir), MuteOptions.MUTE_VIDEO, 1000, 3000))
        // Start and end in ms become seconds with one decimal: 1000 and 3000 give 1.0 and 3.0.
        assertEquals("volume=enable='between(t,1.0,3.0)':volume=0", args[args.indexOf("-af") + 1])
    }

    @Test
    fun keepOriginalSilencesBothEnds() {
        val args = command(job(video(dir), MuteOptions.KEEP_ORIGINAL, 1500, 2500))
        // With the default 4000 ms job duration, keeping 1500-2500 silences 0.0-1.5 and 2.5-4.0,
        // chained as two volume filters.
        assertEquals("volume=enable='between(t,0.0,1.5)':volume=0,volume=enable='between(t,2.5,4.0)':volume=0",
            args[args.indexOf("-af") + 1])
    }

    @Test
    fun loopCountAndRemainder() {
        val a = tone(dir, "a.mp3", 880, 3)
        // 1000 ms trimmed, placed over 2500 ms: two plays (aloop=1) and a 500 ms remainder after them.
        val looped = filter(command(job(video(dir), MuteOptions.MUTE_VIDEO, 0, 0, audios = listOf(addedAudio(a, 500, 1500, 1000, 3500)))))
        assertTrue(looped, looped.contains("[1:a]atrim=0.5:1.5[loopPortion1];[loopPortion1]aloop=1:size=1.0*44100[loopPortion1];" +
                "[loopPortion1]adelay=delays=1000:all=1[loopPortion1];"))
        assertTrue(looped, looped.contains("[1:a]atrim=0.5:1.0[extraLoopPortion1];[extraLoopPortion1]adelay=delays=3000:all=1"))
        // 1000 ms placed over exactly 3000 ms: three plays, no remainder.
        val exact = filter(command(job(video(dir), MuteOptions.MUTE_VIDEO, 0, 0, audios = listOf(addedAudio(a, 0, 1000, 1000, 4000)))))
        // aloop=2 adds two repeats for three plays in all, and here the delay is written per
        // channel as 1000|1000 instead of the delays= form used when a remainder follows.
        assertTrue(exact, exact.contains("[1:a]atrim=0.0:1.0[a1];[a1]aloop=2:size=1.0*44100[a1];[a1]adelay=1000|1000[a1];"))
        // Placed shorter than trimmed: cut to the placed length, no loop.
        val cut = filter(command(job(video(dir), MuteOptions.MUTE_VIDEO, 0, 0, audios = listOf(addedAudio(a, 0, 3000, 2000, 3000)))))
        // The placed span 2000-3000 is 1000 ms long, so the 0-3000 trim is cut to 0.0-1.0.
        assertTrue(cut, cut.contains("[1:a]atrim=0.0:1.0[a1];[a1]adelay=2000|2000[a1];"))
        // The video's own audio and the added one are mixed last, into the output label.
        assertTrue(cut, cut.endsWith("[audioOfVideo][a1]amix=inputs=2[output]"))
    }

    @Test
    fun outputInfoWithoutALog() {
        // The output's info is parsed from the job's log; without one it keeps its defaults.
        val info = MediaInfo(null, "/out/v.mp4", "v.mp4").apply { parse() }
        assertEquals(listOf(0, 0), listOf(info.width, info.height))
        assertEquals(0L, info.duration)
        assertEquals("mp4", info.extension)
    }

    @Test
    fun videoWithoutAudioStreamMixesOnlyTheAddedAudio() {
        val a = addedAudio(tone(dir, "a.wav", 880, 3), 0, 2000, 1000, 3000)
        val args = command(job(video(dir, audio = false), MuteOptions.MUTE_VIDEO, 0, 0, hasAudio = false, audios = listOf(a)))
        // With an empty audio stream list there is no video audio label, and the mix takes the
        // added audio as its only input.
        assertFalse(filter(args).contains("[audioOfVideo]"))
        assertTrue(filter(args).endsWith("[a1]amix=inputs=1[output]"))
        val out = File(recorder.success!!.outputPath!!)
        // The tone is placed over 1-3 s of the video, so 0.3 s is silent and 2.0 s carries it.
        assertTrue(meanVolume(out, 0.3) < -80)
        assertTrue(meanVolume(out, 2.0) > -60)
    }
}
