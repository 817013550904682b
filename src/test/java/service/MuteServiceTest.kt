/*
 * Runs MuteService end to end on media made by the command-line ffmpeg. It judges the output by
 * measuring its sound and also checks the progress reports, the notification and the saved job
 * status. Each run saves the job, binds a Recorder through the service's LocalBinder as the
 * processing screen does, starts the command, and pumps the main looper until success or an end is
 * recorded. An optional per-step callback lets a test inspect or act mid-run, which the cancel
 * case uses to stop the job once the saved status is RUNNING.
 */
package service

import alyaanah.video_converter.mutevideo.R
import android.app.Notification
import android.net.Uri
import com.arthenica.ffmpegkit.usecase.FFmpegKitUseCase
import com.example.mutevideo.MuteOptions
import com.example.mutevideo.services.MuteService
import com.example.mutevideo.services.ProcessStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import service.ServiceTestSupport.Recorder
import service.ServiceTestSupport.addedAudio
import service.ServiceTestSupport.app
import service.ServiceTestSupport.job
import service.ServiceTestSupport.meanVolume
import service.ServiceTestSupport.notification
import service.ServiceTestSupport.runUntil
import service.ServiceTestSupport.saveAndIntent
import service.ServiceTestSupport.saved
import service.ServiceTestSupport.silences
import service.ServiceTestSupport.tempDir
import service.ServiceTestSupport.tone
import service.ServiceTestSupport.video
import java.io.File

/** MuteService: started as the processing screen starts it, with a saved job, on real media. */
@RunWith(RobolectricTestRunner::class)
class MuteServiceTest {
    private val dir = tempDir()

    /** Starts and binds the service like the processing screen; returns what the bound listener heard. */
    private fun run(info: app.media.ProcessingInfo, afterTask: (Recorder) -> Unit = {}): Recorder {
        val intent = saveAndIntent(info)
        val controller = Robolectric.buildService(MuteService::class.java, intent).create()
        val recorder = Recorder()
        (controller.get().onBind(intent) as MuteService.LocalBinder).getService().listener = recorder
        controller.startCommand(0, 1)
        // afterTask runs after every looper step, so a test can compare each new progress value
        // with the notification as it arrives.
        runUntil(afterTask = { afterTask(recorder) }) { recorder.done }
        return recorder
    }

    /**
     * Silence measures about -91 dB, so below -80 counts as silent and above -60 as sound, leaving
     * a margin between the two.
     */
    private fun audible(file: File, at: Double) = assertTrue("sound at $at s", meanVolume(file, at) > -60)
    private fun silent(file: File, at: Double) = assertTrue("silence at $at s", meanVolume(file, at) < -80)

    @Test
    fun muteJobSilencesTheRangeAndReportsProgress() {
        var notified = 0 // progress reports whose percent the notification showed
        val recorder = run(job(video(dir), MuteOptions.MUTE_VIDEO, 1000, 3000)) {
            // Checks only while the run is going and only when a new progress value came in, since
            // the finished notification carries the success text instead.
            if (it.progress.size > notified && it.success == null) {
                assertEquals(it.progress.last().toInt(), notification()!!.extras.getInt(Notification.EXTRA_PROGRESS))
                notified = it.progress.size
            }
        }
        val out = File(recorder.success!!.outputPath!!)
        // single() also proves that no other silent stretch was detected in the output.
        val silence = silences(out).single()
        assertEquals(1.0, silence.first, 0.1)
        assertEquals(3.0, silence.second, 0.1)
        audible(out, 0.3); audible(out, 3.5)
        // The last report may stop short of 100, so any value from 90 up is accepted.
        assertTrue(recorder.progress.last() in 90..100)
        assertTrue(notified > 0)
        assertEquals(app.getString(R.string.video_muted_successfully), notification()!!.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals(ProcessStatus.SUCCESSFUL, saved().processStatus)
        // The saved job's output info carries the 320 px width of the generated video.
        assertEquals(320, saved().outputInfo!!.width)
    }

    @Test
    fun keepOriginalKeepsOnlyTheRange() {
        val out = File(run(job(video(dir), MuteOptions.KEEP_ORIGINAL, 1000, 3000)).success!!.outputPath!!)
        // The job is 4000 ms long, so outside 1000-3000 the sound is muted and inside it is kept.
        silent(out, 0.4); audible(out, 1.5); audible(out, 2.5); silent(out, 3.4)
    }

    @Test
    fun twoAddedAudiosAreTrimmedLoopedAndMixed() {
        // Tone a: 0.5-1.5 s looped over 1-3.5 s (two plays and a 0.5 s remainder); tone b: its first second over 0-1 s.
        val a = addedAudio(tone(dir, "a.mp3", 880, 3), 500, 1500, 1000, 3500)
        // Tone b trims 0-3000 but is placed over 0-1000, so it is cut to its first second.
        val b = addedAudio(tone(dir, "b.wav", 220, 3), 0, 3000, 0, 1000)
        // The video's own sound is muted over its whole length, so only the added audio is heard.
        val out = File(run(job(video(dir), MuteOptions.MUTE_VIDEO, 0, 4000, audios = listOf(a, b))).success!!.outputPath!!)
        audible(out, 0.3); audible(out, 1.5); audible(out, 2.5); audible(out, 3.1)
        // Nothing plays after a's placement ends at 3.5 s, giving one silent stretch from there to
        // the end.
        assertEquals(3.5, silences(out).single().first, 0.1)
    }

    @Test
    fun badInputEndsFailedAndIsSaved() {
        // The input file is never created, so the run fails; ended false means it was not reported
        // as cancelled.
        val recorder = run(job(File(dir, "missing.mp4"), MuteOptions.MUTE_VIDEO, 1000, 3000))
        assertEquals(false, recorder.ended)
        assertEquals(ProcessStatus.FAILED, saved().processStatus)
    }

    @Test
    fun cancelEndsCancelledAndIsSaved() {
        val long = File(dir, "long.mkv")
        ServiceTestSupport.ffmpeg("-f", "lavfi", "-i", "color=size=32x32:rate=1:duration=300", "-f", "lavfi", "-i", "sine=duration=300",
            "-c:v", "libx264", "-c:a", "pcm_s16le", long.path)
        // The 300 s input, with a matching 300000 ms duration, keeps the job running long enough
        // to cancel it mid-run.
        val recorder = run(job(long, MuteOptions.MUTE_VIDEO, 1000, 3000, 300_000)) {
            // The check repeats on each looper step, so a cancel is requested as soon as the saved
            // job shows RUNNING.
            if (saved().processStatus == ProcessStatus.RUNNING) FFmpegKitUseCase.getInstance().cancelTask()
        }
        assertEquals(true, recorder.ended)
        assertEquals(ProcessStatus.CANCELLED, saved().processStatus)
    }
}
