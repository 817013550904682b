// Stand-in for the MediaStore content provider of the Android host (authority "media"), which Robolectric lacks: a folder's media scanned with ffprobe into SQLite, queried with the app's own selection and sort order, files opened for reading.
package hoststandin

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.pm.ProviderInfo
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import java.io.File
import java.io.FileNotFoundException

/**
 * Answers content://media/<volume>/{video,audio,images}/media[/<id>] with the columns _id,
 * _display_name, title, mime_type, _size, duration (ms), width, height, date_modified (s), _data,
 * relative_path (from the scanned folder, ending in "/") and bucket_display_name. A file is video when
 * ffprobe finds a video stream with a duration, an image when the video stream has none, audio when it
 * has only audio; other files are left out. Nothing is written through it.
 */
class MediaStoreStandIn(private val root: File) : ContentProvider() {
    private lateinit var db: SQLiteDatabase

    override fun onCreate(): Boolean {
        db = SQLiteDatabase.create(null)
        db.execSQL(
            "CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, media_type TEXT, _display_name TEXT, " +
                "title TEXT, mime_type TEXT, _size INTEGER, duration INTEGER, width INTEGER, height INTEGER, " +
                "date_modified INTEGER, _data TEXT, relative_path TEXT, bucket_display_name TEXT)"
        )
        root.walkTopDown().filter { it.isFile }.sortedBy { it.path }.forEach { scan(it) }
        return true
    }

    private fun scan(file: File) {
        val probe = ProcessBuilder(
            "ffprobe", "-v", "error", "-show_entries", "stream=codec_type,width,height:format=duration",
            "-of", "default=noprint_wrappers=1", file.absolutePath
        ).redirectErrorStream(true).start()
        val lines = probe.inputStream.bufferedReader().readLines()
        if (probe.waitFor() != 0) return
        val values = lines.mapNotNull { line -> line.split('=', limit = 2).takeIf { it.size == 2 } }
        val codecTypes = values.filter { it[0] == "codec_type" }.map { it[1] }
        val durationMs = values.firstOrNull { it[0] == "duration" }?.get(1)?.toDoubleOrNull()?.let { (it * 1000).toLong() }
        val type = when {
            "video" in codecTypes && durationMs != null -> "video"
            "video" in codecTypes -> "images"
            "audio" in codecTypes -> "audio"
            else -> return
        }
        val folder = file.parentFile!!
        db.insert("files", null, ContentValues().apply {
            put("media_type", type)
            put("_display_name", file.name)
            put("title", file.nameWithoutExtension)
            put("mime_type", (if (type == "images") "image" else type) + "/" + file.extension.lowercase())
            put("_size", file.length())
            put("duration", durationMs)
            put("width", values.firstOrNull { it[0] == "width" }?.get(1)?.toIntOrNull())
            put("height", values.firstOrNull { it[0] == "height" }?.get(1)?.toIntOrNull())
            put("date_modified", file.lastModified() / 1000)
            put("_data", file.absolutePath)
            put("relative_path", folder.relativeTo(root).path.let { if (it.isEmpty()) "" else "$it/" })
            put("bucket_display_name", folder.name)
        })
    }

    override fun query(
        uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?
    ): Cursor {
        val where = StringBuilder("media_type = ?")
        val args = mutableListOf(uri.pathSegments.getOrElse(1) { "" })
        uri.pathSegments.getOrNull(3)?.let {
            where.append(" AND _id = ?")
            args.add(it)
        }
        if (!selection.isNullOrEmpty()) where.append(" AND (").append(selection).append(")")
        selectionArgs?.let { args.addAll(it) }
        return db.query("files", projection, where.toString(), args.toTypedArray(), null, null, sortOrder)
    }

    override fun getType(uri: Uri): String? {
        val id = uri.pathSegments.getOrNull(3) ?: return "vnd.android.cursor.dir/" + uri.pathSegments.getOrElse(1) { "" }
        return db.rawQuery("SELECT mime_type FROM files WHERE _id = ?", arrayOf(id)).use {
            if (it.moveToFirst()) it.getString(0) else null
        }
    }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
        val id = uri.pathSegments.getOrNull(3) ?: throw FileNotFoundException(uri.toString())
        val path = db.rawQuery("SELECT _data FROM files WHERE _id = ?", arrayOf(id)).use {
            if (it.moveToFirst()) it.getString(0) else throw FileNotFoundException(uri.toString())
        }
        return ParcelFileDescriptor.open(File(path), ParcelFileDescriptor.MODE_READ_ONLY)
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int = 0

    companion object {
        /**
         * Scans [folder] and registers the provider for the "media" authority with Robolectric (looked
         * up by reflection: Robolectric is the host here, not a dependency of the app).
         */
        @JvmStatic
        fun register(folder: File): MediaStoreStandIn {
            val provider = MediaStoreStandIn(folder)
            val application = Class.forName("org.robolectric.RuntimeEnvironment")
                .getMethod("getApplication").invoke(null) as Context
            provider.attachInfo(application, ProviderInfo().apply {
                authority = MediaStore.AUTHORITY
                exported = true
            })
            Class.forName("org.robolectric.shadows.ShadowContentResolver")
                .getMethod("registerProviderInternal", String::class.java, ContentProvider::class.java)
                .invoke(null, MediaStore.AUTHORITY, provider)
            return provider
        }
    }
}
