/*
 * Serializes a ProcessingInfo to JSON with Gson and writes it to processinginfo.json in the app's
 * external documents directory, replacing any earlier contents; failures are logged and never
 * thrown to the caller.
 */
package processing

import android.content.Context
import android.os.Environment
import android.util.Log
import app.media.ProcessingInfo
import com.google.gson.Gson
import java.io.File
import java.io.FileNotFoundException

object ProcessingInfoSaver {
    fun saveProcessingInfo(processingInfo: ProcessingInfo, context: Context) {
        Log.d("TAGggg", "convertToJson: $processingInfo")
        val converted = Gson().toJson(processingInfo)
        Log.d("ProcessingInfoRetriever", "createeddd: $converted")
        try {
            // getExternalFilesDir returns null when shared storage is unavailable; the !! then
            // throws, and the generic catch logs it.
            val outputDirectory = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)!!
            val file = File(outputDirectory.absolutePath + File.separator + "processinginfo.json")
            if (!file.exists()) {
                file.createNewFile()
            }
            file.writeText(converted)
        } catch (fnfe: FileNotFoundException) {
            Log.e("ProcessingInfoRetriever", "createexc: ", fnfe)
        } catch (e: Exception) {
            Log.e("ProcessingInfoRetriever", "createexcio: ", e)
        }
    }
}
