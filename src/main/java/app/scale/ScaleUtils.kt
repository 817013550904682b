package app.scale

object ScaleUtils {
    /**
     * Nullable, but applyScale requires a non-null value; the default 1.0 leaves sizes unchanged.
     */
    var scale: Float? = 1.0f

    /**
     * Example: with scale 2.0, 16 dp becomes 32.
     */
    fun applyScale(dp: Float): Float {
        return scale!! * dp
    }

    /** The same, called on the value: 20f.applyScale(). */
    @JvmName("applyScaleOf")
    fun Float.applyScale(): Float = applyScale(this)
}
