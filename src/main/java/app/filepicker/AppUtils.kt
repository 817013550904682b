/*
 * Gathers app-wide helpers in one singleton: registering output files with the media scanner,
 * formatting and converting durations, reading the bundled privacy policy, and running the rating
 * flow. The rating dialog's listener ties the helpers together: feedback text goes to sendFeedback
 * by email, and a proceed-to-rate choice marks appRated and then opens the store page through
 * takeUserToTheAppOnStore. scanMediaFile keeps mutable state in scanner, scannedCount and
 * pendingScans, so overlapping calls share and replace the same scanner reference. Preference
 * writes go to UserPreferences for appRated and to a private file named
 * video_compressor_shared_pref for feedback_sent.
 */
package app.filepicker

import alyaanah.video_converter.mutevideo.R
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import local.media.LocalMediaDataSource
import media.model.AudioModel
import config.StringConfig
import prefs.UserPreferences
import rating.FeedbackOption
import rating.RatingDialog
import rating.RatingDialogListener
import result.Result

object AppUtils {
    /** The same object, for Java callers that read `AppUtils.instance`. */
    @JvmField
    val instance: AppUtils = this

    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread whichever
     * thread posts it.
     */
    @JvmField
    var mainHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Shared by every scanMediaFile call; a newer call replaces the reference, and the callbacks
     * read it through this field rather than through a local copy.
     */
    var scanner: MediaScannerConnection? = null
    /**
     * Compared in onScanCompleted; when scannedCount reaches pendingScans the scanner disconnects
     * and both counters go back to zero.
     */
    var scannedCount = 0
    var pendingScans = 0

    @JvmStatic
    fun scanMediaFile(context: Context, filePath: String) {
        Log.d("TAGG", "addMediaEntry: $filePath")
        try {
            scanner =
                MediaScannerConnection(context, object : MediaScannerConnection.MediaScannerConnectionClient {
                    override fun onMediaScannerConnected() {
                        // The scan is requested only from this callback, because scanFile needs
                        // the live connection that exists only after connect has completed.
                        if (scanner!!.isConnected) {
                            scanner!!.scanFile(
                                filePath,
                                "video/*"
                            )
                        }
                    }

                    override fun onScanCompleted(path: String, uri: Uri?) {
                        scannedCount++
                        if (pendingScans == scannedCount) {
                            scanner!!.disconnect()
                            scannedCount = 0
                            pendingScans = 0
                        }
                    }
                })
            // connect returns before the connection exists; the scan itself waits for
            // onMediaScannerConnected.
            scanner!!.connect()
            val uri = Uri.fromFile(File(filePath))
            val scanFileIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            scanFileIntent.data = uri
            context.sendBroadcast(scanFileIntent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Eleven lower-case extensions, written without a leading dot.
     */
    val audioExtensions = Arrays.asList(
        "flac",
        "ogg",
        "aac",
        "mp3",
        "mp2",
        "wma",
        "amr",
        "wav",
        "m4a",
        "opus",
        "ac3"
    )

    /** The audio extensions the add-audio flow accepts, under the name its caller uses. */
    val supportedAudioFormats: List<String>
        get() = audioExtensions

    /**
     * The boolean from File.delete is only logged, so a failed delete is not visible to the
     * caller.
     */
    @JvmStatic
    fun deleteFile(path: String) {
        Log.d("TAGgg", "deleteFile: " + File(path).delete())
    }

    /**
     * Treats the duration as an instant after the epoch and formats its time of day, so 3723456 ms
     * gives 01:02:03.456; durations of 24 hours or more wrap around, 25 hours giving 01:00:00.000.
     */
    fun formatDuration(durationMs: Long): String {
        val date = Date(durationMs)
        val simpleDateFormat: DateFormat = SimpleDateFormat("HH:mm:ss.SSS", Locale.US)
        // UTC keeps the device's time zone offset from being added to the duration.
        simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
        val formatted: String = simpleDateFormat.format(date)
        return formatted
    }

    /**
     * Returns the media title, or "Unknown" when getAudioDetails throws.
     */
    fun getFileName(uriString: String, uri: Uri, context: Context): String {
        Log.d("TAG", "getFileName: ")
        val mediaDataSource = LocalMediaDataSource(context)
        var results: Result<AudioModel?>
        // Exceptions from the lookup become a Result.Error instead of propagating out of this
        // method.
        results = try {
            val audioModel = mediaDataSource.getAudioDetails(uri)
            Result.Success(audioModel)
        } catch (throwable: Exception) {
            Result.Error(throwable, throwable.message)
        }
        if (results is Result.Success<AudioModel?>) {
            // A null result from getAudioDetails is still wrapped as Success, and this non-null
            // cast then throws out of the method; only an exception inside getAudioDetails leads
            // to Unknown.
            val audioModel = results.data as AudioModel
            val name = audioModel.title
            Log.d("TAGtag", "getFileNameHere: $name")
            return name
        }
        return "Unknown"
    }

    @JvmStatic
    fun withPrefix(filepath: String): String {
        return StringConfig.prefix + filepath
    }

    fun readPrivacyPolicy(activity: Activity): String {
        val content = StringBuilder()
        var reader: BufferedReader? = null
        try {
            // readLine drops line terminators, so the asset's lines are joined with no separator
            // between them.
            reader = BufferedReader(InputStreamReader(activity.assets.open("privacy_policy.html")))
            var line: String?
            while (reader.readLine().also { line = it } != null) {
                content.append(line)
            }
        } catch (e: IOException) {
            // Whatever was read before the failure is returned
        } finally {
            try {
                // Close errors are ignored so they cannot replace the content already read.
                reader?.close()
            } catch (e: IOException) {
            }
        }
        return content.toString()
    }

    fun millisToSeconds(millis: Long): Float {
        // Whole seconds and the millisecond remainder are converted separately, keeping the
        // fraction: 1500 gives 1 + 0.5 = 1.5, and -1500 gives -1.5.
        return (millis / 1000).toFloat() + (millis % 1000).toFloat() / 1000
    }

    /**
     * Builds the rating dialog with four fixed feedback options and a listener that emails
     * feedback, records that feedback was sent and sends raters on to the store.
     */
    @JvmStatic
    fun showRatingDialog(activity: FragmentActivity) {
        Log.d("TAG", "showNewRatingDialog: ")

        val ratingDialog = RatingDialog(activity)
        ratingDialog.listener = object : RatingDialogListener {
            // A fresh list is built on each call; the first argument of each FeedbackOption is a
            // fixed key and the second its localized label.
            override fun getFeedbackOptions(): MutableList<FeedbackOption> {
                val list = ArrayList<FeedbackOption>()

                val fbProcessFailed =
                    FeedbackOption("fb_process_failed", activity.getString(R.string.fb_process_failed))
                list.add(fbProcessFailed)

                val fbLowQuality =
                    FeedbackOption("fb_low_quality", activity.getString(R.string.fb_low_quality))
                list.add(fbLowQuality)

                val fbSlowCompress =
                    FeedbackOption("fb_slow_compress", activity.getString(R.string.fb_slow_compress))
                list.add(fbSlowCompress)

                val fbPoorTranslation =
                    FeedbackOption("fb_poor_translation", activity.getString(R.string.fb_poor_translation))
                list.add(fbPoorTranslation)

                return list
            }

            override fun onSendFeedback(list: MutableList<out FeedbackOption>?, feedbackMsg: String, stars: Int) {
                Log.d("TAG", "onSendFeedback: $stars")
                // An empty message opens no email, but feedback_sent is still stored below.
                if (feedbackMsg.isNotEmpty()) {
                    sendFeedback(activity, feedbackMsg)
                }


                val saveForCompress = true

                val context = activity

                // The stored type follows the class of the saved value
                val valueClass = Boolean::class.java

                // Boolean::class.java matches neither a String nor an Int, so the first two
                // branches never run and the last one stores true with putBoolean.
                if (valueClass.isInstance(String())) {
                    val logged = saveForCompress.toString()
                    val editor =
                        context.getSharedPreferences("video_compressor_shared_pref", Context.MODE_PRIVATE).edit()
                    editor.putString("feedback_sent", logged)
                    // commit writes synchronously on the calling thread, here the thread running
                    // the dialog callback.
                    editor.commit()
                } else {
                    if (valueClass.isInstance(0)) {
                        val logged = Integer.valueOf(saveForCompress.toString())
                        val editor =
                            context.getSharedPreferences("video_compressor_shared_pref", Context.MODE_PRIVATE).edit()
                        editor.putInt("feedback_sent", logged)
                        editor.commit()
                    } else {
                        val logged = java.lang.Boolean.valueOf(saveForCompress.toString())
                        val editor =
                            context.getSharedPreferences("video_compressor_shared_pref", Context.MODE_PRIVATE).edit()
                        editor.putBoolean("feedback_sent", logged)
                        editor.commit()
                    }
                }
            }

            override fun onProceedPlayRating(stars: Int) {
                Log.d("Utilities", "onProceedPlayRating: ")
                // appRated is set before the store opens, so only the first proceed opens the
                // store and later ones do nothing.
                if (!UserPreferences.preferences.getBoolean("appRated", false)) {
                    UserPreferences.preferences.edit().also {
                        it.putBoolean("appRated", true)
                        it.apply()
                    }
                    takeUserToTheAppOnStore(activity)
                }
            }
        }

        ratingDialog.show()
    }

    /**
     * Opens the app's store listing, using the package name both as the listing id and as the
     * utm_source referrer; the encoded %3D keeps the referrer a single query value.
     */
    fun takeUserToTheAppOnStore(
        hostActivity: Activity
    ) {
        val info = hostActivity.applicationContext.packageName

        val param = Bundle()
        Log.d("Utilities", "takeUserToTheAppOnStore: $info")
        param.putString("user_clicked_for", info)

        val uri = Uri.parse("https://play.google.com/store/apps/details?id=$info&referrer=utm_source%3D${hostActivity.applicationContext.packageName}")
        val goToMarket = Intent(Intent.ACTION_VIEW, uri)
        // NEW_TASK with CLEAR_TASK starts the store view in its own task and clears any earlier
        // task it had.
        goToMarket.flags =
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

        hostActivity.startActivity(goToMarket)
    }

    /**
     * Sends a SENDTO mailto intent with an encoded subject and the message as its body; any
     * exception, such as no app handling the intent, shows a short toast instead.
     */
    fun sendFeedback(context: Context, msg: String) {
        try {
            val intent = Intent(Intent.ACTION_SENDTO)
            intent.data = Uri.parse(
                "mailto:" + "support@mail.example" + "?subject=" + Uri.encode("mute_video_feedback") + "&body=" + Uri.encode(
                    msg
                )
            )
            context.startActivity(intent)
        } catch (e: java.lang.Exception) {
            Toast.makeText(context, "No Email app", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Shows a permission dialog that cannot be cancelled, so back or outside taps cannot dismiss
     * it without a choice; the same listener is wrapped with 0 for the allow button and 1 for the
     * don't-allow button.
     */
    @JvmStatic
    fun showPermissionDialog(context: Context, listener: DialogInterface.OnClickListener) {
        val builder: AlertDialog.Builder = AlertDialog.Builder(context, R.style.MyDialogTheme)

        builder.setTitle(context.resources.getString(R.string.required_permission))
        builder.setMessage(context.resources.getString(R.string.permission_msg))
        builder.setCancelable(false)
        builder.setPositiveButton(
            context.resources.getString(R.string.allow),
            ListenerWrapper(listener, 0)
        )
        builder.setNegativeButton(
            context.resources.getString(R.string.dont_allow),
            ListenerWrapper(listener, 1)
        )
        val dialog: AlertDialog = builder.create()
        dialog.show()
    }
}
