package util

import java.util.Locale

/**
 * Time texts and ratios shared by the editor, the trim dialog, the audio rows and the processing
 * screen. All times are milliseconds.
 */
object TimeFormatter {
    /** 62500 gives "00:01:02.500". */
    @JvmStatic
    fun formatTime(ms: Long): String {
        val t = if (ms < 0) 0 else ms
        return String.format(
            Locale.US, "%02d:%02d:%02d.%03d",
            t / 3600000, t / 60000 % 60, t / 1000 % 60, t % 1000
        )
    }

    /** 62500 gives "00:01:02". */
    @JvmStatic
    fun formatDuration(ms: Long): String {
        val t = if (ms < 0) 0 else ms
        return String.format(Locale.US, "%02d:%02d:%02d", t / 3600000, t / 60000 % 60, t / 1000 % 60)
    }

    /** Fraction 0..1 of total: toProgress(60000, 15000) gives 0.25. */
    @JvmStatic
    fun toProgress(total: Long, position: Long): Float =
        if (total <= 0) 0f else position.toFloat() / total

    /** Percent 0..100 of total: toPercent(60000, 15000) gives 25. */
    @JvmStatic
    fun toPercent(total: Long, position: Long): Float = toProgress(total, position) * 100f
}
