// Stand-in for FFmpegKitConfig (com.arthenica:ffmpeg-kit, not served): gives ffmpeg a path it can read for a uri.
package com.arthenica.ffmpegkit;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class FFmpegKitConfig {

    static volatile FFmpegSession lastSession;

    /** The session started last. */
    public static FFmpegSession getLastSession() {
        return lastSession;
    }

    /** A file uri gives its path; any other uri gives a cache copy of its stream. */
    public static String getSafParameterForRead(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) return uri.getPath();
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            File copy = File.createTempFile("saf", null, context.getCacheDir());
            Files.copy(in, copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return copy.getAbsolutePath();
        } catch (Exception e) {
            throw new IllegalArgumentException("Failed to obtain a readable path for " + uri, e);
        }
    }
}
