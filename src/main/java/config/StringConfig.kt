package config

import android.os.Environment
import java.io.File

/**
 * Fixed strings of the app. prefix is the folder the muted videos are written to (Movies/MuteVideo,
 * as CreatedVideoScreenClickListener builds the output path), ending in a separator.
 */
object StringConfig {
    val prefix: String
        get() = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).absolutePath +
                "/MuteVideo" + File.separator
}
