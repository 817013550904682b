package adutils

import android.content.Context
import android.content.res.Resources

/**
 * House ads have nothing to wait for, so they can always be shown.
 */
fun canShowCrossPromo(context: Context): Boolean = true

fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
