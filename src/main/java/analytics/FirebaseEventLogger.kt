/*
 * Forwards each custom event name and its parameter Bundle to the Firebase Analytics instance for
 * the given context.
 */
package analytics

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseEventLogger : EventLogger {

    override fun logEvent(context: Context,name: String, data: Bundle) {
        FirebaseAnalytics.getInstance(context).logEvent(name,data)
    }
}
