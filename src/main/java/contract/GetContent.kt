package contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Lets the user pick a piece of content of the given mime type and returns
 * the Uri of the picked content.
 */
open class GetContent : ResultContract<String, Uri?>() {
    override fun createIntent(context: Context, input: String): Intent {
        return Intent(Intent.ACTION_GET_CONTENT)
            .addCategory(Intent.CATEGORY_OPENABLE)
            .setType(input)
    }

    /**
     * Always null, so the picker is always shown.
     */
    override fun getSynchronousResult(context: Context, input: String): ResultContract.Wrapper<Uri?>? {
        return null
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
        // A cancelled pick yields null.
        if (resultCode != Activity.RESULT_OK) {
            return null
        }
        if (intent == null) {
            return null
        }
        return intent.data
    }
}
