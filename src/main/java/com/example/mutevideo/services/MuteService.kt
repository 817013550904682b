/*
 * Runs one mute or audio-mix job for a video inside a foreground service. onStartCommand reads a
 * ProcessingInfo from the "extra.process.info" extra once and marks a process active in
 * UserPreferences. muteVideo then builds an FFmpeg argument array and hands it to FFmpegKitUseCase
 * with a MuteCommandHandler, after which the service shows notification 101 through
 * ProcessingNotifier and enters the foreground. The UserPreferences active flag is the shared
 * state that decides what follows: while it is set, onDestroy asks Restarter to relaunch the
 * service with the same job, and once it is cleared the service stops itself and leaves a final
 * notification with resultMessage. Bound clients reach the instance through LocalBinder.
 */
package com.example.mutevideo.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.util.Log
import com.arthenica.ffmpegkit.FFmpegKitConfig
import com.arthenica.ffmpegkit.usecase.FFmpegKitUseCase
import com.example.mutevideo.MuteOptions
import app.media.OutputInfo
import app.media.ProcessingInfo
import app.mute.MuteCommandHandler
import processing.ProcessingInfoSaver
import processing.ProcessingNotifier
import time.TimeConverter
import prefs.ProcessingLabels
import prefs.UserPreferences

class MuteService : Service() {

    /**
     * Set once the command has been handed to FFmpeg, so later start commands to this instance do
     * not start the job a second time.
     */
    var started = false
    var processingInfo: ProcessingInfo? = null
    val binder = LocalBinder()
    /**
     * Text of the final notification shown in onDestroy when no process is active.
     */
    var resultMessage = ""
    var outputInfo: OutputInfo? = null
    /**
     * The notifier is created on the first getProcessor call and reused afterwards, so
     * onStartCommand and onDestroy work with the same instance.
     */
    val processorLazy = lazy { ProcessingNotifier() }
    /**
     * Callback target for a bound client; the code here only stores it.
     */
    var listener: ProcessListener? = null

    fun getProcessor(): ProcessingNotifier = processorLazy.value

    override fun onBind(intent: Intent?): IBinder = binder

    override fun onCreate() {
        Log.d("TAGTag", "onCreateMuteServiceStarted: ")

        super.onCreate()
    }

    /**
     * If the job is still marked active, the service is going away mid-job. It then broadcasts
     * "restartservice" to Restarter, with processingInfo under the same key onStartCommand reads.
     * Otherwise it leaves the foreground, removing its notification, and shows notification 101
     * again, updated with resultMessage and two zero arguments.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (UserPreferences.instance.isProcessActive()) {
            Log.d("MuteService", "onDestroy: 1")
            val broadcastIntent = Intent()
            broadcastIntent.action = "restartservice"
            broadcastIntent.setClass(this, Restarter::class.java)
            broadcastIntent.putExtra("extra.process.info", processingInfo)
            this.sendBroadcast(broadcastIntent)
        } else {
            stopForeground(true)
            getProcessor().showNotification(applicationContext, 101)
            getProcessor().updateNotification(resultMessage, 0, 0)
        }
        Log.d("MuteService", "onDestroy: 2")

    }

    /**
     * A null intent, or a start arriving after started is set, skips the job setup. The later
     * checks stop the service when no process is active. Otherwise, on Android O and later, a
     * notification channel is created and the service is promoted to the foreground with id 101.
     * showNotification is called first if the notifier has no builder yet.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent != null && !started) {
            Log.d("TAG", "onStartCommand: Started")
            processingInfo = intent.getSerializableExtra("extra.process.info") as ProcessingInfo
            UserPreferences.instance.setProcessActive(true)
            muteVideo(processingInfo!!)
        }
        if (!UserPreferences.instance.isProcessActive()) {
            stopSelf()
            Log.d("MuteService", "SelfCalled: ")

        }
        Log.d("MuteService", "onStartCommander2: ")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create a notification channel if necessary
            val notificationChannel = NotificationChannel(
                "extra.notificationChannel",
                "My Channel",
                NotificationManager.IMPORTANCE_DEFAULT
            )
            val notificationManager =
                getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(notificationChannel)
            val notification = getProcessor().apply { if (builder == null) showNotification(applicationContext, 101) }.builder!!.build()
            // Both branches act alike: foreground with id 101 while a process is active, otherwise
            // stopSelf.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O && UserPreferences.instance.isProcessActive()) {
                startForeground(101, notification)
            } else {
                if (UserPreferences.instance.isProcessActive()) {
                    startForeground(101, notification)
                } else {
                    stopSelf()
                }
            }
        }

        // START_STICKY asks the system to recreate the service after it is killed. The recreated
        // call receives a null intent, which the first check skips.
        return START_STICKY
    }

    /**
     * Builds the FFmpeg arguments in one of three ways, then runs them. With added audio selected,
     * the video is input 0, the added audios follow as inputs 1, 2 and so on, and a filter_complex
     * mixes them. With KEEP_ORIGINAL and no added audio, only the ranges before startSec and after
     * endSec are silenced. Any other option silences startSec..endSec. Every branch copies the
     * video stream, re-encodes the audio to AAC and writes to outputPath; -y lets FFmpeg overwrite
     * an existing file.
     */
    private fun muteVideo(processingInfo: ProcessingInfo) {
        Log.d("MuteService", "muteVideo: ${processingInfo.startSec} and ${processingInfo.endSec}")
        val muteCommand: Array<String> = if (processingInfo.isAudioSelected){
            Log.d("CommandHelper", "CommandHelperpp: "+processingInfo.audioStreamInfo)
            val audioCommand = ProcessingLabels(processingInfo)
            // getSafParameterForRead turns the content URI into an input name FFmpeg can open. If
            // anything here throws, the literal "empty" is used as the input.
            val safUri = try {
                val originalFilePath = audioCommand.processingInfo.uri!!
                val filePath = Uri.parse(originalFilePath)
                FFmpegKitConfig.getSafParameterForRead(this, filePath)
            } catch (e: Exception) {
                "empty"
            }
            // Each added audio's inputFilepath is converted the same way; on failure it keeps its
            // previous value.
            audioCommand.processingInfo.audioInfo?.forEach { audioInfo ->
                try {
                    val audioUri = Uri.parse(audioInfo.inputFileUri!!)
                    audioInfo.inputFilepath = FFmpegKitConfig.getSafParameterForRead(this, audioUri)
                } catch (e: Exception) {
                }
            }
            // Inputs: the video first, then every added audio
            var inputArgs = audioCommand.addArgument(
                audioCommand.addArgument(arrayOf("-y", "-hide_banner"), "-i"), safUri
            )
            audioCommand.processingInfo.audioInfo?.forEach { audioInfo ->
                inputArgs = audioCommand.addArgument(
                    audioCommand.addArgument(inputArgs, "-i"), audioInfo.inputFilepath.toString()
                )
            }
            Log.d("AudioCommandHelper", "getPathForInput: " + inputArgs.contentToString())
            val filterArgs = audioCommand.addArgument(inputArgs, "-filter_complex")
            // Filter for the video's own audio, labelled audioOfVideo. MUTE_VIDEO silences
            // startSec..endSec. KEEP_ORIGINAL silences startingsec..startSec and endSec..lastsec;
            // for example, with startingsec 0, startSec 5, endSec 10 and lastsec 30, only 5 to 10
            // s stays audible.
            val videoAudioFilter = if (audioCommand.processingInfo.muteOptions == MuteOptions.MUTE_VIDEO) {
                "[0:a]volume=enable='between(t,${audioCommand.processingInfo.startSec},${audioCommand.processingInfo.endSec})':volume=0[audioOfVideo];"
            } else if (audioCommand.processingInfo.muteOptions == MuteOptions.KEEP_ORIGINAL) {
                "[0:a]volume=enable='between(t,${audioCommand.processingInfo.startingsec},${audioCommand.processingInfo.startSec})':volume=0," +
                        "volume=enable='between(t,${audioCommand.processingInfo.endSec},${audioCommand.processingInfo.lastsec})':volume=0[audioOfVideo];"
            } else {
                ""
            }
            var audioFilters = ""
            audioCommand.processingInfo.audioInfo?.let { audioInfoList ->
                var index = 1
                // trimStart..trimEnd (ms) is the part of the audio file to use, and
                // videoStart..videoEnd (ms) is where it sits in the video. Trim points become
                // seconds for atrim, while delay stays in ms, the unit adelay takes. The label
                // index equals the input number, starting at 1 after the video.
                for (audioInfo in audioInfoList) {
                    val trimInfo = audioInfo.trimmedAudioInformation!!.let { object { val trimStart = it.trimmedAudioStartTime; val trimEnd = it.trimmedAudioEndTime; val videoStart = it.audioTimeLineStartTime; val videoEnd = it.audioTimeLineEndTime } }
                    val trimStartSec = TimeConverter.msToSeconds(trimInfo.trimStart)
                    val placedLength = trimInfo.videoEnd - trimInfo.videoStart
                    val placedEndSec = TimeConverter.msToSeconds(trimInfo.trimStart + placedLength)
                    val delay = trimInfo.videoStart
                    val loopStartSec = TimeConverter.msToSeconds(trimInfo.trimStart)
                    val loopEndSec = TimeConverter.msToSeconds(trimInfo.trimEnd)
                    val placedDuration = trimInfo.videoEnd - trimInfo.videoStart
                    val trimmedDuration = trimInfo.trimEnd - trimInfo.trimStart
                    // When the audio is shorter than its place in the video it gets looped
                    val loopCount: Long
                    val remainder: Long
                    val loopedLength: Long
                    // Example: a trim of 2000..5000 (3000 ms) placed at 1000..11000 (10000 ms)
                    // gives loopCount 3, loopedLength 9000 and remainder 1000. A placement no
                    // longer than the trimmed part gives loopCount 0 and no looping.
                    if (placedDuration > trimmedDuration) {
                        loopCount = placedDuration / trimmedDuration
                        loopedLength = trimmedDuration * loopCount
                        remainder = placedDuration - loopedLength
                    } else {
                        loopedLength = 0L
                        remainder = 0L
                        loopCount = 0L
                    }
                    // In the example, extraLoops is 2. The 2..5 s part is looped, with aloop's
                    // size set to the part's length in seconds times the sample rate, and delayed
                    // by 1000 ms. The first 1000 ms (2..3 s) is delayed by 10000 ms so that it
                    // ends at 11000, and the two are mixed into a1. With no remainder, a single
                    // chain loops and delays. Without looping, atrim takes the placed length from
                    // trimStart; a 2000 ms placement gives 2..4 s.
                    val filter = if (loopCount > 0L) {
                        val extraLoops = loopCount - 1L
                        if (remainder > 0L) {
                            val remainderEndSec = TimeConverter.msToSeconds(trimInfo.trimStart + remainder)
                            val loopPortion = "[$index:a]atrim=$loopStartSec:$loopEndSec[loopPortion$index];" +
                                    "[loopPortion$index]aloop=$extraLoops:size=${loopEndSec - loopStartSec}*${audioInfo.sampleRate}[loopPortion$index];" +
                                    "[loopPortion$index]adelay=delays=$delay:all=1[loopPortion$index];"
                            // The remainder takes the first remainder ms of the trimmed part and
                            // is delayed to videoStart + loopedLength ms, then mixed with the loops.
                            val extraLoopPortion = "[$index:a]atrim=$trimStartSec:$remainderEndSec[extraLoopPortion$index];" +
                                    "[extraLoopPortion$index]adelay=delays=${delay + loopedLength}:all=1[extraLoopPortion$index];"
                            val mixPortion = "[loopPortion$index][extraLoopPortion$index]amix=inputs=2[a$index];"
                            loopPortion + extraLoopPortion + mixPortion
                        } else {
                            "[$index:a]atrim=$loopStartSec:$loopEndSec[a$index];" +
                                    "[a$index]aloop=$extraLoops:size=${loopEndSec - loopStartSec}*${audioInfo.sampleRate}[a$index];" +
                                    "[a$index]adelay=$delay|$delay[a$index];"
                        }
                    } else {
                        "[$index:a]atrim=$trimStartSec:$placedEndSec[a$index];[a$index]adelay=$delay|$delay[a$index];"
                    }
                    audioFilters += filter
                    index++
                }
            }
            // inputCount counts the video plus every added audio. If the video has no audio
            // stream, its label is left out and amix takes only the added audios, inputCount - 1
            // of them.
            val inputCount = audioCommand.processingInfo.audioInfo!!.size + 1
            val audioStreams = audioCommand.processingInfo.audioStreamInfo
            // Without an audio stream in the video only the added audios are mixed
            val filterComplex = if (audioStreams == null || audioStreams.isEmpty()) {
                "$audioFilters${audioCommand.audioInputLabels()}amix=inputs=${inputCount - 1}[output]"
            } else {
                "$audioFilters$videoAudioFilter[audioOfVideo]${audioCommand.audioInputLabels()}amix=inputs=$inputCount[output]"
            }
            // The mixed [output] audio and the video stream of input 0 are mapped; the video is
            // copied without re-encoding, and the output path comes last.
            var command = audioCommand.addArgument(filterArgs, filterComplex)
            command = audioCommand.addArgument(command, "-map")
            command = audioCommand.addArgument(command, "[output]")
            command = audioCommand.addArgument(command, "-map")
            command = audioCommand.addArgument(command, "0:v")
            command = audioCommand.addArgument(command, "-c:v")
            command = audioCommand.addArgument(command, "copy")
            command = audioCommand.addArgument(command, "-acodec")
            command = audioCommand.addArgument(command, "aac")
            command = audioCommand.addArgument(command, audioCommand.processingInfo.outputPath.toString())
            Log.d("AudioCommandHelper", "getPathForInputnums: " + command.contentToString())
            command
        }else if (processingInfo.muteOptions == MuteOptions.KEEP_ORIGINAL) {
            val safUri = try {
                val originalFilePath = processingInfo.uri!!
                val filePath = Uri.parse(originalFilePath)
                FFmpegKitConfig.getSafParameterForRead(this, filePath)
            } catch (e: Exception) {
                "empty"
            }
            // Same silencing as the KEEP_ORIGINAL filter above, applied with -af because there is
            // only one input.
            arrayOf(
                "-y", "-hide_banner",
                "-i", safUri, "-af",
                "volume=enable='between(t,${processingInfo.startingsec},${processingInfo.startSec})':volume=0," +
                        "volume=enable='between(t,${processingInfo.endSec},${processingInfo.lastsec})':volume=0",
                "-c:v", "copy", "-acodec", "aac", processingInfo.outputPath!!
            )
        } else {
            val safUri = try {
                val originalFilePath = processingInfo.uri!!
                val filePath = Uri.parse(originalFilePath)
                FFmpegKitConfig.getSafParameterForRead(this, filePath)
            } catch (e: Exception) {
                "empty"
            }
            Log.d("TAGtag", "onKeepingMutedVideo: $safUri")
            // Example: startSec 5 and endSec 10 silence 5 to 10 s and leave the rest of the audio
            // as it was.
            arrayOf(
                "-y", "-hide_banner",
                "-i", safUri,
                "-af", "volume=enable='between(t,${processingInfo.startSec},${processingInfo.endSec})':volume=0",
                "-c:v", "copy", "-acodec", "aac", processingInfo.outputPath!!
            )
        }

        // The job is saved as RUNNING, and the active flag and started are set before execution.
        // The checks in onStartCommand that follow this call therefore keep the service in the
        // foreground.
        processingInfo.processStatus = ProcessStatus.RUNNING
        ProcessingInfoSaver.saveProcessingInfo(processingInfo, this)
        UserPreferences.instance.setProcessActive(true)
        started = true
        val executionHandler = MuteCommandHandler(this, processingInfo)
        // The handler receives this service and the job along with the argument array.
        FFmpegKitUseCase.getInstance().execute(muteCommand, executionHandler)

        if (UserPreferences.instance.isProcessActive()) {
            getProcessor().showNotification(applicationContext, 101)
        }
    }

    companion object {
        const val DEFAULT_CODE = 0
    }

    /**
     * Hands the running service to a bound client.
     */
    inner class LocalBinder : Binder() { fun getService(): MuteService = this@MuteService }

    /**
     * Callbacks a bound client can set through listener. They report progress with a percent and a
     * statistics string, success with the job and its logs, and updates that also say whether the
     * job was cancelled.
     */
    interface ProcessListener {
        fun onProgress(percent: Long,statistics: String)
        fun onProcessSuccess(processingInfo: ProcessingInfo, logs: String)
        fun onProcessUpdated(processingInfo: ProcessingInfo, logs: String,cancelled: Boolean)
    }
}
