/*
 * Receives FFmpeg session callbacks for one mute job and turns them into MuteService state,
 * notification text, saved ProcessingInfo and listener calls. On each outcome, whether success,
 * failure or cancellation, it clears service.started and the active-process flag, records the
 * status in processingInfo, saves it, reports to the listener, sets resultMessage and ends with
 * service.onDestroy. onProgress converts the reported time into a percentage of fileDuration for
 * both the listener and the notification, and onFinish asks the service to stop.
 */
package app.mute

import alyaanah.video_converter.mutevideo.R
import android.util.Log
import app.filepicker.AppUtils
import app.media.ProcessingInfo
import audioinfo.MediaInfo
import com.arthenica.ffmpegkit.SessionState
import com.arthenica.ffmpegkit.usecase.ExecuteBinaryResponseHandler
import com.example.mutevideo.services.MuteService
import com.example.mutevideo.services.ProcessStatus
import prefs.UserPreferences
import processing.ProcessingInfoSaver

class MuteCommandHandler(
    val service: MuteService,
    val processingInfo: ProcessingInfo
) : ExecuteBinaryResponseHandler() {

    /**
     * cancelled must be non-null or the !! throws; output is dereferenced only when a listener is
     * set, because a safe call skips evaluating its arguments on a null receiver.
     */
    override fun onFailure(cancelled: Boolean?, output: String?) {
        if (cancelled!!) {
            service.started = false
            service.getProcessor().updateNotification(
                service.applicationContext.resources.getString(R.string.video_muting_cancelled),
                0,
                0
            )
            // The status is set before saving so the stored record carries CANCELLED, and the
            // listener hears of it only after the save.
            processingInfo.processStatus = ProcessStatus.CANCELLED
            ProcessingInfoSaver.saveProcessingInfo(processingInfo, service)
            UserPreferences.setProcessActive(false)
            service.listener?.onProcessUpdated(processingInfo, output!!, true)
            service.resultMessage = service.applicationContext.resources.getString(R.string.video_muting_cancelled)
            service.onDestroy()
        } else {
            service.started = false
            // In this branch the status is set before the notification update and saved before the
            // listener is told, so the stored record already reads FAILED.
            processingInfo.processStatus = ProcessStatus.FAILED
            UserPreferences.setProcessActive(false)
            Log.d("MuteService", "muteVideoFailed: h1")
            service.getProcessor().updateNotification(
                service.applicationContext.resources.getString(R.string.video_muting_failed),
                0,
                0
            )
            Log.d("MuteService", "muteVideoFailed: h2")
            ProcessingInfoSaver.saveProcessingInfo(processingInfo, service)
            Log.d("MuteService", "muteVideoFailed: h3")
            service.listener?.onProcessUpdated(processingInfo, output!!, false)
            Log.d("MuteService", "muteVideoFailed: h4")
            Log.d("tagtag", "muteVideoFailed: $output")
            Log.d("MuteService", "onfailed: $output")
            service.resultMessage = service.applicationContext.resources.getString(R.string.video_muting_failed)
            service.onDestroy()
        }
    }

    override fun onFinish() {
        super.onFinish()
        // Asks the service to stop once the session reports that it has finished.
        service.stopSelf()
    }

    override fun onProgress(message: String?) {
        super.onProgress(message)
        Log.d("TAGTAG", "showstats: $message")
        Log.d("MuteService", "onProgress: " + processingInfo.fileDuration)
        if (message == null) return
        
        // The message must hold at least two space-separated whole numbers, the first being the
        // processed time in ms; otherwise toLong or the index below throws, outside any try.
        val timeSplitArray = message.split(" ")
        val timeMs = timeSplitArray[0].toLong()
        
        Log.d("MuteService", "onProgress: $timeMs  ${timeSplitArray[1].toLong()}")

        // With fileDuration 20000 and a message starting "5000 ", 5000 / 20000f * 100 gives 25 for
        // both the listener and the notification; float division keeps this from collapsing to 0.
        // A time past the duration is reported as 100.
        if (timeMs <= processingInfo.fileDuration) {
            Log.d("MuteService", "onProgressTime: ${(timeMs / processingInfo.fileDuration.toFloat()) * 100} + ${processingInfo.fileDuration} + $timeMs")
            try {
                service.listener?.onProgress(((timeMs / processingInfo.fileDuration.toFloat()) * 100).toLong(), message)
                
                // An enum constant is never null, so this check always passes and the notification
                // is updated on every progress message.
                if (SessionState.COMPLETED != null) {
                    val progress = (timeMs / processingInfo.fileDuration.toFloat()) * 100
                    service.getProcessor().updateNotification(
                        service.applicationContext.resources.getString(R.string.video_muting_in_progress),
                        100,
                        progress.toInt()
                    )
                }
            } catch (e: Exception) {
                Log.e("MuteService", "muteVideo: ", e)
            }
        } else {
            try {
                service.listener?.onProgress(100, message)
                if (SessionState.COMPLETED != null) {
                    service.getProcessor().updateNotification(
                        service.applicationContext.resources.getString(R.string.video_muting_in_progress),
                        100,
                        100
                    )
                }
            } catch (e: Exception) {
                Log.e("MuteService", "muteVideo: ", e)
            }
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onSuccess(output: String?) {
        super.onSuccess(output)
        service.started = false
        UserPreferences.setProcessActive(false)
        UserPreferences.setProcessSuccessful(true)
        service.getProcessor().updateNotification(
            service.applicationContext.resources.getString(R.string.video_muted_successfully),
            0,
            0
        )

        processingInfo.processStatus = ProcessStatus.SUCCESSFUL
        
        // The FFmpeg output is parsed with the prefixed file name as the input path, and that
        // prefixed name is written onto inputFilepath again after conversion.
        val mediaInfo = MediaInfo(output, processingInfo.fileName?.let { AppUtils.withPrefix(it) }, processingInfo.fileName)
        mediaInfo.parse()
        service.outputInfo = mediaInfo.toOutputInfo()
        service.outputInfo!!.inputFilepath = processingInfo.fileName?.let { AppUtils.withPrefix(it) }
        // outputInfo is attached before saving so the stored record includes it.
        processingInfo.outputInfo = service.outputInfo
        ProcessingInfoSaver.saveProcessingInfo(processingInfo, service)
        
        // outputPath must be non-null here; the new file is handed to the media scanner before the
        // listener learns of the success.
        AppUtils.scanMediaFile(service, processingInfo.outputPath!!)

        service.listener?.onProcessSuccess(processingInfo, output!!)
        Log.d("TAGTAG", "muteVideoreturncode: successful")
        service.resultMessage = service.applicationContext.resources.getString(R.string.video_muted_successfully)
        service.onDestroy()
    }
}
