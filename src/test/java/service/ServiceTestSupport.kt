package service

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Looper
import app.media.AudioInfo
import app.media.ProcessingInfo
import app.media.StreamInfo
import audioinfo.TrimmedAudioInformation
import com.example.mutevideo.MuteOptions
import com.example.mutevideo.services.MuteService
import com.example.mutevideo.services.ProcessStatus
import com.google.gson.Gson
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import processing.ProcessingInfoSaver
import java.io.File
import java.nio.file.Files

/** Real media made with Debian's ffmpeg, jobs saved as the editor saves them, and audio measured with ffmpeg. */
object ServiceTestSupport {
    val app: Application get() = RuntimeEnvironment.getApplication()

    fun ffmpeg(vararg args: String): String {
        val p = ProcessBuilder(listOf("ffmpeg", "-nostdin", "-hide_banner", "-y") + args).redirectErrorStream(true).start()
        val log = p.inputStream.bufferedReader().readText()
        check(p.waitFor() == 0) { log }
        return log
    }

    fun tempDir(): File = Files.createTempDirectory("mute").toFile()
        .also { Runtime.getRuntime().addShutdownHook(Thread { it.deleteRecursively() }) }

    /** A 320x240 video of [seconds] s with a 440 Hz tone (or no audio stream). */
    fun video(dir: File, seconds: Int = 4, audio: Boolean = true, name: String = "v.mp4"): File {
        val out = File(dir, name)
        val src = arrayOf("-f", "lavfi", "-i", "testsrc=duration=$seconds:size=320x240:rate=10")
        if (audio) ffmpeg(*src, "-f", "lavfi", "-i", "sine=frequency=440:duration=$seconds", "-shortest", "-c:v", "libx264", "-c:a", "aac", out.path)
        else ffmpeg(*src, "-c:v", "libx264", out.path)
        return out
    }

    fun tone(dir: File, name: String, frequency: Int, seconds: Int): File =
        File(dir, name).also { ffmpeg("-f", "lavfi", "-i", "sine=frequency=$frequency:duration=$seconds", it.path) }

    /** Mean volume in dB of [length] s of [file]'s audio from [from] s (about -91 when silent). */
    fun meanVolume(file: File, from: Double, length: Double = 0.3): Double {
        val log = ffmpeg("-ss", "$from", "-t", "$length", "-i", file.path, "-af", "volumedetect", "-f", "null", "-")
        return Regex("mean_volume: (-?[\\d.]+) dB").find(log)!!.groupValues[1].toDouble()
    }

    /** Silent stretches of [file] as (start, end) seconds. */
    fun silences(file: File): List<Pair<Double, Double>> {
        val log = ffmpeg("-i", file.path, "-af", "silencedetect=n=-50dB:d=0.2", "-f", "null", "-")
        val starts = Regex("silence_start: (-?[\\d.]+)").findAll(log).map { it.groupValues[1].toDouble() }.toList()
        val ends = Regex("silence_end: ([\\d.]+)").findAll(log).map { it.groupValues[1].toDouble() }.toList()
        return starts.mapIndexed { i, s -> s to (ends.getOrNull(i) ?: Double.MAX_VALUE) }
    }

    fun outputDir(): File = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "MuteVideo").apply { mkdirs() }

    /** A job as the editor's save builds it: range in ms, option, output under Movies/MuteVideo. */
    fun job(input: File, option: MuteOptions, startMs: Long, endMs: Long, durationMs: Long = 4000,
            hasAudio: Boolean = true, audios: List<AudioInfo> = emptyList(), name: String = "out.mp4") = ProcessingInfo().apply {
        uri = Uri.fromFile(input).toString()
        fileName = name
        outputPath = File(outputDir(), name).path
        fileDuration = durationMs
        this.startMs = startMs
        this.endMs = endMs
        startSec = startMs / 1000f
        endSec = endMs / 1000f
        lastsec = durationMs / 1000f
        muteOptions = option
        processStatus = ProcessStatus.IN_QUEUE
        audioStreamInfo = if (hasAudio) arrayListOf(StreamInfo("0:1", "Audio", "aac")) else arrayListOf()
        isAudioSelected = audios.isNotEmpty()
        audioInfo = ArrayList(audios)
    }

    /** An added audio: [trimStart, trimEnd] of the file placed over [videoStart, videoEnd] of the video (ms). */
    fun addedAudio(file: File, trimStart: Long, trimEnd: Long, videoStart: Long, videoEnd: Long) = AudioInfo().apply {
        inputFileUri = Uri.fromFile(file).toString()
        fileName = file.name
        sampleRate = 44100
        trimmedAudioInformation = TrimmedAudioInformation(videoStart, videoEnd, trimStart, trimEnd, 3000, 0,
            inputFileUri!!, 0f, 100f, file.name)
    }

    fun savedFile(): File = File(app.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "processinginfo.json")

    fun saved(): ProcessingInfo = Gson().fromJson(savedFile().readText(), ProcessingInfo::class.java)

    /** Saves the job as the editor does and gives the intent the processing screen starts MuteService with. */
    fun saveAndIntent(info: ProcessingInfo): Intent {
        ProcessingInfoSaver.saveProcessingInfo(info, app)
        return Intent(app, MuteService::class.java).putExtra("extra.process.info", saved())
    }

    /** Runs main-looper tasks one at a time (ffmpeg reports arrive there) until [done]; [afterTask] sees each step. */
    fun runUntil(timeoutMs: Long = 60_000, afterTask: () -> Unit = {}, done: () -> Boolean) {
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            if (looper.isIdle) Thread.sleep(20) else looper.runOneTask()
            afterTask()
        }
    }

    fun notification(): Notification? =
        shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(101)

    /** Records what MuteService tells its bound client. */
    class Recorder : MuteService.ProcessListener {
        val progress = mutableListOf<Long>()
        var success: ProcessingInfo? = null
        var ended: Boolean? = null // cancelled flag of a failed or cancelled run
        val done get() = success != null || ended != null
        override fun onProgress(percent: Long, statistics: String) { progress += percent }
        override fun onProcessSuccess(processingInfo: ProcessingInfo, logs: String) { success = processingInfo }
        override fun onProcessUpdated(processingInfo: ProcessingInfo, logs: String, cancelled: Boolean) { ended = cancelled }
    }
}
