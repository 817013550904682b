package util

import com.example.mutevideo.constants.FileFormat
import java.util.Locale

object FormatConverter {
    /** "mp3" or "MP3" gives MP3, "3gp" gives THREE_GP, null or unknown gives OTHER. */
    @JvmStatic
    fun convertFormat(extension: String?): FileFormat {
        val name = extension?.uppercase(Locale.US) ?: return FileFormat.OTHER
        if (name == "3GP") return FileFormat.THREE_GP
        return FileFormat.values().firstOrNull { it.name == name } ?: FileFormat.OTHER
    }

    @JvmStatic
    fun fromExtension(extension: String?): FileFormat = convertFormat(extension)
}
