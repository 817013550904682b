package analytics

import android.content.Context
import android.os.Bundle

/**
 * Interface for logging custom analytics events.
 */
interface EventLogger {
    /**
     * Logs a custom event with its data.
     * @param context Android context.
     * @param name The name of the event.
     * @param data Event parameters.
     */
    fun logEvent(context: Context,name: String, data: Bundle)
}
