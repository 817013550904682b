/*
 * Posts, then refreshes, a progress notification for a video job that reopens
 * VideoProcessingScreenActivity when tapped. showNotification creates the channel, intent and
 * builder, and keeps the manager and builder in fields; updateNotification reuses those fields to
 * change the text and progress. Updates are posted under ID 101, so they replace the first
 * notification only when showNotification was given that same ID.
 */
package processing

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import alyaanah.video_converter.mutevideo.R
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import com.example.mutevideo.activity.videoprocessingscreen.VideoProcessingScreenActivity

class ProcessingNotifier() {
    var notificationManager: NotificationManagerCompat? = null
    var channel: NotificationChannel? = null
    var builder: NotificationCompat.Builder? = null
    var pendingIntent: PendingIntent? = null

    fun showNotification(context: Context, notificationId: Int) {
        notificationManager = NotificationManagerCompat.from(context)
        // Channels exist only from API 26; creating one again with an existing ID does not reset
        // its importance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channel = NotificationChannel(
                "extra.notificationChannel", // ID
                "notification", // Title
                NotificationManager.IMPORTANCE_DEFAULT
            )
            channel?.description = "This is MuteVideo app"
            notificationManager?.let { it.createNotificationChannel(channel!!) }
        }
        val intent: Intent =
            Intent(context, VideoProcessingScreenActivity::class.java)
        intent.addCategory("service")
        intent.action = Intent.ACTION_MAIN
        // These flags bring an existing instance of the activity to the front instead of stacking
        // a new one.
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
        // FLAG_CANCEL_CURRENT replaces any earlier PendingIntent with request code 0 for this
        // intent; FLAG_IMMUTABLE is required when targeting API 31 and above.
        pendingIntent = PendingIntent.getActivity(
            context, 0, intent,

            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        builder = NotificationCompat.Builder(context, "extra.notificationChannel") //set title, text and icon to builder
        builder?.apply {
            // the title is cut to at most 5120 characters
            val title: CharSequence = context.getResources().getString(R.string.mute_video)
            setContentTitle(if (title.length > 5120) title.subSequence(0, 5120) else title)
            setContentText(context.getResources().getString(R.string.video_muting_in_progress))
            setSmallIcon(R.drawable.ic_baseline_videocam_off_24)
            setContentIntent(pendingIntent)//this line is executed when the notification is tapped
            // Keeps repeated notify calls with the same ID from alerting again, which matters for
            // frequent progress updates.
            setOnlyAlertOnce(true)
            setAutoCancel(true)
        }
        notificationManager!!.notify(notificationId, builder!!.build())
    }

    /**
     * Needs showNotification to have run first; otherwise notificationManager is null and the !!
     * below throws.
     */
    fun updateNotification(message: String, max: Int, progress: Int) {
        Log.d("NotificationHelper", "notifyNotificationManager: $message maxvl$max")
        builder?.apply {
            setContentText(message)
            // Shows a determinate bar: max 100 and progress 40 shows 40 percent.
            setProgress(max, progress, false)
            setOnlyAlertOnce(true)
        }
        notificationManager!!.notify(101, builder!!.build())
    }
}
