package contract

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult

/**
 * Starts the given `Intent` as is and returns the result code and data unchanged.
 */
class StartActivityForResultContract : ResultContract<Intent, ActivityResult>() {
    override fun createIntent(context: Context, input: Intent): Intent {
        // The input is returned unchanged and context is not used.
        return input
    }

    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult {
        // The result code is not checked, so a cancelled result is returned too.
        return ActivityResult(resultCode, intent)
    }
}
