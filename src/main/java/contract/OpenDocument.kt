package contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Lets the user open a document and returns its Uri. The input is an array of
 * mime types used to filter the documents shown.
 */
open class OpenDocument : ResultContract<Array<String>, Uri?>() {
    override fun createIntent(context: Context, input: Array<String>): Intent {
        // The wildcard type lets EXTRA_MIME_TYPES do the filtering.
        return Intent(Intent.ACTION_OPEN_DOCUMENT)
            .putExtra(Intent.EXTRA_MIME_TYPES, input)
            .setType("*/*")
    }

    /**
     * Always null, so the document picker is always shown.
     */
    override fun getSynchronousResult(context: Context, input: Array<String>): ResultContract.Wrapper<Uri?>? {
        return null
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
        // A cancelled pick or a result without an intent yields null.
        if (resultCode != Activity.RESULT_OK) {
            return null
        }
        if (intent == null) {
            return null
        }
        return intent.data
    }
}
