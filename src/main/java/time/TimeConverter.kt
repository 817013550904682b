/*
 * Converts milliseconds to fractional seconds by dividing by 1000.0.
 */
package time

object TimeConverter {
    /** 1500 gives 1.5. */
    @JvmStatic
    fun msToSeconds(ms: Long): Double = ms / 1000.0
}
