package com.nightcode.mediapicker.util

import java.util.Locale

/**
 * Texts of the picker rows: a duration in ms as "m:ss" (or "h:mm:ss"), a size in bytes as "1.5 MB".
 */
object FileSizeFormatter {
    fun formatDuration(durationMs: Long?): String {
        val seconds = (durationMs ?: 0L).coerceAtLeast(0L) / 1000
        val h = seconds / 3600
        val m = seconds % 3600 / 60
        val s = seconds % 60
        return if (h > 0) String.format(Locale.US, "%d:%02d:%02d", h, m, s)
        else String.format(Locale.US, "%d:%02d", m, s)
    }

    fun formatSize(bytes: Long): String {
        if (bytes < 1024) return "${bytes.coerceAtLeast(0L)} B"
        val units = arrayOf("KB", "MB", "GB", "TB")
        var value = bytes / 1024.0
        var unit = 0
        while (value >= 1024 && unit < units.size - 1) {
            value /= 1024
            unit++
        }
        return String.format(Locale.US, "%.1f %s", value, units[unit])
    }
}
